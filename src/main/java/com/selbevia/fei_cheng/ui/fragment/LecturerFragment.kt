/*
 * Shows one teacher's name, title, introduction and round head photo for the id given to
 * newInstance. initViews reads that id back from the arguments and requests the teacher record,
 * and the views are filled on the main thread once the response arrives.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.os.Bundle
import android.view.View
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseFragmentV2
import com.selbevia.fei_cheng.databinding.FragmentLecturerBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.loadImageCircle
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 讲师信息
 */
class LecturerFragment : BaseFragmentV2<FragmentLecturerBinding>() {

    companion object {
        /**
         * The id is carried in the arguments bundle under "teacherId"; the fragment should be
         * built through this method, since requireArguments throws when no arguments were set.
         */
        fun newInstance(teacherId: Int) = LecturerFragment().apply {
            val bundle = Bundle()
            bundle.putInt("teacherId", teacherId)
            arguments = bundle
        }
    }

    override fun initViews(rootView: View) {
        getTeacherInfo()
    }

    private fun getTeacherInfo() {
        val teacherId = requireArguments().getInt("teacherId")
        // A missing key reads as 0, so an id of zero or below sends no request and leaves the
        // views as laid out.
        if (teacherId > 0) {
            addDisposable(RetrofitService.createClass(TrainService::class.java).getTeacherInfo(teacherId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                        if (response.statusCode == Constant.CODE_SUCCESS) {
                            // A success status with null data leaves the views unchanged.
                            response.data?.let { teacher ->
                                binding.tvName.text = teacher.name
                                binding.tvDes.text = teacher.title
                                binding.tvContent.text = teacher.briefIntroduce
                                // Both image fallbacks passed here are mine_icon.
                                binding.ivHead.loadImageCircle(
                                    teacher.headPhoto, R.mipmap.mine_icon,
                                    R.mipmap.mine_icon
                                )
                            }
                        } else {
                            showBindToast(response.errorInfo)
                        }
                    }, { e ->
                        e.printStackTrace()
                        // Errors from the request stream are handed to Tips.RequestError with the
                        // hosting activity.
                        Tips.RequestError(activity, e)
                    })
            )
        }
    }
}
