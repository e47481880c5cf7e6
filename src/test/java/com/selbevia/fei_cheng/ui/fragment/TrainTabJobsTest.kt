/*
 * Checks the two class-detail screens. The online screen lists tasks by type and status and sends
 * each one to its course player, exam or practice page. The face-to-face screen pages its sessions
 * and handouts. The `tasks` fixture holds five tasks, three of them startable, one not started and
 * one expired, plus one recommended course. open() starts the app and then the given screen for
 * one class. The helpers read views by id, with a #n suffix for the nth row, and read back
 * requests by path; pullUp() drags the list past its end to load the next page.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.bean.TheTestTask
import com.selbevia.fei_cheng.ui.activity.CoursePlayActivity
import com.selbevia.fei_cheng.ui.activity.TestBasicInformationActivity
import com.selbevia.fei_cheng.ui.activity.TrainDetailActivity
import com.selbevia.fei_cheng.ui.activity.TrainDetailActivity2
import com.selbevia.fei_cheng.ui.activity.TrainOfflineDetailActivity
import com.selbevia.fei_cheng.web.MyJavascriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class TrainTabJobsTest : AppTest() {
    private val info = "/user/class/info"
    /**
     * The tasks, in order: a course in progress, an exam, a practice, a course not yet started and
     * an expired course. tasktype chooses course, exam or practice, and handleStatus and status
     * choose the labels the second test expects.
     */
    private val tasks = """{"taskList":[{"tasktype":1,"taskId":1001,"taskVersionId":"2001","classUserTaskOnly":"80101","name":"课程任务",
        "handleStatus":2,"status":"3","accounted":"45.7","endTime":"2026-02-01 18:00:00","taskHours":"2"},
      {"tasktype":2,"taskId":605,"classUserTaskOnly":"80103","handleStatus":2,"status":"2","examStartTime":"2026-01-01 08:00:00","examEndTime":"2026-02-01 18:00:00"},
      {"tasktype":3,"taskId":901,"classUserTaskOnly":"80104","handleStatus":2,"status":"1"},
      {"tasktype":1,"taskId":1003,"handleStatus":1,"status":"1","startTime":"2026-03-01 08:00:00","taskHours":"1"},
      {"tasktype":1,"taskId":1005,"handleStatus":3,"status":"4"}],
      "recommendList":[{"taskId":1004,"taskVersionId":"2004","classUserTaskOnly":"80106","name":"推荐课","briefInstroduce":"<b>职业健康</b>"}]}"""

    /** The app, then the class [classId] on [screen]. */
    private fun open(screen: Class<out Activity>, classId: Int) = start().apply { start(Intent(app, screen).putExtra("classId", classId)).settle() }

    private fun AppDriver.text(key: String) = (find(key) as TextView).text.toString()
    /**
     * Collects the texts of id#1, id#2 and so on until a number has no view, so the result has one
     * entry per shown row.
     */
    private fun AppDriver.texts(id: String) = generateSequence(1) { it + 1 }.map { find("$id#$it") }.takeWhile { it != null }.map { (it as TextView).text.toString() }.toList()
    /**
     * Reads a clone of the body, so the recorded buffer stays readable for later checks.
     */
    private fun sent(path: String) = TestServer.request(path)!!.body.clone().readUtf8()
    private fun query(path: String) = TestServer.request(path)!!.requestUrl!!.query

    /** Swipes the list to its end, then on up past it, as a person asks for more. */
    private fun AppDriver.pullUp() = apply {
        (find("recycler_view") as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
        // Settling after the scroll lets the last row lay out before the drag starts.
        settle()
        val layout = find("refresh_layout")!!
        val t = SystemClock.uptimeMillis()
        // The drag starts at 80 percent of the layout height and moves up by 30, 150 and 300
        // pixels before lifting, so in a 1000-pixel layout y goes 800, 770, 650, 500, 500.
        val y = layout.height * 0.8f
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 30, MotionEvent.ACTION_MOVE to 150,
                MotionEvent.ACTION_MOVE to 300, MotionEvent.ACTION_UP to 300))
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, layout.width / 2f, y - dy, 0))
        settle()
    }

    @Test
    fun onlineTasksOpenCoursePlayerExamDetailsAndPractice() {
        TestServer.reply(info, tasks)
        TestServer.reply("/user/uc/insert", "\"50001\"")
        TestServer.reply("/user/exam/user", "\"80103\"")
        TestServer.reply("/user/exam/practice/user", "\"80104\"")
        TestServer.reply("/api/v1/behavior/collection")
        // Starting a course first creates the user's course record, and the id it returns, 50001,
        // reaches the player as courseUserId.
        val d = open(TrainDetailActivity::class.java, 701).tap("去学习")
        assertEquals("""{"courseId":1001,"courseSnapshotId":"2001","relationshipId":"80101","relationshipType":2,"rootOrgId":101,"userId":1}""", sent("/user/uc/insert"))
        assertTrue(d.activity is CoursePlayActivity)
        assertEquals(listOf(1001, 2001, 50001), listOf("courseId", "snapshotId", "courseUserId").map { d.activity.intent.getIntExtra(it, 0) })
        d.back().tap("去考试")
        assertEquals("""{"examId":605,"relationshipId":"80103","relationshipType":2,"startTime":"2026-01-01 08:00:00","endTime":"2026-02-01 18:00:00"}""", sent("/user/exam/user"))
        assertTrue(d.activity is TestBasicInformationActivity)
        // The exam screen receives the exam item and the task row's relationship id.
        assertEquals(605 to "80103", d.activity.intent.run { getParcelableExtra<TheTestTask.ListBean>("item")!!.examId to getStringExtra("relationshipId") })
        d.back().tap("去练习")
        val page = shadowOf(d.find("web_view") as WebView)
        // The practice page URL carries the practice id, the logged-in token and fixed type
        // parameters.
        assertEquals(System.getProperty("fei_cheng.server") + "/practice?practiceId=901&token=t1&trainType=1&fromType=1&actionType=", page.lastLoadedUrl)
        (page.getJavascriptInterface("androidApi") as MyJavascriptInterface).userBehavior("done")
        d.settle()
        // A userBehavior call from the page's androidApi interface posts a behavior record with
        // platform header 8, carrying the actor, the org, the relationship and object type 3.
        assertEquals("8", TestServer.request("/api/v1/behavior/collection")!!.getHeader("platform"))
        assertEquals("""{"actor":{"actorId":1,"actorType":1,"extensions":{"organizationId":101}},"context":{"extensions":{"relationshipId":"80104"}},"objectInfo":{"objType":3}}""",
            sent("/api/v1/behavior/collection"))
    }

    @Test
    fun taskRowsFollowTypeAndStatusAndOnlyStartableButtonsAct() {
        TestServer.reply(info, tasks)
        // Here course starts fail with a 400 and an error message, which the app is expected to
        // show as a toast.
        TestServer.reply("/user/uc/insert", code = 400, error = "任务尚未开始")
        val d = open(TrainDetailActivity::class.java, 701)
        assertEquals(listOf("在线课程", "在线考试", "在线练习", "在线课程", "在线课程"), d.texts("tv_online_class"))
        assertEquals(listOf("进行中", "已完成", "未开始", "未开始", "已过期"), d.texts("tv_not_begin"))
        assertEquals(listOf("去学习", "去考试", "去练习", "未开始", "已过期"), d.texts("tv_btn_card_view"))
        // The two progress labels expected are 45%, from accounted 45.7 with its fraction dropped,
        // and 0% for a course with no accounted value.
        assertEquals(listOf("45%", "0%"), d.texts("progress_new"))
        // The in-progress course shows its end date and the not-started course its start date,
        // each with taskHours to one decimal place.
        assertEquals(listOf("2026-02-01截止  2.0学时", "2026-03-01开始  1.0学时"), listOf(1, 4).map { d.text("tv_start_time#$it") })
        d.tap("tv_btn_card_view#4").tap("tv_btn_card_view#5")
        // Tapping the buttons of the not-started and the expired rows sends no course-start
        // request.
        assertNull(TestServer.request("/user/uc/insert"))
        d.tap("去学习")
        assertEquals("任务尚未开始", d.toast())
        // After the failed start the app stays on the detail screen.
        assertTrue(d.activity is TrainDetailActivity)
    }

    @Test
    fun recommendedCourseOpensInPlayerAfterItsRecordIsPrepared() {
        TestServer.reply(info, tasks)
        TestServer.reply("/user/uc/insert", "\"50002\"")
        // The recommendation tab shows the recommended course's HTML introduction as plain text.
        val d = open(TrainDetailActivity::class.java, 701).tap("推荐学习")
        assertEquals("职业健康", d.text("tv_train_briefIntroduction"))
        d.tap("推荐课")
        assertEquals("""{"courseId":1004,"courseSnapshotId":"2004","relationshipId":"80106","relationshipType":2,"rootOrgId":101,"userId":1}""", sent("/user/uc/insert"))
        assertTrue(d.activity is CoursePlayActivity)
        // As with a task, the player receives the id returned by the course-record call together
        // with the recommendation's relationship id.
        assertEquals(50002, d.activity.intent.getIntExtra("courseUserId", 0))
        assertEquals("80106", d.activity.intent.getStringExtra("relationshipId"))
    }

    /**
     * Runs on a fixed 411 by 640 dp screen, the size on which the paging drag is done.
     */
    @Test
    @Config(qualifiers = "w411dp-h640dp")
    fun faceToFaceSessionsPageAndShowHandoutsAndLecturer() {
        // planId is 7 followed by the row number, so row 11 gets plan 711, which the handout query
        // checks later.
        val plan = """{"planId":7%d,"classId":703,"planName":"课%d","startTime":"2026-01-02 09:00:00","endTime":"2026-01-02 11:30:00","learnHours":2.5,"teacherId":1}"""
        TestServer.on("/train/class/plan/stuOfflineClassPlanPage") { r ->
            val n = if (r.requestUrl!!.queryParameter("pageNo") == "1") 1..10 else 11..11
            """{"statusCode":200,"data":{"list":[${n.joinToString(",") { plan.format(it, it) }}]}}"""
        }
        TestServer.reply("/train/off/class/stuRelatedNoteList", """[{"noteName":"讲义甲","url":"http://x/1.pdf"}]""")
        TestServer.reply("/resource/teacher/getTeacherInfo", """{"name":"李明","title":"高级工程师"}""")
        val d = open(TrainDetailActivity2::class.java, 703).pullUp()
        assertEquals("classId=703&pageNo=2&pageSize=10", query("/train/class/plan/stuOfflineClassPlanPage"))
        d.tap("课11")
        assertTrue(d.activity is TrainOfflineDetailActivity)
        // A session within one day shows its date once, with both times cut to minutes.
        assertEquals("时间：2026-01-02 09:00 ~ 11:30", d.text("tvTime"))
        assertEquals("classId=703&offlinePlanId=711", query("/train/off/class/stuRelatedNoteList"))
        assertTrue(d.find("讲义甲") != null)
        d.tap("讲师介绍")
        // The lecturer tab asks for the session's teacherId.
        assertEquals("teacherId=1", query("/resource/teacher/getTeacherInfo"))
        assertTrue(d.find("高级工程师") != null)
    }

    @Test
    @Config(qualifiers = "w411dp-h640dp")
    fun handoutsTabShowsOnlyWithHandoutsPagesByTenAndOpensPdf() {
        val notes = "/train/off/class/notes/stuClassLectureNotesPage"
        TestServer.on(notes) { r ->
            val q = r.requestUrl!!
            // Only class 703 has handouts, eleven of them; any other class has none.
            val all = if (q.queryParameter("classId") == "703") 1..11 else IntRange.EMPTY
            val size = q.queryParameter("pageSize")!!.toInt()
            // Slices the eleven handouts by page, so pageNo 2 with pageSize 10 drops ten and keeps
            // handout 11 alone.
            val page = all.drop((q.queryParameter("pageNo")!!.toInt() - 1) * size).take(size)
            """{"statusCode":200,"data":{"list":[${page.joinToString(",") { """{"noteName":"讲义$it","url":"http://x/$it.pdf"}""" }}]}}"""
        }
        // Only class 704 gets a task, a practice; any other class gets an empty task list.
        TestServer.on(info) { r -> """{"statusCode":200,"data":{"taskList":[${if (r.requestUrl!!.query == "classId=704") """{"tasktype":3}""" else ""}]}}""" }
        val d = open(TrainDetailActivity2::class.java, 704)
        // Class 704 has a task and no handouts, so it shows the online-task tab and no handout
        // tab.
        assertTrue(d.find("线上任务") != null && d.find("电子讲义") == null)
        d.back().start(Intent(d.app, TrainDetailActivity2::class.java).putExtra("classId", 703)).settle()
        // Class 703 has handouts and no tasks, so the tabs are expected the other way round.
        assertTrue(d.find("线上任务") == null)
        d.tap("电子讲义").pullUp()
        assertEquals("classId=703&pageNo=2&pageSize=10", query(notes))
        d.tap("讲义11")
        // Opening a handout loads a PDF viewer page with the handout's URL as its file parameter.
        assertEquals("https://static.docs.example/pdfjs/web/viewer.html?file=http://x/11.pdf", shadowOf(d.find("web_view") as WebView).lastLoadedUrl)
    }
}
