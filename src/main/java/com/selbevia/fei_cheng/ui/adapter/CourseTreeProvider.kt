/*
 * Binds the level-two course outline nodes of the course tree: each row shows the name, an icon by
 * material type, the duration, and a progress bar and status label worked out from
 * learningProgress as a fraction. Selection state lives on CourseTreeAdapter as courseOutline and
 * preCourseOutline. convert reads it on every bind, and onClick writes it. A tap asks the hosting
 * CoursePlayActivity for the material, moves the selection, and rebinds the old and new rows so
 * only the current one is drawn orange.
 */
package com.selbevia.fei_cheng.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.bean.CourseTasks.ListBean.CoursewareVo.CourseOutline
import com.selbevia.fei_cheng.ui.activity.CoursePlayActivity
import com.selbevia.fei_cheng.util.ClickCheck

class CourseTreeProvider : BaseNodeProvider() {


    override val itemViewType: Int
        get() = CourseTreeAdapter.TYPE_LEVEL2
    override val layoutId: Int
        get() = R.layout.item_list_chapter_end

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        // Nodes that are not CourseOutline are skipped, and the row keeps whatever it last showed.
        val data = item as? CourseOutline ?: return
        helper.setText(R.id.tv_title, data.name)
        // Only material types 1 and 2 set an icon.
        if (data.materialType == 1) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.video_video)
        } else if (data.materialType == 2) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.recording)
        }
        // The duration text and the clock icon are hidden together when durationStr is blank.
        helper.setText(R.id.state, data.durationStr)
            .setVisible(R.id.state, data.durationStr.isNotBlank())
            .setVisible(R.id.iv_clock, data.durationStr.isNotBlank())
        val pb_new = helper.getView<ProgressBar>(R.id.progress_bar_new)
        val unfinished = helper.getView<TextView>(R.id.unfinished)
        // learningProgress is read as a fraction: 0 or less gives gray at 0%, 1 or more gives blue
        // at 100%, and anything between gives red with the remaining share. For example, 0.35
        // gives progress 35 and a label of 65%, while 0.999 truncates to 99 and a label of 1%.
        if (data.learningProgress <= 0) {
            pb_new.progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_gray)
            pb_new.progress = 0
            unfinished.setTextColor(Color.parseColor("#D8D8D8"))
            unfinished.text = "未开始" + "0" + "%"
        } else if (data.learningProgress >= 1) {
            pb_new.progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_blue)
            pb_new.progress = 100
            unfinished.setTextColor(Color.parseColor("#409CF7"))
            unfinished.text = "已完成" + "100" + "%"
        } else {
            pb_new.progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_red)
            pb_new.progress = (data.learningProgress * 100).toInt()
            unfinished.setTextColor(Color.parseColor("#FF525D"))
            unfinished.text = "未完成" + (100 - pb_new.progress) + "%"
        }

        // This runs after the progress branches, so the selected node always shows orange with its
        // own percentage. For example, a selected 0.35 shows 35% instead of 65% remaining.
        val adapter = getAdapter() as? CourseTreeAdapter
        if (adapter != null && data == adapter.courseOutline) {
            pb_new.progressDrawable = ResourceUtils.getDrawable(R.drawable.progress_orange)
            pb_new.progress = (data.learningProgress * 100).toInt()
            unfinished.setTextColor(Color.parseColor("#FCA329"))
            unfinished.text = "进行中" + pb_new.progress + "%"
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Rapid repeat taps are ignored.
        if (ClickCheck.isFastClick()) return
        val data = data as? CourseOutline ?: return
        // Outside CoursePlayActivity the tap does nothing, and the selection is not changed.
        val activity = context as? CoursePlayActivity ?: return
        activity.getMaterialInfo(data)
        val adapter = getAdapter() as? CourseTreeAdapter ?: return
        // The old selection is saved before it is overwritten, so both rows can be rebound.
        adapter.preCourseOutline = adapter.courseOutline
        adapter.courseOutline = data
        notifyItemChanged(adapter)
    }

    /**
     * Finds both rows by equality in adapter.data; a node not in the list gives -1 and is skipped.
     * Tapping the selected row again rebinds the same index twice.
     */
    private fun notifyItemChanged(adapter: CourseTreeAdapter) {
        adapter.preCourseOutline?.let { oldSelectCourseOutline ->
            // 更新旧的选择
            val oldindex = adapter.data.indexOf(oldSelectCourseOutline)
            if (oldindex >= 0) {
                adapter.notifyItemChanged(oldindex)
            }
        }

        adapter.courseOutline?.let { newSelectCourseOutline ->
            // 更新新的选择
            val newindex = adapter.data.indexOf(newSelectCourseOutline)
            if (newindex >= 0) {
                adapter.notifyItemChanged(newindex)
            }
        }
    }


}
