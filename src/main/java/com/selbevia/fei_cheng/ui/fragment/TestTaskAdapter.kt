package com.selbevia.fei_cheng.ui.fragment

import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.databinding.TaskLayoutBinding
import com.selbevia.fei_cheng.ui.activity.TestBasicInformationActivity

/**
 * Keeps the fragment so the start button can get a context to open the test details.
 */
class TestTaskAdapter(val fragment: MyTaskFragment) : BaseBindingQuickAdapter<TheTestTask.ListBean, TaskLayoutBinding>() {
    override fun convert(holder: BaseBindingHolder, item: TheTestTask.ListBean) {
        (holder.viewBinding as TaskLayoutBinding).apply {
            title.text = item.name
            // Types outside 1 to 3 leave the label unchanged, so a recycled row can show an
            // earlier type.
            when(item.examType){
                1 -> classType.text = "企业"
                2 -> classType.text = "班级"
                3 -> classType.text = "年度"
            }
            school.text = "题目数量：${item.questionCount}"

            // The listener is set again on every bind, so it always opens the item currently
            // bound.
            theExamWillBegin.setOnClickListener {
                TestBasicInformationActivity.actionStart(fragment.requireContext(), item)
            }
        }
    }

}
