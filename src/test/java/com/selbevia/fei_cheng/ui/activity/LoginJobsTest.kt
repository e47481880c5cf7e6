/*
 * Covers the splash and login paths: privacy consent on first launch, kept login across a restart,
 * visitor entry, client-side login checks, and being sent back to login. `relaunch()` starts the
 * app again and returns the screen the splash routes to. The kick-out tests show three ways back
 * to the login screen with a message: a rejected token reply, a call from a web page's script
 * bridge, and a new intent to a login screen that is already open.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.web.MyJavascriptInterface
import com.selbevia.fei_cheng.web.MyWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginJobsTest : AppTest() {
    private val server = System.getProperty("fei_cheng.server")
    private fun AppDriver.text(id: String) = (find(id) as TextView).text.toString()

    /** Launches again; the splash routes after a 300 ms timer, which a quick settle may not wait for. */
    private fun relaunch() = AppDriver().launch().also { Thread.sleep(400) }.settle().activity

    @Test
    fun firstLaunchAsksConsentThenLogsIn() {
        TestServer.reply("/user/security/v2/wxlogin", AppTest.LOGIN)
        // A fresh launch without stored consent opens the privacy dialog.
        val driver = AppDriver().launch()
        assertEquals("温馨提示", driver.text("alertTitle"))
        driver.tap("同意")
        assertTrue(driver.activity is LoginActivity)
        // Consent is stored as agree_privacy in the "check" preferences.
        assertTrue(driver.app.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("agree_privacy", false))
        driver.type("et_account", "13800000000").type("et_password", "000000").tap("tv_login")
        assertTrue(driver.activity is MainActivity)
        // The password travels as an encoded value, not as the typed digits.
        assertEquals("""{"loginId":"13800000000","password":"670b14728ad9902aecba32e22fa4f6bd"}""",
            TestServer.request("/user/security/v2/wxlogin")!!.body.readUtf8())
        assertEquals("t1", BaseApplication.token)
    }

    @Test
    fun privacyLinkOpensPolicyAndRefusingTwiceCloses() {
        val driver = AppDriver().launch()
        val splash = driver.activity
        driver.tap("《隐私权政策》")
        val web = driver.activity.findViewById<WebView>(R.id.web_view)
        assertEquals("$server/privacyAgreement", shadowOf(web).lastLoadedUrl)
        driver.activity.onBackPressed()
        // Refusing once offers a second dialog, and 查看协议 returns to the first.
        driver.settle().tap("不同意").tap("查看协议")
        assertEquals("温馨提示", driver.text("alertTitle"))
        driver.tap("不同意").tap("仍不同意")
        // Refusing twice closes the splash without storing consent.
        assertTrue(splash.isFinishing || splash.isDestroyed)
        assertFalse(driver.app.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("agree_privacy", false))
    }

    @Test
    fun keptLoginSurvivesRestartElseLogin() {
        assertTrue(start().activity is MainActivity)
        // A restart: the statics are gone, the preferences stay.
        BaseApplication::class.java.getDeclaredField("loginData").apply { isAccessible = true }.set(null, null)
        (AppDriver().app as BaseApplication).onCreate()
        assertTrue(relaunch() is MainActivity)
        assertEquals("t1", BaseApplication.token)
        BaseApplication.visitorMode = true
        // Visitor mode forces the login screen even with a kept login.
        assertTrue(relaunch() is LoginActivity)
        BaseApplication.visitorMode = false
        // With no login data, relaunching also lands on login.
        BaseApplication.loginData = null
        assertTrue(relaunch() is LoginActivity)
    }

    @Test
    fun loginChecksSendNothingAndServerErrorShows() {
        TestServer.reply("/user/security/v2/wxlogin", code = 400, error = "账号或密码错误")
        val d = start(login = false).tap("tv_login")
        assertEquals("请输入手机号", d.toast())
        d.type("et_account", "1380000000").tap("tv_login")
        assertEquals("请检查手机号是否正确", d.toast())
        d.type("et_account", "13800000000").tap("tv_login")
        assertEquals("请输入密码", d.toast())
        // The three local refusals sent nothing. The next attempt reaches the server and shows its
        // error.
        assertTrue(TestServer.requests.isEmpty())
        d.type("et_password", "123456").tap("tv_login")
        assertEquals("账号或密码错误", d.toast())
        assertTrue(d.activity is LoginActivity)
        assertNull(BaseApplication.loginData)
    }

    @Test
    fun visitorEntersWithoutToken() {
        val d = start(login = false).tap("tv_visitor_login")
        assertTrue(d.activity is MainActivity)
        assertTrue(BaseApplication.visitorMode)
        d.tap("rb_task").tap("all_the_train")
        assertEquals("请先登录", d.toast())
        // In visitor mode, none of the requests carries a token header.
        assertTrue(TestServer.requests.isNotEmpty() && TestServer.requests.all { it.getHeader("token") == null })
    }

    @Test
    fun rejectedTokenReopensLoginWithMessage() {
        // Status 203 on any reply counts as a rejected login. It ends the main screen, clears the
        // login data and reopens login with the server's message.
        TestServer.reply("/user/security/hf/userInfo", code = 203, error = "登录已失效，请重新登录")
        val d = start()
        val main = d.activity
        d.tap("rb_my")
        assertTrue(d.activity is LoginActivity && main.isDestroyed)
        assertEquals("登录已失效，请重新登录", d.toast())
        assertNull(BaseApplication.loginData)
        // A success reply without errorInfo passes the interceptor.
        TestServer.on("/user/security/v2/wxlogin") { """{"statusCode":200,"data":${AppTest.LOGIN}}""" }
        d.type("et_account", "13800000000").type("et_password", "000000").tap("tv_login")
        assertTrue(d.activity is MainActivity)
    }

    @Test
    fun webPageOrOpenLoginScreenAlsoShowTheMessage() {
        val d = start()
        val main = d.activity
        // Opens a web page whose script bridge asks for a fresh login.
        MyWebViewActivity.actionStart(main, "$server/exam/examResult?sourceId=1", "")
        val web = d.settle().activity.findViewById<WebView>(R.id.web_view)
        (shadowOf(web).getJavascriptInterface("androidApi") as MyJavascriptInterface).pushToLogin("")
        assertTrue(d.settle().activity is LoginActivity && main.isDestroyed)
        // ToastUtils' toast carries its text in a view of its own.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("超时或您已在其它终端登录，请重新登录", toast.text.toString())
        // A login screen already open (LoginActivity is single-top) gets the kick-out as a new intent.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
            .newIntent(Intent().putExtra("finishOthers", true).putExtra("toastText", "请重新登录"))
        // Lets the new intent be delivered before reading the toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast())
    }
}
