/*
 * Shows the logged-in user's training tasks as a paged list with pull-to-refresh and load-more.
 * The shared pageNum field is set before each request and read again when the response arrives. It
 * decides whether the returned page replaces the adapter's list or is appended to it. Opening the
 * screen triggers an automatic refresh, which goes through onRefresh like a manual pull. Each
 * request is registered with addDisposable.
 */
package com.selbevia.fei_cheng.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.databinding.ActivityTrainListBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.adapter.TrainListAdapter
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.gson.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers

class TrainListActivity : BaseActivityV2<ActivityTrainListBinding>(), OnRefreshLoadMoreListener {

    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * One-based page number sent with the next request; onRefresh and onLoadMore always set it
     * just before fetching.
     */
    private var pageNum = 1

    private val adapter: TrainListAdapter by lazy {
        TrainListAdapter().apply {
            setEmptyView(this@TrainListActivity.context.emptyView())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load through the refresh layout rather than by calling the fetch
        // directly, so the refresh header and onRefresh handle it.
        binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        // Load-more is not offered while the list is shorter than the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun getTrainTaskList() {
        // Without login data no request is made.
        BaseApplication.loginData?.let {
            val params = mapOf(
                "appKey" to "YOUR_APP_KEY",
                "userId" to it.user.id,
                "orgId" to it.rootOrgId,
                "pageNum" to pageNum,
                "pageSize" to PAGE_SIZE
            )
            addDisposable(
                RetrofitService.createClass(TrainService::class.java).getTrainList(GsonUtil.getRequestBody(params))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // One callback serves both refresh and load-more, so both indicators are
                        // finished whichever started the request.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (it.statusCode == Constant.CODE_SUCCESS) {
                            // Page one replaces the whole list, even with a null list; later pages
                            // append only when a list is present.
                            if (pageNum == 1) {
                                adapter.setList(it.data?.list)
                            } else {
                                it.data?.list?.let { list -> adapter.addData(list) }
                            }
                        } else {
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        it.printStackTrace()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        Tips.RequestError(activity, it)
                    })
            )
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        getTrainTaskList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val size = adapter.data.size
        // Derives the next page from the rows already loaded: 20 rows is a multiple of 10, giving
        // page 3; 23 rows falls to the other branch, giving 23/10+2 = 4.
        pageNum = if (size % PAGE_SIZE == 0) size / PAGE_SIZE + 1 else size / PAGE_SIZE + 2
        getTrainTaskList()
    }

    override fun getTitleStringRes(): Int {
        return R.string.train_task
    }

}
