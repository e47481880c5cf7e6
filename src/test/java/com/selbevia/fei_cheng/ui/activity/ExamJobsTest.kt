/*
 * Walks the exam screens: the exam list by status tab, the exam details page, and the question and
 * result web pages. The list stub answers each status type with one exam whose id and name carry
 * that type, so every tab shows distinct data. `details()` opens the details screen straight for
 * exam 601 with a chosen exam type. The annual-exam tests stub the study-hours check to see when
 * the app refuses or delays starting.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.web.MyWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExamJobsTest : AppTest() {
    /**
     * The stub server's base URL, used to build the expected web page addresses.
     */
    private val web get() = System.getProperty("fei_cheng.server")

    @Before
    fun exams() {
        TestServer.on("/user/exam/hf/list") {
            // The id is 60 followed by the type, so type 0 gives exam 600 and type 1 gives exam
            // 601.
            val type = it.requestUrl!!.queryParameter("type")
            """{"statusCode":200,"data":{"list":[{"examId":60$type,"name":"考试$type","examType":1,"startTime":"2026-01-01 08:00:00","endTime":"2026-02-01 18:00:00"}]}}"""
        }
        TestServer.reply("/ques/exam/user/info", """{"examName":"安全考试","totalScore":"100","passScore":"60","examTime":30,"examTypeVOList":[{"questionType":1,"questionCount":10}]}""")
    }

    private fun text(d: AppDriver, id: String) = (d.find(id) as TextView?)?.text?.toString()

    /**
     * The address last loaded into the current screen's web view.
     */
    private fun url(d: AppDriver) = shadowOf(d.activity.findViewById<WebView>(com.selbevia.fei_cheng.R.id.web_view)).lastLoadedUrl

    /**
     * With `settle = false`, the details screen's own requests may still be pending, so a tap can
     * land before the hours check answers.
     */
    private fun details(type: Int, settle: Boolean = true): AppDriver = start().run {
        start(Intent(app, TestBasicInformationActivity::class.java).putExtra("item", TheTestTask.ListBean(examId = 601, examType = type)).putExtra("relationshipId", ""))
        if (settle) settle() else this
    }

    @Test
    fun myExamsByStatusOpenDetails() {
        val d = start().tap("rb_task").tap("all_the_test")
        // All four tabs load page 1 at once, one per type 0..3. The queries are sorted because the
        // order in which they arrive is not fixed.
        assertEquals((0..3).map { "page=1&pageSize=20&type=$it&hasCheat=1" },
            TestServer.requests.mapNotNull { it.requestUrl!!.query }.filter { "pageSize=20" in it }.sorted())
        assertEquals("考试0 开始时间：2026-01-01 08:00:00 结束时间：2026-02-01 18:00:00 开始考试",
            listOf("title", "start_time", "end_time", "start").joinToString(" ") { text(d, it)!! })
        assertNull(d.find("the_end"))
        (d.find("refresh_layout") as SmartRefreshLayout).autoLoadMore()
        // Load-more on the first tab fetches page 2 of type 0, and the stub's single exam brings
        // the list to 2.
        assertEquals(2, (d.settle().find("test_task_list") as RecyclerView).adapter!!.itemCount)
        assertEquals("page=2&pageSize=20&type=0&hasCheat=1", TestServer.requests.last { "exam/hf" in it.path!! }.requestUrl!!.query)
        d.tap("开始考试")
        assertEquals("examId=600", TestServer.request("/ques/exam/user/info")!!.requestUrl!!.query)
        assertEquals("安全考试 总分100 及格分60 30分钟 单选题 共10题",
            listOf("item_name", "total_score", "passing_grade", "total_time", "type", "end_of_time#2").joinToString(" ") { text(d, it)!! })
    }

    @Test
    fun startedExamOpensQuestionPageThatRefusesBack() {
        // Exam type 2 skips the hours check and opens the question page at once, with the exam id
        // as sourceId and the login token t1.
        val d = details(2).tap("开始答题")
        assertNull(TestServer.request("/user/exam/canExamination"))
        assertEquals("$web/exam/examQuestion?sourceId=601&fromType=1&token=t1&relationshipId=&actionType=&sourceType=1", url(d))
        d.back()
        assertEquals(MyWebViewActivity::class, d.activity::class)
        assertEquals("考试过程中，禁止返回", d.toast())
    }

    @Test
    fun completedExamShowsResultOrRetakes() {
        // The result page and the retake both use exam 601, so the done tab lists the type-1 exam.
        val d = start().tap("rb_task").tap("all_the_test").tap("已完成").tap("查看结果")
        assertEquals("$web/exam/examResult?sourceId=601&resultType=1&fromType=1&token=t1", url(d))
        assertEquals(TheTestTaskActivity::class, d.back().activity::class)
        d.tap("重新考试")
        assertEquals("examId=601", TestServer.request("/ques/exam/user/info")!!.requestUrl!!.query)
    }

    @Test
    fun onlyToDoAndDoneTabsOpenExams() {
        val d = start().tap("rb_task").tap("all_the_test")
        // On these two tabs the start button neither opens a dialog nor leaves the list, and no
        // exam info is ever fetched.
        for (tab in listOf("未开始", "已过期")) {
            d.tap(tab).tap("开始考试")
            assertNull(d.find("the_end"))
            assertEquals(TheTestTaskActivity::class, d.activity::class)
        }
        assertNull(TestServer.request("/ques/exam/user/info"))
    }

    @Test
    fun annualExamNeedsStudyHours() {
        // Type 3 asks whether the user may sit the exam. A refusal shows the required and finished
        // hours.
        TestServer.reply("/user/exam/canExamination", """{"canExamination":false,"totalHours":"2","finishedHours":0.75}""")
        val d = details(3)
        assertEquals("目前学时不足，无法开始考试\n需要学习时间: 2\n已有学时: 0.75", text(d, "目前学时不足"))
        d.tap("我知道了").tap("开始答题")
        // The details screen checks once when it opens and again on each start tap.
        assertEquals(2, TestServer.requests.count { it.path == "/user/exam/canExamination" })
        assertEquals(TestBasicInformationActivity::class, d.tap("我知道了").activity::class)
        TestServer.reply("/user/exam/canExamination", """{"canExamination":true,"totalHours":"2","finishedHours":2.5}""")
        // Once the check passes, a start tap no longer raises the refusal dialog.
        assertNull(d.tap("开始答题").dialog())
        assertEquals(MyWebViewActivity::class, d.tap("开始答题").activity::class)
    }

    @Test
    fun annualExamDoesNotStartBeforeTheHoursCheckAnswers() {
        TestServer.on("/user/exam/canExamination") {
            // The reply is held for 500 ms so the tap arrives while the check is still unanswered.
            Thread.sleep(500)
            """{"statusCode":200,"data":{"canExamination":false,"totalHours":"2","finishedHours":0.75}}"""
        }
        val d = details(3, settle = false).tap("开始答题")
        assertEquals(TestBasicInformationActivity::class, d.activity::class)
    }
}
