/*
 * Drives the training screens end to end against canned server replies: the class list, the online
 * and face-to-face class details, the end-of-class evaluation, and the student card with its photo
 * upload. Each test first registers replies on TestServer. It then steps through the UI with an
 * AppDriver and checks two things: what appears on screen, and what the app sent, read back per
 * path with TestServer.request. The `classes` fixture holds three classes whose way and
 * classStatus values choose the detail screen and the status label of each row.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.widget.RatingBarView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class TrainJobsTest : AppTest() {
    /**
     * Paths of the class-list and class-header calls, used both to register replies and to read
     * back the requests.
     */
    private val list = "/train/classUserTask/getUserTrainPage"
    private val head = "/train/tClass/get"
    /**
     * Classes 701, 703 and 702 have classStatus 3, 2 and 4, which the first test expects to be
     * labelled in progress, not started and ended, in that order. Way 1 or 2 chooses the online or
     * the face-to-face detail screen.
     */
    private val classes = """{"list":[{"id":701,"className":"在线班","way":1,"classStatus":3},
        {"id":703,"className":"面授班","way":2,"classStatus":2},{"id":702,"className":"结束班","way":1,"classStatus":4}]}"""

    private fun AppDriver.text(key: String) = (find(key) as TextView).text.toString()
    /**
     * Reads a clone of the recorded body, so the recorded buffer stays unread and the same request
     * can be checked again; the `!!` fails the test when the path was never called.
     */
    private fun sent(path: String) = TestServer.request(path)!!.body.clone().readUtf8()

    /** Taps in each row the star it is given, where a finger would. */
    private fun AppDriver.rate(vararg stars: Int) = apply {
        stars.forEachIndexed { i, n ->
            val bar = find("bar#${i + 1}")!!
            val t = SystemClock.uptimeMillis()
            // Lifts a finger at the centre of star n out of five, so on a 500-pixel bar a rating
            // of 4 lands at x = 500 * 3.5 / 5 = 350; rows are found as bar#1, bar#2 and so on, in
            // order.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.width * (n - 0.5f) / 5, 5f, 0))
        }
    }

    @Test
    fun myClassesOpenOnlineAndFaceToFaceClasses() {
        TestServer.reply(list, classes)
        TestServer.reply(head, """{"way":1,"className":"在线班","startTime":"2026-01-01 08:00:00","endTime":"2026-02-01 18:00:00","classHour":8,"isCertificate":1}""")
        // The task tab shows a preview of the list, so its call asks for three rows, and opening
        // the full list asks again for ten.
        val d = start().tap("rb_task")
        assertEquals("""{"appKey":"YOUR_TRAINING_APP_KEY","userId":1,"orgId":101,"pageNum":1,"pageSize":3}""", sent(list))
        d.tap("all_the_train")
        assertEquals("""{"appKey":"YOUR_APP_KEY","userId":1,"orgId":101,"pageNum":1,"pageSize":10}""", sent(list))
        assertEquals(listOf("进行中", "未开始", "已结束"), (1..3).map { d.text("state#$it") })
        d.tap("在线班")
        assertTrue(d.activity is TrainDetailActivity)
        assertEquals("appKey=YOUR_API_KEY&classId=701&orgId=101&userId=1", sent(head))
        // Only the date part of the start and end times is shown, and classHour 8 comes out as
        // 8.0. An empty introduction falls back to a placeholder, and an online class has no
        // student-card entry.
        assertEquals("有效期：2026-01-01 ~ 2026-02-01\n总学时：8.0", d.text("tv_train_time"))
        assertEquals("暂无简介", d.text("tv_train_introduction"))
        assertNull(d.find("tvCard"))
        // With isCertificate 1 the detail screen offers a link, and tapping it opens the
        // certificate screen.
        d.tap("去看看")
        assertTrue(d.activity is MyCertificateMainActivity)
        TestServer.reply(head, """{"way":2,"className":"面授班"}""")
        // Two backs leave the certificate screen and the online detail and return to the list. The
        // way-2 class then opens the second detail screen, which has the student card and no
        // dialog.
        d.back().back().tap("面授班")
        assertTrue(d.activity is TrainDetailActivity2)
        assertEquals("面授", d.text("tv_train_status"))
        assertEquals("学员证", d.text("tvCard"))
        assertNull(d.dialog())
    }

    @Test
    fun evaluatesFinishedClassThenShowsItsRatingsReadOnly() {
        TestServer.reply(list, classes)
        TestServer.reply("/train/classUserTask/saveClassStuEvaluation", "\"评价成功\"")
        // Only the ended class, 702, offers the evaluate button.
        val d = start().tap("rb_task").tap("all_the_train").tap("去评价")
        assertEquals("结束班", d.text("tvName"))
        // Four ratings for five questions must be refused with a toast.
        d.rate(5, 4, 3, 2).tap("提交")
        assertEquals("请完成全部教师评论项后再提交", d.toast())
        // The rated first row's view, recycled for the unrated fifth question, shows no stars.
        val rows = d.find("recyc") as RecyclerView
        val first = rows.findViewHolderForAdapterPosition(0)!!
        rows.adapter!!.bindViewHolder(first, 4)
        // RatingBarView keeps its rating in a private field, read here by reflection. Rebinding
        // position 0 afterwards puts the row back, so the next rate call taps the right bars.
        assertEquals(0, RatingBarView::class.java.getDeclaredField("level").apply { isAccessible = true }.getInt(first.itemView.findViewById(R.id.bar)))
        rows.adapter!!.bindViewHolder(first, 0)
        d.rate(5, 4, 3, 2, 1).tap("提交")
        val saved = JSONObject(sent("/train/classUserTask/saveClassStuEvaluation"))
        // The ratings arrive in question order, followed by the class, user and org ids.
        assertEquals(listOf(5, 4, 3, 2, 1, 702, 1, 101), listOf("satisfaction", "contentSuitability", "teachingMethod",
            "teachingAttitude", "teachingEffectiveness", "classId", "userId", "orgId").map(saved::getInt))
        assertEquals("评论成功", d.toast())
        assertTrue(d.activity is TrainListActivity)

        // Only the ended class's JSON contains "4}", so the replace marks just that class as
        // evaluated, which turns its button into the view-evaluation one.
        TestServer.reply(list, classes.replace("4}", "4,\"evaluationStatus\":true}"))
        // The saved evaluation is served back unchanged, so the read-only view shows the ratings
        // just submitted.
        TestServer.reply("/train/classUserTask/getClassStuEvaluation", saved.toString())
        d.back().tap("all_the_train").tap("已评价")
        assertEquals("classId=702&userID=1", sent("/train/classUserTask/getClassStuEvaluation"))
        // A tap on the read-only view must leave the labels checked next unchanged; they still
        // describe ratings 5 down to 1.
        d.rate(1)
        assertEquals(listOf("非常满意", "比较满意", "一般般", "不满意", "非常不满意"), (1..5).map { d.text("tvDes#$it") })
        d.tap("关闭")
        assertTrue(d.activity is TrainListActivity)
    }

    @Test
    fun studentCardShowsAndSavesOneInchPhoto() {
        TestServer.reply("/train/classUser/getClassStudentCartInfo", """{"userName":"张三","rootOrgName":"城关镇","post":"安全员","className":"面授班","startTime":"a","endTime":"b"}""")
        TestServer.reply("/user/file/upload", "\"/f/1.jpg\"")
        TestServer.reply("/user/archives/UpdateOneInchPhoto")
        val d = start()
        // The student card is reached from the face-to-face detail for class 703, opened directly
        // by intent.
        d.start(Intent(d.app, TrainDetailActivity2::class.java).putExtra("classId", 703)).settle().tap("学员证")
        assertEquals("classId=703&userId=1", TestServer.request("/train/classUser/getClassStudentCartInfo")!!.requestUrl!!.query)
        assertEquals("企业名称：城关镇\n岗位名称：安全员\n培训班级：面授班\n有效期限：a ~ b", d.text("tvContent"))
        d.find("llAdd")!!.performClick()
        // Tapping the add area only launches the picture selector. Its result is then fed in
        // through the selector's static listener, as the picker would do once a photo is chosen.
        assertTrue(shadowOf(d.activity).nextStartedActivity.component!!.className.endsWith("PictureSelectorActivity"))
        val photo = File.createTempFile("photo", ".jpg").apply { writeText("jpg") }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path }))
        d.settle()
        // The picked file goes up as a multipart part named file. The path the upload returns is
        // then saved, URL-encoded, as the user's one-inch photo.
        assertTrue(sent("/user/file/upload").contains("name=\"file\"; filename=\"${photo.name}\""))
        assertEquals("userId=1&oneInchPhoto=%2Ff%2F1.jpg", sent("/user/archives/UpdateOneInchPhoto"))
        // After saving, the image takes the place of the add prompt.
        assertTrue(d.find("iv") != null && d.find("添加一寸照片") == null)
    }
}
