/*
 * Drives the course list and the course player through the app against stubbed server replies, and
 * checks what is requested, shown and recorded. The setup registers media lengths for the two
 * material sources and stubs the course tree, material lookup, learn record and study-record
 * endpoints. `open()` launches the player with fixed course extras, `drag()` moves its seek bar,
 * and `record()` condenses the latest posted study record into one comparable string. The tests
 * read back the latest request per path, so each assertion sees only the most recent call to that
 * endpoint.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

class CourseJobsTest : AppTest() {
    @Before
    fun course() {
        // The fake player needs a length for each source URL: m5501 lasts 300 s and m502 lasts 100
        // s. These URLs match the sourceId that the material stub builds as "m" plus the requested
        // materialId.
        for ((id, ms) in listOf("5501" to 300_000, "502" to 100_000)) ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("${System.getProperty("fei_cheng.server")}/media/m$id"), ShadowMediaPlayer.MediaInfo(ms, 0))
        // Outline 1 is the chapter, and outlines 2 and 3 are its children. Only outline 2 has a
        // snapshot id and a learningProgress of 0.5, so the tests can tell which id is used for
        // the lookup.
        TestServer.reply("/user/course/hf/getCourseInfo", """{"briefInstroduce":"<p>简介</p>","coursewareVoList":[{"courseOutlineList":[
            {"id":1,"name":"第一章"},{"id":2,"parentId":1,"name":"1.1 目的","materialType":1,"materialId":"501","materialSnapshotId":"5501","learningProgress":0.5},
            {"id":3,"parentId":1,"sort":2,"name":"1.2 范围","materialType":2,"materialId":"502"}]}]}""")
        // Echoes the materialId back as the source, so each chapter plays its own registered
        // media.
        TestServer.on("/user/course/hf/getMaterialInfo") { """{"statusCode":200,"data":{"sourceId":"m${it.requestUrl!!.queryParameter("materialId")}"}}""" }
        // Outline 2 gets a resume point of 60 s with 120 s already played. Every other outline is
        // reported finished. The body is read from a clone so the request stays readable for later
        // assertions.
        TestServer.on("/learn/course/getlearnRecord") {
            """{"statusCode":200,"data":${if (it.body.clone().readUtf8().startsWith("outlineId=2&")) """{"playedTime":120000,"lastPlayTime":60000}""" else """{"finishStatus":true}"""}}"""
        }
        TestServer.reply("/api/v1/behavior/collection")
    }

    /**
     * courseUserId 7 is what later shows up as userCourseId in the learn-record request.
     */
    private fun open(): AppDriver = start().run {
        start(Intent(app, CoursePlayActivity::class.java).putExtra("courseId", 1001).putExtra("snapshotId", 2001)
            .putExtra("listType", 1).putExtra("courseUserId", 7)).settle()
    }

    /** The last study record: its event, chapter, last position (in tens of seconds), played and total time. */
    private fun record(): String = JSONObject(TestServer.request("/api/v1/behavior/collection")!!.body.clone().readUtf8()).let {
        // Integer division buckets the position into tens of seconds, so 60000 ms becomes 6. A few
        // hundred milliseconds of playback drift therefore do not change the string.
        val e = it.getJSONObject("context").getJSONObject("extensions")
        "${it.getJSONObject("verbInfo").getJSONObject("extensions")["typeOption"]} ${e["courseOutlineId"]} ${e.getInt("lastPlayTime") / 10_000} ${e["playedTime"]} ${e["totalTime"]}"
    }

    /**
     * Simulates a drag: it presses near the left edge, then moves and releases at `fraction` of
     * the bar width, all at one timestamp.
     */
    private fun drag(d: AppDriver, fraction: Float) {
        val bar = d.find("zay_sb_progress") as SeekBar
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to bar.width * fraction, MotionEvent.ACTION_UP to bar.width * fraction))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 5f, 0))
        d.settle()
    }

    @Test
    fun allCoursesListedWithStatusAndOpenPlayer() {
        // The first row has full ids and a teacher. The other two differ only in userLearnStatus:
        // none, 1 and 2 show as 未完成, 学习中 and 已完成. A row without teachers shows "--".
        TestServer.reply("/user/course/hf/getUserDistributeCourse", """{"list":[{"id":1001,"snapshotId":2001,"courseUserId":7,"name":"安全法",
            "courseTeachersList":[{"teacherName":"李明"}]},{"name":"危化品","userLearnStatus":1},{"name":"消防","userLearnStatus":2}]}""")
        val d = start().tap("rb_task").tap("all_course")
        assertEquals("startPage=1&pageSize=20", TestServer.request("/user/course/hf/getUserDistributeCourse")!!.requestUrl!!.query)
        val shown = listOf("state", "state#2", "state#3", "a_lecturer", "a_lecturer#2")
        assertEquals("未完成 学习中 已完成 讲师：李明 讲师：--", shown.joinToString(" ") { (d.find(it) as TextView).text })
        (d.find("refresh_layout") as SmartRefreshLayout).autoLoadMore()
        assertEquals(6, (d.settle().find("course_list") as RecyclerView).adapter!!.itemCount)
        assertEquals("startPage=2&pageSize=20", TestServer.request("/user/course/hf/getUserDistributeCourse")!!.requestUrl!!.query)
        // A page that failed to load is asked for again by the next pull.
        TestServer.fail("/user/course/hf/getUserDistributeCourse")
        d.pull(true)
        TestServer.reply("/user/course/hf/getUserDistributeCourse", """{"list":[{"name":"电工"}]}""")
        // The page that failed is not counted, so the retry after it still asks for page 3 and
        // adds one row.
        assertEquals(7, (d.pull(true).find("course_list") as RecyclerView).adapter!!.itemCount)
        assertEquals("startPage=3&pageSize=20", TestServer.request("/user/course/hf/getUserDistributeCourse")!!.requestUrl!!.query)
        assertEquals(CoursePlayActivity::class, d.tap("安全法").activity::class)
        // The course-info query carries the tapped row's ids, plus courseType 0 and an empty
        // relationshipId.
        assertEquals("courseId=1001&snapshotId=2001&listType=1&courseType=0&courseUserId=7&relationshipId=",
            TestServer.request("/user/course/hf/getCourseInfo")!!.requestUrl!!.query)
    }

    @Test
    fun playsChapterOfTreeResumedAndSavesOnPause() {
        val d = open().tap("课程简介")
        // The intro HTML is loaded as data rather than as a URL.
        assertEquals("<p>简介</p>", shadowOf(d.find("web_view") as WebView).lastLoadDataWithBaseURL.data)
        d.tap("课程目录").tap("第一章")
        assertEquals("未完成50%", (d.find("unfinished") as TextView).text)
        d.tap("1.1 目的")
        // Outline 2 is looked up by its snapshot id 5501, not its materialId 501.
        assertEquals("materialId=5501", TestServer.request("/user/course/hf/getMaterialInfo")!!.requestUrl!!.query)
        assertEquals("outlineId=2&relationshipId=0&userCourseId=7", TestServer.request("/learn/course/getlearnRecord")!!.body.clone().readUtf8())
        // The 60000 ms lastPlayTime from the learn record is where playback resumes.
        assertEquals("01:00", (d.find("zay_tv_current_time") as TextView).text)
        d.tap("zay_iv_pause")
        assertEquals("2", TestServer.request("/api/v1/behavior/collection")!!.getHeader("platform"))
        // Outline 2, position 6 (60 s), 120000 ms played of 300000 ms total.
        assertEquals("onPaused 2 6 120000 300000", record())
        // After the pause the label is recomputed from played over total (120000/300000 = 40%),
        // replacing the server's 50%.
        assertEquals("进行中40%", (d.find("unfinished") as TextView).text)
    }

    @Test
    fun seekCappedUntilFinishedAndRecordsOnChangeAndCompletion() {
        val d = open().tap("第一章").tap("1.1 目的")
        // 0.8 of 300 s would be 240 s, but an unfinished chapter cannot pass its played time, so
        // the pause records position 12 (120 s).
        drag(d, 0.8f)
        d.tap("zay_iv_pause")
        assertEquals("onPaused 2 12", record().substring(0, 13))
        d.tap("1.2 范围")
        // Switching chapters records onChangeMedia for the outgoing outline 2 at its last
        // position.
        assertEquals("onChangeMedia 2 12", record().substring(0, 18))
        // Outline 3 is reported finished, so the same drag reaches 80 s of 100 s, and played time
        // equals the total.
        drag(d, 0.8f)
        d.tap("zay_iv_pause")
        assertEquals("onPaused 3 8 100000 100000", record())
        d.tap("zay_iv_start")
        // Advancing the clock 30 s plays past the remaining 20 s, which records onCompleted at
        // position 10 (100 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals("onCompleted 3 10 100000 100000", d.settle().let { record() })
    }
}
