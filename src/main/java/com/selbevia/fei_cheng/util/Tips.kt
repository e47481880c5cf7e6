package com.selbevia.fei_cheng.util

import android.app.Activity
import com.selbevia.fei_cheng.base.BaseActivity

object Tips {

    /**
     * Tells the user that a request failed, in the toast of a BaseActivity; any other activity
     * shows nothing, as with BaseFragment's toasts.
     */
    @JvmStatic
    fun RequestError(activity: Activity?, e: Throwable) {
        (activity as? BaseActivity)?.showToast("请求失败，请稍后重试")
    }
}
