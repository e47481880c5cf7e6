/*
 * Binds each course entry to one list row: title, cover image with 8f rounded corners,
 * learner-count text, period shown as a lesson count, the lecturer line, and a status badge chosen
 * from the entry's learning status.
 */
package com.selbevia.fei_cheng.ui.activity

import android.graphics.Color

import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.CourseTasks
import com.selbevia.fei_cheng.databinding.CourseTasksBinding
import com.selbevia.fei_cheng.util.loadImageSameCorners

class CourseAdapter : BaseBindingQuickAdapter<CourseTasks.ListBean, CourseTasksBinding>() {
    override fun convert(
        holder: BaseBindingHolder,
        item: CourseTasks.ListBean
    ) {
        // The holder's binding is cast to this adapter's row binding type, so a holder created
        // with any other binding would throw ClassCastException here.
        val viewBinding = holder.viewBinding as CourseTasksBinding
        viewBinding.title.text = item.name
        viewBinding.classDiagram.loadImageSameCorners(item.coverImage, 8f)
        viewBinding.learning.text = item.learnUserNumStr
        viewBinding.school.text = "${item.period}课时"
        // Only the first teacher is shown, so an entry with three teachers shows just the one at
        // index 0. An empty list shows a dash placeholder instead of indexing out of range.
        if (item.courseTeachersList.isNotEmpty()) {
            viewBinding.aLecturer.text =
                "讲师：${item.courseTeachersList[0].teacherName}"
        } else {
            viewBinding.aLecturer.text = "讲师：--"
        }

        // Status 0 gets the grey not-finished badge and 1 the in-progress badge. Every other
        // value, including negatives or 2 and above, falls to the finished badge.
        when (item.userLearnStatus) {
            0 -> {
                viewBinding.state.apply {
                    text = "未完成"
                    setBackgroundResource(R.mipmap.hasbeenlearning_a)
                    setTextColor(Color.parseColor("#ffd2d2d2"))
                }
            }
            1 -> {
                viewBinding.state.apply {
                    text = "学习中"
                    setBackgroundResource(R.mipmap.hasbeenlearning)
                    setTextColor(Color.parseColor("#ffffff"))
                }
            }
            else -> {
                viewBinding.state.apply {
                    text = "已完成"
                    setText("已完成")
                    setBackgroundResource(R.mipmap.hasbeenlearning_b)
                    setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }
    }
}
