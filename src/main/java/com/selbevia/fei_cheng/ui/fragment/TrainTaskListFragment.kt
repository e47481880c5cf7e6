/*
 * Shows a pull-to-refresh list of training tasks for one class, loaded from TrainService by the
 * classId that newInstance puts in the arguments. The first onResume starts the first load. After
 * that, the list reloads only when the user pulls to refresh, and each successful response
 * replaces the whole list. Each row gets a type label, a start or deadline line, optional progress
 * and an action button, all chosen from taskType, status and handleStatus. Tapping the button on a
 * row whose handleStatus is 2 calls a prepare endpoint picked by taskType; on success it opens the
 * course player, the exam information screen or a practice web page.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.bean.TrainDetailOnline
import com.selbevia.fei_cheng.databinding.FragmentTrainTaskListBinding
import com.selbevia.fei_cheng.databinding.ItemListTrainTaskBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.activity.CoursePlayActivity
import com.selbevia.fei_cheng.ui.activity.TestBasicInformationActivity
import com.selbevia.fei_cheng.util.ClickCheck
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.TimeFormat
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder

class TrainTaskListFragment : BaseFragmentV2<FragmentTrainTaskListBinding>(),
    OnRefreshListener {
    /**
     * This is lazy so the arguments are read only when first needed. requireArguments throws if
     * the fragment was built without a bundle, which makes newInstance the expected way to create
     * it. A missing "classId" key reads as 0.
     */
    private val classId: Int by lazy {
        requireArguments().getInt("classId")
    }
    /**
     * This field is per instance, so only the first resume loads data and returning to the
     * fragment does not reload. A recreated fragment starts again with true.
     */
    private var first = true
    override fun onResume() {
        super.onResume()
        if (first) {
            first = false
            // Calls the listener method directly rather than waiting for a user gesture, so the
            // first load uses the same request path as a manual refresh.
            onRefresh(binding.refreshLayout)
        }
    }

    override fun initViews(rootView: View) {
        // getTrainDetailList takes only classId and no page, so the whole list arrives in one
        // response and loading more is turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Reading the lazy adapter here builds it, and building it calls requireContext for the
        // empty view, so this must run while the fragment is attached.
        binding.recyclerView.adapter = adapter

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getTrainDetailList()
    }

    private fun getTrainDetailList() {
        // The result is switched to the main thread because both callbacks touch views and the
        // adapter.
        addDisposable(
            RetrofitService.createClass(TrainService::class.java)
                .getTrainDetailList(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // finishRefresh is called on success, on a server error and on a network
                    // failure alike, so the refresh indicator never stays spinning.
                    binding.refreshLayout.finishRefresh()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        // When data or taskList is missing, null is passed on as it is. On a
                        // non-success status the previous list is left untouched.
                        adapter.setList(it.data?.taskList)
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    binding.refreshLayout.finishRefresh()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }


    private val adapter by lazy {
        // Rows are recycled, so each text that the branches below may skip is cleared first, for
        // example tvOnlineClass here and tvBtnCardView further down.
        object : BaseBindingQuickAdapter<TrainDetailOnline.Task, ItemListTrainTaskBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: TrainDetailOnline.Task
            ) {

                (holder.viewBinding as ItemListTrainTaskBinding).apply {
                    tvClassname.text = item.name
                    tvOnlineClass.text = ""
                    // taskType picks the label and which time pair to show: exams use
                    // examStartTime/examEndTime, the other types use startTime/endTime. Only
                    // courses show the progress bar.
                    when(item.taskType){
                        //跳转类型 课程1 考试2 练习3
                        1 ->{
                            tvOnlineClass.text = "在线课程"
                            convertTimeInfo(this,item.handleStatus,item.startTime,item.endTime,item.taskHours)
                            progressBarNew.visibility = View.VISIBLE
                            progressNew.visibility = View.VISIBLE
                            when(item.status){
                                //状态 1：待开始、2：完成、3：进行中、4：已过期
                                "1"->{
                                    progressBarNew.progress = 0
                                    progressNew.text="0%"
                                }
                                "2"->{
                                    progressBarNew.progress = 100
                                    progressNew.text="100%"
                                }
                                "3"->{
                                    // accounted is a numeric string that is truncated rather than
                                    // rounded. For example, "45.8" gives 45 and is shown as "45%".
                                    val progress = item.accounted.toDouble().toInt()
                                    progressBarNew.progress = progress
                                    progressNew.text="$progress%"
                                }
                                else->{
                                    // Status 4 and any status not listed above hide the progress
                                    // bar and text, even for a course.
                                    progressBarNew.visibility = View.GONE
                                    progressNew.visibility = View.GONE
                                }
                            }

                        }
                        2 ->{
                            tvOnlineClass.text = "在线考试"
                            convertTimeInfo(this,item.handleStatus,item.examStartTime,item.examEndTime,item.taskHours)
                            progressBarNew.visibility = View.GONE
                            progressNew.visibility = View.GONE
                        }
                        3 ->{
                            tvOnlineClass.text = "在线练习"
                            convertTimeInfo(this,item.handleStatus,item.startTime,item.endTime,item.taskHours)

                            progressBarNew.visibility = View.GONE
                            progressNew.visibility = View.GONE
                        }
                    }
                    //状态 1：待开始、2：完成、3：进行中、4：已过期
                    tvNotBegin.text = when (item.status) {
                        "1" -> {
                            "未开始"
                        }
                        "2" -> {
                            "已完成"
                        }
                        "3" -> {
                            "进行中"
                        }
                        "4" -> {
                            "已过期"
                        }
                        else -> {
                            ""
                        }
                    }
                    //按钮展示 1：待开始、2：去学习、3：已过期
                    tvBtnCardView.text = ""
                    // handleStatus sets the button label and color. Only value 2 gets the red
                    // highlight, and only value 2 is acted on by the click listener below.
                    when(item.handleStatus){
                        1 ->{
                            tvBtnCardView.text = "未开始"
                            btnCardView.setCardBackgroundColor(Color.parseColor("#dcdcdc"))
                        }
                        2 ->{
                            // The "go" label depends on the task type. An unknown type leaves the
                            // label empty while the button still turns red.
                            tvBtnCardView.text = when(item.taskType){
                                1 ->{
                                    "去学习"

                                }
                                2 ->{
                                    "去考试"


                                }
                                3 ->{
                                    "去练习"


                                }
                                else->{
                                    ""
                                }
                            }
                            btnCardView.setCardBackgroundColor(ColorUtils.getColor(R.color.red_c81b15))

                        }
                        3 ->{
                            tvBtnCardView.text = "已过期"
                            btnCardView.setCardBackgroundColor(Color.parseColor("#dcdcdc"))
                        }
                    }
                }
            }
        }.apply {
            // The empty view appears whenever the list has no items, including after a null
            // taskList.
            setEmptyView(requireContext().emptyView())
            // The child click listener fires only for view ids registered here.
            addChildClickViewIds(R.id.btn_card_view)
            setOnItemChildClickListener { _, view, position ->
                if (ClickCheck.isFastClick()) return@setOnItemChildClickListener
                val item = data[position]
                when (view.id) {
                    R.id.btn_card_view -> {
                        // Taps on rows with handleStatus 1 (not started) or 3 (expired) do
                        // nothing.
                        if (item.handleStatus == 2) {
                            toStudy(item)
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a request body for the task type, posts it to the matching prepare endpoint and
     * navigates only after a success status. Without login data it returns silently, because the
     * course body needs the user id.
     */
    private fun toStudy(
        item: TrainDetailOnline.Task
    ) {
        if (BaseApplication.loginData == null) {
            return
        }
        // Values may be null, for example a missing classUserTaskOnly, and are serialized as they
        // stand by GsonUtil.getRequestBody.
        val queryMap = mutableMapOf<String, Any?>()
        when(item.taskType){
            1->{
                //课程
                queryMap.putAll(
                    mapOf(
                        "courseId" to item.taskId,
                        "courseSnapshotId" to item.taskVersionId,
                        "relationshipId" to item.classUserTaskOnly,
                        "relationshipType" to 2,
                        "rootOrgId" to BaseApplication.rootOrgId,
                        "userId" to BaseApplication.loginData!!.user.id
                    )
                )
            }
            // The exam body carries the exam's own time window, not startTime/endTime.
            2->{
                //考试
                queryMap.putAll(
                    mapOf(
                        "examId" to item.taskId,
                        "relationshipId" to item.classUserTaskOnly,
                        "relationshipType" to 2,
                        "startTime" to item.examStartTime,
                        "endTime" to item.examEndTime
                    )
                )

            }
            3->{
                //练习
                queryMap.putAll(
                    mapOf(
                        "practiceId" to item.taskId,
                        "relationshipId" to item.classUserTaskOnly,
                        "relationshipType" to 2,
                        "startTime" to item.startTime,
                        "endTime" to item.endTime
                    )
                )
            }
        }
        addDisposable(
            RetrofitService.createClass(TrainService::class.java)
                .let {
                    // Any taskType other than 1 or 2 goes to prepareForPractice. For a type
                    // outside 1–3, queryMap stays empty.
                    when(item.taskType){
                        1-> it.prepareForLearn(GsonUtil.getRequestBody(queryMap))
                        2-> it.prepareForExam(GsonUtil.getRequestBody(queryMap))
                        else->{
                            it.prepareForPractice(GsonUtil.getRequestBody(queryMap))

                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        //跳转类型 课程1 考试2 练习3
                        when (item.taskType) {
                            1 -> {
                                // For courses, the response data is a string id. Both it and
                                // taskVersionId must be non-blank and all digits before
                                // Integer.parseInt is called. For example, "123" opens the player,
                                // while "12a" or "" silently does nothing.
                                val courseId: String? = it.data
                                if (courseId?.isNotBlank() == true && TextUtils.isDigitsOnly(courseId)
                                    && item.taskVersionId.isNotBlank() && TextUtils.isDigitsOnly(item.taskVersionId) ) {
                                    CoursePlayActivity.actionStart(
                                        requireContext(), item.taskId, Integer.parseInt(item.taskVersionId),
                                        1, 0, Integer.parseInt(courseId), item.classUserTaskOnly, "2"
                                    )
                                }

                            }
                            2 -> {
                                //研发提供的接口PS 前端参数必须使用原字段接收 直接封装到实体里
                                val theTestTask = TheTestTask.ListBean(
                                    "", 0, item.taskId,
                                   0, "", "",
                                    examType = 2
                                )
                                TestBasicInformationActivity.actionStart(requireContext(), theTestTask,item.classUserTaskOnly)

                            }

                            3 -> {
                                // The token is URL-encoded so characters such as '+', '/' or '='
                                // survive inside the query string.
                                val encodedToken =URLEncoder.encode(BaseApplication.token,"UTF-8")
                                // The URL ends with an empty actionType value.
                                val url =
                                    "${WebViewHelper.baseUrl}/practice?practiceId=${item.taskId}&token=$encodedToken&trainType=1" +
                                            "&fromType=1&actionType="
                                // The study-time JSON uses actorType 1, and its objType is the
                                // task type, which is 3 in this branch.
                                MyWebViewActivity.actionStart(
                                    requireContext(), url,
                                   "" , 1,
                                    getStudyTimeJson(1,item.taskType,relationshipId = item.classUserTaskOnly)
                                )


                            }
                        }
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }, {
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )

    }
    /**
     * Returns a JSON string with "actor", "context" and "objectInfo" objects, or "" when nobody is
     * logged in. sortedMapOf makes Gson write these top-level keys, and the actor's keys actorId,
     * actorType and extensions, in alphabetical order.
     */
    private fun getStudyTimeJson(actorType: Int, objType: Int, relationshipId: String):String{
        if (BaseApplication.loginData == null) {
            return ""
        }
        val study = sortedMapOf<String, Any>()
        study["actor"] = sortedMapOf(
            "actorId" to BaseApplication.loginData!!.user.id,
            "actorType" to actorType,
            "extensions" to mapOf("organizationId" to BaseApplication.rootOrgId))
        study["objectInfo"] = mapOf("objType" to objType)
        study["context"] = mapOf("extensions" to mapOf("relationshipId" to relationshipId))

        return GsonUtil.getGson().toJson(study)

    }

    /**
     * handleStatus 1 shows the start time followed by the start label; every other value shows the
     * end time followed by the deadline label. taskHours is added only if it parses as a number,
     * and it is printed as a Double, so "2" shows as "2.0".
     */
    private fun convertTimeInfo(binding: ItemListTrainTaskBinding,handleStatus:Int, startTime: String, endTime: String, taskHours:String){
        // Cleared first because the row view is recycled from an earlier task.
        binding.tvStartTime.text = ""
        if (handleStatus==1) {//未开始
            binding.tvStartTime.text = "${TimeFormat.subTime(startTime)}开始  "
            if (taskHours.toDoubleOrNull() != null){
                binding.tvStartTime.append("${taskHours.toDouble()}学时")
            }

        }else{
            binding.tvStartTime.text = "${TimeFormat.subTime(endTime)}截止  "
            if (taskHours.toDoubleOrNull() != null){
                binding.tvStartTime.append("${taskHours.toDouble()}学时")
            }

        }

    }

    companion object {

        /**
         * The only place that sets the "classId" argument that classId reads lazily.
         */
        fun newInstance(classId: Int): TrainTaskListFragment {
            val bundle = Bundle()
            bundle.putInt("classId", classId)
            val fragment = TrainTaskListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
