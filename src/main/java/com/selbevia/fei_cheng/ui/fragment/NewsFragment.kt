/*
 * Shows a news screen with a three-column grid of subcategories above a paged news list, both
 * loaded from NewsService through Retrofit and RxJava, with results handled on the main thread.
 * The first resume starts a refresh. If no categories are loaded yet, the refresh fetches them and
 * then loads news for the first subcategory, or for the parent category when there are none.
 * Tapping a grid item stores its index in position and refreshes that category's news. pageNo is
 * shared state: onRefresh and onLoadMore set it before calling getNewsList, which sends it in the
 * request and uses it to choose between replacing and appending items.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.base.adapter.BaseBindingQuickAdapter
import com.selbevia.fei_cheng.bean.NewsCate
import com.selbevia.fei_cheng.bean.NewsList
import com.selbevia.fei_cheng.databinding.FragmentNewsBinding
import com.selbevia.fei_cheng.databinding.ItemGridNewsCateBinding
import com.selbevia.fei_cheng.databinding.ItemListNewsBinding
import com.selbevia.fei_cheng.net.NewsService
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.ui.activity.NewsDetailActivity
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.TimeFormat
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.dp2px
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.loadImageSameCorners
import io.reactivex.android.schedulers.AndroidSchedulers

class NewsFragment : BaseFragmentV2<FragmentNewsBinding>(), OnRefreshLoadMoreListener {

    companion object {
        /**
         * Stores the category id under "cateId", the key parentCateId reads lazily from the
         * arguments.
         */
        fun newInstance(cateId: Int): NewsFragment {
            val bundle = Bundle()
            bundle.putInt("cateId", cateId)
            val fragment = NewsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val PAGE_SIZE = 10
    val parentCateId: Int by lazy {
        mArguments.getInt("cateId")
    }
    /**
     * Index into cateAdapter of the selected subcategory; it is reset to 0 whenever the category
     * list is reloaded.
     */
    private var position = 0
    /**
     * Makes autoRefresh run only on the first resume, so returning to the fragment keeps the
     * loaded content.
     */
    private var isFirst = true

    override fun initViews(rootView: View) {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Vertical scrolling is disabled so the category grid does not scroll on its own.
        binding.recyclerView.layoutManager =
            object : GridLayoutManager(requireContext(), 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.recyclerView.adapter = cateAdapter
        binding.recyclerView2.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView2.adapter = newsAdapter
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            binding.refreshLayout.autoRefresh()
        }
    }

    private val cateAdapter: BaseBindingQuickAdapter<NewsCate, ItemGridNewsCateBinding> by lazy {
        object : BaseBindingQuickAdapter<NewsCate, ItemGridNewsCateBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsCate
            ) {
                val binding = holder.getViewBinding<ItemGridNewsCateBinding>()
                binding.ivIcon.loadImageSameCorners(
                    item.iconPath,
                    3f
                )
                binding.tvText.text = item.name
            }
        }.apply {
            // Records the tapped index before refreshing; onRefresh then finds a non-empty
            // category list and loads page 1 for that subcategory.
            setOnItemClickListener { adapter, view, index ->
                position = index
                this@NewsFragment.binding.refreshLayout.autoRefresh()
            }
        }
    }

    private fun getNewsCateList() {
        addDisposable(RetrofitService.createClass(NewsService::class.java).getNewsCateList(parentCateId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.statusCode == Constant.CODE_SUCCESS) {
                        cateAdapter.setList(response.data)
                        // With subcategories, the grid is shown with bottom padding and the first
                        // entry is selected. Without them, the grid is hidden and news is
                        // requested for the parent id instead.
                        if (cateAdapter.data.size > 0) {
                            binding.recyclerView.setPaddingRelative(0, 0, 0, dp2px(8f))
                            binding.recyclerView.visibility = View.VISIBLE
                            position = 0
                            getNewsList(cateAdapter.getItem(position).id)
                        } else {
                            binding.recyclerView.setPadding(0, 0, 0, 0)
                            binding.recyclerView.visibility = View.GONE
                            getNewsList(parentCateId)
                        }
                    } else {
                        // getNewsList is not reached on this path, so both indicators must be
                        // stopped here or the spinner keeps running.
                        showBindToast(response.errorInfo)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                },
                { t ->
                    t.printStackTrace()
                    Tips.RequestError(activity, t)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            )
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // An empty category list means categories are not loaded yet, or the parent has none. In
        // that case every refresh refetches them, which then chains into getNewsList.
        if (cateAdapter.data.size == 0) {
            pageNo = 1
            getNewsCateList()
        } else {
            pageNo = 1
            getNewsList(cateAdapter.getItem(position).id)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Next page number is derived from how many items are already shown
        pageNo = if (newsAdapter.data.size % PAGE_SIZE == 0) {
            newsAdapter.data.size / PAGE_SIZE + 1
        } else {
            newsAdapter.data.size / PAGE_SIZE + 2
        }
        // Uses the same category choice as the category callback: the parent id when there are no
        // subcategories, otherwise the selected one.
        if (cateAdapter.data.size == 0) {
            getNewsList(parentCateId)
        } else {
            getNewsList(cateAdapter.getItem(position).id)
        }
    }

    /**
     * Page 1 makes the response replace the list; any other value appends to it.
     */
    private var pageNo = 1
    private val newsAdapter: BaseBindingQuickAdapter<NewsList.NewsItem, ItemListNewsBinding> by lazy {
        object : BaseBindingQuickAdapter<NewsList.NewsItem, ItemListNewsBinding>() {
            override fun convert(
                holder: BaseBindingHolder,
                item: NewsList.NewsItem
            ) {
                val binding = holder.getViewBinding<ItemListNewsBinding>()
                binding.ivIcon.loadImageSameCorners(
                    item.coverPath,
                    6f
                )
                binding.tvTitle.text = item.title
                // Whole-number hours are shown without a decimal: 2.0 becomes "2学时", while 2.5
                // stays "2.5学时".
                if (item.classHour - item.classHour.toInt() == 0.0) {
                    binding.tvStudyTime.text = "${item.classHour.toInt()}学时"
                } else {
                    binding.tvStudyTime.text = "${item.classHour}学时"
                }
                binding.tvReadTime.text = item.readTimeStr
                binding.tvTime.text = TimeFormat.subTime(item.updateTime)
            }
        }.apply {
            // Shown whenever the news list is empty, including after a first page that returns no
            // items.
            setEmptyView(requireContext().emptyView())

            // Opens the detail screen with the tapped news item.
            setOnItemClickListener { adapter, view, index ->
                NewsDetailActivity.actionStart(requireContext(), getItem(index))
            }
        }
    }

    private fun getNewsList(cateId: Int) {
        addDisposable(RetrofitService.createClass(NewsService::class.java).getNewsList(pageNo, PAGE_SIZE, cateId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (response.statusCode == Constant.CODE_SUCCESS) {
                        val data = response.data
                        // A null data payload leaves the current list untouched.
                        data?.run {
                            if (pageNo == 1) {
                                // Replacing on page 1 discards the previous category's items when
                                // the selection changes.
                                newsAdapter.setList(this.items)
                            } else {
                                newsAdapter.addData(this.items)
                            }
                        }
                    } else {
                        showBindToast(response.errorInfo)
                    }
                },
                { t ->
                    t.printStackTrace()
                    // Network or parsing errors also stop both indicators, so the layout is never
                    // left in a loading state.
                    Tips.RequestError(activity, t)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            )
        )
    }
}
