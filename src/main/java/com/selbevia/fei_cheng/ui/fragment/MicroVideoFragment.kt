/*
 * Shows a paged, category-filtered list of short videos, each row playing inline through its own
 * ZAYPlayerCCImpl kept in playerArray under the item id. The first resume triggers a refresh,
 * which loads categories, builds a tree and picks a default leaf before fetching pages of videos.
 * Row clicks start, pause or hand a player to a full-screen popup, and scrolling pauses players
 * whose rows leave view. Player listeners are rebound on every row bind, write prepared state into
 * preparedArray, and report plays and class hours to NewsService when a video completes. Choosing
 * a new category stops and releases every player.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.common.formatter.DefaultTimeFormatter
import com.selbevia.common.listeners.ZAYOnPlayerStatusChangeListener
import com.selbevia.common.widget.ZAYPlayerControlView
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.MicroVideo
import com.selbevia.fei_cheng.bean.MicroVideoCate
import com.selbevia.fei_cheng.databinding.FragmentMicroVideoBinding
import com.selbevia.fei_cheng.databinding.ItemListMicroVideoBinding
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.ui.popup.PopupMicroVideoCate
import com.selbevia.fei_cheng.util.ClickCheck
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.loadImage
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.player_cc.ZAYPlayerCCImpl
import com.selbevia.player_cc.widget.ZAYCCPlayerView
import io.reactivex.android.schedulers.AndroidSchedulers

class MicroVideoFragment : BaseFragmentV2<FragmentMicroVideoBinding>(), View.OnClickListener,
    OnRefreshLoadMoreListener {

    companion object {
        private const val TAG = "MicroVideoFragment"
        const val USER_ID = "YOUR_CC_USER_ID"
        const val API_KEY = "YOUR_CC_API_KEY"
        /**
         * Items requested per page; onLoadMore also uses it to work out the next page number from
         * how many items are already loaded.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * Only root categories (those with no parent) once loaded; each carries its descendants in
     * childList. It stays null until the first successful category response.
     */
    private var cateList: MutableList<MicroVideoCate>? = null
    private var popupMicroVideoCate: PopupMicroVideoCate? = null
    /**
     * Makes onResume trigger the automatic refresh only once for the fragment's lifetime.
     */
    private var isFirst = true
    /**
     * Currently selected category whose id is sent to getVideoList. By default it is the deepest
     * first child found under the first root.
     */
    private var microVideoCate: MicroVideoCate? = null
    /**
     * Page requested by the next getVideoList call. onRefresh resets it to 1, and getVideoList
     * replaces the list only when it is 1.
     */
    private var pageNum = 1
    /**
     * Maps a MicroVideo id to true once its player reports onPrepared. playVideo reads it to
     * choose between start() and loading the video id again.
     */
    private val preparedArray = SparseArrayCompat<Boolean>()
    /**
     * One player per MicroVideo id, created lazily in playVideo. Entries survive row recycling and
     * are stopped, released and cleared only by pauseAllPlayer(true).
     */
    private val playerArray = SparseArrayCompat<ZAYPlayerCCImpl>()
    private val timeFormatter = DefaultTimeFormatter()

    private val videoAdapter by lazy {
        object : BaseBindingQuickAdapter<MicroVideo, ItemListMicroVideoBinding>() {

            init {
                // The adapter sets stable ids on itself while it is being constructed.
                setHasStableIds(true)
                setEmptyView(requireContext().emptyView())
                addChildClickViewIds(
                    R.id.iv_start,
                    R.id.cc_player_view,
                    R.id.zay_iv_pause,
                    R.id.zay_iv_fullscreen
                )
            }

            /**
             * Binds a row and, if this item already has a player, reattaches its listeners to the
             * row's current views so progress and status updates reach the right widgets.
             */
            override fun convert(
                holder: BaseBindingQuickAdapter.BaseBindingHolder,
                item: MicroVideo
            ) {
                val binding = holder.viewBinding as ItemListMicroVideoBinding
                binding.ivBg.loadImage(item.coverImage)
                binding.tvCount.text = item.playVolume_Str
                binding.tvDuration.text =
                    "视频时长: ${timeFormatter.getFormattedValue(item.duration.toLong() * 1000)}"
                binding.tvTitle.text = item.name
                // The holder is stored as the view tag so the child-click handler can get back to
                // the row's binding from the clicked view.
                binding.ivStart.tag = holder
                holder.getView<View>(R.id.zay_iv_fullscreen).tag = holder

                val player = playerArray[item.id]
                player?.let {
                    updatePlayerListeners(it, binding)
                }

                if (player == null) {
                    binding.ivStart.visibility = View.VISIBLE
                } else {
                    // The start button stays visible for items with no player or a paused player,
                    // and is hidden only while that item's player is playing.
                    binding.ivStart.visibility = if (player.isPlaying) View.GONE else View.VISIBLE
                }
            }

            /**
             * Returning the position as the view type gives every position its own type, so
             * RecyclerView only reuses a holder for the same position.
             */
            override fun getDefItemViewType(position: Int): Int {
                return position
            }

        }.apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (ClickCheck.isFastClick()) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.cc_player_view -> {
                        // The control view is expected as the player view's second child, and it
                        // is toggled only if that child really is a ZAYPlayerControlView.
                        val v = (view as ZAYCCPlayerView).getChildAt(1)
                        if (v is ZAYPlayerControlView) {
                            v.visibility = if (v.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                        }
                    }

                    R.id.iv_start -> {
                        val holder = view.tag as BaseBindingQuickAdapter.BaseBindingHolder
                        val item = adapter.getItem(position) as MicroVideo
                        // Other players are paused first, so only one row plays at a time.
                        pauseAllPlayer()
                        playVideo(holder, item)
                    }

                    R.id.zay_iv_fullscreen -> {
                        val holder = view.tag as BaseBindingQuickAdapter.BaseBindingHolder
                        val binding = holder.viewBinding as ItemListMicroVideoBinding
                        val item = adapter.getItem(position) as MicroVideo
                        val player = playerArray[item.id]
                        // Full screen opens only for a player that is playing at that moment. It
                        // is paused here and restarted inside the popup.
                        if (player != null && player.isPlaying) {
                            player.pause()
                            fullscreenPlay(player, binding)
                        }
                    }

                    R.id.zay_iv_pause -> {
                        val item = adapter.getItem(position) as MicroVideo
                        val player = playerArray[item.id]
                        if (player != null && player.isPlaying) {
                            player.pause()
                        }
                    }
                }
            }
        }
    }

    /**
     * Full screen is applied for landscape and cleared for portrait, following the orientation
     * that fullscreenPlay requests and its dismiss listener restores.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Moves a playing player into a full-screen popup with a new player view and forces landscape.
     * On dismiss the listener restores portrait and clicks the row's start button, which goes
     * through the iv_start branch so playVideo rebinds the same player to the row's inline view.
     */
    private fun fullscreenPlay(
        player: ZAYPlayerCCImpl,
        binding: ItemListMicroVideoBinding
    ) {
        val frameLayout = FrameLayout(requireContext())
        frameLayout.setBackgroundColor(Color.BLACK)
        val playerView = ZAYCCPlayerView(requireContext())
        frameLayout.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The last argument makes the popup focusable, so it takes input while it covers the
        // screen.
        val popupWindow = PopupWindow(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.setOnDismissListener {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.ivStart.performClick()
        }
        popupWindow.showAtLocation(requireActivity().findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Waits 200 ms after showing the popup and requesting landscape, then configures the new
        // view and binds and starts the player.
        frameLayout.postDelayed({
            playerView.setUseController(true)
            playerView.setFitVideoSize(true)
            // The size is pushed to the new view only when the player already knows both
            // dimensions, so the full-screen view can fit the video straight away.
            if (player.videoWidth > 0 && player.videoHeight > 0) {
                playerView.onVideoSizeChanged(player.videoWidth, player.videoHeight)
            }
            // A touch listener that returns true consumes every event, so the progress bar cannot
            // be dragged to seek.
            playerView.findViewById<View>(R.id.zay_sb_progress).setOnTouchListener { _, _ -> true }
            playerView.findViewById<View>(R.id.zay_tv_definition).visibility = View.GONE
            playerView.findViewById<View>(R.id.zay_iv_fullscreen).setOnClickListener {
                popupWindow.dismiss()
            }
            player.bindPlayerView(playerView)
            player.start()
        }, 200)
    }

    /**
     * With the default, this only pauses players that are playing. With stop true it also stops
     * and releases every player and empties both maps, so the next playVideo for any item creates
     * a fresh player and prepares it again.
     */
    private fun pauseAllPlayer(stop: Boolean = false) {
        for (i in 0 until playerArray.size()) {
            val value = playerArray.valueAt(i)
            if (value.isPlaying) {
                value.pause()
            }
            if (stop) {
                value.stop()
                value.release()
            }
        }
        if (stop) {
            playerArray.clear()
            preparedArray.clear()
        }

    }

    /**
     * Players are tied to the fragment's lifecycle and have background audio turned off. Auto
     * orientation is disabled because fullscreenPlay sets the orientation itself.
     */
    private fun createPlayer(): ZAYPlayerCCImpl {
        val player = ZAYPlayerCCImpl.Builder(requireContext())
            .setSupportBackgroundAudio(false)
            .setLifecycle(lifecycle)
            .setUserId(USER_ID)
            .setApiKey(API_KEY)
            .setVerificationCode(null)
            .build()
        player.disableAutoOrientation()
        return player
    }

    /**
     * Starts the item's video in the row's inline view. With no player yet it creates one,
     * registers it under item.id and loads the video with autoplay. An existing player is rebound
     * to this row's view and either started, if it was prepared, or given the video id again.
     */
    private fun playVideo(
        holder: BaseBindingQuickAdapter.BaseBindingHolder,
        item: MicroVideo
    ) {
        val binding = holder.viewBinding as ItemListMicroVideoBinding
        binding.ivStart.visibility = View.GONE
        // 解除ZAYCCPlayerView的touch事件
        binding.ccPlayerView.setOnTouchListener(null)
        // The inline view runs without the library's controller and without fitting to video size;
        // the row's own overlay, which updateListeners fills in, serves as the controls.
        binding.ccPlayerView.setUseController(false)
        binding.ccPlayerView.setFitVideoSize(false)
        var player = playerArray[item.id]
        if (player == null) {
            Log.e(TAG, "playVideo: item.id ${item.id} player is null")
            // 播放器为null 重新创建
            player = createPlayer()
            playerArray.put(item.id, player)
            // 1. 设置视频控制器
            player.bindPlayerView(binding.ccPlayerView)
            // 2. 设置播放清晰度
            player.setPreferredDefinition(DWMediaPlayer.HIGH_DEFINITION)
            // 3. 设置默认播放模式
            player.setDefaultPlayMode(false)
            // 4. 开启自动播放
            player.setAutoPlay(true)
            // 5. 设置播放视频的ID
            player.setupOnlineVideoWithId(item.sourceId, null)
        } else {
            Log.e(TAG, "playVideo: item.id ${item.id} player is not null")
            player.bindPlayerView(binding.ccPlayerView)
            val prepared = preparedArray.get(item.id, false) // 恢复播放的player已prepared
            if (prepared) {
                player.start()
            } else {
                player.setupOnlineVideoWithId(item.sourceId, null) // 恢复播放的player未prepared，需要设置视频ID
            }
        }
        // Listeners are reset last so they capture the views of the binding this player is now
        // attached to.
        updatePlayerListeners(player, binding)
    }

    /**
     * Clears and re-adds the buffered, playing-time and status listeners. This runs on every bind
     * and play, so removing the old ones first keeps a player from updating stale rows or stacking
     * duplicate callbacks.
     */
    private fun updatePlayerListeners(
        player: ZAYPlayerCCImpl,
        binding: ItemListMicroVideoBinding
    ) {
        binding.ccPlayerView.findViewById<ImageView>(R.id.zay_iv_start).visibility = View.GONE
        binding.ccPlayerView.findViewById<ImageView>(R.id.zay_iv_pause).visibility = View.VISIBLE
        binding.ccPlayerView.findViewById<TextView>(R.id.zay_tv_definition).visibility = View.GONE
        val tvCurrentTime = binding.ccPlayerView.findViewById<TextView>(R.id.zay_tv_current_time)
        val tvDuration = binding.ccPlayerView.findViewById<TextView>(R.id.zay_tv_duration)
        val sbProgress = binding.ccPlayerView.findViewById<SeekBar>(R.id.zay_sb_progress)
        // Consuming touches keeps the inline seek bar display-only; progress changes only come
        // from the playing-time listener below.
        sbProgress.setOnTouchListener { _, _ -> true }
        sbProgress.max = 100
        binding.progressPlaying.max = 100
        player.removeAllOnBufferedUpdateListener()
        player.addOnBufferedUpdateListener {
            sbProgress.secondaryProgress = it
            binding.progressPlaying.secondaryProgress = it
        }
        player.removeAllOnPlayingTimeChangeListener()
        player.addOnPlayingTimeChangeListener { playingTime, totalTime ->
            tvCurrentTime.text = timeFormatter.getFormattedValue(playingTime.toLong())
            tvDuration.text = timeFormatter.getFormattedValue(totalTime.toLong())
            // Progress is an integer percentage of the max of 100 set above; 30000 played of
            // 120000 total gives 25.
            val progress = (playingTime * 100 / totalTime)
            sbProgress.progress = progress
            binding.progressPlaying.progress = progress
            binding.ccPlayerView.visibility = View.VISIBLE
            binding.ivStart.visibility = View.GONE
        }
        player.removeAllOnPlayerStatusChangeListener()
        player.addOnPlayerStatusChangeListener(object : ZAYOnPlayerStatusChangeListener {
            override fun onPrepared() {
                // The item id is found by looking the player up by value in playerArray, because
                // the listener holds only the player.
                val valueIndex = playerArray.indexOfValue(player)
                val key = playerArray.keyAt(valueIndex)
                preparedArray.put(key, true)
                binding.ccPlayerView.visibility = View.VISIBLE
                binding.ivStart.visibility = View.GONE
            }

            override fun onPaused() {
                binding.ccPlayerView.visibility = View.INVISIBLE
                binding.ivStart.visibility = View.VISIBLE
            }

            // Completion shows the start button again, tells the server about the play, and, for a
            // logged-in user whose orgType is above 0, also reports the item's classHour as
            // learning time.
            override fun onCompleted() {
                sbProgress.progress = 100
                binding.progressPlaying.progress = 100
                binding.ccPlayerView.visibility = View.INVISIBLE
                binding.ivStart.visibility = View.VISIBLE
                val valueIndex = playerArray.indexOfValue(player)
                val key = playerArray.keyAt(valueIndex)
                // 视频播放完成
                updatePlayVolume(key)
                if (!BaseApplication.visitorMode) {
                    val data = BaseApplication.loginData
                    if (data != null && data.orgType > 0) {
                        // The completed item's classHour is looked up in the adapter's current
                        // data by id, and nothing is sent if the item is no longer in the list.
                        val dataList = videoAdapter.data.filter { it.id == key }
                        if (dataList.isNotEmpty()) {
                            playVideoAddPeriod(dataList[0].id, dataList[0].classHour)
                        }
                    }
                }
            }
        })
    }

    /**
     * Fire-and-forget report for a finished play. A failure is only printed, and the disposable is
     * tracked by addDisposable.
     */
    private fun updatePlayVolume(id: Int) {
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .updatePlayVolume(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * Sends the video id and its class hours as learned time after completion. Errors are only
     * printed.
     */
    private fun playVideoAddPeriod(resourceId: Int, learnHours: Double) {
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .playVideoAddPeriod(resourceId, learnHours)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    override fun initViews(rootView: View) {
        binding.tvIndustry.setOnClickListener(this)
        binding.tvCate.setOnClickListener(this)

        // Load more stays off while the list doesn't fill the screen, so short pages don't keep
        // triggering onLoadMore.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = videoAdapter
        val dp14 = resources.getDimensionPixelSize(R.dimen.dp_14)
        val dp214 = resources.getDimensionPixelSize(R.dimen.dp_214)
        // While scrolling, the playing players of the first and last visible rows are paused once
        // their rows have mostly left the list. When scrolling stops, every playing player whose
        // row is outside the visible range is paused.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (videoAdapter.data.size == 0) {
                    return
                }
                // 第一个
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val first: MicroVideo = videoAdapter.getItem(firstVisibleItemPosition)
                val firstPlayer = playerArray[first.id]
                if (firstPlayer != null && firstPlayer.isPlaying) {
                    val findViewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition)
                    if (findViewByPosition != null) {
                        // 完全划出去 则暂停
                        if (findViewByPosition.top + dp214 < 0) {
                            firstPlayer.pause()
                        }
                    }
                }
                // 最后一个
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val last: MicroVideo = videoAdapter.getItem(lastVisibleItemPosition)
                val lastPlayer = playerArray[last.id]
                if (lastPlayer != null && lastPlayer.isPlaying) {
                    val findViewByPosition = layoutManager.findViewByPosition(lastVisibleItemPosition)
                    if (findViewByPosition != null) {
                        // 完全划出去 则暂停
                        if (findViewByPosition.top + dp14 > binding.recyclerView.height) {
                            lastPlayer.pause()
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (videoAdapter.data.size == 0) {
                        return
                    }
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // The index in the adapter data is compared with the layout positions, which
                    // relies on the list having no header before the data.
                    videoAdapter.data.forEachIndexed { index, microVideo ->
                        if (index < firstVisibleItemPosition || index > lastVisibleItemPosition) {
                            val player = playerArray[microVideo.id]
                            if (player != null && player.isPlaying) {
                                player.pause()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            // autoRefresh goes through onRefresh, which loads categories first because none are
            // loaded yet.
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Loads all categories, links them into a tree, keeps the roots in cateList and selects a
     * default category, then loads its first videos. Every path that doesn't reach getVideoList
     * ends the refresh and load-more animations itself.
     */
    private fun getVideoCategories() {
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .getVideoCategories().observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        val list = it.data
                        if (list != null) {
                            // The id map is filled completely before linking, so a child is
                            // attached even if it appears in the list before its parent.
                            val map = mutableMapOf<Int, MicroVideoCate>()
                            list.forEach { cate ->
                                map[cate.id] = cate
                            }
                            list.forEach { cate ->
                                val parentCate = map[cate.parentId]
                                // A category whose parentId matches no loaded id is given a null
                                // parent and so ends up as a root.
                                parentCate?.childList?.add(cate)
                                cate.parent = parentCate
                            }
                            // 筛选所有一级行业分类
                            cateList = list.filter { it.parent == null }
                                .sortedBy { it.id }
                                .toMutableList()
                            Log.i(TAG, "levelList: $cateList")
                            // 设置默认选中分类
                            if (cateList!!.isNotEmpty()) {
                                microVideoCate = cateList!![0]
                                if (microVideoCate!!.childList!!.isNotEmpty()) {
                                    microVideoCate = microVideoCate!!.childList!![0]
                                    if (microVideoCate!!.childList!!.isNotEmpty()) {
                                        microVideoCate = microVideoCate!!.childList!![0]
                                    }
                                }
                            }
                            // 更新标题栏
                            microVideoCate?.let { cate ->
                                updateTvNames(cate)
                                getVideoList(cate.id)
                            } ?: run {
                                binding.refreshLayout.finishRefresh()
                                binding.refreshLayout.finishLoadMore()
                            }
                        } else {
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        showBindToast(it.errorInfo)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                }, {
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                })
        )
    }

    // 更新标题栏的Cate信息
    private fun updateTvNames(cate: MicroVideoCate) {
        binding.tvCate.text = "${cate.name} ▼"
        binding.tvIndustry.text = "${cate.name} ▼"
        cate.parent?.let { parent ->
            binding.tvIndustry.text = "${parent.name} ▼"
            parent.parent?.let { parentParent ->
                binding.tvIndustry.text = "${parentParent.name} ▼"
            }
        }
    }

    override fun onClick(v: View?) {
        if (ClickCheck.isFastClick()) {
            return
        }
        // Both title views open the same category popup.
        when(v?.id) {
            R.id.tv_industry,
            R.id.tv_cate -> showPopupMicroVideoCate()
        }
    }

    // 弹出Cate选择类别
    private fun showPopupMicroVideoCate() {
        // Nothing opens until categories have loaded. The popup is built once from the cateList of
        // that moment and reused afterwards.
        if (!cateList.isNullOrEmpty()) {
            if (popupMicroVideoCate == null) {
                popupMicroVideoCate = PopupMicroVideoCate(requireContext(), R.layout.item_list_micro_video_cate, cateList!!)
                popupMicroVideoCate!!.setOnCategorySelectedListener(object :
                    PopupMicroVideoCate.OnCategorySelectedListener {
                    // A selection updates the titles, refreshes the list for the new category and
                    // stops and releases every player so none of the old category's videos keep
                    // playing.
                    override fun onCategorySelected(category: MicroVideoCate) {
                        this@MicroVideoFragment.microVideoCate = category
                        updateTvNames(category)
                        binding.refreshLayout.autoRefresh()
                        this@MicroVideoFragment.pauseAllPlayer(true)
                    }
                })
            }
            // The popup drops below tvIndustry, shifted 1 pixel down.
            PopupWindowCompat.showAsDropDown(popupMicroVideoCate!!, binding.tvIndustry, 0, 1, Gravity.BOTTOM)
        }
    }

    /**
     * Requests one page of the given category using the current pageNum. Page 1 replaces the
     * adapter data and later pages are appended; the refresh and load-more indicators are finished
     * on success, error status or failure.
     */
    private fun getVideoList(categoryId: Int) {
        val map = mapOf(
            "categoryId" to categoryId,
            "pageNum" to pageNum,
            "pageSize" to PAGE_SIZE,
        )
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .getVideoList(GsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        val data = it.data
                        if (data != null) {
                            if (pageNum == 1) {
                                videoAdapter.setList(data.list)
                            } else {
                                videoAdapter.addData(data.list)
                            }
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                })
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Until both the category list and a selection exist, a refresh loads categories instead,
        // and that request loads the videos afterwards.
        if (cateList.isNullOrEmpty() || microVideoCate == null) {
            getVideoCategories()
            return
        }
        pageNum = 1
        getVideoList(microVideoCate!!.id)
    }

    /**
     * Does nothing until a category is selected; getVideoList then finishes the load-more
     * indicator.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (microVideoCate == null) {
            return
        }
        // 根据已加载条数推算下一页页码
        val count = videoAdapter.data.size
        // With 20 items loaded, a full two pages, the next page is 20 / 10 + 1 = 3.
        pageNum = if (count % PAGE_SIZE == 0) count / PAGE_SIZE + 1 else count / PAGE_SIZE + 2
        getVideoList(microVideoCate!!.id)
    }
}
