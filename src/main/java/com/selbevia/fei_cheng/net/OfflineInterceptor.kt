/*
 * Inspects every JSON response for the offline status code. When it matches, the interceptor
 * clears the stored login data and opens the login screen, passing the server's errorInfo text as
 * toastText.
 */
package com.selbevia.fei_cheng.net

import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.ui.activity.LoginActivity
import com.selbevia.fei_cheng.util.Constant
import com.selbevia.fei_cheng.util.gson.GsonUtil

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * 统一链接拦截器，
 * 如果后台返回成功时会携带状态码(statusCode),
 */
class OfflineInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.proceed(chain.request())
        val newResponse = original.newBuilder().build()
        val body = newResponse.body ?: return original
        val mediaType = body.contentType() ?: return original
        if (mediaType.subtype.equals("json", true)) {
            // string() consumes the body, which is why a fresh body built from the same text is
            // attached before returning.
            val bodyString = body.string()
            var statusCode: Int
            var message: String?
            if (bodyString.startsWith("{") && bodyString.endsWith("}")) {
                statusCode = GsonUtil.getInt(bodyString, "statusCode")
                message = GsonUtil.getString(bodyString, "errorInfo")
                when (statusCode) {
                    Constant.CODE_OFFLINE -> {
                        BaseApplication.loginData = null
                        val topActivity = ActivityUtils.getTopActivity()
                        val intent = Intent().apply { putExtra("toastText", message) }
                        // The response is still returned afterwards, so the caller's subscriber
                        // also receives it.
                        LoginActivity.actionStart(topActivity, true, intent)
                    }
                }
            }
            return original.newBuilder().body(bodyString.toResponseBody(mediaType)).build()
        }
        return original
    }

}
