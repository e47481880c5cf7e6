/*
 * Shows the user's course list in pages of 20, driven by a pull-to-refresh layout. The page field
 * tracks the last page asked for. Refresh resets it to 1 and replaces the list, load-more advances
 * it and appends, and any failure steps it back so the same page is asked for again. Every reply,
 * successful or not, ends both the refresh and load-more animations on the main thread. Tapping a
 * row opens the course player for that entry.
 */
package com.selbevia.fei_cheng.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityIofCourseBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView

import io.reactivex.android.schedulers.AndroidSchedulers

class IOfCourseActivity : BaseActivityV2<ActivityIofCourseBinding>(), OnRefreshLoadMoreListener {
    /**
     * The last page requested: 1 at start and after each refresh.
     */
    var page = 1

    /**
     * Created on first use, which happens in initViews when it is set as the list's adapter.
     */
    private val courseAdapter by lazy {
        CourseAdapter().apply {
            setEmptyView(this@IOfCourseActivity.context.emptyView())
            // The clicked entry's id, snapshot id, course type and course-user id are passed to
            // the player, together with a fixed 1.
            setOnItemClickListener { _, _, position ->
                val item = this.getItem(position)
                CoursePlayActivity.actionStart(
                    this@IOfCourseActivity.context,
                    item.id,
                    item.snapshotId,
                    1,
                    item.courseType,
                    item.courseUserId
                )
            }
        }
    }

    override fun getTitleStringRes(): Int {
        return R.string.l_of_course
    }

    override fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Load-more does not fire while the rows are shorter than the screen, so a short first
        // page never asks for page 2 by itself.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.courseList.layoutManager = LinearLayoutManager(context)
        binding.courseList.adapter = courseAdapter

        getCourseList(page)
    }

    /**
     * The parameter shadows the field. Inside, `page` is the page this request was for, while
     * `this.page` is the field that gets rolled back on failure.
     */
    private fun getCourseList(page: Int) {
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getCourseList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Page 1 replaces the whole list, so a refresh drops old rows. Later pages are
                    // appended, and a null list on those pages leaves the adapter unchanged.
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        if (page == 1) {
                            courseAdapter.setList(it.data?.list)
                        } else {
                            it.data?.list?.let { l ->
                                courseAdapter.addData(l)
                            }
                        }
                    } else {
                        // A failed next page is asked for again by the next load-more.
                        if (page > 1) this.page = page - 1
                        showBindToast(it.errorInfo)
                    }
                }) {
                    // Network or parse errors roll the field back in the same way as a failed
                    // status. For example, a failed request for page 3 leaves the field at 2, so
                    // the next load-more asks for page 3 again.
                    if (page > 1) this.page = page - 1
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                })
    }

    /**
     * Because the page is reset to 1, the reply replaces the list rather than appending to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCourseList(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Pre-increment, so `page` advances before the request. After page 1 this asks for page 2,
        // and the field keeps the new value unless the request fails.
        getCourseList(++page)
    }
}
