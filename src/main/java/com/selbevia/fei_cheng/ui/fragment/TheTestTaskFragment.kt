/*
 * Shows a paged list of exams for the type given in the fragment's arguments, with pull-to-refresh
 * and load-more. initViews wires up the refresh layout and the list, then fetches page 1.
 * onRefresh resets the page counter to 1 and onLoadMore increments it; both then call getExamList.
 * The page field is shared state: it is advanced before the request and rolled back when the
 * request fails.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentTheTestTaskBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import io.reactivex.android.schedulers.AndroidSchedulers

class TheTestTaskFragment : BaseFragmentV2<FragmentTheTestTaskBinding>(),
    OnRefreshLoadMoreListener {

    /**
     * Last page requested. 1 means the response replaces the list; any higher value appends to it.
     */
    var page = 1
    /**
     * The `!!` throws if the fragment was built without arguments. newInstance always attaches
     * them.
     */
    val parentType by lazy { arguments!!.getInt("type") }
    /**
     * Lazy, so requireContext is first called from initViews, once the fragment is attached.
     */
    private val testAdapter by lazy { TheTestTaskAdapter(this).apply { setEmptyView(requireContext().emptyView()) } }

    override fun initViews(rootView: View) {

        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Stops load-more from firing while the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)

        binding.testTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.testTaskList.adapter = testAdapter
        getExamList(page)
    }

    /**
     * The parameter shadows the field, so the rollbacks below write through this.page.
     */
    private  fun  getExamList(page: Int) {
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getExamList( page, 20,parentType, 1)
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe ({
                    // Both indicators are finished whichever gesture started the request.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()

                    if (it.statusCode== Constant.CODE_SUCCESS) {
                        // Page 1 replaces the contents. Later pages append only when both data and
                        // its list are non-null.
                        if (page == 1) {
                            testAdapter.setList(it.data?.list)

                        } else {

                            it.data?.let {
                                it.list?.let {
                                    testAdapter.addData(it)
                                }

                            }

                        }
                    } else {
                        // A failed next page is asked for again by the next load-more.
                        if (page > 1) this.page = page - 1
                        showBindToast(it.errorInfo)

                    }


                }, {
                    // A transport or parse error gets the same rollback as a bad status code. For
                    // example, if page 3 fails, page goes back to 2, and the next load-more
                    // requests 3 again.
                    if (page > 1) this.page = page - 1
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity,it)
                })
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getExamList(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // Incremented before the request, and undone in getExamList on failure.
        page++
        getExamList(page)

    }

    companion object {
        fun newInstance(type: Int): TheTestTaskFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = TheTestTaskFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
