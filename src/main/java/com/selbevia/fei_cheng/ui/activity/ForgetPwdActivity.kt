/*
 * First step of password reset: the user enters a phone number and an SMS code. The get-code
 * button checks the phone, asks the server to send a code and runs a 60-second countdown that
 * disables the button. The next-step button checks both fields and posts them to forgetPwdStep1.
 * On success it opens ForgetPwdActivity2 with the returned data as the "token" extra and closes
 * this screen. Every request and the countdown are registered through addDisposable.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.databinding.ActivityForgetPwdBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.EditTextHelper
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @Description:忘记密码
 *
 */
class ForgetPwdActivity : BaseActivityV2<ActivityForgetPwdBinding>() {


    override fun getTitleStringRes(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //使得状态栏透明
        StatusBarCompat.setTranslucent(window, true)
        LoginActivity.wrapBackBtn(binding.btnBack, activity)
    }

    override fun initViews() {
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etAccount)
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etSmsCode)
        // The activity itself is the listener for all four views; onClick tells them apart by view
        // id.
        binding.tvGetSmsCode.setOnClickListener(this)
        binding.tvNextStep.setOnClickListener(this)
        binding.tvBackLogin.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_get_sms_code -> {
                // getSmsCode only sends the request asynchronously, so the countdown starts at
                // once without waiting for the server's reply.
                if (checkPhone()) {
                    getSmsCode()
                    countdown()
                }
            }
            R.id.tv_next_step -> {
                // && short-circuits, so a bad phone number stops before the code is checked and
                // only one toast appears.
                if (checkPhone() && checkSmsCode()) {

                    showProgressDialog("")

                    // Both values are trimmed before they are sent, matching the trimmed checks in
                    // checkPhone and checkSmsCode.
                    val dto: MutableMap<String, Any> = mutableMapOf()
                    dto["phone"] = binding.etAccount.text.toString().trim()
                    dto["checkCode"] = binding.etSmsCode.text.toString().trim()

                    var dis = RetrofitService.createClass(UserService::class.java)
                        .forgetPwdStep1(GsonUtil.getRequestBody(dto))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: CommonResponse<String> ->
                            this@ForgetPwdActivity.hideProgressDialog()
                            if (response.statusCode == Constant.CODE_SUCCESS) {
                                val signToken = response.data as String
                                val intent = Intent(context, ForgetPwdActivity2::class.java)
                                intent.putExtra("token", signToken)
                                startActivity(intent)
                                // finish removes this screen from the back stack, so going back
                                // from step two does not return here.
                                finish()
                            } else {
                                showBindToast(response.errorInfo)
                            }
                        }, { t: Throwable ->
                            this@ForgetPwdActivity.hideProgressDialog()
                            t.printStackTrace()
                            Tips.RequestError(activity, t)
                        })
                    addDisposable(dis)
                }

            }
            R.id.tv_back_login -> {
                // The login screen is opened on top of this one, while the register branch also
                // finishes this activity.
                startActivity(Intent(context, LoginActivity::class.java))
            }
            R.id.tv_register -> {
                startActivity(Intent(context, RegisterActivity::class.java))
                finish()
            }
        }
    }

    /**
     * 验证码验证
     */
    private fun checkSmsCode(): Boolean {
        // A blank field shows its own hint as the message.
        if (binding.etSmsCode.text.toString().isBlank()) {
            showBindToast(binding.etSmsCode.hint.toString().trim())
            return false
        }
        // The trimmed code must be exactly 6 characters; for example, "12345 " trims to 5 and is
        // rejected.
        if (binding.etSmsCode.text.trim().length != 6) {
            showBindToast("请检查验证码是否正确")
            return false
        }
        return true
    }

    /**
     * 手机号验证
     */
    private fun checkPhone(): Boolean {
        if (binding.etAccount.text.toString().isBlank()) {
            showBindToast(binding.etAccount.hint.toString().trim())
            return false
        }
        if (!RegexUtils.isMobileSimple(binding.etAccount.text.trim())) {
            showBindToast("请检查手机号是否正确")
            return false
        }
        return true
    }

    private fun getSmsCode() {
        val dto: MutableMap<String, Any> = mutableMapOf()
        dto["phone"] = binding.etAccount.text.toString().trim()
        // needCheck and type are fixed at 1, and mouldCode is a fixed template value sent with
        // every request.
        dto["needCheck"] = 1
        dto["mouldCode"] = "SMS_26775007"
        dto["type"] = 1
        var dis = RetrofitService.createClass(UserService::class.java)
            .sendSmsCode(GsonUtil.getRequestBody(dto))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: CommonResponse<Any> ->
                if (response.statusCode != Constant.CODE_SUCCESS) {
                    showBindToast(response.errorInfo)
                }
            }, { t: Throwable ->
                t.printStackTrace()
                Tips.RequestError(activity, t)
            })
        addDisposable(dis)
    }

    /**
     * 倒计时
     */
    private fun countdown() {
        // interval emits 0, 1, 2, … every second, starting at once; take(61) keeps 0..60, and 60 -
        // n turns them into 60 down to 0. The label therefore counts from 60 to 0 over about a
        // minute, and then the stream completes.
        var disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map { takeValue -> 60 - takeValue }
                .doOnSubscribe {
                    //在主线程执行的操作
                    this@ForgetPwdActivity.runOnUiThread {
                        // doOnSubscribe sits upstream of subscribeOn(Schedulers.io()), so it runs
                        // on an io thread; runOnUiThread is what lets it touch the button.
                        binding.tvGetSmsCode.isEnabled = false
                        binding.tvGetSmsCode.setTextColor(ColorUtils.getColor(R.color.gray_cccccc))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { secondsLeft ->
                        binding.tvGetSmsCode.text = "还剩" + secondsLeft + "秒"
                    },
                    { err ->
                        err.printStackTrace()
                        // An error restores the button in the same way completion does, so it
                        // cannot stay disabled.
                        binding.tvGetSmsCode.isEnabled = true
                        binding.tvGetSmsCode.text = "获取验证码"
                        binding.tvGetSmsCode.setTextColor(ColorUtils.getColor(R.color.red_c81b15))
                    }, {
                        // Completion follows the emission of 0 and re-enables the button with its
                        // original text and red colour.
                        binding.tvGetSmsCode.isEnabled = true
                        binding.tvGetSmsCode.text = "获取验证码"
                        binding.tvGetSmsCode.setTextColor(ColorUtils.getColor(R.color.red_c81b15))
                    }
                )


        addDisposable(disposable)
    }


}
