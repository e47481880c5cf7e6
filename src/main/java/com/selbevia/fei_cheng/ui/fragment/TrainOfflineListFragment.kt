/*
 * Shows a paged list of offline training plans for one class, with pull-to-refresh and load-more.
 * The class id travels in the fragment arguments. onRefresh and onLoadMore only set pageNum and
 * then share getOfflineList, whose success handler reads pageNum to decide between replacing and
 * appending rows. The first onResume triggers the initial load. Tapping a row opens the detail
 * screen with that plan serialized as JSON.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.TrainOffline
import com.selbevia.fei_cheng.databinding.FragmentTrainOfflineListBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.activity.TrainOfflineDetailActivity
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.gson.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers

class TrainOfflineListFragment : BaseFragmentV2<FragmentTrainOfflineListBinding>(),
    OnRefreshLoadMoreListener {

    companion object {
        /**
         * Rows requested per page; onLoadMore also uses it to derive the next page number from the
         * current row count.
         */
        private const val PAGE_SIZE = 10

        fun newInstance(classId: Int): TrainOfflineListFragment {
            val args = Bundle()
            args.putInt("classId", classId)
            val fragment = TrainOfflineListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily because the arguments are only needed after newInstance has set them;
     * requireArguments throws if the fragment has no arguments.
     */
    private val classId by lazy { requireArguments().getInt("classId") }

    /**
     * Guards onResume so the automatic load happens only on the first resume; later resumes keep
     * the current list.
     */
    private var first = true

    private var pageNum = 1
    private val adapter by lazy {
        TrainOfflineAdapter().apply {
            setEmptyView(requireContext().emptyView())
            // The tapped plan is turned into a JSON string with the shared Gson instance and
            // passed to the detail activity.
            setOnItemClickListener { adapter, view, position ->
                val trainOffline: TrainOffline = adapter.data[position] as TrainOffline
                TrainOfflineDetailActivity.actionStart(view.context,GsonUtil.getGson().toJson(trainOffline))
            }
        }
    }

    override fun initViews(rootView: View) {
        // Load-more is not offered while the rows do not fill the screen, so a short first page
        // does not trigger another request.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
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
        // Resetting to page 1 makes the response handler replace the list instead of appending to
        // it.
        pageNum = 1
        getOfflineList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page is derived from the rows already shown: 20 rows give 20/10+1 = 3, while 23
        // rows give 23/10+2 = 4.
        val count = adapter.data.size
        if (count % PAGE_SIZE == 0){
            pageNum = count / PAGE_SIZE + 1
        }else{
            pageNum = count / PAGE_SIZE + 2
        }
        getOfflineList()
    }

    private fun getOfflineList() {
        addDisposable(
            RetrofitService.createClass(TrainService::class.java)
                .stuOfflineClassPlanPage(classId, pageNum, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Both finish calls run whichever gesture started the request, so neither
                        // the refresh nor the load-more indicator keeps spinning.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        if (it.statusCode == Constant.CODE_SUCCESS) {
                            // A success reply without data leaves the list unchanged.
                            it.data?.let { data ->
                                if (pageNum == 1) {
                                    adapter.setList(data.list)
                                } else {
                                    adapter.addData(data.list)
                                }
                            }
                        } else {
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        it.printStackTrace()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Errors from the request stream end here; both indicators are stopped
                        // before the error is reported.
                        Tips.RequestError(requireActivity(), it)
                    }
                )
        )
    }
}
