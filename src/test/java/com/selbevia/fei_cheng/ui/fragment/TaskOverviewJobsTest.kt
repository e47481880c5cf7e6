/*
 * Checks the overview on the task tab: the study hours, the top course, exam and class shown in
 * each list, the queries those lists send, and that each link opens its screen. A visitor loads
 * nothing and is turned back from the class list.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.widget.TextView
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.MainActivity
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.ui.activity.IOfCourseActivity
import com.selbevia.fei_cheng.ui.activity.TestBasicInformationActivity
import com.selbevia.fei_cheng.ui.activity.TheTestTaskActivity
import com.selbevia.fei_cheng.ui.activity.TrainListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TaskOverviewJobsTest : AppTest() {
    @Test
    fun overviewShowsHoursTopTasksAndAllLinks() {
        TestServer.reply("/user/security/hf/getUserStudyData", """{"learnTime":"1.5","period":"0.75"}""")
        TestServer.reply("/user/course/hf/getUserDistributeCourse", """{"list":[{"name":"安全法","period":2.0,"userLearnStatus":1,"courseTeachersList":[{"teacherName":"李明"}]}]}""")
        TestServer.reply("/user/exam/hf/list", """{"list":[{"examId":601,"name":"年度考试","examType":3,"questionCount":20}]}""")
        TestServer.reply("/train/classUserTask/getUserTrainPage", """{"list":[{"className":"在线班","way":1}]}""")
        val d = start().tap("rb_task")
        val shown = listOf("the_learning_time", "learning_school", "title", "state", "a_lecturer", "title#2", "class_type", "school#2", "title#3")
        // The labels come from fields: userLearnStatus 1 gives the learning label and examType 3
        // the annual label. The question count and the first teacher's name each get a fixed
        // prefix.
        assertEquals("1.5 0.75 安全法 学习中 讲师：李明 年度考试 年度 题目数量：20 在线班", shown.joinToString(" ") { (d.find(it) as TextView).text })
        // Each preview asks for three items.
        assertEquals("startPage=1&pageSize=3", TestServer.request("/user/course/hf/getUserDistributeCourse")!!.requestUrl!!.query)
        assertEquals("page=1&pageSize=3&type=0&hasCheat=1", TestServer.request("/user/exam/hf/list")!!.requestUrl!!.query)
        for ((tap, screen) in listOf("all_course" to IOfCourseActivity::class, "all_the_test" to TheTestTaskActivity::class,
                "all_the_train" to TrainListActivity::class, "年度考试" to TestBasicInformationActivity::class))
            // Each link is tapped and its screen checked, then the test backs out so the next link
            // starts from the tab.
            assertEquals(screen, d.tap(tap).activity::class).also { d.back() }
    }

    @Test
    fun visitorLoadsNothingAndMustLogInForClasses() {
        val d = start(login = false).tap("tv_visitor_login").tap("rb_task")
        assertNull(TestServer.request("/user/course/hf/getUserDistributeCourse"))
        // The class list stays closed to a visitor: the app remains on MainActivity and shows a
        // login toast.
        assertEquals(MainActivity::class, d.tap("all_the_train").activity::class)
        assertEquals("请先登录", d.toast())
    }
}
