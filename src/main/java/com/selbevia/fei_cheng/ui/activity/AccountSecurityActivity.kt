/*
 * Lets the user deregister the account after a confirmation dialog that can't be dismissed, or
 * open a separate screen from the phone-number entry. Confirming calls
 * UserService.getCancellation. A success status sends the user to the login screen and closes this
 * one; any other status shows the server's error text.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.base.BaseActivityV2
import com.selbevia.fei_cheng.databinding.ActivityAccountSecurityBinding
import com.selbevia.fei_cheng.net.RetrofitService
import com.selbevia.fei_cheng.net.UserService
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.Tips

import io.reactivex.android.schedulers.AndroidSchedulers

class AccountSecurityActivity:BaseActivityV2<ActivityAccountSecurityBinding>() {
    override fun getTitleStringRes()=R.string.account_security
    override fun initViews() {
        binding.cancellation.setOnClickListener { cancellationDialog() }
        binding.changeYourPhoneNumber.setOnClickListener { startActivity(Intent(activity, RestroyAccountMainActivity::class.java)) }
    }
    /**
     * 注销提示窗
     */
    private fun cancellationDialog() {
        // The message is a plain TextView with 16 dp padding on every side, set as the dialog's
        // custom view instead of through setMessage.
        val textView=TextView(this)
        AlertDialog.Builder(this).setView(textView.apply {
            val padding=SizeUtils.dp2px(16F)
            setPadding(padding,padding,padding,padding)
            textSize=16F
            setTextColor(ColorUtils.getColor(R.color.black_333333))
            text="确定注销账号吗"
        })
            .setPositiveButton("确定") { _: DialogInterface?, _: Int -> getCancellation() }
            .setNegativeButton("不同意") { _: DialogInterface?, _: Int ->

            }
            .create().apply {
                // Neither a tap outside nor the back key dismisses the dialog, so the user has to
                // press one of the two buttons.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
                AlertDialog.Builder(this@AccountSecurityActivity)
            }
    }

    /**
     * 注销账户
     */
    private fun getCancellation() {
        // The subscription goes to the base class through addDisposable. Results are observed on
        // the main thread because both handlers touch the UI or finish the activity.
        addDisposable(
            RetrofitService.createClass(UserService::class.java).getCancellation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                           if (response.statusCode == Constant.CODE_SUCCESS) { //如果注销成功
                               // Finishing right after opening the login screen keeps this screen
                               // off the back stack.
                               LoginActivity.actionStart(this, true)
                               finish()
                           } else {
                               showBindToast(response.errorInfo)
                           }
                       }) { e ->
                           e.printStackTrace()
                           Tips.RequestError(activity, e)
                       })
    }
}
