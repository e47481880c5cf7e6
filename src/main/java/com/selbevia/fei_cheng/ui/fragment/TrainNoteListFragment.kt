/*
 * Lists lecture notes for a class and opens a tapped note in the in-app web view, embedded in a
 * PDF viewer page. The arguments pick the mode. With planId at or below 0, notes are fetched page
 * by page and load-more is allowed. With a positive planId, a single related-notes request
 * replaces the whole list and load-more is switched off. The first onResume triggers a refresh.
 * onRefresh and onLoadMore set pageNum, then call getNoteList, which chooses the endpoint from
 * planId.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentTrainNoteListBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.transformPath
import com.selbevia.fei_cheng.web.MyWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class TrainNoteListFragment : BaseFragmentV2<FragmentTrainNoteListBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * requireArguments throws if no arguments were set. A missing key reads as 0, which selects
     * paged mode.
     */
    private val classId: Int by lazy { requireArguments().getInt("classId") }
    private val planId: Int by lazy { requireArguments().getInt("planId") }

    /**
     * Makes the automatic load happen only on the first resume. Later resumes, such as coming back
     * from the web view, keep the current list.
     */
    private var first = true
    private var pageNum = 1

    private val adapter by lazy {
        TrainNoteAdapter().apply {
            setEmptyView(requireContext().emptyView())
            // The note's url passes through transformPath and becomes the file parameter of the
            // viewer address. The title argument is left empty.
            setOnItemClickListener { adapter, view, position ->
                val path = transformPath(data[position].url)
                MyWebViewActivity.actionStart(
                    requireContext(),
                    "https://static.docs.example/pdfjs/web/viewer.html?file=${path}",
                    ""
                )
            }
        }
    }

    override fun initViews(rootView: View) {
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        if (planId > 0) {
            // A positive planId returns one complete list, so there is no next page to load.
            binding.refreshLayout.setEnableLoadMore(false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        if (first) {
            first = false
            onRefresh(binding.refreshLayout)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        getNoteList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val currentSize = adapter.data.size
        // The page is derived from the number of items already shown, not from a counter. With 20
        // items, 20 % 10 == 0 gives page 3. With 25 items, 25 / 10 + 2 gives page 4. Because
        // pageNum is recomputed each time, a failed load-more needs no rollback.
        pageNum = if (currentSize % PAGE_SIZE == 0) currentSize / PAGE_SIZE + 1
        else currentSize / PAGE_SIZE + 2
        getNoteList()
    }

    private fun getNoteList() {
        if (planId <= 0) {
            addDisposable(
                RetrofitService.createClass(TrainService::class.java)
                    .stuClassLectureNotesPage(classId, pageNum, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (it.statusCode == Constant.CODE_SUCCESS) {
                            it.data?.let {
                                // Page 1 replaces the list and later pages append. A null data
                                // leaves the list unchanged.
                                if (pageNum == 1) {
                                    adapter.setList(it.list)
                                } else {
                                    adapter.addData(it.list)
                                }
                            }
                        } else {
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        it.printStackTrace()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        Tips.RequestError(requireActivity(), it)
                    })
            )
        } else {
            addDisposable(
                RetrofitService.createClass(TrainService::class.java)
                    .stuRelatedNoteList(classId, planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (it.statusCode == Constant.CODE_SUCCESS) {
                            it.data?.let {
                                // The whole related-notes list replaces the adapter contents on
                                // every refresh.
                                adapter.setList(it)
                            }
                        } else {
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        it.printStackTrace()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        Tips.RequestError(requireActivity(), it)
                    })
            )
        }
    }

    companion object {

        /**
         * Used both as the request size and as the divisor in onLoadMore, so the two stay in step.
         */
        private const val PAGE_SIZE = 10

        /**
         * planId defaults to 0, which selects the paged class-notes mode.
         */
        fun newInstance(classId: Int, planId: Int = 0): TrainNoteListFragment {
            return TrainNoteListFragment().apply {
                arguments = Bundle().apply {
                    putInt("classId", classId)
                    putInt("planId", planId)
                }
            }
        }
    }
}
