/*
 * Routes the app on launch and gates it behind a privacy-consent prompt. onCreate reads the
 * "agree_privacy" flag from the "check" preferences. If the flag is set, it routes after 300 ms.
 * Otherwise it shows a non-cancelable consent dialog, whose policy title is a link that opens the
 * privacy page in MyWebViewActivity. Agreeing stores the flag and routes after 10 ms. Refusing
 * opens a second dialog that either reopens the consent dialog or finishes the activity. The
 * routing timer is held in a CompositeDisposable that onDestroy clears, so a pending timer does
 * not start another activity after this one is destroyed.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.web.MyWebViewActivity
import com.selbevia.fei_cheng.web.WebViewHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {
    /**
     * Holds only the routing timer subscription created in afterAgree.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = getSharedPreferences("check", Context.MODE_PRIVATE)
        // The flag defaults to false, so a first launch or cleared app data shows the dialog; it
        // is written with the same file and key at 64.
        if (sharedPreferences.getBoolean("agree_privacy", false)) {
            afterAgree(300)
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {
        // makePrivacyClickable locates the link by searching this text for the bracketed policy
        // title, so that exact substring must stay in the message.
        val message =
            SpannableString("亲爱的用户，感谢您信任并使用${getString(R.string.custom_app_name)}APP！为了更好的保护您的权益，同时遵守相关监管要求，请您仔细阅读并同意《隐私权政策》，我们将按照政策和协议内容为您提供服务。特向您说明如下：\n1、为了提供完整的培训功能，我们会根据产品需求收集您的个人信息。\n2、我们将努力保护您的信息安全。\n3、未经过您的同意或提供服务必须，我们不会从第三方获取、共享或提供您的信息。\n4、你可以通过您公司的管理员更正、删除个人信息。")
        val messageView = TextView(this)
        messageView.setPadding(
            SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(
                16f
            )
            , SizeUtils.dp2px(16f)
        )
        messageView.textSize = 16f
        messageView.setTextColor(ColorUtils.getColor(R.color.black_333333))
        // Sets the span and the text of messageView, so it must run before the view is handed to
        // the dialog.
        makePrivacyClickable(message, messageView)
        val dialog = AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setView(messageView)
            .setPositiveButton("同意") { _, _ ->
                run {
                    val sharedPreferences =
                        getSharedPreferences("check", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("agree_privacy", true)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so routing does not wait for the write.
                    editor.apply()
                    // Routes after 10 ms here, against 300 ms when consent was already stored.
                    afterAgree(10)
                }
            }
            .setNegativeButton("不同意") { _, _ -> refusePrivacyDialog() }
            .create()
        // With both outside touches and the back key disabled, the user can leave only through one
        // of the two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun makePrivacyClickable(
        message: SpannableString,
        messageView: TextView
    ) {
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The page path is appended to WebViewHelper.baseUrl; the empty third argument is
                // passed as given.
                val url: String = WebViewHelper.baseUrl + "/privacyAgreement"
                MyWebViewActivity.actionStart(widget.context, url, "")
            }
        }
        // indexOf returns -1 when the title is absent, and setSpan rejects a negative start, so
        // this literal and the one in the message must match exactly.
        var start: Int = message.toString().indexOf("《隐私权政策》")
        var end: Int = start + "《隐私权政策》".length
        message.setSpan(clickableSpan1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageView.text = message
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the tap background.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.highlightColor = ColorUtils.getColor(R.color.transparent)
    }

    private fun refusePrivacyDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle("您需要同意本隐私政策才能继续使用${getString(R.string.custom_app_name)}")
            .setMessage("若您不同意本隐私政策，很遗憾我们将无法为您提供服务。")
            .setPositiveButton("查看协议") { _, _ -> showPrivacyDialog() }
            .setNegativeButton("仍不同意") { _, _ -> finish() }
            .create()
        // Same non-cancelable setup as the consent dialog, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onDestroy() {
        // clear disposes a timer that has not yet fired, so its callback never calls startActivity
        // or finish.
        compositeDisposable.clear()
        super.onDestroy()
    }

    private fun afterAgree(delay: Long) {
        // Observable.timer emits off the main thread, so observeOn moves the callback to the main
        // thread before it starts an activity.
        compositeDisposable.add(Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Visitor mode and a blank token both lead to LoginActivity. Only a non-visitor
                // with a token reaches MainActivity. Every branch finishes the splash, so back
                // does not return here.
                if (BaseApplication.visitorMode) {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                } else if (BaseApplication.token.isBlank()) {
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                } else {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            })
    }
}
