/*
 * A fragment base that inflates VB in onCreateView, keeps its root as mRootView and calls
 * initViews with it. onDestroyView clears the binding, so binding throws outside that window.
 */
package com.selbevia.fei_cheng.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.selbevia.fei_cheng.util.ViewBindingUtil

abstract class BaseFragmentV2<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewBinding(inflater, container)
        mRootView = binding.root
        initViews(mRootView)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference frees the old views when the fragment outlives its view, as pages
        // in a ViewPager2 can.
        _binding = null
    }

    override fun getLayout(): Int {
        return 0
    }

    open fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // False leaves the view unattached, because the fragment attaches the returned root
        // itself.
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
    }
}
