/*
 * Hosts a horizontal tabbed pager that starts with a single MainFragment and gains pages once a
 * category request returns. titles and fragments are parallel lists: the TabLayoutMediator labels
 * each tab with titles at its position, and HomePagerAdapter hands out fragments at the same
 * position, so both lists must always be appended together. initViews sets up the pager and
 * mediator, then starts getNewsCateList, which detaches the mediator, appends pages, reattaches it
 * and notifies the adapter. setCurrentItem and toMicroVideoFragment move the pager by scanning
 * fragments for a matching page.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentHomeBinding
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.util.Constant
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 首页：以标签切换多个子页面
 */
class HomeFragment : BaseFragmentV2<FragmentHomeBinding>() {

    companion object {}

    /**
     * 标题
     */
    private val titles = mutableListOf("首页")

    /**
     * Fragments
     */
    private val mainFragment = MainFragment()
    /**
     * Prebuilt instances are kept here and returned as they are by createFragment, so a page is
     * the same object each time the adapter asks for it.
     */
    private val fragments = mutableListOf<Fragment>(mainFragment)
    private val adapter by lazy {
        HomePagerAdapter(this)
    }
    /**
     * Lazy, so binding is first read when initViews calls attach, after the view exists.
     */
    private val mediator by lazy {
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2
        ) { tab, position ->
            tab.text = titles[position]
        }
    }

    /*
    * 设置选中的分类
    * */
    fun setCurrentItem(cateId:Int){
        // Matches on NewsFragment.parentCateId and jumps without animation; when no page matches,
        // the pager stays where it is.
        fragments.forEachIndexed { index, fragment ->
            if(fragment is NewsFragment && fragment.parentCateId==cateId){
                binding.viewPager2.setCurrentItem(index,false)
                return@forEachIndexed
            }
        }
    }

    /*
    * 去微视频页面
    * */
    fun toMicroVideoFragment(){
        fragments.forEachIndexed { index, fragment ->
            if(fragment is MicroVideoFragment){
                binding.viewPager2.setCurrentItem(index,false)
                return@forEachIndexed
            }
        }
    }

    override fun initViews(rootView: View) {
        binding.tabLayout.apply {
            // Pushes the tab bar down by the status bar height so it sits below the status bar.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = BarUtils.getStatusBarHeight()
            }
        }
        binding.viewPager2.apply {
            isUserInputEnabled = true
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps every page other than the current one alive off screen; with only MainFragment
            // the default limit is left in place.
            if(fragments.size>1){
                offscreenPageLimit = fragments.size-1
            }
            adapter = this@HomeFragment.adapter
        }
        mediator.attach()
        // Runs after the adapter and mediator are set up, because its success handler detaches and
        // reattaches the mediator.
        getNewsCateList()
    }

    private fun getNewsCateList(){
        addDisposable(RetrofitService.createClass(NewsService::class.java).getNewsCateList(0)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                val data = response.data
                if (response.statusCode == Constant.CODE_SUCCESS && data != null) {
                    // Drops ids of zero or below and orders the rest by id, e.g. ids 3, 0, 1
                    // become 1, 3.
                    val list = data.filter { (it.id)>0 }.sortedBy { (it.id) }
                    Log.i("HomeFragment", "getNewsCateList: ${list}")
                    // Detached while both lists grow, so that attach rebuilds the tabs from the
                    // new titles.
                    mediator.detach()
                    // Pages go after MainFragment; categories A, B, C give the order 首页, A, B,
                    // 微视频, C, and with fewer than two categories no 微视频 page is added.
                    list.forEachIndexed { index, newsCate ->
                        titles.add(newsCate.name)
                        fragments.add(NewsFragment.newInstance(newsCate.id))
                        // 在第二个分类之后插入微视频
                        if(index == 1){
                            titles.add("微视频")
                            fragments.add(MicroVideoFragment())
                        }
                    }
                    mediator.attach()
                    if(fragments.size>1){
                        binding.viewPager2.offscreenPageLimit = fragments.size-1
                    }
                    // Tells the adapter the item count changed so the appended pages get created.
                    adapter.notifyDataSetChanged()
                }
            }, { e ->
                e.printStackTrace()

            })
        )
    }


    /**
     * Inner, so item count and pages are read from the fragment's live fragments list each time.
     */
    private inner class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
