/*
 * Walks the archive reached from 我的 against TestServer: the step-by-step completion of details, ID
 * card photos, education photo and work experience, the toasts of each step's checks, the
 * read-only archive card, and the paged training, study and assessment records. openArchive
 * answers every archive route, and the tests compare the JSON the app posted with exact expected
 * text.
 */
package com.selbevia.fei_cheng.ui.activity

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The current month as yyyy-MM, which the app posts as the end of a job still held (至今) and shows
 * for a date confirmed at the picker's starting value.
 */
private val month: String get() = SimpleDateFormat("yyyy-MM").format(Date())

class ArchiveJobsTest : ProfileJobs() {
    /** Opens the archive from the 我的 tab; the server keeps it incomplete until work experience is saved. */
    private fun openArchive(archive: String = archive(0)): AppDriver {
        uploads()
        for (p in listOf("info", "idcard", "educatioimg", "experience")) TestServer.reply("/user/archives/$p")
        // The archive is served as given until any request to the experience route has been
        // recorded, then as archive(1); since requests only clear at reset, the switch lasts for
        // the rest of the test.
        TestServer.on("/user/archives") { json(if (TestServer.request("/user/archives/experience") == null) archive else archive(1)) }
        return start().tap("rb_my").tap("my_archives")
    }

    @Test
    fun completesArchiveStepByStep() {
        // Only an initial work experience is given, with startDate 2020-05-01; the work step later
        // shows and posts it by month as 2020-05.
        val d = openArchive("""{"perfectStatus":0,"infoVO":{"name":"张三","phone":"13800000000","gender":"1"},"initializationWorkExperience":{"company":"城关镇","job":"安全员","startDate":"2020-05-01"}}""")
        // wheel(2) on the nation picker ends as nation 3 and wheel(6) on education as education
        // "7" in the posted body.
        d.pick("ivHead").type("etIdcard", "4101").tap("tvNation").wheel(2).tap("确定").tap("tvEducation").wheel(6).tap("确定").tap("tvSave")
        d.pick("ivOne").pick("ivTwo").tap("tvSave")
        d.pick("ivTwo").tap("tvSave")
        // tvAdd here takes the initial experience, which shows as an ongoing job.
        d.tap("tvAdd").tap("tvSave")
        assertEquals("2020-05 - 至今", d.text("tvTime"))
        d.tap("tvSave")
        // Once experience is posted the archive counts as complete, so my_archives opens the card,
        // MyFileListActivity, instead of the editor.
        assertTrue(d.activity is MainActivity)
        d.tap("rb_my").tap("my_archives")
        assertTrue(d.activity is MyFileListActivity)
        // Picked images get paths in pick order: head /f/1, ID front and back /f/2 and /f/3,
        // education /f/4.
        assertEquals("""{"name":"张三","phone":"13800000000","headImg":"/f/1.jpg","idCard":"4101","gender":1,"nation":3,"birthday":"","company":"","job":"","professional":"","education":"7","politicalOutlook":""}""",
            body("/user/archives/info"))
        assertEquals("""{"idCardFrontImg":"/f/2.jpg","idCardBackImg":"/f/3.jpg"}""", body("/user/archives/idcard"))
        assertEquals("""{"educationImg":"/f/4.jpg"}""", body("/user/archives/educatioimg"))
        assertEquals("""{"userWorkExperienceList":[{"startDate":"2020-05","endDate":"$month","company":"城关镇","job":"安全员","endDateType":0}]}""",
            body("/user/archives/experience"))
    }

    @Test
    fun archiveDetailsRequireAvatarIdAndGenderOnly() {
        val d = openArchive("""{"perfectStatus":0}""")
        // Each pass saves with one required field still empty, expects its toast, then fills that
        // field; the list keeps the order avatar, ID number, gender in which the screen checks
        // them.
        for ((fill, toast) in listOf({ d.pick("ivHead") } to "请上传头像", { d.type("etIdcard", "4101") } to "请输出身份证号", { d.tap("tvSex").tap("确定") } to "请选择性别")) {
            d.tap("tvSave")
            assertEquals(toast, d.toast())
            fill()
        }
        d.tap("tvSave")
        assertTrue(d.activity is IdCardActivity)
        // Nation was never picked, so it goes as null, while gender 1 comes from confirming the
        // sex picker unmoved.
        assertTrue(body("/user/archives/info").contains(""""gender":1,"nation":null"""))
    }

    @Test
    fun showsArchiveCardAndItsPagesReadOnly() {
        TestServer.reply("/user/archives", archive(1))
        val d = start().tap("rb_my").tap("my_archives")
        assertEquals(listOf("DA1", "4101", "男", "回族"), listOf("tvArchivesNum", "tvIdcard", "tvSex", "tvNation").map { d.text(it) })
        assertTrue(d.shows("rlStudyRecord") && !d.shows("rlPromotion"))
        // A complete archive opens each detail page without a save button.
        for (page in listOf("rlIdcard", "rlEducationTwo", "rlWorkEx")) {
            d.tap(page)
            assertFalse(d.shows("tvSave"))
            d.back()
        }
        d.tap("rlWorkEx")
        assertEquals("2019-01 - 2020-04", d.text("tvTime"))
    }

    @Test
    fun unknownNationCodeIsShownEmpty() {
        // Nation code 99 has no name, so the editor (perfectStatus 0) and then the card
        // (perfectStatus 1) must both show it as empty text.
        val unknown = archive(0).replace("\"nation\":\"3\"", "\"nation\":\"99\"")
        val d = openArchive(unknown)
        assertEquals(MyInformationMainActivity::class, d.activity::class)
        assertEquals("", d.text("tvNation"))
        // The route is replaced before going back, so reopening my_archives reads a complete
        // archive and lands on the card.
        TestServer.reply("/user/archives", unknown.replace("\"perfectStatus\":0", "\"perfectStatus\":1"))
        d.back().tap("my_archives")
        assertEquals(MyFileListActivity::class, d.activity::class)
        assertEquals("", d.text("tvNation"))
    }

    @Test
    fun uploadsPhotosAgainAndEditsWorkExperience() {
        // Only the ID card front is picked again; the posted bodies below keep the archive's /a/
        // paths for the photos left alone.
        val d = openArchive().tap("tvSave").pick("ivOne").tap("tvSave").tap("tvSave")
        d.tap("tvAdd").tap("tvSave")
        // Both dates confirmed unmoved give the current month at each end of the second job.
        d.tap("tvAdd").type("etCompany", "河西乡").type("etPost", "文书").tap("tvStartDate").tap("tv_finish").tap("tvEndDate").tap("tv_finish").tap("tvSave")
        assertEquals(listOf("2020-05 - 至今", "$month - $month"), d.texts("tvTime"))
        // Tapping the first row by its company text reopens it for editing before the second row
        // is swiped away.
        d.tap("城关镇").type("etPost", "站长").tap("tvSave")
        (d.find("recyc") as RecyclerView).getChildAt(1).swipeLeft()
        d.tap("删除").tap("tvSave")
        assertEquals("""{"idCardFrontImg":"/f/1.jpg","idCardBackImg":"/a/2.jpg"}""", body("/user/archives/idcard"))
        assertEquals("""{"educationImg":"/a/3.jpg"}""", body("/user/archives/educatioimg"))
        assertEquals("""{"userWorkExperienceList":[{"startDate":"2020-05","endDate":"$month","company":"城关镇","job":"站长","endDateType":0}]}""",
            body("/user/archives/experience"))
    }

    // Feeds a leftward drag from x 300 to 0 at y 10 straight into dispatchTouchEvent, with all
    // times 0, so the row shows its 删除 action.
    private fun View.swipeLeft() = listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
        .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0)) }

    @Test
    fun workExperienceEditorChecksItsFields() {
        // Four saves pass the details, ID card and education steps and press save on an empty work
        // list.
        val d = openArchive().tap("tvSave").tap("tvSave").tap("tvSave").tap("tvSave")
        assertEquals("请添加工作经历", d.toast())
        d.tap("tvAdd").tap("tvSave").tap("tvAdd")
        for ((toast, fill) in listOf("请输入机构名称" to { d.type("etCompany", "河西乡") }, "请输入职务名称" to { d.type("etPost", "文书") },
                "请选择起始年月" to { d.tap("tvEndDate").wheel(0).tap("tv_finish").tap("tvStartDate").tap("tv_finish") })) {
            d.tap("tvSave")
            assertEquals(toast, d.toast())
            fill()
        }
        d.tap("tvSave")
        assertEquals("截止年月需大于起始年月", d.toast())
    }

    @Test
    fun listsTrainingStudyAndAssessmentRecordsByFive() {
        TestServer.reply("/user/archives", archive(1))
        val row = """{"startTime":"2026-01-01","endTime":"2026-02-01","cateName":"安全管理","learnProgress":0.5,"completeStatus":2,"isAwardCertificate":1}"""
        // The first request (startPage 1 in its body) gets five rows and any later one a single
        // row, so one loadMore takes the list from 5 to 6; the body is cloned so it stays readable
        // for body().
        TestServer.on("/train/classUser/getUserTrainInfoList") { json("""{"list":[${List(if (it.body.clone().readUtf8().contains("\"startPage\":1")) 5 else 1) { row }.joinToString(",")}]}""") }
        TestServer.reply("/user/uc/getCourseLearnRecordList", """{"list":[{"courseName":"安全生产法解读","status":1}]}""")
        TestServer.reply("/user/archives/assessment/record", """{"list":[{"examName":"年度考试","userScore":86,"relationshipType":2,"certificateStatus":3}]}""")
        val d = start().tap("rb_my").tap("my_archives").tap("rlTrainRecord")
        assertEquals(5, d.count("recyc"))
        d.loadMore()
        // completeStatus 2 shows as 已过期, learnProgress 0.5 as 50.0% and isAwardCertificate 1 as
        // 已颁发.
        assertEquals(listOf("2026-01-01 至 2026-02-01", "安全管理", "已过期", "50.0%", "已颁发"), listOf("tvTime", "tvType", "tvStatus", "tvProgress", "tvCertificate").map { d.text(it) })
        assertEquals(6, d.count("recyc"))
        assertEquals("""{"startPage":2,"pageSize":5,"userId":1,"rootOrgId":101}""", body("/train/classUser/getUserTrainInfoList"))
        d.back().tap("rlStudyRecord")
        assertEquals("待完成", d.text("tvStatus"))
        // Study records are asked with query parameters and empty filters, unlike the training
        // list's JSON body.
        assertEquals("pageNo=1&pageSize=5&userId=1&courseName=&startTime=&endTime=", TestServer.request("/user/uc/getCourseLearnRecordList")!!.requestUrl!!.query)
        d.back().tap("rlAssessmentRecord")
        // userScore 86 shows as 86.0, relationshipType 2 as 培训班级 and certificateStatus 3 as 已获得.
        assertEquals(listOf("86.0", "培训班级", "已获得"), listOf("tvGrade", "tvType", "tvCertificate").map { d.text(it) })
        assertEquals("startPage=1&pageSize=5", TestServer.request("/user/archives/assessment/record")!!.requestUrl!!.query)
    }
}
