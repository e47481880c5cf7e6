/*
 * Shows one exam's details and lets the user begin it in a web page. actionStart puts the list
 * item and a relationship id into the intent. initViews reads them, loads the exam details into
 * labels and a list of question types, and for exam type 3 asks the server whether the user has
 * studied enough hours. That answer sets the shared start flag, which the answer button reads on
 * each click to either open the exam and close this screen, or run the hours check again.
 */
package com.selbevia.fei_cheng.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.view.PlayDialog
import com.selbevia.fei_cheng.bean.TheTestInformation
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.databinding.ActivityTestBasicInformationBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper

import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.URLEncoder
import java.text.DecimalFormat

class TestBasicInformationActivity : BaseActivityV2<ActivityTestBasicInformationBinding>() {
    // false while the user is not yet allowed to start the exam
    var start = true
    /**
     * The layout manager set here is replaced by a new one each time exam details arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationInitialization()
        binding.theExamTypeRecyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initViews() {
        // If the "item" extra is missing, bean is null and nothing below runs: no request is made
        // and the answer button gets no listener.
        val bean = intent.getParcelableExtra<TheTestTask.ListBean>("item")
        bean?.let {
            // Only type 3 runs the hours check, and waits for its answer before it may start. Other
            // types keep start true and can begin straight away.
            start = it.examType != 3
            if (it.examType == 3)
                getExaminationJudgment()
            // The details are fetched for every exam type, separately from the hours check, so the
            // two answers may arrive in either order.
            getTestBasicInformation(it.examId)
            binding.beganToAnswer.setOnClickListener {
                // start is read at click time, so a check that finishes after the screen opens
                // still counts. While it is false, a click repeats the check instead of starting,
                // and the user must click again once the check passes.
                if (start) {
                    // The token is URL-encoded so that characters such as + or & cannot break the
                    // query string.
                    val token = URLEncoder.encode(BaseApplication.token, "UTF-8")
                    // actionStart always puts this extra, defaulting to an empty string. With the
                    // default the URL gets sourceType=1, and with a passed id it gets
                    // sourceType=2.
                    val relationshipId = intent.getStringExtra("relationshipId").toString()
                    // For example, examId 12 with no relationship id gives sourceId=12, an empty
                    // relationshipId and sourceType=1.
                    val url =
                        "${WebViewHelper.baseUrl}/exam/examQuestion?sourceId=${bean.examId}&fromType=1&token=$token&relationshipId=$relationshipId&actionType=&sourceType=${if (relationshipId.isBlank()) 1 else 2}"
                    MyWebViewActivity.actionStart(activity, url, "", 1)
                    // Finishing removes this screen from the back stack, so going back from the
                    // exam page skips it.
                    finish()
                } else {
                    getExaminationJudgment()
                }
            }

        }
    }

    /**
     * Colours the status bar and top bar red, hides the divider and makes the start text act as a
     * back button.
     */
    private fun navigationInitialization() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.red_c81b15))
        mTopBarContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.red_c81b15))
        mTitleView.setTextColor(ContextCompat.getColor(context, R.color.white))
        var drawable = ContextCompat.getDrawable(context, R.mipmap.fanhui)
        mTopBarDivider.visibility = View.GONE
        if (drawable != null) {
            // setCompoundDrawables draws by the drawable's bounds, so they must be set first or
            // the icon has no size. A null drawable is passed as null, which leaves the start text
            // with no icon.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        mTopBarStartText.setCompoundDrawables(drawable, null, null, null)
        mTopBarStartText.setOnClickListener {
            finish()
        }
    }

    override fun getTitleStringRes(): Int {
        return R.string.test_information
    }

    /**
     * Both the success and the failure path hide the progress dialog. A failing status code shows
     * errorInfo, and a success with null data leaves every label unchanged.
     */
    private fun getTestBasicInformation(examId: Int) {
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .getTestBasicInformation(examId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                hideProgressDialog()
                if (resp.statusCode == Constant.CODE_SUCCESS) {
                    val data = resp.data
                    if (data != null) {
                        binding.itemName.text = data.examName
                        // Values are shown with a fixed prefix or suffix. For example, a
                        // totalScore of 100 shows as 总分100, and an examTime of 60 shows as 60分钟.
                        binding.totalScore.text = "总分${data.totalScore}"
                        binding.passingGrade.text = "及格分${data.passScore}"
                        binding.startTime.text = data.startTime
                        binding.endOfTime.text = data.endTime
                        binding.totalTime.text = "${data.examTime}分钟"
                        binding.theExamTypeRecyclerView.layoutManager = LinearLayoutManager(context)
                        // A new adapter is built for each response and filled before it is
                        // attached to the list.
                        val examAdapter =
                            object :
                                BaseQuickAdapter<TheTestInformation.ExamTypeVO, BaseViewHolder>(
                                    R.layout.the_exam_layout
                                ) {
                                override fun convert(
                                    holder: BaseViewHolder,
                                    item: TheTestInformation.ExamTypeVO
                                ) {
                                    val type = holder.getView<TextView>(R.id.type)
                                    val endOfTime = holder.getView<TextView>(R.id.end_of_time)
                                    item?.run {
                                        // questionType values 1 to 5 map to labels. Any other
                                        // value leaves the label's text as it was.
                                        when (questionType) {
                                            1 -> type.text = "单选题"
                                            2 -> type.text = "多选题"
                                            3 -> type.text = "判断题"
                                            4 -> type.text = "填空题"
                                            5 -> type.text = "简答题"
                                        }
                                        // A questionCount of 10 shows as 共10题.
                                        endOfTime.text = "共${questionCount}题"
                                    }
                                }
                            }
                        examAdapter.addData(data.examTypeVOList)
                        binding.theExamTypeRecyclerView.adapter = examAdapter
                    }
                } else {
                    showBindToast(resp.errorInfo)
                }
            }, { ex ->
                hideProgressDialog()
                ex.printStackTrace()
                Tips.RequestError(activity, ex)
            })
        )
    }

    @SuppressLint("SetTextI18n")
    private fun getExaminationJudgment() {
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .getExaminationJudgment()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                if (resp.statusCode == Constant.CODE_SUCCESS) {
                    val data = resp.data
                    if (data?.canExamination == false) {
                        val view = layoutInflater.inflate(R.layout.examination_judgment, null)
                        val dialog = PlayDialog(activity, 0, 0, view, R.style.dialog)
                        val content = view.findViewById<TextView>(R.id.content)
                        val button = view.findViewById<TextView>(R.id.cancel)
                        resp.data?.let {
                            // The required hours are shown as received, while the finished hours
                            // are formatted to two decimals, so 3.5 shows as 3.50.
                            val df = DecimalFormat("#0.00")
                            content.text = "目前学时不足，无法开始考试\n需要学习时间: ${(it).totalHours}\n已有学时: ${df.format(it.finishedHours)}"
                        }
                        button.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                        // Setting start to false after the dialog shows means the next button
                        // click runs this check again.
                        start = false
                    } else {
                        start = true
                    }
                } else {
                    showBindToast(resp.errorInfo)
                }
            }, { ex ->
                ex.printStackTrace()
                Tips.RequestError(activity, ex)
            }))
    }

    companion object {
        /**
         * Leaving relationshipId empty makes the exam URL use sourceType 1.
         */
        fun actionStart(context: Context, item: TheTestTask.ListBean, relationshipId: String = "") {
            val intent = Intent(context, TestBasicInformationActivity::class.java)
            intent.putExtra("item", item)
            intent.putExtra("relationshipId", relationshipId)
            context.startActivity(intent)
        }
    }
}
