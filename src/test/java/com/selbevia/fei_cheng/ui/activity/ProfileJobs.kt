package com.selbevia.fei_cheng.ui.activity

import android.app.Activity
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** What the tests of the 我的 tab's jobs share. */
abstract class ProfileJobs : AppTest() {
    /** Taps [id], which opens PictureSelector, and hands back a picked photo as PictureSelector does. */
    fun AppDriver.pick(id: String): AppDriver {
        Thread.sleep(800) // PictureSelector ignores a tap within 800 ms of the last
        find(id)!!.performClick()
        val file = File.createTempFile("photo", ".jpg").apply { writeText("jpg") }
        shadowOf(activity).run { receiveResult(nextStartedActivity, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = file.path }))) }
        return settle()
    }

    fun AppDriver.text(key: String) = (find(key) as TextView).text.toString()

    fun AppDriver.texts(id: String) = onScreen().filter { idName(it) == id }.map { (it as TextView).text.toString() }

    /** Whether the topmost window shows a view with id name [id]. */
    fun AppDriver.shows(id: String) = visible().any { idName(it) == id }

    fun AppDriver.count(list: String) = (find(list) as RecyclerView).adapter!!.itemCount

    /** Turns the first wheel of the open picker to [index]. */
    fun AppDriver.wheel(index: Int) = apply { (onScreen().first { it is NumberPicker } as NumberPicker).value = index }

    /** Pulls the list up to load the next page. */
    fun AppDriver.loadMore(): AppDriver {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the last load's spinner closes
        (find("refresh_layout") as SmartRefreshLayout).autoLoadMore()
        return settle()
    }

    /** Answers the uploads with /f/1.jpg, /f/2.jpg, … */
    fun uploads() {
        var n = 0
        TestServer.on("/user/file/upload") { json("\"/f/${++n}.jpg\"") }
    }

    fun json(data: String, code: Int = 200) = """{"statusCode":$code,"errorInfo":"错误$code","data":$data}"""

    fun body(path: String) = TestServer.request(path)!!.body.clone().readUtf8()

    fun archive(status: Int) = """{"code":"DA1","perfectStatus":$status,"infoVO":{"name":"张三","phone":"13800000000","gender":"1","nation":"3","idCard":"4101","headImg":"/a/0.jpg"},
        "initializationWorkExperience":{"company":"城关镇","job":"安全员","startDate":"2020-05-01"},"modularList":[{"name":"工作经历"},{"name":"培训记录"},{"name":"学习记录"},{"name":"考核记录"}],
        "idcardVO":{"idCardFrontImg":"/a/1.jpg","idCardBackImg":"/a/2.jpg"},"educationImgVO":{"educationImg":"/a/3.jpg"},
        "experience":{"userWorkExperienceList":[{"startDate":"2019-01","endDate":"2020-04","company":"河西乡","job":"文书","endDateType":1}]}}"""
}
