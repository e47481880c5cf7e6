/*
 * Drives the account screens reached from the 我的 tab against TestServer: basic information with an
 * avatar pick, the settings pages, logging out and deleting the account. Each test starts logged
 * in through start(), taps by view id or visible text, and checks screens, toasts, kept
 * preferences and the requests the server recorded.
 */
package com.selbevia.fei_cheng.ui.activity

import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccountJobsTest : ProfileJobs() {
    @Test
    fun showsBasicInformationAndSavesAPickedAvatar() {
        uploads()
        TestServer.reply("/user/security/hf/userInfo", """{"userName":"张三","phone":"13800000000"}""")
        // An empty success reply, so the save after the avatar pick goes through and its posted
        // body can be read back.
        TestServer.reply("/user/security/hf/updateUserInfo")
        val d = start().tap("rb_my").tap("basic_information")
        assertEquals(listOf("张三", "13800000000"), listOf(d.text("name"), d.text("phone")))
        d.pick("head_portrait")
        assertEquals("""{"headPath":"/f/1.jpg","id":1,"userName":"张三"}""", body("/user/security/hf/updateUserInfo"))
    }

    @Test
    fun settingsOpenAgreementsClearCacheAndChangePhoneScreen() {
        val d = start().tap("rb_my").tap("set_up")
        for ((row, page) in listOf("privacy_agreement" to "/privacyAgreement", "user_agreement" to "/userAgreement")) {
            d.tap(row)
            // The shadowed WebView records the last URL it was sent, which must be the
            // fei_cheng.server base plus the agreement's path.
            assertEquals(System.getProperty("fei_cheng.server") + page, shadowOf(d.find("web_view") as WebView).lastLoadedUrl)
            d.back()
        }
        assertEquals("已清除缓存", d.tap("remove_cache").toast())
        d.tap("user_account_security").tap("change_your_phone_number")
        assertTrue(d.activity is RestroyAccountMainActivity && d.find("et_phone") != null && d.find("btn_login") != null)
    }

    @Test
    fun logOutClearsTheKeptLogin() {
        val d = start().tap("rb_my").tap("set_up").tap("exit")
        assertEquals("点击登录/注册", d.text("not_logged_in"))
        // With login_data emptied, a fresh AppDriver launched afterwards lands on LoginActivity.
        assertEquals("", SPUtils.getInstance().getString("login_data"))
        assertTrue(AppDriver().launch().settle().activity is LoginActivity)
    }

    @Test
    fun deletingTheAccountOpensLoginAlone() {
        // The first delete gets statusCode 500, which must surface as a toast with errorInfo; the
        // route is then replaced by a success reply.
        TestServer.reply("/user/security/destroy", code = 500, error = "注销失败")
        val d = start().tap("rb_my").tap("set_up").tap("user_account_security").tap("cancellation")
        assertTrue(d.dialog() != null && d.find("确定注销账号吗") != null)
        d.tap("确定")
        assertEquals("注销失败", d.toast())
        TestServer.reply("/user/security/destroy")
        d.tap("cancellation").tap("确定")
        assertTrue(d.activity is LoginActivity)
        // Login must open with every earlier activity closed, leaving it alone in the list.
        assertEquals(1, ActivityUtils.getActivityList().size)
        assertEquals("POST", TestServer.request("/user/security/destroy")!!.method)
    }
}
