/*
 * Checks the profile tab in two states: for a visitor, whose account entries are disabled, and
 * after logging in through the login screen, when the user name replaces the login prompt.
 */
package com.selbevia.fei_cheng.ui.fragment

import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.ui.activity.ProfileJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class MyJobsTest : ProfileJobs() {
    @Test
    fun visitorSeesLoginEntryThenLogsInToTheAccountSummary() {
        TestServer.reply("/user/security/v2/wxlogin", AppTest.LOGIN)
        // User info is answered only for requests carrying one token value and gets 401 otherwise,
        // so the name can appear only after login has supplied that token.
        TestServer.on("/user/security/hf/userInfo") { if (it.getHeader("token") == "t1") json("""{"userName":"张三","headPath":"/a/0.jpg"}""") else json("null", 401) }
        val d = start(login = false).tap("tv_visitor_login").tap("rb_my")
        assertEquals(listOf("点击登录/注册", "请先登录"), listOf(d.text("not_logged_in"), d.text("state")))
        assertFalse(d.find("basic_information")!!.isEnabled || d.find("my_archives")!!.isEnabled || d.find("my_certificate")!!.isEnabled)
        d.tap("点击登录/注册").type("et_account", "13800000000").type("et_password", "000000").tap("tv_login").tap("rb_my")
        assertEquals("张三", d.text("not_logged_in"))
        assertFalse(d.shows("state"))
    }
}
