/*
 * Checks the forgotten-password flow: request an SMS code, confirm it to get a reset token, and
 * set a new password with that token. The first test makes the stubs stateful: step 2 changes the
 * accepted password only for the token step 1 handed out, and login succeeds only with the current
 * password. The second test walks the client-side checks in order, then the server refusals of
 * each step.
 */
package com.selbevia.fei_cheng.ui.activity

import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ForgetPwdJobsTest : AppTest() {
    @Test
    fun resetPasswordThenOnlyTheNewOneLogsIn() {
        // The password value the login stub accepts before any reset. Step 2 replaces it.
        var password = "67db040b8fdd7b33ee421455cf3e8027"
        TestServer.reply("/user/message/sms/send")
        TestServer.reply("/user/security/forget/step1", "\"rt1\"")
        TestServer.on("/user/security/forget/step2") {
            val body = it.body.readUtf8()
            // Only a request carrying token rt1, the one step 1 returned, changes the password.
            // The new value is the 32 characters after newPassword.
            if (body.contains(""""token":"rt1"""")) password = body.substringAfter("newPassword\":\"").take(32)
            """{"statusCode":200,"errorInfo":"","data":null}"""
        }
        TestServer.on("/user/security/v2/wxlogin") {
            // Login succeeds only when its body contains the password currently accepted.
            if (it.body.readUtf8().contains(password)) """{"statusCode":200,"errorInfo":"","data":$LOGIN}"""
            else """{"statusCode":400,"errorInfo":"账号或密码错误","data":null}"""
        }
        val d = start(login = false).tap("tv_forget_pwd").type("et_account", "13800000000").tap("tv_get_sms_code")
        // A reset asks the server to check the number (needCheck 1), unlike registration.
        assertEquals("""{"phone":"13800000000","needCheck":1,"mouldCode":"SMS_26775007","type":1}""",
            TestServer.request("/user/message/sms/send")!!.body.readUtf8())
        d.type("et_sms_code", "654321").tap("tv_next_step")
        assertEquals("""{"phone":"13800000000","checkCode":"654321"}""",
            TestServer.request("/user/security/forget/step1")!!.body.readUtf8())
        d.type("et_password", "abc123").type("et_password_again", "abc123").tap("tv_reset_pwd")
        assertEquals("密码修改成功，请重新登录", d.toast())
        d.type("et_account", "13800000000").type("et_password", "000000").tap("tv_login")
        // The old password is refused after the reset, and only the new one logs in.
        assertEquals("账号或密码错误", d.toast())
        d.type("et_password", "abc123").tap("tv_login")
        assertTrue(d.activity is MainActivity)
    }

    @Test
    fun resetChecksAndRefusals() {
        TestServer.reply("/user/security/forget/step1", code = 400, error = "验证码错误或已过期")
        TestServer.reply("/user/security/forget/step2", code = 400, error = "重置凭证无效或已过期，请重新获取验证码")
        val d = start(login = false).tap("tv_forget_pwd")
        assertEquals("请输入手机号", d.tap("tv_get_sms_code").toast())
        // A 10-digit number fails the phone check.
        assertEquals("请检查手机号是否正确", d.type("et_account", "2380000000").tap("tv_next_step").toast())
        assertEquals("请输入验证码", d.type("et_account", "13800000000").tap("tv_next_step").toast())
        assertEquals("请检查验证码是否正确", d.type("et_sms_code", "65432").tap("tv_next_step").toast())
        // None of the refused inputs reached the server.
        assertTrue(TestServer.requests.isEmpty())
        assertEquals("验证码错误或已过期", d.type("et_sms_code", "654321").tap("tv_next_step").toast())
        assertTrue(d.activity is ForgetPwdActivity)
        // Opens the second step straight away with a token the stub refuses.
        d.start(android.content.Intent(d.app, ForgetPwdActivity2::class.java).putExtra("token", "old"))
        assertEquals("请输入新密码", d.tap("tv_reset_pwd").toast())
        assertEquals("请再次输入新密码", d.type("et_password", "abc123").tap("tv_reset_pwd").toast())
        assertEquals("两次输入的密码不一致", d.type("et_password_again", "abc124").tap("tv_reset_pwd").toast())
        d.type("et_password_again", "abc123").tap("tv_reset_pwd")
        assertEquals("重置凭证无效或已过期，请重新获取验证码", d.toast())
        assertTrue(d.activity is ForgetPwdActivity2)
    }
}
