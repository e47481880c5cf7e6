/*
 * Shows one offline training item passed in as JSON. The header lines show the plan name, hours,
 * time and place. Below them, a swipeable two-tab pager holds the lecture-notes list and the
 * lecturer introduction. The item is parsed lazily on first access, and the fragments are built
 * from its IDs. The activity must be started through actionStart so that the "json" extra exists.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.TrainOffline
import com.selbevia.fei_cheng.databinding.ActivityTrainOfflineDetailBinding
import com.selbevia.fei_cheng.ui.fragment.LecturerFragment
import com.selbevia.fei_cheng.ui.fragment.TrainNoteListFragment
import com.selbevia.fei_cheng.util.gson.GsonUtil

class TrainOfflineDetailActivity : BaseActivityV2<ActivityTrainOfflineDetailBinding>() {

    companion object {
        /**
         * Puts the caller's JSON string under the "json" key, which the item property reads back.
         */
        fun actionStart(context: Context, json: String) {
            val intent = Intent(context, TrainOfflineDetailActivity::class.java)
            intent.putExtra("json", json)
            context.startActivity(intent)
        }
    }

    /**
     * Parsed once, on first access from initViews or the fragments list.
     */
    private val item: TrainOffline by lazy {
        GsonUtil.getGson().fromJson(intent.getStringExtra("json"), TrainOffline::class.java)
    }

    /**
     * Index-aligned with fragments: the first title labels the notes list and the second labels
     * the lecturer page.
     */
    private val titles = listOf("查看讲义", "讲师介绍")
    /**
     * Built once from the item's class, plan and teacher IDs, and returned by the pager adapter
     * for each position.
     */
    internal val fragments: List<BaseFragmentV2<out ViewBinding>> by lazy {
        listOf(
            TrainNoteListFragment.newInstance(item.classId, item.planId),
            LecturerFragment.newInstance(item.teacherId)
        )
    }

    override fun initViews() {
        binding.tvName.text = item.planName
        binding.tvHour.text = "学时：${item.learnHours}"
        binding.tvTime.text = "时间：${item.startTime} ~ ${item.endTime}"
        binding.tvDes.text = "地点：${item.planAddress}"

        binding.viewPager2.isUserInputEnabled = true
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With two fragments this is 1, so the page that is not shown is kept alive.
        binding.viewPager2.offscreenPageLimit = fragments.size - 1

        binding.viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // The tab at each position takes its label from titles at the same index, so both lists
        // must keep the same order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab: TabLayout.Tab, position: Int ->
            tab.text = titles[position]
        }.attach()
    }

    override fun getTitleStringRes(): Int {
        return R.string.train_offline_detail
    }

}
