/*
 * Shows a course outline as an expandable tree, using the node adapter from the
 * BaseRecyclerViewAdapterHelper library. getItemType sorts each CourseOutline node into one of
 * three view types by its parent, its children and its materialType. The provider whose
 * itemViewType matches that type then renders the node. The two chapter-level providers show the
 * node name with an arrow rotated by expansion state and toggle expansion on click, while leaf
 * nodes go to CourseTreeProvider.
 */
package com.selbevia.fei_cheng.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.bean.CourseTasks

class CourseTreeAdapter : BaseNodeAdapter() {

    var courseOutline: CourseTasks.ListBean.CoursewareVo.CourseOutline? = null
    var preCourseOutline: CourseTasks.ListBean.CoursewareVo.CourseOutline? = null

    init {
        // Top-level chapter rows. The arrow sits at 0 degrees when expanded and 180 when
        // collapsed, and a tap expands or collapses the node at its adapter position with
        // animation.
        addNodeProvider(object : BaseNodeProvider() {
            override val itemViewType: Int get() {
                return TYPE_LEVEL0
            }

            override val layoutId: Int get() {
                return R.layout.item_list_chapter_start
            }

            override fun convert(helper: BaseViewHolder, item: BaseNode) {
                if (item is CourseTasks.ListBean.CoursewareVo.CourseOutline) {
                    helper.setText(R.id.tv_title, item.name)
                    val ivArray = helper.getView<ImageView>(R.id.iv_array)
                    ivArray.rotation = if (item.isExpanded) 0f else 180f
                }

            }

            override fun onClick(
                helper: BaseViewHolder,
                view: View,
                data: BaseNode,
                position: Int
            ) {
                getAdapter()?.expandOrCollapse(position, true)
            }
        })
        // Middle-level rows behave like the top-level ones but use their own layout.
        addNodeProvider(object : BaseNodeProvider() {
            override val itemViewType: Int get() {
                return TYPE_LEVEL1
            }

            override val layoutId: Int get() {
                return R.layout.item_list_chapter_middle
            }

            override fun convert(helper: BaseViewHolder, item: BaseNode) {
                if (item is CourseTasks.ListBean.CoursewareVo.CourseOutline) {
                    helper.setText(R.id.tv_title, item.name)
                    val ivArray = helper.getView<ImageView>(R.id.iv_array)
                    ivArray.rotation = if (item.isExpanded) 0f else 180f
                }

            }

            override fun onClick(
                helper: BaseViewHolder,
                view: View,
                data: BaseNode,
                position: Int
            ) {
                getAdapter()?.expandOrCollapse(position, true)
            }
        })
        addNodeProvider(CourseTreeProvider())
    }


    /**
     * Items that are not a CourseOutline get -1, which no provider handles. A node with a parent
     * and children is level 1. A childless node is level 2 when materialType is above 0 and level
     * 1 otherwise. A node with children and no parent is level 0. For example, a leaf with
     * materialType 3 maps to 2, and a leaf with materialType 0 maps to 1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val bean =
            if (data[position] is CourseTasks.ListBean.CoursewareVo.CourseOutline) data[position] as CourseTasks.ListBean.CoursewareVo.CourseOutline else null
                ?: return -1
        return if (bean.parent != null && bean.childList.isNotEmpty()) {
            TYPE_LEVEL1
        } else {
            if (bean.childList.isEmpty()) {
                if (bean.materialType > 0) {
                    TYPE_LEVEL2
                } else {
                    TYPE_LEVEL1
                }
            } else {
                TYPE_LEVEL0
            }
        }
    }


    companion object {
        private const val TYPE_LEVEL0 = 0
        private const val TYPE_LEVEL1 = 1
        /**
         * Public, unlike the other two type constants, so code outside this class can refer to it.
         */
        const val TYPE_LEVEL2 = 2
    }
}
