/*
 * Settings screen that shows a logout entry only while a token is present. It opens the privacy
 * and user agreements as web pages under `WebViewHelper.baseUrl` and starts
 * `AccountSecurityActivity`.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.view.View
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.databinding.ActivitySetUpBinding
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper

class SetUpActivity : BaseActivityV2<ActivitySetUpBinding>() {
    override fun initViews() {
        // Visibility is decided once, when the views are set up, so it is not re-evaluated if the
        // login state changes while this screen is open.
        if (BaseApplication.token.isNotBlank()) {
            binding.exit.visibility = View.VISIBLE
        } else {
            binding.exit.visibility = View.GONE
        }
        binding.exit.setOnClickListener {
            // Logging out clears `loginData` and closes this screen.
            BaseApplication.loginData = null
            finish()
        }
        binding.removeCache.setOnClickListener {
            showBindToast("已清除缓存")
        }
        binding.privacyAgreement.setOnClickListener {
            // The page URL is the base URL plus a fixed path, and an empty title is passed to the
            // web view screen.
            val url = WebViewHelper.baseUrl + "/privacyAgreement"
            MyWebViewActivity.actionStart(activity, url, "")
        }
        binding.userAgreement.setOnClickListener {
            val url = WebViewHelper.baseUrl + "/userAgreement"
            MyWebViewActivity.actionStart(activity, url, "")
        }
        binding.userAccountSecurity.setOnClickListener {
            startActivity(Intent(activity, AccountSecurityActivity::class.java))
        }
    }

    override fun getTitleStringRes(): Int = R.string.set_up_the
}
