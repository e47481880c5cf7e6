/*
 * Plays course media and reports learning progress for each outline item. onCreate requests the
 * course info, and on success initViewsWithData builds two pages, an intro and an outline tree, in
 * a ViewPager2 and opens the tree page. getMaterialInfo loads one outline item: it reports the
 * outgoing item, starts the new media and resets the seek limits from the learn record. Pause,
 * completion and seek-bar callbacks read and update the shared fields maxTime, maxSeekTime and
 * lastPlayTime, and every report goes through updateProgress and then saveStudyTime, which posts a
 * JSON behavior record. Rotation swaps between two ConstraintSets and shows or hides the top bar
 * and the system bars.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.DeviceUtils
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.selbevia.common.formatter.DefaultTimeFormatter
import com.selbevia.common.listeners.ZAYOnPlayerStatusChangeListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.CourseTasks
import com.selbevia.fei_cheng.databinding.ActivityCoursePlayBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.fragment.CourseInfoFragment
import com.selbevia.fei_cheng.ui.fragment.CourseTreeFragment
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.fei_cheng.util.loadImage
import com.selbevia.player_cc.ZAYPlayerCCImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.math.max
import kotlin.math.min

class CoursePlayActivity : BaseActivityV2<ActivityCoursePlayBinding>() {
    companion object {
        private const val TAG = "CoursePlayActivity"

        /**
         * Puts every argument into an extra under the same key the lazy properties below read
         * back; relationshipId and relationshipType default to empty, and later code treats a
         * blank relationshipId as having no relationship.
         */
        fun actionStart(
            context: Context,
            courseId: Int,
            snapshotId: Int,
            listType: Int = 0,
            courseType: Int,
            courseUserId: Int,
            relationshipId: String = "",
            relationshipType: String = ""
        ) {
            val intent = Intent(context, CoursePlayActivity::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("snapshotId", snapshotId)
                putExtra("listType", listType)
                putExtra("courseType", courseType)
                putExtra("courseUserId", courseUserId)
                putExtra("relationshipId", relationshipId)
                putExtra("relationshipType", relationshipType)
            }
            context.startActivity(intent)
        }

        /**
         * Uses a sorted map so Gson writes the keys in alphabetical order, which gives one JSON
         * string per device; saveStudyTime nests this as a string, not an object, under
         * terminalInfo.
         */
        private fun getTerminalInfo(gson: Gson): String {
            val map = sortedMapOf<String, Any>()
            map["isDeviceRooted"] = DeviceUtils.isDeviceRooted()
            map["isAdbEnabled"] = DeviceUtils.isAdbEnabled()
            map["isEmulator"] = DeviceUtils.isEmulator()
            map["isTablet"] = DeviceUtils.isTablet()
            map["androidID"] = DeviceUtils.getAndroidID()
            map["uniqueDeviceId"] = DeviceUtils.getUniqueDeviceId()
            map["manufacturer"] = DeviceUtils.getManufacturer()
            map["model"] = DeviceUtils.getModel()
            map["ABIs"] = DeviceUtils.getABIs()
            map["sdkVersionCode"] = DeviceUtils.getSDKVersionCode()
            return gson.toJson(map)
        }

        /**
         * Fixed value placed under env in every study record.
         */
        private fun getEnv(): Int {
            return 1
        }

        /**
         * Fixed value passed as the platform argument of every saveStudyTime request.
         */
        private fun getPlatform(): String {
            return "2"
        }
    }

    /**
     * Each extra is read once, on first access; a missing int falls back to 0 and a missing string
     * gives null.
     */
    private val courseId by lazy { intent.getIntExtra("courseId", 0) }
    private val snapshotId by lazy { intent.getIntExtra("snapshotId", 0) }
    private val listType by lazy { intent.getIntExtra("listType", 0) }
    private val courseType by lazy { intent.getIntExtra("courseType", 0) }
    private val courseUserId by lazy { intent.getIntExtra("courseUserId", 0) }
    private val relationshipId by lazy { intent.getStringExtra("relationshipId") }
    private val relationshipType by lazy { intent.getStringExtra("relationshipType") }
    /**
     * Indexed by page position, so the order must match fragments: the intro at 0 and the tree at
     * 1.
     */
    private val titles = arrayOf("课程简介", "课程目录")
    /**
     * Assigned only in initViewsWithData, after course info arrives; getCourseOutline and
     * updateProgress read fragments[1], so they throw if they run before that.
     */
    private lateinit var fragments: Array<Fragment>
    /**
     * Built on first access, which is initViews, and tied to the activity lifecycle.
     */
    private val player: ZAYPlayerCCImpl by lazy {
        ZAYPlayerCCImpl.Builder(context)
            .setSupportBackgroundAudio(false)
            .setLifecycle(lifecycle)
            .setUserId("YOUR_CC_USER_ID")
            .setApiKey("YOUR_CC_API_KEY")
            .setVerificationCode(null)
            .build().apply {
                disableAutoOrientation()

                addOnPlayerStatusChangeListener(object : ZAYOnPlayerStatusChangeListener {
                    override fun onPrepared() {
                        // Resumes only at a positive position strictly inside the media, e.g.
                        // lastPlayTime 120 with duration 600 seeks, while the default -1 or a
                        // value of 600 plays from the start.
                        if (lastPlayTime > 0 && lastPlayTime < duration) {
                            seekTo(lastPlayTime)
                        }
                    }

                    // The three-argument calls resolve to the activity's onPaused, not to this
                    // no-argument listener method.
                    override fun onPaused() {
                        // With a limit (maxTime >= 0), played time is the larger of the current
                        // position and the furthest point, so rewinding before a pause never
                        // lowers it: position 50 with maxSeekTime 200 reports 200. Without a
                        // limit, the duration is reported as played.
                        val time = currentPosition
                        if (maxTime >= 0)
                            onPaused(time, time.coerceAtLeast(maxSeekTime), duration)
                        else
                            onPaused(time, duration, duration)
                    }

                    override fun onCompleted() {
                        // Sends the duration for all three values, so updateProgress sets the
                        // progress to exactly 1.0.
                        onCompleted(duration, duration, duration)
                    }
                })
                // Tracks the furthest position reached; it only grows, starting from -1 or from
                // the server's playedTime.
                addOnPlayingTimeChangeListener { playedTime, totalTime -> maxSeekTime = max(maxSeekTime, playedTime) }
            }
    }
    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        // Seeks only while playing; releasing the bar while paused leaves the position where it
        // was.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (player.isPlaying) {
                // Turns the bar fraction into media time, e.g. progress 50 of max 100 on duration
                // 600 gives 300.
                val position = player.duration * (seekBar.progress / seekBar.max.toDouble())
                // Under a limit the target is clamped to the furthest point reached, so 300 with
                // maxSeekTime 200 seeks to 200.
                val target = if (maxTime >= 0) min(position.toInt(), maxSeekTime) else position.toInt()
                player.seekTo(target)
            }
        }

    }
    /**
     * Captured from the player view's lock callback so that a back press in landscape can deselect
     * it.
     */
    private var lockView: View? = null
    /**
     * -1 means no seek limit; getMaterialInfo sets it to -1 when the learn record is finished,
     * otherwise to the server's played time. Only its sign is checked here.
     */
    var maxTime: Int = -1
    var maxSeekTime: Int = -1//最大进度
    var lastPlayTime: Int = -1 // 最后一次的播放时间

    /**
     * Cloned from the container on first access, which happens inside onConfigurationChanged
     * before any set is applied, so it holds the layout as inflated.
     */
    private val portraitConstraintSet by lazy {
        ConstraintSet().apply {
            clone(binding.containerLayout)
        }
    }
    /**
     * Same as portrait, except the player container's constraints are cleared and pinned to all
     * four parent edges, so it fills the screen.
     */
    private val landscapeConstraintSet by lazy {
        ConstraintSet().apply {
            clone(portraitConstraintSet)
            clear(R.id.player_container)
            connect(R.id.player_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.player_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.player_container, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.player_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
    }

    override fun getTitleStringRes(): Int {
        return R.string.course_info
    }

    override fun useRedTheme(): Boolean {
        return false
    }

    /**
     * Portrait restores the top bar, the constraints and the system bars and selects the outline
     * page again; landscape hides them all and lets a swipe show the system bars briefly.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTopBarContainer.visibility = View.VISIBLE
            mTopBarDivider.visibility = View.VISIBLE
            portraitConstraintSet.applyTo(binding.containerLayout)
            WindowInsetsControllerCompat(window, binding.containerLayout)
                .show(WindowInsetsCompat.Type.systemBars())
            binding.viewPager2.setCurrentItem(1, false)
        } else {
            mTopBarContainer.visibility = View.GONE
            mTopBarDivider.visibility = View.GONE
            landscapeConstraintSet.applyTo(binding.containerLayout)
            WindowInsetsControllerCompat(window, binding.containerLayout).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * In landscape, back forces portrait and clears the lock button's selection instead of
     * leaving; only in portrait does it close the activity.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            lockView?.let {
                it.isSelected = false
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The pages depend on this request, so if it fails fragments stays unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getCourseInfo()
    }

    /**
     * The player is first accessed here, so it is built and then bound to the view that was just
     * configured.
     */
    override fun initViews() {
        binding.ccPlayerView.apply {
            setUseController(true)
            setTimeFormatter(DefaultTimeFormatter())
            setOnSeekBarChangeListener(onSeekBarChangeListener)
            setOnLockStateChangeListener { view, locked ->
                lockView = view
            }
        }
        player.bindPlayerView(binding.ccPlayerView)
    }

    /**
     * Runs the material and learn-record requests together; zip pairs their first results, and a
     * failure in either goes to the error handler.
     */
    fun getMaterialInfo(courseOutline: CourseTasks.ListBean.CoursewareVo.CourseOutline) {
        showProgressDialog("")
        val materialInfo = RetrofitService
            .createClass(UserService::class.java)
            .getMaterialInfo(if (courseOutline.materialSnapshotId.isBlank()) courseOutline.materialId else courseOutline.materialSnapshotId)
        val learnRecord = RetrofitService
            .createClass(UserService::class.java)
            .getLearnRecord(courseOutline.id.toString(), if (relationshipId.isNullOrBlank()) "0" else "$relationshipId", "$courseUserId")
        addDisposable(Observable.zip(materialInfo, learnRecord, { t1, t2 -> Pair(t1, t2) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgressDialog()
                if (it.first.statusCode == Constant.CODE_SUCCESS &&
                    it.second.statusCode == Constant.CODE_SUCCESS
                ) {
                    // Before the switch, reports the outgoing item, which getCourseOutline(true)
                    // resolves to preCourseOutline, using the player's current position and
                    // duration.
                    it.first.data?.let { info ->
                        val time = player.currentPosition
                        if (maxTime >= 0)
                            onChangeMedia(time, time.coerceAtLeast(maxSeekTime), player.duration)
                        else
                            onChangeMedia(time, player.duration, player.duration)

                        player.setPreferredDefinition(DWMediaPlayer.HIGH_DEFINITION) // 设置默认清晰度
                        // Material type 2 is played in the mode selected by true; other types get
                        // false.
                        player.setDefaultPlayMode(courseOutline.materialType == 2)
                        player.setAutoPlay(true)// 自动播放
                        player.setupOnlineVideoWithId(info.sourceId, null)
                        // Stored on the outline so later records carry it as resourcesId.
                        courseOutline.sourceId = info.sourceId
                    }
                    // Sets the limits for the new media: a finished record clears both to -1, an
                    // unfinished one starts both at playedTime. lastPlayTime is then used by
                    // onPrepared.
                    it.second.data?.let { info ->
                        maxTime = if (info.finishStatus) -1 else info.playedTime.toInt()
                        maxSeekTime = if (!info.finishStatus) info.playedTime.toInt() else -1
                        lastPlayTime = info.lastPlayTime.toInt()
                    }
                } else {
                    showBindToast("请求失败")
                }
            }, {
                hideProgressDialog()
                it.printStackTrace()
                Tips.RequestError(activity, it)
            }))
    }

    /**
     * Reports the current outline with the action label onPaused.
     */
    internal fun onPaused(lastPlayTime: Int, playedTime: Int, totalTime: Int) {
        Log.e(TAG, "onPaused lastPlayTime: $lastPlayTime playedTime: $playedTime totalTime: $totalTime")
        val courseOutline = getCourseOutline(false)
        courseOutline?.let {
            updateProgress(courseOutline, playedTime, totalTime)
            saveStudyTime(lastPlayTime, playedTime, totalTime, courseOutline, "onPaused")
        }
    }

    /**
     * Unlike onPaused and onCompleted, reads preCourseOutline rather than courseOutline.
     */
    private fun onChangeMedia(lastPlayTime: Int, playedTime: Int, totalTime: Int) {
        Log.e(TAG, "onChangeMedia lastPlayTime: $lastPlayTime playedTime: $playedTime totalTime: $totalTime")
        val courseOutline = getCourseOutline(true)
        courseOutline?.let {
            updateProgress(courseOutline, playedTime, totalTime)
            saveStudyTime(lastPlayTime, playedTime, totalTime, courseOutline, "onChangeMedia")
        }
    }

    internal fun onCompleted(lastPlayTime: Int, playedTime: Int, totalTime: Int) {
        Log.e(TAG, "onCompleted lastPlayTime: $lastPlayTime playedTime: $playedTime totalTime: $totalTime")
        val courseOutline = getCourseOutline(false)
        courseOutline?.let {
            updateProgress(courseOutline, playedTime, totalTime)
            saveStudyTime(lastPlayTime, playedTime, totalTime, courseOutline, "onCompleted")
        }
    }

    /**
     * Returns null when page 1 is not a CourseTreeFragment; isChangeMedia picks the previous
     * outline over the current one.
     */
    private fun getCourseOutline(isChangeMedia: Boolean): CourseTasks.ListBean.CoursewareVo.CourseOutline? {
        val treeFragment = fragments[1].takeIf { it is CourseTreeFragment } as? CourseTreeFragment
        return if (treeFragment == null) {
            null
        } else {
            if (isChangeMedia) treeFragment.adapter.preCourseOutline else treeFragment.adapter.courseOutline
        }
    }

    /**
     * Stores played over total as a Double, e.g. 300 of 600 gives 0.5; a totalTime of 0 yields
     * infinity or NaN rather than throwing.
     */
    private fun updateProgress(courseOutline: CourseTasks.ListBean.CoursewareVo.CourseOutline, playedTime: Int, totalTime: Int) {
        courseOutline.learningProgress = playedTime * 1.0 / totalTime
        val treeFragment = fragments[1].takeIf { it is CourseTreeFragment } as? CourseTreeFragment
        treeFragment?.let {
            // indexOf matches by equals; only a row that is found gets redrawn.
            val index = treeFragment.adapter.data.indexOf(courseOutline)
            if (index >= 0) {
                treeFragment.adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Builds the behavior record from nested sorted maps, so the keys serialize in alphabetical
     * order at every level.
     */
    private fun saveStudyTime(
        lastPlayTime: Int,
        playedTime: Int,
        totalTime: Int,
        courseOutline: CourseTasks.ListBean.CoursewareVo.CourseOutline,
        actionLog: String
    ) {
        // Sends nothing when either time is non-positive or no user is logged in, which also
        // guards the !! reads below.
        if (playedTime <= 0 || totalTime <= 0 || BaseApplication.loginData == null) return

        val map = sortedMapOf<String, Any>()
        val actor = sortedMapOf<String, Any>()
        actor["actorId"] = BaseApplication.loginData!!.user.id
        actor["actorName"] = BaseApplication.loginData!!.user.userName
        actor["actorType"] = 1
        actor["extensions"] = sortedMapOf<String, Any>().apply {
            this["organizationId"] = BaseApplication.loginData!!.rootOrgId
        }
        map["actor"] = actor
        map["actionTimestamp"] = System.currentTimeMillis()
        val context = sortedMapOf<String, Any>()
        // Stored as a JSON string, so the terminal info is encoded twice.
        context["terminalInfo"] = getTerminalInfo(GsonUtil.getGson())
        context["terminalType"] = 2
        val courseExtensions = sortedMapOf<String, Any>()
        courseExtensions["resourcesId"] = courseOutline.sourceId
        courseExtensions["courseId"] = courseId
        courseExtensions["courseOutlineId"] = courseOutline.id
        courseExtensions["userCourseId"] = courseUserId
        courseExtensions["courseSnapshotId"] = snapshotId
        courseExtensions["materialType"] = courseOutline.materialType
        courseExtensions["lastPlayTime"] = lastPlayTime
        courseExtensions["playedTime"] = playedTime
        courseExtensions["totalTime"] = totalTime
        context["extensions"] = courseExtensions
        map["context"] = context
        map["env"] = getEnv()
        val objectInfo = sortedMapOf<String, Any>()
        // objIdType below tells which id was sent: 2 for a snapshot id, 1 for materialId.
        objectInfo["objId"] = courseOutline.materialSnapshotId
        if (courseOutline.materialSnapshotId.isBlank()) {
            objectInfo["objId"] = courseOutline.materialId
        }
        // Only types 1 and 2 get an objType; any other type leaves the key out.
        if (courseOutline.materialType == 1) objectInfo["objType"] = "video" else if (courseOutline.materialType == 2) objectInfo["objType"] = "audio"
        objectInfo["objName"] = courseOutline.name
        val extensions = sortedMapOf<String, Any?>()
        extensions["source"] = 1
        if (courseOutline.materialSnapshotId.isBlank()) {
            extensions["objIdType"] = 1
        } else {
            extensions["objIdType"] = 2
        }
        // A blank or null relationshipId sends type "1" with an empty id; otherwise both values
        // from the intent are sent.
        if (relationshipId.isNullOrBlank()) {
            extensions["relationshipType"] = "1"
            extensions["relationshipId"] = ""
        } else {
            extensions["relationshipType"] = relationshipType
            extensions["relationshipId"] = relationshipId
        }
        objectInfo["extensions"] = extensions
        map["objectInfo"] = objectInfo
        map["verbInfo"] = sortedMapOf<String, Any>().apply { //动作动词
            this["verbType"] = "watched"  // 动作类型
            this["extensions"] = sortedMapOf<String, Any>().apply { //拓展字段
                // Carries the caller's label, so records from pause, completion and media change
                // can be told apart.
                this["typeOption"] = actionLog
            }
        }

        val json = GsonUtil.getGson().toJson(map)
        postSaveStudyTime(json)
    }

    /**
     * Posts to a full URL instead of a path; a success is ignored and a failure is only printed,
     * with no retry.
     */
    private fun postSaveStudyTime(json: String) {
        val url = RetrofitService.BASE_STUDY_URL + "/api/v1/behavior/collection"
        val body: RequestBody = json.toRequestBody("application/json;charset=UTF-8".toMediaType())
        addDisposable(
            RetrofitService
                .createClass(UserService::class.java)
                .saveStudyTime(url, getPlatform(), body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Only the first courseware entry's outline list is shown; with no entries the tree page gets
     * an empty list.
     */
    private fun initViewsWithData(data: CourseTasks.ListBean) {
        binding.ivBg.loadImage(data.coverImage)
        val courseOutlineList = if (data.coursewareVoList.isEmpty())
            emptyList()
        else {
            // 只保留 materialType 小于 3 的条目
            data.coursewareVoList[0].courseOutlineList.filter { it.materialType < 3 }
        }
        fragments = arrayOf(
            CourseInfoFragment.newInstance(data.briefInstroduce),
            CourseTreeFragment.newInstance(courseOutlineList)
        )

        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With two pages this keeps the other page alive, so the tree fragment reached through
        // fragments[1] stays attached.
        binding.viewPager2.offscreenPageLimit = fragments.size - 1
        binding.viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // Returns the prebuilt instances, so fragments[1] is the same tree object that
            // getCourseOutline and updateProgress read.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Opens on the outline page without animation.
        binding.viewPager2.setCurrentItem(1, false)
    }

    /**
     * A successful response with data builds the pages; a non-success code shows the server's
     * errorInfo, and a transport error goes to Tips.
     */
    private fun getCourseInfo() {
        showProgressDialog("")
        addDisposable(
            RetrofitService
                .createClass(UserService::class.java)
                .getCourseInfo(courseId, snapshotId, listType, courseType, courseUserId, "$relationshipId")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        it.data?.let {
                            initViewsWithData(it)
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }
}
