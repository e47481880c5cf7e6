/*
 * Binds each CourseTasks.ListBean into a CourseTasksBinding row: name, cover image, learner count,
 * period label, first teacher and a learning-status badge. The base quick adapter creates the
 * holder and calls convert for each bound row. Rows are recycled, so every view written here is
 * rewritten on each bind.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.graphics.Color
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.CourseTasks
import com.selbevia.fei_cheng.databinding.CourseTasksBinding
import com.selbevia.fei_cheng.util.loadImageSameCorners

class CourseTaskAdapter: BaseBindingQuickAdapter<CourseTasks.ListBean, CourseTasksBinding>() {
    override fun convert(
        holder: BaseBindingHolder,
        item: CourseTasks.ListBean
    ) {
        (holder.viewBinding as CourseTasksBinding).apply {
            title.text = item.name
            // Loads coverImage into the cover view, passing 8f as the corner value.
            classDiagram.loadImageSameCorners(item.coverImage, 8f)

            learning.text = item.learnUserNumStr
            // The period gets a lesson-count suffix. For example, period 12 gives "12课时".
            school.text = "${item.period}课时"

            // Only the first teacher is shown. With no teachers the text is cleared, so a recycled
            // row keeps no earlier name.
            if (item.courseTeachersList.isNotEmpty()){
                aLecturer.text = "讲师：${item.courseTeachersList[0].teacherName}"
            } else {
                aLecturer.text = ""
            }

            // 0 未学习 1 学习中 2 学习完成
            when(item.userLearnStatus){
                0 ->{
                    state.text = "未完成"
                    state.setBackgroundResource(R.mipmap.hasbeenlearning_a)
                    state.setTextColor(Color.parseColor("#ffd2d2d2"))
                }
                1 -> {
                    state.text = "学习中"
                    state.setBackgroundResource(R.mipmap.hasbeenlearning)
                    state.setTextColor(Color.parseColor("#ffffff"))
                }
                else -> {
                    state.text = "已完成"
                    state.setBackgroundResource(R.mipmap.hasbeenlearning_b)
                    state.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }
    }

}
