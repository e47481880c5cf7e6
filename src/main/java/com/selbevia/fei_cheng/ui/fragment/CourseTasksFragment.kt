/*
 * Binds the course tasks layout, and initViews does nothing, so the layout shows as inflated.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.view.View

import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentCourseTasksBinding

class CourseTasksFragment : BaseFragmentV2<FragmentCourseTasksBinding>() {

    override fun initViews(rootView: View) {
    }
}
