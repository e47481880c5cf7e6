/*
 * Login screen that checks the phone number and password and sends the password as an MD5 digest
 * to UserService. On a success status it stores the returned LoginData in BaseApplication and
 * opens MainActivity. actionStart launches it with clear-top and single-top flags, so an existing
 * instance gets the intent in onNewIntent instead of onCreate. Both paths honour the finishOthers
 * extra by closing all other activities and showing an optional toastText. The visitor button
 * opens MainActivity in visitor mode with no login data.
 */
package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.RegexUtils
import com.githang.statusbar.StatusBarCompat
import com.selbevia.fei_cheng.BuildConfig
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.LoginData
import com.selbevia.fei_cheng.databinding.ActivityLoginBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.EditTextHelper
import com.selbevia.fei_cheng.util.Tips
import com.selbevia.fei_cheng.util.gson.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

/**
 * 登录页面
 */
class LoginActivity : BaseActivityV2<ActivityLoginBinding>() {
    companion object {
        /**
         * Moves the view below the status bar by setting its top margin to the status bar height,
         * which is needed because onCreate makes the status bar translucent. The view's layout
         * params must be MarginLayoutParams or the cast throws.
         */
        fun wrapBackBtn(view: View, activity: Activity) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = BarUtils.getStatusBarHeight()
            view.layoutParams = layoutParams

            view.setOnClickListener {
                activity.onBackPressed()
            }
        }

        /**
         * @param finishOthers  是否关闭其它页面
         */
        fun actionStart(context: Context, finishOthers: Boolean = false, intent: Intent? = null) {
            (intent?.let { Intent(it) } ?: Intent()).also {
                it.setClass(context, LoginActivity::class.java)
                it.putExtra("finishOthers", finishOthers)
                // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already on the back stack and
                // finishes the screens above it, so the intent goes to onNewIntent.
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                context.startActivity(it)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Repeats the onCreate handling, because a reused instance receives the intent only here.
        if (intent.getBooleanExtra("finishOthers", false)) {
            ActivityUtils.finishAllActivitiesExceptNewest()
            val toastText = intent.getStringExtra("toastText")
            if (!TextUtils.isEmpty(toastText)) showBindToast(toastText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarCompat.setTranslucent(window, true)
        wrapBackBtn(binding.btnBack, activity)

        // Debug builds fill the form with test credentials so a login needs no typing.
        if (BuildConfig.BUILD_TYPE == "debug") {
            binding.etAccount.setText("13800000000")
            binding.etPassword.setText("000000")
        }

        // With finishOthers, every other activity is closed, so back navigation cannot return to
        // screens that needed a login. toastText is shown only when it is non-empty.
        if (intent.getBooleanExtra("finishOthers", false)) {
            ActivityUtils.finishAllActivitiesExceptNewest()
            val toastText = intent.getStringExtra("toastText")
            if (!TextUtils.isEmpty(toastText)) {
                showBindToast(toastText)
            }
        }
    }

    override fun getTitleStringRes(): Int {
        return 0
    }

    override fun initViews() {
        EditTextHelper.getEditTextDeleteIconWrapper(binding.etAccount)
        EditTextHelper.getEditTextEyeIconWrapper(binding.etPassword, null)

        binding.tvLogin.setOnClickListener(this)
        binding.tvVisitorLogin.setOnClickListener(this)
        binding.tvForgetPwd.setOnClickListener(this)
        binding.tvRegister.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_login -> {
                // Each check shows a toast and returns early, so userLogin runs only when all
                // three pass. The blank-field toasts reuse the field's hint text as the message.
                if (binding.etAccount.text.toString().isBlank()) {
                    showBindToast(binding.etAccount.hint.toString().trim())
                    return
                }
                // The account is trimmed before the phone-format check and again before it is
                // sent, so surrounding spaces never fail the check.
                if (!RegexUtils.isMobileSimple(binding.etAccount.text.trim())) {
                    showBindToast("请检查手机号是否正确")
                    return
                }
                if (binding.etPassword.text.toString().isBlank()) {
                    showBindToast(binding.etPassword.hint.toString().trim())
                    return
                }
                // The password is trimmed too, so spaces typed at either end are not part of the
                // hashed value.
                userLogin(
                    binding.etAccount.text.toString().trim(),
                    binding.etPassword.text.toString().trim()
                )
            }

            R.id.tv_visitor_login -> {
                // Entering visitor mode clears any earlier login data, so MainActivity sees no
                // logged-in user.
                BaseApplication.visitorMode = true
                BaseApplication.loginData = null
                startActivity(Intent(context, MainActivity::class.java))
                finish() }

            R.id.tv_forget_pwd -> startActivity(Intent(context, ForgetPwdActivity::class.java))

            R.id.tv_register -> startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    private fun userLogin(account: String, password: String) {
        showProgressDialog("")

        // The password goes out only as a lowercase hex MD5 digest, so the server must expect that
        // exact format.
        val pwd = EncryptUtils.encryptMD5ToString(password).lowercase(Locale.ROOT)

        val loginMap = mapOf(
            "loginId" to account,
            "password" to pwd
        )

        // Results are observed on the main thread because both callbacks update views and start
        // activities.
        addDisposable(
            RetrofitService.createClass(UserService::class.java).userLogin(
                GsonUtil.getRequestBody(loginMap)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CommonResponse<LoginData> ->
                    hideProgressDialog()
                    // Only Constant.CODE_SUCCESS counts as a login. Any other status shows the
                    // server's errorInfo and leaves the form open for a retry.
                    if (response.statusCode == Constant.CODE_SUCCESS) {
                        BaseApplication.visitorMode = false
                        BaseApplication.loginData = response.data

                        startActivity(Intent(context, MainActivity::class.java))
                        finish()
                    } else {
                        showBindToast(response.errorInfo)
                    }
                }, { throwable: Throwable ->
                    hideProgressDialog()
                    throwable.printStackTrace()
                    // On a network or parsing failure the dialog is hidden first so the screen is
                    // not left blocked, then Tips.RequestError reports the error.
                    Tips.RequestError(activity, throwable)
                })
        )
    }
}
