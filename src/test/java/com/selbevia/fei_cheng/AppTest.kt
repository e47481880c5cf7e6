package com.selbevia.fei_cheng

import android.content.Context
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.LoginData
import com.selbevia.fei_cheng.util.ClickCheck
import com.selbevia.fei_cheng.util.gson.GsonUtil
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The jobs' tests: the app on Robolectric, its server played by [TestServer]. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
abstract class AppTest {
    @Before
    fun resetApp() {
        TestServer.reset()
        // App state that outlives a test in this JVM: the visitor flag, the login utilcode's SPUtils
        // keeps, and the last tap time of ClickCheck, whose clock starts again with each test.
        BaseApplication.visitorMode = false
        BaseApplication.loginData = null
        ClickCheck::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -500L)
    }

    /** Starts the app as a returning user who agreed to the privacy policy, logged in as user 1 unless [login] is false. */
    fun start(login: Boolean = true): AppDriver {
        val driver = AppDriver()
        driver.app.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("agree_privacy", true).commit()
        if (login) BaseApplication.loginData = GsonUtil.getGson().fromJson(LOGIN, LoginData::class.java)
        // SplashActivity routes after a 300 ms timer in real time, which one settle can end before.
        return driver.launch().settle()
    }

    companion object {
        const val LOGIN = """{"orgType":100,"rootOrgId":101,"token":"t1","user":{"id":1,"userName":"张三","phone":"13800000000"}}"""
    }
}
