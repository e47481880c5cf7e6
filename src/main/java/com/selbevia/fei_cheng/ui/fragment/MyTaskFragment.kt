/*
 * Task overview screen showing short previews of the user's courses, exams and training tasks,
 * plus learning-time figures, each filled from a network request. initViews wires three
 * non-scrolling lists to their adapters and the "all" buttons to full-list activities. onResume
 * then issues four requests every time the fragment returns to the foreground, unless the app is
 * in visitor mode. Each list request asks for page 1 with size 3. Results are observed on the main
 * thread because the callbacks touch views and adapters, and each subscription is handed to the
 * base fragment's addDisposable.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Intent
import android.view.View
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentMyTaskBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.activity.CoursePlayActivity
import com.selbevia.fei_cheng.ui.activity.IOfCourseActivity
import com.selbevia.fei_cheng.ui.activity.TheTestTaskActivity
import com.selbevia.fei_cheng.ui.activity.TrainListActivity
import com.selbevia.fei_cheng.ui.adapter.TrainListAdapter
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class MyTaskFragment: BaseFragmentV2<FragmentMyTaskBinding>() {
    /**
     * Created on first use in initViews. Tapping a row opens course playback with the item's id,
     * snapshotId, courseType and courseUserId, and a fixed 1 as the fourth argument.
     */
    private val courseAdapter: CourseTaskAdapter by lazy {
        CourseTaskAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position).apply {
                    CoursePlayActivity.actionStart(requireContext(), id, snapshotId, 1, courseType, courseUserId)
                }
            }
        }
    }
    /**
     * Receives this fragment so its rows can call requireContext() when a button opens exam
     * details.
     */
    private val testAdapter: TestTaskAdapter by lazy { TestTaskAdapter(this) }

    /**
     * Created eagerly, unlike the two lazy adapters, and filled by getTrainTaskList.
     */
    private val trainTaskAdapter = TrainListAdapter()
    override fun initViews(rootView: View) {
        // All three lists use layout managers that refuse vertical scrolling, so each shows its
        // few preview rows without scrolling by itself.
        binding.courseList.layoutManager = CourseListLayoutManager(requireContext())
        binding.courseList.adapter = courseAdapter

        binding.testTaskList.layoutManager = TestListLayoutManager(requireContext())
        binding.testTaskList.adapter = testAdapter

        binding.trainTaskList.layoutManager = TrainListLayoutManager(requireContext())
        binding.trainTaskList.adapter = trainTaskAdapter

        binding.allCourse.setOnClickListener {
            startActivity(Intent(activity, IOfCourseActivity::class.java))
        }

        binding.allTheTest.setOnClickListener {
            startActivity(Intent(activity, TheTestTaskActivity::class.java))
        }

        // Only the training button checks visitor mode. The course and exam buttons open their
        // activities either way.
        binding.allTheTrain.setOnClickListener {
            if (BaseApplication.visitorMode){
                showBindToast("请先登录")
            }else{
                startActivity(Intent(requireContext(), TrainListActivity::class.java))
            }

        }
    }

    /**
     * Reloads on every resume, so returning from a course or exam shows fresh data. In visitor
     * mode nothing is requested and the lists keep whatever they already hold.
     */
    override fun onResume() {
        super.onResume()
        if (!BaseApplication.visitorMode){
            getCourseList()
            getExamList()
            getTrainTaskList()
            getStudentsInSchool()
        }

    }

    private fun getCourseList() {
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getCourseList(1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    // A visitor status code is handled like success and fills the list from the
                    // same data. Any other code shows the server's errorInfo.
                    if (it.statusCode == Constant.CODE_SUCCESS){
                        courseAdapter.setList(it.data?.list)
                    }else if (it.statusCode == Constant.CODE_TOURISTS){
                        courseAdapter.setList(it.data?.list)
                    }else{
                        showBindToast(it.errorInfo)
                    }
                }, {
                    // On a network or parse failure the dialog is still hidden and the error is
                    // reported through Tips.
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    private fun getStudentsInSchool(){
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getStudentsInSchool()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    // Only a success code updates the two text fields. Any other status code is
                    // ignored without a message.
                    when (it.statusCode){
                        Constant.CODE_SUCCESS -> {
                            it.data?.apply {
                                binding.theLearningTime.text = learnTime
                                binding.learningSchool.text = period
                            }
                        }
                    }

                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    private fun getExamList() {
        // Handled the same way as getCourseList, fetching page 1 with size 3. The last two
        // arguments are passed to getExamList unchanged.
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getExamList(1, 3, 0, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS){
                        testAdapter.setList(it.data?.list)
                    }else if (it.statusCode == Constant.CODE_TOURISTS){
                        testAdapter.setList(it.data?.list)
                    }else{
                        showBindToast(it.errorInfo)
                    }
                }, {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
        )
    }

    // 获取实训任务列表
    private fun getTrainTaskList(){
        // Runs only when login data exists. Without it no request is made and the training list
        // keeps what it had.
        BaseApplication.loginData?.let {
            val rootOrgId = it.rootOrgId
            // The request body is this map serialized by GsonUtil. It holds the app key, user id,
            // root organisation id and paging of page 1, size 3.
            val map = mapOf(
                "appKey" to "YOUR_TRAINING_APP_KEY",
                "userId" to it.user.id,
                "orgId" to rootOrgId,
                "pageNum" to 1,
                "pageSize" to 3,
            )
            addDisposable(
                RetrofitService.createClass(TrainService::class.java)
                    .getTrainList(
                        GsonUtil.getRequestBody(map)
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // This request never calls hideProgressDialog. A failure only prints the
                        // stack trace and shows nothing to the user.
                        if (it.statusCode == Constant.CODE_SUCCESS){
                            trainTaskAdapter.setList(it.data?.list)
                        }else{
                            showBindToast(it.errorInfo)
                        }
                    }, {
                        it.printStackTrace()
                    })
            )
        }
    }
}
