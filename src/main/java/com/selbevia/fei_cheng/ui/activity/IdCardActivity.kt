/*
 * Lets the user pick front and back photos of an ID card, uploads each photo as soon as it is
 * chosen, then submits the two returned values together. Saved values from MyFragment.mArchives
 * prefill both images, and a completed profile (perfectStatus 1) hides save and disables both
 * pickers. Each picker uses its own request code. onActivityResult stores that code in mCode and
 * starts the upload, whose reply puts the server's value into the matching view and field. Save
 * checks that both fields are filled, sends them, and opens the schooling record screen on
 * success.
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
import com.selbevia.fei_cheng.databinding.ActivityIdCardBinding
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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class IdCardActivity : BaseActivityV2<ActivityIdCardBinding>() {
    /**
     * Records which picker the next upload belongs to: 188 for front, 909 for back. Each upload
     * reads it when it starts, and its reply fills the matching image and field.
     */
    private var mCode = 0
    /**
     * Holds the server value for the front side, filled from the saved archive or from an upload
     * reply, and sent by getIdCard. While it is blank, saving is refused.
     */
    private var idCardFrontImg = "" // 身份证正面
    private var idCardBackImg = "" // 背面

    override fun getTitleStringRes(): Int {
        return R.string.upload_idcard
    }

    override fun initViews() {
        // With no archive loaded, both fields stay empty and both pickers stay enabled.
        MyFragment.mArchives?.let {
            if (it.perfectStatus == 1) {   //perfectStatus  1完善完毕，不能多次提交
                binding.tvSave.visibility = View.GONE
                binding.ivOne.isEnabled = false
                binding.ivTwo.isEnabled = false
            }

            // Inside apply, the bare names refer to the idcardVO's own properties, so
            // this@IdCardActivity is needed to copy them into the activity's fields. A blank saved
            // value leaves its field empty and its image unloaded.
            it.idcardVO.apply {
                //身份证实物信息
                if (!idCardFrontImg.isNullOrBlank()) {
                    binding.ivOne.loadImage(idCardFrontImg)
                    this@IdCardActivity.idCardFrontImg = idCardFrontImg
                }
                if (!idCardBackImg.isNullOrBlank()) {
                    binding.ivTwo.loadImage(idCardBackImg)
                    this@IdCardActivity.idCardBackImg = idCardBackImg
                }
            }
        }

        // The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST, and that
        // code marks it as the front side.
        binding.ivOne.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .isEnableCrop(true) // 是否裁剪
                .withAspectRatio(16, 10)
                .isCompress(true) // 是否压缩
                .compressQuality(60) // 图片压缩质量 0~100
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        // Same picker settings as the front. Only the request code 909 differs, and that code
        // routes the result to the back side.
        binding.ivTwo.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .isEnableCrop(true) // 是否裁剪
                .withAspectRatio(16, 10)
                .isCompress(true) // 是否压缩
                .compressQuality(60) // 图片压缩质量 0~100
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .forResult(909)
        }

        binding.tvSave.setOnClickListener {
            getIdCard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored, so the current
        // image and field stay as they were.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> { // 图片、视频选择请求码
                        // An empty selection starts no upload and leaves mCode unchanged.
                        val list = PictureSelector.obtainMultipleResult(data)
                        if (list.size > 0) {
                            // Set before the upload starts, which keeps it for its own reply.
                            mCode = PictureConfig.CHOOSE_REQUEST
                            // Only the first picked item is used. The path it yields is checked
                            // inside getUploadThePicture before anything is sent.
                            getUploadThePicture(GlideImageLoader.getPath(list[0]))
                        }
                    }

                    909 -> { // 图片、视频选择请求码
                        val list = PictureSelector.obtainMultipleResult(data)
                        if (list.size > 0) {
                            mCode = 909
                            getUploadThePicture(GlideImageLoader.getPath(list[0]))
                        }
                    }
                }
            }
        }
    }

    // 此处需要获取到返回的 Result
    private fun getUploadThePicture(path: String) {
        // An empty path, or a path that is not an existing regular file, ends the upload with only
        // a log line, so the user sees no change.
        if (TextUtils.isEmpty(path)) {
            Log.v("zzw", "路径为空")
            return
        }
        val file = File(path)
        if (!file.exists() || !file.isFile) {
            Log.v("zzw", "文件不存在")
            return
        }

        // The whole file becomes the body of a single part named file, which keeps the file's own
        // name.
        val requestFile: RequestBody =
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The side this upload is for: picking the other side before the reply changes mCode.
        val code = mCode

        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestFile
        )

        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getUploadThePicture(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideProgressDialog()
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        // The captured code, not the current mCode, decides which side this reply
                        // fills.
                        when (code) {
                            PictureConfig.CHOOSE_REQUEST -> {
                                // The returned data is shown in the image view and also kept in
                                // string form for getIdCard to submit.
                                binding.ivOne.loadImage(it.data)
                                idCardFrontImg = it.data.toString()
                            }
                            909 -> {
                                binding.ivTwo.loadImage(it.data)
                                idCardBackImg = it.data.toString()
                            }
                        }
                    } else {
                        // A failed status keeps the previous image and field for that side.
                        showBindToast(it.errorInfo)
                    }
                }) {
                    hideProgressDialog()
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
    }

    /**
     * The front is checked before the back, so when both are missing only the front message
     * appears.
     */
    private fun getIdCard() {
        if (idCardFrontImg.isBlank()) {
            showBindToast("请上传身份证正面")
            return
        }
        if (idCardBackImg.isBlank()) {
            showBindToast("身份证背面")
            return
        }
        // The map keys match the field names. GsonUtil.getRequestBody turns the map into the
        // request body.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["idCardFrontImg"] = idCardFrontImg
        params["idCardBackImg"] = idCardBackImg

        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .getIdCard(GsonUtil.getRequestBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only status 200 moves on to the schooling record screen. Other statuses
                    // leave the user here with the server's message.
                    if (it.statusCode == Constant.CODE_SUCCESS) {
                        // Nothing here finishes this activity, so it stays on the back stack
                        // beneath the schooling record screen.
                        startActivity(
                            Intent(
                                activity,
                                RecordOfFormalSchoolingActivity::class.java
                            )
                        )
                    } else {
                        showBindToast(it.errorInfo)
                    }
                }) {
                    it.printStackTrace()
                    Tips.RequestError(activity, it)
                })
    }

}
