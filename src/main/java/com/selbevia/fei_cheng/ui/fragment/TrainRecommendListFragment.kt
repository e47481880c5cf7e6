/*
 * Lists the courses recommended for one class and starts course playback when one is tapped. A
 * refresh comes from the user or from the first onResume. It fetches the class training detail and
 * replaces the whole list with its recommend list; load-more is off because this list has no
 * paging. A tap first asks the server to prepare the course for the logged-in user. Only a
 * successful reply carrying a numeric course id opens the player, and both requests are registered
 * through addDisposable.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.bean.TrainDetailOnline
import com.selbevia.fei_cheng.databinding.FragmentTrainRecommendListBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.ui.activity.CoursePlayActivity
import com.selbevia.fei_cheng.util.ClickCheck
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.emptyView
import com.selbevia.fei_cheng.util.gson.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers

class TrainRecommendListFragment : BaseFragmentV2<FragmentTrainRecommendListBinding>(),
    OnRefreshListener {

    companion object {
        fun newInstance(classId: Int): TrainRecommendListFragment {
            val args = Bundle()
            args.putInt("classId", classId)
            val fragment = TrainRecommendListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Makes only the first onResume load the list; returning to the fragment does not reload it.
     */
    private var first = true

    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if they are
     * missing.
     */
    private val classId by lazy { requireArguments().getInt("classId") }

    private val adapter by lazy {
        TrainRecommendAdapter().apply {
            setEmptyView(requireContext().emptyView())
            setOnItemClickListener { adapter, view, position ->
                if (ClickCheck.isFastClick()) {
                    return@setOnItemClickListener
                }
                // Taps are ignored when no user is logged in, which also keeps the later non-null
                // assertion on loginData from throwing.
                if (BaseApplication.loginData == null) return@setOnItemClickListener
                val recommend: TrainDetailOnline.Recommend =
                    adapter.data[position] as TrainDetailOnline.Recommend
                val userId = BaseApplication.loginData!!.user.id
                // The prepareForLearn body carries the item's task id, snapshot id and
                // relationship value, the fixed relationship type 2, the root organization id and
                // the current user id. It is sent as a request body built by GsonUtil.
                val paramsMap = mapOf<String, Any>(
                    "courseId" to recommend.taskId,
                    "courseSnapshotId" to recommend.taskVersionId,
                    "relationshipId" to recommend.classUserTaskOnly,
                    "relationshipType" to 2,
                    "rootOrgId" to BaseApplication.rootOrgId,
                    "userId" to userId,
                )
                addDisposable(
                    RetrofitService.createClass(TrainService::class.java)
                        .prepareForLearn(GsonUtil.getRequestBody(paramsMap))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Any non-success status shows the server's error text instead of
                                // navigating.
                                if (it.statusCode == Constant.CODE_SUCCESS) {
                                    // The reply data is a course id string; when it is null the
                                    // tap ends without navigating.
                                    it.data?.let { courseId ->
                                        // 跳转
                                        if (courseId.isNotBlank() && TextUtils.isDigitsOnly(courseId)
                                            && recommend.taskVersionId.isNotBlank() && TextUtils.isDigitsOnly(
                                                recommend.taskVersionId
                                            )
                                        ) {
                                            // Reached only when both the returned course id and
                                            // taskVersionId are non-blank and digits only. The
                                            // blank checks matter because isDigitsOnly returns
                                            // true for an empty string, and toInt would then
                                            // throw.
                                            CoursePlayActivity.actionStart(
                                                requireContext(),
                                                recommend.taskId,
                                                recommend.taskVersionId.toInt(),
                                                1,
                                                0,
                                                courseId.toInt(),
                                                recommend.classUserTaskOnly,
                                                2.toString()
                                            )
                                        }
                                    }
                                } else {
                                    showBindToast(it.errorInfo)
                                }
                            }, {
                                it.printStackTrace()
                                // A failed prepare request is only reported through Tips, and the
                                // tap has no other effect.
                                Tips.RequestError(requireActivity(), it)
                            }
                        )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (first) {
            first = false
            onRefresh(binding.refreshLayout)
        }
    }

    override fun initViews(rootView: View) {
        // Only pull-to-refresh is enabled; the whole recommendation list arrives in one response.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getTrainDetailList()
    }

    private fun getTrainDetailList() {
        addDisposable(
            RetrofitService.createClass(TrainService::class.java)
                .getTrainDetailList(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        binding.refreshLayout.finishRefresh()
                        if (it.statusCode == Constant.CODE_SUCCESS) {
                            // The list is replaced on each success, so repeated refreshes do not
                            // duplicate rows; a reply without data hands null to setList.
                            adapter.setList(it.data?.recommendList)
                        } else {
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        // The refresh indicator is stopped on failure as well, before the error is
                        // reported.
                        binding.refreshLayout.finishRefresh()
                        it.printStackTrace()
                        Tips.RequestError(activity, it)
                    }
                )
        )
    }
}
