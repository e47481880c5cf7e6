/*
 * Handles the second step of a password reset: the user types a new password twice, the two
 * entries must be non-blank and equal, and both are sent MD5-hashed with a token taken from the
 * launching intent. onClick checks the input before calling resetPwd. resetPwd shows a progress
 * dialog, posts the request and handles the result on the main thread. On success it opens the
 * login screen; otherwise it shows the server's error text.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.EncryptUtils
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityForgetPwd2Binding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.EditTextHelper
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers

class ForgetPwdActivity2 : BaseActivityV2<ActivityForgetPwd2Binding>() {

    override fun getTitleStringRes() = 0

    override fun initViews() {
        // Both password fields get the eye-icon wrapper, each with null as the second argument.
        EditTextHelper.getEditTextEyeIconWrapper(binding.etPassword, null)
        EditTextHelper.getEditTextEyeIconWrapper(binding.etPasswordAgain, null)

        // The activity itself is the click listener, so taps on these three views arrive in
        // onClick and are told apart by view id.
        binding.tvResetPwd.setOnClickListener(this)
        binding.tvBackLogin.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置全透明状态栏
        StatusBarCompat.setTranslucent(window, true)

        LoginActivity.wrapBackBtn(binding.btnBack, activity)
    }

    override fun onClick(v: View?) {
        // super.onClick runs first, so any handling in the base class still happens before the id
        // switch.
        super.onClick(v)
        when (v?.id) {
            R.id.tv_reset_pwd -> {
                val password = binding.etPassword.text.toString().trim()
                val passwordAgain = binding.etPasswordAgain.text.toString().trim()
                if (password.isBlank()) {
                    // A blank field is reported by showing that field's own hint text as the
                    // toast, and the method returns before any request. The first field is checked
                    // before the second.
                    showBindToast(binding.etPassword.hint.toString().trim()); return
                } else if (passwordAgain.isBlank()) {
                    showBindToast(binding.etPasswordAgain.hint.toString().trim()); return
                }
                // Both values were trimmed, so "abc " and "abc" count as the same password.
                if (password != passwordAgain) {
                    showBindToast("两次输入的密码不一致")
                    return
                }

                resetPwd(password, passwordAgain)
            }
            R.id.tv_back_login -> {
                startActivity(Intent(context, LoginActivity::class.java))
            }
            R.id.tv_register -> {
                startActivity(Intent(context, RegisterActivity::class.java))
                finish()
            }
        }
    }

    private fun resetPwd(
        password: String,
        passwordAgain: String
    ) {
        // Each password is sent as lowercase hex MD5. The token comes from the "token" intent
        // extra and is null if the caller did not put one there.
        val map = mapOf(
            "newPassword" to EncryptUtils.encryptMD5ToString(password).lowercase(),
            "confirmPassword" to EncryptUtils.encryptMD5ToString(passwordAgain).lowercase(),
            "token" to this.intent.getStringExtra("token")
        )
        showProgressDialog("")
        addDisposable(
            RetrofitService.createClass(UserService::class.java)
                .forgetPwdStep2(GsonUtil.getRequestBody(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgressDialog()
                    // Only Constant.CODE_SUCCESS counts as success. Any other status shows the
                    // server's errorInfo and leaves the user on this screen to try again.
                    if (response.statusCode == Constant.CODE_SUCCESS) {
                        showToast("密码修改成功，请重新登录")
                        // Success opens LoginActivity without calling finish on this activity.
                        startActivity(Intent(context, LoginActivity::class.java))
                    } else {
                        showBindToast(response.errorInfo)
                    }
                }, { e ->
                    hideProgressDialog()
                    // The dialog is hidden before the error is handled so it never stays on
                    // screen. The throwable is then passed to Tips.RequestError for display.
                    e.printStackTrace()
                    Tips.RequestError(activity, e)
                })
        )
    }

}
