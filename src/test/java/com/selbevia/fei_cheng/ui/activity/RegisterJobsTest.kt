/*
 * Exercises the registration screens for the four organisation types. Each form picks its
 * organisation from stubbed lists, then shares the person, phone, password and address fields that
 * `fill()` enters. Every test compares the posted registration body: its leading organisation
 * fields differ per type, and the tail in `common` is the same for all of them. One test swaps
 * RxJava's computation scheduler for a test clock to step the SMS countdown, and the teardown puts
 * the real one back.
 */
package com.selbevia.fei_cheng.ui.activity

import android.widget.TextView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.TestServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

class RegisterJobsTest : AppTest() {
    private fun AppDriver.text(id: String) = (find(id) as TextView).text.toString()
    private fun ok(data: String) = """{"statusCode":200,"errorInfo":"","data":$data}"""
    /**
     * The latest registration request body, read as text.
     */
    private fun body() = TestServer.request("/user/security/registry")!!.body.readUtf8()
    /**
     * The tail of every registration body. The password is what "abc123" is sent as, and the
     * province and city are the first entries of the region tree.
     */
    private val common = """"username":"王五","phone":"13900000002","checkCode":"123456",""" +
        """"password":"e99a18c428cb38d5f260853678922e03","provinceId":41,"cityId":4101,"address":"市府路"}"""

    private fun AppDriver.submit() = tap("tv_register").toast()
    /**
     * The region picker's 确定 keeps the first province and city (41 and 4101).
     */
    private fun AppDriver.fill() = type("et_name", "王五").type("et_phone", "13900000002")
        .type("et_sms_code", "123456").type("et_password", "abc123").type("et_confirm_password", "abc123")
        .tap("tv_region").tap("确定").type("et_address", "市府路")

    @Before
    fun serve() {
        TestServer.reply("/user/api/org/townships", """[{"id":101,"name":"城关镇"}]""")
        TestServer.reply("/user/city/getRegionTree", """[{"id":41,"regionName":"河南省","listRegion":[{"id":4101,"regionName":"郑州市"}]}]""")
        TestServer.reply("/user/message/sms/send")
        TestServer.reply("/user/security/registry")
    }

    @After
    fun realClock() = RxJavaPlugins.reset()

    @Test
    fun cityDepartmentRegistersThenLogsIn() {
        TestServer.reply("/user/api/org/cityDepartments", """[{"id":201,"name":"市应急管理局"}]""")
        // Children of 201 are answered with 2012, and any other parent with 2013, so the first and
        // second department levels get different ids.
        TestServer.on("/user/api/org/getDeptListByParentId") {
            ok(if (it.requestUrl!!.queryParameter("parentId") == "201") """[{"id":2012,"name":"安全监管科"}]"""
            else """[{"id":2013,"name":"危化品监管组"}]""")
        }
        TestServer.reply("/user/security/v2/wxlogin", AppTest.LOGIN)
        val d = start(login = false).tap("tv_register").tap("我是市职部门")
        d.tap("tv_city").tap("确定").tap("tv_department").tap("确定").tap("tv_children_department").tap("确定")
        val clock = TestScheduler()
        // Set before the tap so the countdown's timer runs on the test clock, which only moves
        // when advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        d.type("et_phone", "13900000002").tap("tv_get_sms_code")
        assertEquals("""{"phone":"13900000002","needCheck":0,"mouldCode":"SMS_26775007","type":1}""",
            TestServer.request("/user/message/sms/send")!!.body.readUtf8())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // One second in, the button shows 59 seconds left. After the full 60 it offers the code
        // again.
        assertEquals("还剩59秒", d.settle().text("tv_get_sms_code"))
        clock.advanceTimeBy(59, TimeUnit.SECONDS)
        assertEquals("获取验证码", d.settle().text("tv_get_sms_code"))
        d.fill().tap("tv_register")
        assertEquals("注册成功", d.toast())
        // A city department posts orgType 101 with the unit and both department levels.
        assertEquals("""{"orgType":101,"rootOrgId":201,"firstDeptId":2012,"secondDeptId":2013,$common""", body())
        d.type("et_account", "13900000002").type("et_password", "abc123").tap("tv_login")
        assertTrue(d.activity is MainActivity)
    }

    @Test
    fun eachCardOpensItsFormAndTownshipRegisters() {
        val d = start(login = false).tap("tv_register")
        for ((card, title) in listOf("我是市职部门" to "注册市职部门", "我是个体工商户" to "注册个体工商户",
                "我是一村两委" to "注册一村两委", "我是乡镇" to "注册乡镇")) {
            // Each card opens a second screen, so the test backs out before tapping the next card.
            if (d.activity is Register2Activity) d.back()
            assertEquals(title, d.tap(card).text("title_view"))
        }
        d.tap("tv_township").tap("确定").fill().tap("tv_register")
        // A township posts orgType 100 with the township as rootOrgId, then returns to login.
        assertEquals("""{"orgType":100,"rootOrgId":101,$common""", body())
        assertTrue(d.activity is LoginActivity)
    }

    @Test
    fun selfEmployedChecksEveryFieldThenServerRefuses() {
        // The registry stub refuses, so the test can check what the app does with a server error.
        TestServer.reply("/user/security/registry", code = 400, error = "该手机号已注册")
        val d = start(login = false).tap("tv_register").tap("我是个体工商户")
        // Each field is checked in form order, and each refusal names the first field still
        // missing or invalid.
        assertEquals("请选择乡镇", d.submit())
        assertEquals("请输入个体工商户名称", d.tap("tv_township").tap("确定").submit())
        assertEquals("请输入统一社会信用代码", d.type("et_company_name", "张记小吃").submit())
        assertEquals("请检查信用代码是否正确", d.type("et_credit_code", "12345").submit())
        assertEquals("请输入姓名", d.type("et_credit_code", "91410100MA1234567X").submit())
        assertEquals("请输入手机号", d.type("et_name", "王五").submit())
        assertEquals("请检查手机号是否正确", d.type("et_phone", "1390000000").submit())
        assertEquals("请输入验证码", d.type("et_phone", "13900000002").submit())
        assertEquals("请检查验证码是否正确", d.type("et_sms_code", "12345").submit())
        assertEquals("请输入密码", d.type("et_sms_code", "123456").submit())
        assertEquals("请再次输入密码", d.type("et_password", "abc123").submit())
        assertEquals("请检查密码是否一致", d.type("et_confirm_password", "abc124").submit())
        assertEquals("请选择所在地区", d.type("et_confirm_password", "abc123").submit())
        assertEquals("请输入详细地址", d.tap("tv_region").tap("确定").submit())
        assertEquals("该手机号已注册", d.type("et_address", "市府路").submit())
        // Only the final, complete attempt reached the server.
        assertEquals(1, TestServer.requests.count { it.path == "/user/security/registry" })
        // A self-employed registration adds orgType 103, the business name and the credit code.
        assertEquals("""{"orgType":103,"rootOrgId":101,"deptName":"张记小吃","creditCode":"91410100MA1234567X",$common""", body())
        assertTrue(d.activity is Register2Activity)
    }

    @Test
    fun dependentPickersAskForTheirParentFirst() {
        // Changed between taps, so the village list is empty at first and has one entry later.
        var villages = "[]"
        TestServer.on("/user/api/org/villageTwoMembers") { ok(villages) }
        TestServer.reply("/user/api/org/cityDepartments", """[{"id":201,"name":"市应急管理局"}]""")
        TestServer.reply("/user/api/org/getDeptListByParentId", "[]")
        val d = start(login = false).tap("tv_register").tap("我是市职部门")
        // A dependent picker refuses until its parent is chosen, and says so when the parent has
        // no children.
        assertEquals("请选择市直单位", d.tap("tv_department").toast())
        assertEquals("请选择部门", d.tap("tv_children_department").toast())
        assertEquals("没有部门数据", d.tap("tv_city").tap("确定").tap("tv_department").toast())
        d.back().tap("我是一村两委")
        assertEquals("请选择乡镇", d.tap("tv_village").toast())
        assertEquals("没有村委数据", d.tap("tv_township").tap("确定").tap("tv_village").toast())
        assertEquals("请选择村委", d.tap("tv_register").toast())
        villages = """[{"id":1011,"name":"东关村"}]"""
        d.tap("tv_village").tap("确定").fill().tap("tv_register")
        // A village registration posts orgType 104 with the chosen village as deptId.
        assertEquals("""{"orgType":104,"rootOrgId":101,"deptId":1011,$common""", body())
    }
}
