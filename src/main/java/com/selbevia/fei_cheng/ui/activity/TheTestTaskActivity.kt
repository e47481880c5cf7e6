/*
 * Shows test tasks in four tabs. Each tab holds a TheTestTaskFragment built with its index from 0
 * to 3, paged by a ViewPager2. Each tab takes its title from mTitles by position.
 */
package com.selbevia.fei_cheng.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityTheTestTaskBinding
import com.selbevia.fei_cheng.ui.fragment.TheTestTaskFragment

class TheTestTaskActivity : BaseActivityV2<ActivityTheTestTaskBinding>() {

    private val mTitles = arrayOf(
        "待完成",
        "已完成",
        "未开始",
        "已过期"
    )
    private val mFragments =
        ArrayList<Fragment>()

    override fun getTitleStringRes() = R.string.the_test_task


    override fun initViews() {

        // Fragment i is shown under mTitles[i], so this count must match the number of titles or
        // the title lookup goes out of range.
        for (i in 0 until 4) {
            mFragments.add(
                TheTestTaskFragment.newInstance(
                    i
                )
            )
        }
        binding.viewPager2.adapter = TestAdapter(this, mFragments)
        // With four pages, a limit of 3 keeps all the other pages alive.
        binding.viewPager2.offscreenPageLimit = mFragments.size - 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, pos ->
            tab.text = mTitles[pos]
        }.attach()

    }

    private class TestAdapter(
        fragmentActivity: FragmentActivity,
        private val mFragments: List<Fragment>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount() = mFragments.size

        /**
         * Returns the instance built in initViews rather than creating a new one.
         */
        override fun createFragment(position: Int) = mFragments[position]
    }

}
