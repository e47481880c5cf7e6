/*
 * Hosts three fragment pages in a ViewPager2 that changes page only when a button in the bottom
 * radio group is checked. The checked button's index within the group picks the page. Page 0 turns
 * the light status bar setting on and every other page turns it off. onCreate clicks rbMain after
 * the base setup, so the binding must already exist by then.
 */
package com.selbevia.fei_cheng

import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.ActivityMainBinding
import com.selbevia.fei_cheng.ui.fragment.HomeFragment
import com.selbevia.fei_cheng.ui.fragment.MyFragment
import com.selbevia.fei_cheng.ui.fragment.MyTaskFragment

class MainActivity : BaseActivityV2<ActivityMainBinding>() {

    override fun initViews() {
        val pages = arrayOf<BaseFragmentV2<*>>(HomeFragment(), MyTaskFragment(), MyFragment())
        // Swiping is off, so the bottom bar is the only way to change pages.
        binding.viewPager2.isUserInputEnabled = false
        // With three pages, a limit of 2 keeps both other pages alive around any selected page, so
        // no page is ever torn down.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size

            override fun createFragment(position: Int) = pages[position]
        }
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The status bar mode is set on each selection, because the translucent status bar
                // shows each page's own background.
                if (position == 0) {
                    StatusBarCompat.setLightStatusBar(window, true)
                } else {
                    StatusBarCompat.setLightStatusBar(window, false)
                }
            }
        })
        // Switch the page to the position of the checked bottom bar button
        binding.rgBottomBar.setOnCheckedChangeListener { group, checkedId ->
            val index = group.indexOfChild(findViewById(checkedId))
            // The child index is the page index, so the buttons in the group must be in the same
            // order as pages. Passing false jumps to the page without a scroll animation.
            binding.viewPager2.setCurrentItem(index, false)
        }
    }

    override fun getTitleStringRes() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setTranslucent(window, true)
        // Checking rbMain fires the listener above, which selects the starting page.
        binding.rbMain.performClick()
    }
}
