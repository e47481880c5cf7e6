/*
 * Shows one of three paged record lists for the logged-in user (training classes, course learning,
 * or assessments), chosen by the integer "type" intent extra with values 2, 3 or 4. initViews
 * attaches the matching adapter, and getTitleStringRes picks the title and also fires the
 * first-page request. The refresh layout's pull-to-refresh and load-more callbacks re-issue the
 * same request, steered only by startPage. Every request follows one pattern: page 1 replaces the
 * adapter's list, later pages append, and a failure steps startPage back so that page is asked for
 * again. Any other type value gets the training title, no adapter and no request.
 */
package com.selbevia.fei_cheng.ui.activity

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.AssessmentOf
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.Learning
import com.selbevia.fei_cheng.bean.TrainingBean
import com.selbevia.fei_cheng.databinding.ActivityArchivesRecordBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Acts as its own OnRefreshLoadMoreListener, so both gestures land in onRefresh and onLoadMore
 * below, which dispatch on type.
 */
class ArchivesRecordActivity : BaseActivityV2<ActivityArchivesRecordBinding>(), OnRefreshLoadMoreListener {

    override fun getLayout(): Int = R.layout.activity_archives_record

    override fun initViews() {
        // Load-more stays off while the list does not fill the view, so a short first page cannot
        // trigger a request for page 2 by itself.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Kept for dispatch in onRefresh and onLoadMore; values other than 2, 3 or 4 leave recyc
        // without an adapter.
        type = intent.getIntExtra("type", 0)
        if (type == 2) {//培训记录
            binding.recyc.layoutManager = LinearLayoutManager(context)
            binding.recyc.adapter = trainingAdapter
        } else if (type == 3) {//学习记录
            binding.recyc.layoutManager = LinearLayoutManager(context)
            binding.recyc.adapter = learningAdapter
        }else if (type == 4) {//考核档案
            binding.recyc.layoutManager = LinearLayoutManager(context)
            binding.recyc.adapter = assessmentAdapter
        }
    }

    override fun getTitleStringRes(): Int {
        // Reads the extra again instead of relying on initViews, so the title and the fetch below
        // come out right whichever of the two methods runs first.
        type = intent.getIntExtra("type", 0)
        return when {
            type == 2 -> {
                // The title lookup doubles as the initial load; startPage is still 1 here, so the
                // response replaces the list.
                getUserTrainInfoList()//培训记录网络
                R.string.train_record
            }
            type == 3 -> {
                getCourseLearnRecordList()//学习记录网络
                R.string.study_record
            }
            type == 4-> {
                assessmentrecord()//考核网络
                R.string.assessment_record
            }

            else -> {
                // Unknown types get a title but no request, so nothing is ever loaded.
                R.string.train_record
            }
        }
    }


    /**
     * 查询培训班列表
     */
    private fun getUserTrainInfoList() {
        // Without login data there is no user id, so nothing is requested and this method does not
        // finish the refresh layout.
        if (BaseApplication.loginData == null) {
            return
        }
        // Only this endpoint takes a JSON body, which GsonUtil builds from the map; it carries the
        // organisation id alongside paging and the user id.
        val map = HashMap<String, Any>()
        map["startPage"] = startPage
        map["pageSize"] = pageSize
        map["userId"] = BaseApplication.loginData!!.user.id
        map["rootOrgId"] = BaseApplication.rootOrgId
        // The subscription is handed to the base class, and results are observed on the main
        // thread because the handlers touch views.
        addDisposable(RetrofitService.createClass(TrainService::class.java)
            .getUserTrainInfoList(GsonUtil.getRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<TrainingBean> ->
                binding.refreshLayout.finishRefresh()
                // Both finish calls run on every response because one handler serves both
                // pull-to-refresh and load-more.
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    // startPage 1 comes from the initial load or onRefresh and replaces the whole
                    // list; any later page is appended.
                    if (startPage == 1) {
                        trainingAdapter.setList(response.data?.list)
                    } else {
                        // A missing list on a later page appends nothing and leaves startPage
                        // advanced.
                        response.data?.list?.let { trainingAdapter.addData(it) }
                    }
                } else {
                    // A failed next page is asked for again by the next load-more.
                    if (startPage > 1) startPage--
                    showBindToast(response.errorInfo)
                }
            }) { e: Throwable ->
                if (startPage > 1) startPage--
                e.printStackTrace()
                // The error path mirrors the status-failure path: the page is stepped back, the
                // user is notified and both refresh states are finished.
                Tips.RequestError(activity, e)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            })
    }

    /**
     * 接口  getCourseLearnRecordList
     * des 学习记录列表
     */
    private fun getCourseLearnRecordList() {
        if (BaseApplication.loginData == null) {
            return
        }
        // Paging and the user id go as separate arguments rather than a body, and the three
        // trailing empty strings are passed as they are.
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .getCourseLearnRecordList(startPage, pageSize, BaseApplication.loginData!!.user.id,"","","")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<Learning> ->
                hideProgressDialog()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    if (startPage == 1) {
                        learningAdapter.setList(response.data?.list);
                    } else {
                        response.data?.list?.let { learningAdapter.addData(it) }
                    }
                } else {
                    if (startPage > 1) startPage--
                    showBindToast(response.errorInfo)
                }
            }) { e: Throwable ->
                if (startPage > 1) startPage--
                hideProgressDialog()
                e.printStackTrace()
                Tips.RequestError(activity, e)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            })
    }






    /**
     * 接口  assessmentrecord
     * des 学习考核列表
     */
    private fun assessmentrecord() {
        if (BaseApplication.loginData == null) {
            return
        }
        // Only paging is sent here, not the user id, although login data is still required before
        // the call.
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .assessmentrecord(startPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<AssessmentOf> ->
                hideProgressDialog()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    if (startPage == 1) {
                        assessmentAdapter.setList(response.data?.list);
                    } else {
                        response.data?.list?.let { assessmentAdapter.addData(it) }
                    }
                } else {
                    if (startPage > 1) startPage--
                    showBindToast(response.errorInfo)
                }
            }) { e: Throwable ->
                if (startPage > 1) startPage--
                hideProgressDialog()
                e.printStackTrace()
                Tips.RequestError(activity, e)
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            })
    }

    /**
     * type selects the endpoint and adapter. startPage is 1-based and is the only paging state,
     * shared by all three requests. pageSize asks for 5 items per request.
     */
    var type: Int = 0
    var startPage = 1
    var pageSize = 5

    /**
     * Lazy, so the adapter and its empty view are built on first access in initViews, when context
     * is available.
     */
    val trainingAdapter: BaseQuickAdapter<TrainingBean.ListBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<TrainingBean.ListBean, BaseViewHolder>(R.layout.item_train_record) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: TrainingBean.ListBean) {
                // The period is shown as start, "至" (to), end. learnProgress is multiplied by 100
                // before "%" is appended, so a stored fraction of 0.35 displays as 35 percent,
                // with the exact digits set by the field's toString. Completion and certificate
                // codes pass through the mappers below.
                holder.setText(R.id.tvTime, item.startTime + " 至 " + item.endTime)
                        .setText(R.id.tvType, item.cateName)
                        .setText(R.id.tvCompany, item.trainingUnit)
                        .setText(R.id.tvTimeLength, item.learnHours.toString())
                        .setText(R.id.tvStatus, getCompleteStatus(item.completeStatus))
                        .setText(R.id.tvProgress, (item.learnProgress * 100).toString() + "%")
                        .setText(R.id.tvCertificate, getCertificateStatus(item.isAwardCertificate))
            }
        }.apply {
            // The adapter shows this view whenever its list is empty, for example after page 1
            // returns no items.
            setEmptyView(this@ArchivesRecordActivity.context.emptyView())
        }
    }


    val learningAdapter: BaseQuickAdapter<Learning.ListBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<Learning.ListBean, BaseViewHolder>(R.layout.item_study_record) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: Learning.ListBean) {
                // courseHours is joined with "" to make text. A status of 1 shows 待完成 (pending),
                // and any other value shows 已完成 (done).
                holder.setText(R.id.tvTime, item.createTime)
                    .setText(R.id.tvType, item.cateName)
                    .setText(R.id.tvName, item.courseName)
                    .setText(R.id.tvTimeLength, item.courseHours+"")//学习课程时间
                    .setText(R.id.tvStatus,if(item.status == 1) "待完成" else "已完成")//学习课程状态 1待完成
            }
        }.apply {
            setEmptyView(this@ArchivesRecordActivity.context.emptyView())
        }
    }


    val assessmentAdapter: BaseQuickAdapter<AssessmentOf.ListBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<AssessmentOf.ListBean, BaseViewHolder>(R.layout.item_assessment_record) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: AssessmentOf.ListBean) {
                // relationshipType 1 marks an exam task and any other value a training class.
                // certificateStatus uses the 1–3 codes of getStatus, not the 0–2 codes of
                // getCertificateStatus.
                holder.setText(R.id.tvTime, item.openTime)
                        .setText(R.id.tvCompany, item.examName)
                        .setText(R.id.tvGrade, item.userScore.toString())
                        .setText(R.id.tvStatus,item.examResult)
                        .setText(R.id.tvType,if(item.relationshipType == 1) "考试任务" else "培训班级")
                        .setText(R.id.tvCertificate,getStatus(item.certificateStatus))//证书获得状态 1无证书 2未获得 3已获得
            }
        }.apply {
            setEmptyView(this@ArchivesRecordActivity.context.emptyView())
        }
    }

    /**
     * Maps a training record's certificate code: 0 is not issued, 1 is issued and 2 is no
     * certificate. Any other code yields an empty string rather than null.
     */
    fun getCertificateStatus(status: Int): String? {
        return if (status == 0) {
            "未颁发"
        } else if (status == 1) {
            "已颁发"
        } else if (status == 2) {
            "无证书"
        } else
            ""
    }

    /**
     * Completion code: 0 is in progress, 1 is completed and 2 is expired. Other codes become empty
     * text.
     */
    fun getCompleteStatus(status: Int): String? {
        return if (status == 0) {
            "进行中"
        } else if (status == 1) {
            "已完成"
        } else if (status == 2) {
            "已过期"
        } else
            ""
    }
    //证书获得状态 1无证书 2未获得 3已获得
    fun getStatus(status: Int): String? {
        // Codes outside 1–3, including 0, give an empty label.
        return if (status == 1) {
            "无证书"
        } else if (status == 2) {
            "未获得"
        } else if (status == 3) {
            "已获得"
        } else
            ""
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the response handler replace the list instead of appending to it.
        startPage = 1;
        if(type == 2){
            getUserTrainInfoList()
        }else if(type == 3){
            getCourseLearnRecordList()
        }else if(type == 4){
            assessmentrecord()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is advanced before the request, and the response handler appends because
        // startPage is no longer 1. A failed request steps it back.
        startPage += 1
        // Same dispatch as onRefresh. For any other type no request runs, so startPage still grows
        // and this method does not finish the load-more.
        if(type == 2){
            getUserTrainInfoList()
        }else if(type == 3){
            getCourseLearnRecordList()
        }else if(type == 4){
            assessmentrecord()
        }
    }
}
