/*
 * Shows a paged list of certificates loaded from UserService.getCertificateList, with
 * pull-to-refresh and load-more changing pageNum before each request. onRefresh resets pageNum to
 * 1 and onLoadMore increments it, then both call getCertificateList. On success, page 1 replaces
 * the adapter's rows and later pages are appended; on failure pageNum steps back one page. belong
 * is sent with every request and also chooses how convert fills each row, so it must be set before
 * initViews makes the first fetch.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.CertificateBean
import com.selbevia.fei_cheng.databinding.FragmentCertificateListBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.activity.CertificateDetailActivity
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView

import io.reactivex.android.schedulers.AndroidSchedulers

class CertificateListFragment : BaseFragmentV2<FragmentCertificateListBinding>(),
    OnRefreshLoadMoreListener {
    /**
     * 1-based page number for the next response; it is changed before the request, so it always
     * names the page in flight.
     */
    private var pageNum = 1
    private val pageSize = 10

    /**
     * Sent as the first request argument; in convert, 0 shows source and type lines, and any other
     * value shows the issue date and hides tvSource.
     */
    var belong = 0

    // Created lazily because the empty view needs the fragment's context
    private val certificateAdapter by lazy {
        object :
            BaseQuickAdapter<CertificateBean.ListBean, BaseViewHolder>(
                R.layout.item_certificate,
                null
            ) {
            override fun convert(holder: BaseViewHolder, item: CertificateBean.ListBean) {
                if (belong == 0) {
                    if (isValidate(item)) {
                        // Row background depends on both belong and the validity test from
                        // isValidate.
                        holder.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg)
                    } else {
                        holder.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_two)
                    }
                    holder.setText(
                        R.id.tvTitle,
                        item.name
                    ).setText(
                        R.id.tvSource,
                        "证明来源：${item.sourceName}"
                    ).setText(
                        R.id.tvType,
                        "证明类型：${if (item.type == 1) "学时证明" else "考试通过证明"}"
                    ).setText(
                        R.id.tvDate,
                        "失效日期：${splittime(item.invalidTime)}"
                    )
                } else {
                    if (isValidate(item)) {
                        holder.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_three)
                    } else {
                        holder.setBackgroundResource(R.id.rl, R.drawable.certificate_list_bg_two)
                    }
                    holder.setText(
                        R.id.tvTitle,
                        item.name
                    ).setText(
                        R.id.tvType,
                        "颁发日期：${splittime(item.issueDate)}"
                    ).setText(
                        R.id.tvDate,
                        "失效日期：${splittime(item.invalidTime)}"
                    )
                    // This layout has no source line, so the view is removed instead of left
                    // empty.
                    holder.getView<View>(R.id.tvSource).visibility = View.GONE
                }

                if (isValidate(item)) {
                    holder.setImageResource(R.id.ivValidate, R.mipmap.certificate_tag_valite)
                } else {
                    holder.setImageResource(R.id.ivValidate, R.mipmap.certificate_tag_invalite)
                }


                // The listener replaces any earlier one on this view, so a recycled row always
                // opens the item it is currently bound to.
                holder.getView<TextView>(R.id.tvLook).setOnClickListener {
                    val intent = Intent(requireActivity(), CertificateDetailActivity::class.java)
                    // The detail screen reads the certificate user id from the "data" extra.
                    intent.putExtra("data", item.certificateUserId)
                    startActivity(intent)
                }
            }
        }.apply {
            setEmptyView(requireContext().emptyView())
        }
    }

    /**
     * 证明是否有效
     */
    fun isValidate(item: CertificateBean.ListBean) =
        item.validityType == 1 && item.state == 1 || item.validityType == 0

    /**
     * Keeps the text before the first "T", so a "<date>T<time>" string yields just its date part;
     * text with no "T" comes back whole, since split then returns one element.
     */
    fun splittime(time: String): String {
        val parts = time.split("T")
        return parts[0]
    }

    override fun initViews(rootView: View) {
        // Stops load-more from firing when a short first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = certificateAdapter
        // The first fetch runs with pageNum 1 and the current belong.
        getCertificateList()
    }

    private fun getCertificateList() {
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getCertificateList(belong, pageNum, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    // Both are finished because the same callback serves refresh and load-more.
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()

                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        val certificateBean = it.data
                        // If data is null, the list is left unchanged.
                        if (certificateBean != null) {
                            // Page 1 replaces all rows, so a refresh drops earlier pages; any
                            // later page is appended.
                            if (pageNum == 1) {
                                certificateAdapter.setList(certificateBean.list)
                            } else {
                                certificateAdapter.addData(certificateBean.list)
                            }
                        }
                    } else {
                        // A failed next page is asked for again by the next load-more.
                        if (pageNum > 1) pageNum--
                        showBindToast(it.errorInfo)
                    }

                }, {
                    // A network error also steps back a page: load-more moves 2 to 3, failure
                    // restores 2, and the next load-more asks for 3 again. Page 1 is never
                    // decremented.
                    if (pageNum > 1) pageNum--
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                })
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Back to page 1, so the response replaces the list.
        pageNum = 1
        getCertificateList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request, so a successful response is appended as the next page.
        pageNum++
        getCertificateList()
    }

}
