/*
 * Two adapters bind TheTestTask.ListBean items into exam rows. TestTaskAdapter fills the compact
 * preview rows on the task overview screen and opens exam details from a button.
 * TheTestTaskAdapter fills full exam list rows; the owning fragment's parentType decides which
 * buttons and styling each row shows. Both hold a fragment reference to reach a context when a
 * button is tapped.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.graphics.Color
import android.view.View
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.databinding.MyTestLayoutBinding
import com.selbevia.fei_cheng.databinding.TaskLayoutBinding
import com.selbevia.fei_cheng.ui.activity.TestBasicInformationActivity
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper

class TestTaskAdapter(val fragment: MyTaskFragment) : BaseBindingQuickAdapter<TheTestTask.ListBean, TaskLayoutBinding>() {
    override fun convert(holder: BaseBindingHolder, item: TheTestTask.ListBean) {
        (holder.viewBinding as TaskLayoutBinding).apply {
            title.text = item.name
            // examType 1, 2 and 3 map to fixed labels. Any other value sets nothing, so the label
            // keeps whatever text the view already had.
            when(item.examType){
                1 -> classType.text = "企业"
                2 -> classType.text = "班级"
                3 -> classType.text = "年度"
            }
            school.text = "题目数量：${item.questionCount}"

            // The listener is set on every bind and captures this row's item, so a recycled row
            // opens the exam it currently shows.
            theExamWillBegin.setOnClickListener {
                TestBasicInformationActivity.actionStart(fragment.requireContext(), item)
            }
        }
    }

}

/**
 * fragment.parentType is read on every bind and on every start tap, so rows follow whatever value
 * the fragment holds at that moment.
 */
class TheTestTaskAdapter(val fragment: TheTestTaskFragment) :
    BaseBindingQuickAdapter<TheTestTask.ListBean, MyTestLayoutBinding>() {

    override fun convert(holder: BaseBindingHolder, item: TheTestTask.ListBean) {

       val viewBinding = holder.viewBinding as MyTestLayoutBinding
        // Picks the badge image by examType. Values other than 1, 2 or 3 leave the previous
        // background in place.
        if (item.examType==1){
            viewBinding.examType.setBackgroundResource(R.mipmap.class1)

        }else if(item.examType==2){
            viewBinding.examType.setBackgroundResource(R.mipmap.enterprise2)

        }else if(item.examType==3){
            viewBinding.examType.setBackgroundResource(R.mipmap.annual3)

        }



        viewBinding.title.text = item.name
        viewBinding.startTime.text = "开始时间："+item.startTime

        viewBinding.endTime.text = "结束时间：" +item.endTime

        // parentType 0 shows only a filled start button. 1 shows a retake button plus the result
        // button and score. 2 and any other value show a grey start button with the same layout as
        // 0.
        if (fragment.parentType==0){
            viewBinding.theEnd.visibility= View.GONE
            viewBinding.start.visibility= View.VISIBLE
            //分值
            viewBinding.score.visibility= View.GONE
            viewBinding.start.setBackgroundResource(R.drawable.tv_bg_blue)
            viewBinding.start.setTextColor(Color.parseColor("#ffffff"))

            viewBinding.start.setText("开始考试")


        }else if (fragment.parentType==1){
            viewBinding.theEnd.visibility= View.VISIBLE
            viewBinding.start.visibility= View.VISIBLE
            //分值
            viewBinding.score.visibility= View.VISIBLE
            viewBinding.start.setBackgroundResource(R.drawable.shape_border_blue_corners_18dp)
            viewBinding.start.setTextColor(Color.parseColor("#4C87FF"))
            viewBinding.theEnd.setBackgroundResource(R.drawable.shape_border_blue_corners_18dp)


            viewBinding.start.setText("重新考试")

        }else if (fragment.parentType==2){

            viewBinding.theEnd.visibility= View.GONE
            viewBinding.start.visibility= View.VISIBLE
            //分值
            viewBinding.score.visibility= View.GONE
            viewBinding.start.setBackgroundResource(R.drawable.grey_16dp)

            viewBinding.start.setText("开始考试")
        }else{

            viewBinding.theEnd.visibility= View.GONE
            viewBinding.start.visibility= View.VISIBLE
            //分值
            viewBinding.score.visibility= View.GONE
            viewBinding.start.setBackgroundResource(R.drawable.grey_16dp)

            viewBinding.start.setText("开始考试")
        }



        viewBinding.start.setOnClickListener {
            // Exam details open only when parentType is below 2, such as 0 or 1. At 2 or above the
            // grey button does nothing.
            if (fragment.parentType<2){
                TestBasicInformationActivity.actionStart(fragment.requireContext(),item)
            }

        }
        //查看结果
        viewBinding.theEnd.setOnClickListener {

            // The result page URL carries the exam id and the current token as query parameters,
            // and it is opened with an empty string and 1 as the remaining arguments.
            val url =
                "${WebViewHelper.baseUrl}/exam/examResult?sourceId=${item.examId}&resultType=1&fromType=1&token=${BaseApplication.token}"
            MyWebViewActivity.actionStart(
                fragment.context, url, "", 1
            )

        }
    }
}
