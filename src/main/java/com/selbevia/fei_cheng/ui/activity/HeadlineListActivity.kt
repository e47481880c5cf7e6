/*
 * Shows a paged list of headline titles with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. The refresh layout's callbacks set the shared pageNo field, then
 * getNewsList requests that page of PAGE_SIZE items. Results for page 1 replace the adapter's
 * data, and results for later pages are appended. Loading starts in onCreate by triggering the
 * layout's automatic refresh.
 */
package com.selbevia.fei_cheng.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.NewsList
import com.selbevia.fei_cheng.databinding.ActivityHeadlineListBinding
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import io.reactivex.android.schedulers.AndroidSchedulers

class HeadlineListActivity : BaseActivityV2<ActivityHeadlineListBinding>(),
    OnRefreshLoadMoreListener {

    override fun getTitleStringRes() = R.string.headlines

    /**
     * Built lazily on first use. Each row uses the platform's simple_list_item_1 layout and shows
     * only the item's title.
     */
    private val headlinesAdapter by lazy {
        object : BaseQuickAdapter<NewsList.NewsItem, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            override fun convert(holder: BaseViewHolder, item: NewsList.NewsItem) {
                holder.setText(android.R.id.text1, item.title)
            }
        }.apply {
            // The empty view shows whenever the adapter holds no items, for example before the
            // first page arrives or when page 1 comes back empty.
            setEmptyView(this@HeadlineListActivity.context.emptyView())
            setOnItemClickListener { _, _, position ->
                NewsDetailActivity.actionStart(this@HeadlineListActivity.context, getItem(position))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Triggers the refresh, which calls onRefresh through the listener and loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this@HeadlineListActivity)
        // Load-more cannot fire while the list is too short to fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = headlinesAdapter
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Setting pageNo to 1 makes getNewsList replace the list instead of appending to it.
        pageNo = 1
        getNewsList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val dataSize = headlinesAdapter.data.size
        // The next page is worked out from the number of items already held. With 20 items and
        // PAGE_SIZE 10, 20 % 10 is 0, so pageNo becomes 20 / 10 + 1 = 3.
        pageNo = if (dataSize % PAGE_SIZE == 0) {
            (dataSize / PAGE_SIZE) + 1
        } else {
            (dataSize / PAGE_SIZE) + 2
        }
        getNewsList()
    }

    private var pageNo = 1
    /**
     * pageNo is read again when the response arrives, and at that point it decides whether the
     * list is replaced or extended.
     */
    private fun getNewsList() {
        addDisposable(
            RetrofitService.createClass(NewsService::class.java)
                .getNewsList(pageNo, PAGE_SIZE, -100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    binding.refreshLayout.finishRefresh()
                    // Both indicators are stopped on every response, whatever its status, so
                    // whichever one is running ends.
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == Constant.CODE_SUCCESS) {
                        // A successful response with null data leaves the list unchanged.
                        response.data?.let {
                            if (pageNo == 1) {
                                headlinesAdapter.setList(it.items)
                            } else {
                                headlinesAdapter.addData(it.items)
                            }
                        }
                    } else {
                        showBindToast(response.errorInfo)
                    }
                }, { e ->
                    e.printStackTrace()
                    Tips.RequestError(activity, e)
                    // On error both indicators are also stopped after the error is reported.
                    // pageNo is not reset, but the next load-more recomputes it from the data
                    // size.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                })
        )
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
