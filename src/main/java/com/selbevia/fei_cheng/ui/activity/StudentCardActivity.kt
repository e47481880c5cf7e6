/*
 * Shows a trainee's card for one class and lets the user set a one-inch photo on it. onCreate
 * fetches the card for the classId extra and the logged-in user. It fills in the name and details,
 * then shows either the stored photo or an add placeholder. Tapping either view opens a
 * single-image picker with a 295:413 crop and compression. The chosen file goes to uploadPicture,
 * which uploads it as multipart and hands the returned string to updateOneInchPhoto; that method
 * saves the string against the user and swaps the placeholder for the photo. One progress dialog
 * spans both requests. Each request is registered through addDisposable and handled on the main
 * thread.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.databinding.ActivityStudentCardBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.TrainService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.GlideImageLoader
import com.selbevia.fei_cheng.util.loadImageSameCorners
import com.selbevia.fei_cheng.util.Tips

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class StudentCardActivity : BaseActivityV2<ActivityStudentCardBinding>() {
    /**
     * Read lazily from the intent on first use; a missing extra gives 0, which is sent to the
     * server as is.
     */
    private val classId : Int by lazy {
        intent.getIntExtra("classId",0)
    }

    companion object{
        private const val TAG = "StudentCardActivity"
        /**
         * Puts classId under the same "classId" key that the lazy property reads.
         */
        fun actionStart(context: Context, classId: Int) {
            context.startActivity(Intent(context, StudentCardActivity::class.java).apply {
                putExtra("classId",classId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches the card once per creation, so a recreated activity requests it again.
        getClassStudentCartInfo()
    }

    override fun initViews() {
        // Both the photo and the placeholder route to onClick below and open the same picker.
        binding.iv.setOnClickListener(this)
        binding.llAdd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.iv,R.id.llAdd -> {
                // maxSelectNum(1) with SINGLE mode means the callback receives at most one item.
                // The crop box keeps a 295 by 413 width-to-height ratio.
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .isGif(false)
                    .imageEngine(GlideImageLoader.createGlideEngine())
                    .maxSelectNum(1)
                    .isEnableCrop(true)
                    .withAspectRatio(295, 413)
                    .isCompress(true)
                    .minimumCompressSize(200)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>?) {
                            // A null or empty result does nothing; only the first item's path is
                            // uploaded.
                            if (result != null && result.isNotEmpty()) {
                                val path = GlideImageLoader.getPath(result[0])
                                Log.e(TAG, "onResult: $path")
                                uploadPicture(path)
                            }
                        }

                        // Cancelling leaves the card exactly as it was.
                        override fun onCancel() {
                        }
                    })
            }
            else -> {

            }
        }
    }

    private fun uploadPicture(path: String) {
        // Returning before showProgressDialog means no dialog is left open for a blank path.
        if (path.isBlank()) {
            return
        }
        showProgressDialog("")
        val file = File(path)
        // The file is streamed as the request body and sent under the form field "file" with its
        // own file name.
        val body = file.asRequestBody("multipart/form-data".toMediaType())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name, body)
        addDisposable(RetrofitService.createClass(TrainService::class.java)
            .uploadFile(part)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result ->
                if (result.statusCode == Constant.CODE_SUCCESS) {
                    updateOneInchPhoto(result.data!!)
                } else {
                    hideProgressDialog()
                    showBindToast(result.errorInfo)
                }
            }, { throwable ->
                hideProgressDialog()
                throwable.printStackTrace()
                Tips.RequestError(activity, throwable)
            }))
    }

    private fun updateOneInchPhoto(oneInchPhoto: String) {
        // Without login data there is no user id to save against, and the dialog opened by
        // uploadPicture has to be hidden here because nothing else would hide it.
        if (BaseApplication.loginData == null) {
            hideProgressDialog()
            return
        }
        addDisposable(RetrofitService.createClass(TrainService::class.java)
            .updateOneInchPhoto(BaseApplication.loginData!!.user.id, oneInchPhoto)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result ->
                hideProgressDialog()
                if (result.statusCode == Constant.CODE_SUCCESS) {
                    // Uses the same view swap and 8f corner loading as the initial fetch at 289,
                    // so an uploaded photo looks the same as a stored one.
                    binding.llAdd.visibility = View.GONE
                    binding.iv.visibility = View.VISIBLE
                    binding.iv.loadImageSameCorners(oneInchPhoto,8f)
                } else {
                    showBindToast(result.errorInfo)
                }
            }, { throwable ->
                hideProgressDialog()
                throwable.printStackTrace()
                Tips.RequestError(activity, throwable)
            }))
    }

    private fun getClassStudentCartInfo() {
        // Returns before the progress dialog opens, so with no logged-in user the card stays at
        // its layout defaults.
        if (BaseApplication.loginData == null) {
            return
        }
        showProgressDialog("")
        addDisposable(RetrofitService.createClass(TrainService::class.java)
            .getClassStudentCartInfo(classId,BaseApplication.loginData!!.user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgressDialog()
                if (it.statusCode == Constant.CODE_SUCCESS) {
                    val info = it.data
                    // A success response with null data leaves every view untouched.
                    info?.run {
                        binding.tvName.text = userName
                        // setText replaces any earlier content, and the following appends add one
                        // line each, so a repeated fetch does not duplicate lines.
                        binding.tvContent.text = "企业名称：$rootOrgName"
                        binding.tvContent.append("\n岗位名称：${post}")
                        binding.tvContent.append("\n培训班级：${className}")
                        binding.tvContent.append("\n有效期限：$startTime ~ $endTime")
                        // A blank photo string means none has been uploaded yet, so the
                        // placeholder is shown to invite an upload.
                        if (oneInchPhoto.isNotBlank()) {
                            binding.llAdd.visibility = View.GONE
                            binding.iv.visibility = View.VISIBLE
                            binding.iv.loadImageSameCorners(oneInchPhoto,8f)
                        } else {
                            binding.llAdd.visibility = View.VISIBLE
                            binding.iv.visibility = View.GONE
                        }
                    }
                } else {
                    showBindToast(it.errorInfo)
                }
            }, {
                hideProgressDialog()
                it.printStackTrace()
                Tips.RequestError(activity, it)
            }))
    }

    /**
     * Supplies the title resource to BaseActivityV2.
     */
    override fun getTitleStringRes(): Int {
        return R.string.student_card
    }
}
