/*
 * Lets the user pick one cropped, compressed photo from the gallery, uploads it as a multipart
 * file, and then saves the value the server returns as the education image. The `educationImg`
 * field is the shared state. It is seeded from `MyFragment.mArchives` when that holds a non-blank
 * image, replaced after each successful upload, and required to be non-blank before saving.
 * Control runs from a tap on `ivTwo`, to the picker, to `onActivityResult`, to
 * `getUploadThePicture`, and then, after a tap on save, to `getRecordOfFormalSchooling`, which
 * opens `WorkExperienceActivity` on success.
 */
package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityRecordOfFormalSchoolingBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.ui.fragment.MyFragment
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.GlideImageLoader
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.fei_cheng.util.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class RecordOfFormalSchoolingActivity : BaseActivityV2<ActivityRecordOfFormalSchoolingBinding>() {
    /**
     * An empty string means no image is known yet, and the save handler refuses to submit while
     * this is blank.
     */
    private var educationImg: String = ""

    override fun initViews() {
        val archives = MyFragment.mArchives
        if (archives != null) {
            // When `perfectStatus` is 1, the save button is hidden and the picker cannot be
            // opened, so the stored image is only displayed.
            if (archives.perfectStatus == 1) {
                binding.tvSave.visibility = View.GONE
                binding.ivTwo.isEnabled = false
            }
            val educationImgVO = archives.educationImgVO
            // Only a non-blank stored image is shown and copied; otherwise the field keeps its
            // empty default and an upload is needed before saving.
            if (educationImgVO.educationImg.isNotBlank()) {
                binding.ivTwo.loadImage(educationImgVO.educationImg)
                educationImg = educationImgVO.educationImg
            }

        }

        binding.ivTwo.setOnClickListener {
            // The picker allows exactly one image, crops it to 16:10 and compresses it at quality
            // 60. Its result comes back through `onActivityResult` under request code 909.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isEnableCrop(true)
                .withAspectRatio(16, 10)
                .isCompress(true)
                .compressQuality(60)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(909)
        }
        binding.tvSave.setOnClickListener {
            getRecordOfFormalSchooling()
        }
    }

    override fun getTitleStringRes(): Int = R.string.record_of_formal_schooling

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves both the image view and `educationImg` unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 909) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList?.isNotEmpty() == true) {
                // Only the first selected item is used, which matches the single-selection mode
                // set in the picker.
                val path = GlideImageLoader.getPath(selectList[0])
                getUploadThePicture(path)
            }
        }
    }

    private fun getUploadThePicture(path: String) {
        // An empty path, or a path that is not an existing regular file, is only logged, so
        // nothing is uploaded and the user sees no message.
        if (TextUtils.isEmpty(path)) {
            Log.v("zzw", "路径为空")
            return
        }
        // 创建 file 对象
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            Log.v("zzw", "文件不存在")
            return
        }
        // 创建 MediaType
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        // 创建 RequestBody
        val requestBody = file.asRequestBody(mediaType)
        //创建 MultipartBody.Part
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        addDisposable(
            RetrofitService
                .createClass(UserService::class.java)
                .getUploadThePicture(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgressDialog()
                    // On success, the view and the field both take `response.data`; any other
                    // status keeps the previous `educationImg`, so an earlier upload can still be
                    // saved.
                    when (response.statusCode) {
                        Constant.CODE_SUCCESS -> {
                            binding.ivTwo.loadImage(response.data)
                            educationImg = response.data.toString()
                        }

                        else -> showBindToast(response.errorInfo)
                    }

                }, { throwable: Throwable? ->
                    hideProgressDialog()
                    throwable!!.printStackTrace()
                    // A network failure leaves `educationImg` as it was, so the user can retry the
                    // pick or save the last good image.
                    Tips.RequestError(activity, throwable)
                })
        )
    }

    private fun getRecordOfFormalSchooling() {
        if (educationImg.isBlank()) {
            showBindToast("请上传学历证照片")
            return
        }
        // The body is JSON with the single key "educationImg", built by `GsonUtil.getRequestBody`.
        val map = mapOf(
            "educationImg" to educationImg
        )
        addDisposable(
            RetrofitService
                .createClass(UserService::class.java)
                .getRecordOfFormalSchooling(GsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response.statusCode) {
                        // Only status 200 moves on to WorkExperienceActivity. Any other status
                        // stays on this screen and shows the server's message.
                        Constant.CODE_SUCCESS -> {
                            // This screen is not finished here, so going back from
                            // `WorkExperienceActivity` returns to it.
                            startActivity(Intent(activity, WorkExperienceActivity::class.java))
                        }
                        else -> showBindToast(response.errorInfo)
                    }

                }, { throwable: Throwable? ->
                    throwable!!.printStackTrace()
                    Tips.RequestError(activity, throwable)
                })
        )
    }
}
