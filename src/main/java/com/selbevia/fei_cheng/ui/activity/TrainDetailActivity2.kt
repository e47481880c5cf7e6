/*
 * A variant of the training detail screen that starts with one offline-training tab and shows the
 * student-card entry. It then adds up to two more tabs once two requests have both succeeded. The
 * adapter and tab mediator are lazy fields rather than locals, so checkData can detach the
 * mediator, append to titles and fragments, notify the same adapter and attach again. onCreate
 * runs the parent's onCreate first, which also loads the header, and then checkData. The tabs end
 * up in this order: offline, then lecture notes if any exist, then online tasks if any exist.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.selbevia.fei_cheng.bean.CommonData
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.TrainDetailOnline
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.fragment.TrainNoteListFragment
import com.selbevia.fei_cheng.ui.fragment.TrainOfflineListFragment
import com.selbevia.fei_cheng.ui.fragment.TrainTaskListFragment
import com.selbevia.fei_cheng.util.Constant
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class TrainDetailActivity2 : TrainDetailActivity() {

    override fun initViews() {
        binding.ivCard.visibility = View.VISIBLE
        binding.tvCard.visibility = View.VISIBLE
        binding.ivCard.setOnClickListener {
            studentCard()
        }
        binding.tvCard.setOnClickListener {
            studentCard()
        }
        // Replaces the parent's two tabs with one. Later additions append to both lists together
        // so their indices stay aligned.
        titles = mutableListOf("线下培训")
        fragments = mutableListOf(
            TrainOfflineListFragment.newInstance(classId),
        )

        binding.viewPager2.apply {
            isUserInputEnabled = true
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Uses the shared adapter field so checkData can later notify this same instance.
            adapter = this@TrainDetailActivity2.adapter
        }

        mediator.attach()
    }

    /**
     * 学生证
     */
    private fun studentCard() {
        StudentCardActivity.actionStart(context, classId)
    }

    /**
     * Created on first use in initViews and reused after that. It reads fragments on each call, so
     * appended fragments appear once it is notified.
     */
    private val adapter by lazy {
        object : FragmentStateAdapter(activity as FragmentActivity) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
    }

    /**
     * Kept as a field because a TabLayoutMediator throws if attach is called while it is already
     * attached. It has to be detached and then attached again.
     */
    private val mediator by lazy {
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = titles[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkData()
    }

    private fun checkData() {
        showProgressDialog("")
        // zip emits a single pair only when both requests return: the notes response first, the
        // online-detail response second. If either request fails, the error branch runs instead.
        addDisposable(
            Observable.zip(
                RetrofitService.createClass(TrainService::class.java)
                    .stuClassLectureNotesPage(classId, 1, 1),
                RetrofitService.createClass(TrainService::class.java).getTrainDetailList(classId)
            ) { t1: CommonResponse<*>, t2: CommonResponse<*> ->
                t1 to t2
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    // Tabs change only when both statuses are success. Any other status leaves the
                    // single offline tab and shows no message.
                    if (it.first.statusCode == Constant.CODE_SUCCESS && it.second.statusCode == Constant.CODE_SUCCESS) {
                        // Detached before the lists change, so the next attach rebuilds every tab
                        // from the updated titles.
                        mediator.detach()

                        // A null data or an empty list adds no notes tab.
                        val data = it.first.data as CommonData<*>?
                        if (data != null && data.list.isNotEmpty()) {
                            titles.add("电子讲义")
                            fragments.add(TrainNoteListFragment.newInstance(classId))
                        }

                        val data2 = it.second.data as TrainDetailOnline?
                        if (data2 != null && data2.taskList.isNotEmpty()) {
                            titles.add("线上任务")
                            fragments.add(TrainTaskListFragment.newInstance(classId))
                        }

                        // Left unset when only the offline tab exists. With three tabs, for
                        // example, the limit becomes 2.
                        if (fragments.size > 1) {
                            binding.viewPager2.offscreenPageLimit = fragments.size - 1
                        }
                        // Makes the pager read the new item count, so the appended fragments
                        // become pages before the tabs are re-attached.
                        adapter.notifyDataSetChanged()
                        mediator.attach()
                    }
                }, {
                    // A failure is only logged, and the screen keeps its single offline tab.
                    it.printStackTrace()
                    hideProgressDialog()
                })
        )
    }

    companion object {
        /**
         * Uses the same "classId" extra key, so the inherited classId property reads it.
         */
        fun actionStart(context: Context, classId: Int) {
            val intent = Intent(context, TrainDetailActivity2::class.java)
            intent.putExtra("classId", classId)
            context.startActivity(intent)
        }
    }
}
