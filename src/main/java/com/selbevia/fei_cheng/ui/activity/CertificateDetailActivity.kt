/*
 * Shows one certificate, fetched by the integer id passed in the "data" intent extra. The request
 * comes from UserService.getCertificate and its callbacks run on the main thread. A success status
 * fills the logo, QR code, texts and seal; optional rows are hidden when empty, and an invalid
 * certificate gets a grey, recoloured style. Any other status shows errorInfo as a toast, and a
 * thrown error goes to Tips.RequestError; both paths hide the progress dialog first.
 */
package com.selbevia.fei_cheng.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.Certificate
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.databinding.ActivityCertificateDetailBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.QRCodeUtil
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.dp2px
import com.selbevia.fei_cheng.util.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Description:证书详情页面
 *
 */
class CertificateDetailActivity : BaseActivityV2<ActivityCertificateDetailBinding>() {

    override fun getTitleStringRes(): Int {
        return R.string.certificate_detail
    }

    override fun initViews() {
        // getIntExtra falls back to 0 when the extra is missing, so the request is then sent with
        // id 0.
        var certificateId = intent.getIntExtra("data", 0)

        // observeOn moves both callbacks to the main thread, which every view update below needs.
        var dis = RetrofitService.createClass(UserService::class.java)
            .getCertificate(certificateId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<Certificate> ->
                this@CertificateDetailActivity.hideProgressDialog()
                // Views are filled only when statusCode equals Constant.CODE_SUCCESS; otherwise
                // errorInfo is shown as a toast and the layout is left as inflated.
                if (response.statusCode == Constant.CODE_SUCCESS) {
                    // data is nullable, so a response with null data falls through and changes
                    // no view.
                    val data = response.data
                    if (null != data) {
                        // The logo is loaded only for a non-empty URL; otherwise ivLogo keeps
                        // whatever the layout gives it.
                        if (!TextUtils.isEmpty(data.logo))
                            binding.ivLogo.loadImage(data.logo)

                        //生成二维码
                        var width = 60f.dp2px() //二维码图片宽高
                        // Width and height come from the same 60dp value, so the QR bitmap is
                        // square.
                        val hight = 60f.dp2px()
                        // The bitmap is nullable; passing null to setImageBitmap leaves ivQrcode
                        // empty.
                        val qrCodeBitmap: Bitmap? = QRCodeUtil.createQRCodeBitmap(
                            data.twoDimensionalCode,
                            width, hight, "UTF-8", "H", "0", Color.BLACK, Color.WHITE, null, 0.2f, null
                        )
                        binding.ivQrcode.setImageBitmap(qrCodeBitmap)


                        // The name goes into both the title and the name view, and the number into
                        // both tvNum and tvNumOne, with the same prefix.
                        binding.tvTitle.setText(data.certificateName)
                        binding.tvCertificatenName.text = data.certificateName
                        binding.tvNum.text = "证书编号：${data.certificateNo}"
                        binding.tvNumOne.text = "证书编号：${data.certificateNo}"
                        binding.tvName.text = data.userName
                        // The four leading spaces indent the first line of the description.
                        binding.tvDes.text = "    ${data.fieldDesc}"
                        binding.tvDate.text = "颁发日期：${data.awardTimeDate}"

                        // TextUtils.isEmpty is true for both null and "", so either case hides the
                        // expiry row instead of showing a bare prefix.
                        if (!TextUtils.isEmpty(data.invalidTimeDate)) {
                            binding.tvInvadateDate.text = "失效日期：${data.invalidTimeDate}"
                        } else {
                            binding.tvInvadateDate.visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(data.certificateAuthority)) {
                            binding.tvSource.text = "颁发机构：${data.certificateAuthority}"
                        } else {
                            binding.tvSource.visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(data.electronicSeal)) {
                            binding.ivSeed.loadImage(data.electronicSeal)
                        }

                        // Recolouring happens only for invalid certificates; a valid one keeps the
                        // layout's colours and background.
                        if (data.invalid) {
                            binding.ivValidate.setImageResource(R.mipmap.certificate_invalidate)
                            binding.rlTop.setBackgroundResource(R.drawable.corner8_gray)
                            val invalidateColor = ContextCompat.getColor(context, R.color.invalidate)
                            binding.tvInvadateDate.setTextColor(invalidateColor)
                            binding.tvSource.setTextColor(invalidateColor)
                            binding.tvDate.setTextColor(invalidateColor)
                            binding.tvNum.setTextColor(invalidateColor)
                            binding.tvDes.setTextColor(invalidateColor)
                            binding.tvPosition.setTextColor(invalidateColor)
                            binding.tvName.setTextColor(invalidateColor)
                            binding.tvCertificatenName.setTextColor(invalidateColor)

                        }
                    }

                } else {
                    showBindToast(response.errorInfo)
                }
            }, { t: Throwable ->
                this@CertificateDetailActivity.hideProgressDialog()
                t.printStackTrace()
                Tips.RequestError(activity, t)
            })
        addDisposable(dis)
    }
}
