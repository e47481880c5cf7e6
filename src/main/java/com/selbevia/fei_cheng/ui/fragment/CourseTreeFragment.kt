/*
 * Shows a course outline as a tree. newInstance packs the flat outline list into the arguments.
 * initViews reads it back, links each node to its parent by parentId, and hands the root nodes,
 * sorted by sort, to CourseTreeAdapter.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.CourseTasks
import com.selbevia.fei_cheng.databinding.FragmentCourseTreeBinding
import com.selbevia.fei_cheng.ui.adapter.CourseTreeAdapter

import java.util.ArrayList

class CourseTreeFragment : BaseFragmentV2<FragmentCourseTreeBinding>() {

    companion object {
        fun newInstance(courseOutlineList: List<CourseTasks.ListBean.CoursewareVo.CourseOutline>): CourseTreeFragment {
            val args = Bundle()
            // Copied into an ArrayList because Bundle only stores parcelable lists of that type.
            args.putParcelableArrayList("originalList", ArrayList(courseOutlineList))
            val fragment = CourseTreeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    val adapter: CourseTreeAdapter = CourseTreeAdapter()

    override fun initViews(rootView: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        requireArguments().getParcelableArrayList<CourseTasks.ListBean.CoursewareVo.CourseOutline>("originalList")
            ?.let {
                // A single node skips tree building and is shown as is.
                adapter.setList(if (it.size > 1) getCourseTreeData(it) else it)
            }
    }

    private fun getCourseTreeData(
        originalList: List<CourseTasks.ListBean.CoursewareVo.CourseOutline>
    ): List<CourseTasks.ListBean.CoursewareVo.CourseOutline> {
        // If two nodes share an id, associateBy keeps the last one.
        val idToNodeMap = originalList.associateBy { it.id }

        originalList.forEach { item ->
            val parent = idToNodeMap[item.parentId]
            // Children are added in list order, and only the roots are sorted afterwards.
            parent?.childList?.add(item)
            item.parent = parent
        }

        // Roots are nodes whose parentId matched no id in the list.
        return originalList.asSequence()
            .filter { it.parent == null }
            .sortedBy { it.sort }
            .toList()
    }

}
