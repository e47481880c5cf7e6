/*
 * Shows the user's certificates in two tabs, "企业证明" and "外部证书". Each tab holds a
 * CertificateListFragment whose belong is 0 or 1. initViews builds the fragment list, gives it to
 * a FragmentStateAdapter on the ViewPager2, and attaches a TabLayoutMediator that labels each tab
 * from mTitles by position. Because of this, mTitles and mFragments must keep the same length and
 * order.
 */
package com.selbevia.fei_cheng.ui.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityMyCertificateMainBinding
import com.selbevia.fei_cheng.ui.fragment.CertificateListFragment

class MyCertificateMainActivity : BaseActivityV2<ActivityMyCertificateMainBinding>() {

    private val mTitles: Array<String> = arrayOf(
        "企业证明",
        "外部证书",
    )
    private val mFragments = ArrayList<Fragment>()
    override fun getTitleStringRes(): Int {
        return R.string.my_certificate
    }

    override fun initViews() {
        (CertificateListFragment().apply {
            // belong picks which certificate group the fragment lists; 0 goes with the first tab
            // title and 1 with the second.
            this.belong = 0
        }).also {
            mFragments.add(it)
        }
        (CertificateListFragment().apply {
            this.belong = 1
        }).also {
            mFragments.add(it)
        }

        binding.viewPager2.adapter = TestAdapter(this, mFragments)
        //缓存页面
        binding.viewPager2.offscreenPageLimit = mFragments.size - 1
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab: TabLayout.Tab, position: Int ->
            tab.text = mTitles[position]
        }.attach()

    }

    private class TestAdapter(
        fragmentActivity: FragmentActivity,
        private val mFragments: List<Fragment>
    ) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            // Returns the instances built in initViews instead of creating new ones, so list order
            // must match tab position.
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }
    }
}
