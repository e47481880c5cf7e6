/*
 * Shows a course's brief introduction, passed in as an HTML string, inside a WebView.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View

import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentCourseInfoBinding

class CourseInfoFragment : BaseFragmentV2<FragmentCourseInfoBinding>() {

    companion object {
        /**
         * The "briefIntroduction" key must match the one initViews reads, and requireArguments
         * throws if the fragment is built without this factory.
         */
        fun newInstance(briefIntroduction: String): CourseInfoFragment {
            val args = Bundle()
            args.putString("briefIntroduction", briefIntroduction)
            val fragment = CourseInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews(rootView: View) {

        requireArguments().getString("briefIntroduction")?.let {
            // The base URL is null, so relative links in the HTML have nothing to resolve against.
            binding.webView.loadDataWithBaseURL(
                null,
                it,
                "text/html",
                "utf-8",
                null
            )
        }
    }
}
