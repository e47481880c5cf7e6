package com.selbevia.fei_cheng.ui.activity

import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginJobsTest : AppTest() {
    @Test
    fun firstLaunchAsksConsentThenLogsIn() {
        TestServer.reply("/user/security/v2/wxlogin", AppTest.LOGIN)
        val driver = AppDriver().launch()
        assertEquals("温馨提示", driver.find("alertTitle")!!.let { (it as android.widget.TextView).text.toString() })
        driver.tap("同意")
        assertTrue(driver.activity is LoginActivity)
        driver.type("et_account", "13800000000").type("et_password", "000000").tap("tv_login")
        assertTrue(driver.activity is MainActivity)
        assertEquals("""{"loginId":"13800000000","password":"670b14728ad9902aecba32e22fa4f6bd"}""",
            TestServer.request("/user/security/v2/wxlogin")!!.body.readUtf8())
        assertEquals("t1", BaseApplication.token)
    }
}
