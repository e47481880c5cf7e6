package com.selbevia.fei_cheng.base

import android.app.Application
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.selbevia.fei_cheng.bean.LoginData
import com.selbevia.fei_cheng.util.gson.GsonUtil

class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // The lists load more through a footer; none comes in the build, so a plain one is the default.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshFooterWrapper(TextView(context).apply { text = "加载中…" }) }
        // Restores the login of the last launch, so SplashActivity can go straight to MainActivity.
        loginData = GsonUtil.getGson().fromJson(SPUtils.getInstance().getString(KEY_LOGIN_DATA), LoginData::class.java)
    }

    companion object {
        private const val KEY_LOGIN_DATA = "login_data"

        @JvmStatic
        var visitorMode = false

        /**
         * Kept in SharedPreferences as JSON across launches; null clears it.
         */
        @JvmStatic
        var loginData: LoginData? = null
            set(value) {
                field = value
                if (value == null) SPUtils.getInstance().remove(KEY_LOGIN_DATA)
                else SPUtils.getInstance().put(KEY_LOGIN_DATA, GsonUtil.getGson().toJson(value))
            }

        @JvmStatic
        val token: String get() = loginData?.token ?: ""

        @JvmStatic
        val rootOrgId: Int get() = loginData?.rootOrgId ?: 0
    }
}
