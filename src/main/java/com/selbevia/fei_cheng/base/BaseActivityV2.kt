/*
 * A base activity that builds its screen from the binding type VB and turns the top bar red by
 * default. setContentView inflates the binding into mContainer and then calls initViews, so
 * subclasses can use binding there. getLayout returns 0 because the binding takes the place of a
 * layout id.
 */
package com.selbevia.fei_cheng.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ColorUtils
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.util.ViewBindingUtil

abstract class BaseActivityV2<VB : ViewBinding> : BaseActivity() {

    lateinit var binding: VB

    override fun setContentView() {
        initViewBinding()
        initViews()
    }

    override fun getLayout(): Int {
        return 0
    }

    open fun initViewBinding() {
        // This must run before initViews, because reading the lateinit binding earlier throws.
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater, mContainer, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The red colours go on after super.onCreate, which the top bar and title views are used
        // after. A subclass that returns false keeps the base colours.
        if (useRedTheme()) {
            StatusBarCompat.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.red_c81b15))
            mTopBarContainer.setBackgroundColor(ColorUtils.getColor(R.color.red_c81b15))
            mTitleView.setTextColor(ColorUtils.getColor(R.color.white))
            mTopBarStartText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.fanhui, 0, 0, 0)
        }
    }

    open fun useRedTheme() = true
}
