/*
 * Shows and edits the logged-in user's profile. On init, getPersonalInformation fills the name,
 * phone and avatar from UserService. Tapping the avatar opens a single-image gallery picker with
 * cropping and compression, and the pick returns through onActivityResult. The picked file is then
 * uploaded as multipart. The returned path is shown, and the profile is updated with it plus the
 * logged-in user's id and userName, so each step starts only after the previous one succeeds.
 */
package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.databinding.ActivityPersonalInformationBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.GlideImageLoader
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import com.selbevia.fei_cheng.util.loadImageSameCorners

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * @Description: 个人信息
 */

class PersonalInformationActivity : BaseActivityV2<ActivityPersonalInformationBinding>() {
    override fun getTitleStringRes(): Int = R.string.personal_information
    override fun initViews() {
        // The profile is fetched once per initViews; the avatar click handler is independent of
        // this fetch.
        getPersonalInformation()
        binding.headPortrait.setOnClickListener {
            // The picker allows exactly one image, cropped to 295 by 413 at compress quality 40;
            // the result comes back under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.createGlideEngine())
                .isEnableCrop(true)
                .cropImageWideHigh(295, 413)
                .isCompress(true)
                .compressQuality(40)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    private fun getPersonalInformation() {
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .getPersonalInformation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideProgressDialog()
                // Only CODE_SUCCESS fills the fields; any other status shows errorInfo, and
                // network errors go to Tips.RequestError.
                if (it.statusCode == Constant.CODE_SUCCESS) {
                    binding.name.setText(it.data?.userName)
                    binding.phone.setText(it.data?.phone)
                    binding.headPortrait.loadImageSameCorners(it.data?.headPath, 180f)
                } else showBindToast(it.errorInfo)
            }, {
                hideProgressDialog()
                it.printStackTrace()
                Tips.RequestError(activity, it)
            })
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick or a different request code does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {

                    val selectList = PictureSelector.obtainMultipleResult(data) as List<LocalMedia>
                    // An empty selection is ignored; otherwise only the first item's path is
                    // uploaded.
                    if (selectList.size > 0) {
                        val picPath: String = GlideImageLoader.getPath(selectList[0])
                        getUploadThePicture(picPath)
                    }
                }
            }
        }
    }

    private fun getUploadThePicture(path: String) {
        // An empty path, a missing file or a directory only writes a verbose log and sends
        // nothing.
        if (TextUtils.isEmpty(path)) {
            Log.v("zzw", "路径为空")
        } else {
            val file = File(path)
            if (file.exists() && file.isFile) {
                val requestFile: RequestBody =
                    file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The image is sent under the form field "file" with the file's own name.
                val body: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file.name, requestFile)
                addDisposable(
                    RetrofitService.createClass(UserService::class.java)
                        .getUploadThePicture(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            hideProgressDialog()
                            if (it.statusCode == Constant.CODE_SUCCESS) {
                                // The returned data is shown as the new avatar right away, and the
                                // profile update runs only when that data is non-null.
                                binding.headPortrait.loadImageSameCorners(it.data, 180f)
                                it.data?.let {
                                    getWithNewPersonalInformation(it)
                                }
                            } else showBindToast(it.errorInfo)
                        }, {
                            hideProgressDialog()
                            it.printStackTrace()
                            Tips.RequestError(activity, it)
                        })
                )

            } else Log.v("zzw", "文件不存在")
        }
    }

    private fun getWithNewPersonalInformation(headPortrait: String) {
        // If loginData or its user is null, id and userName go into the request map as null.
        val map = mapOf(
            "headPath" to headPortrait,
            "id" to BaseApplication.loginData?.user?.id,
            "userName" to BaseApplication.loginData?.user?.userName,
        )
        addDisposable(RetrofitService.createClass(UserService::class.java)
            .getWithNewPersonalInformation(GsonUtil.getRequestBody(map))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful update changes nothing on screen; a failing status shows errorInfo.
                if (it.statusCode != Constant.CODE_SUCCESS) showBindToast(it.errorInfo)
            }, {
                it.printStackTrace()
                Tips.RequestError(activity, it)
            })
        )
    }
}
