/*
 * Checks the news tab and the article screen: sub-category tabs, paged news lists, and the reading
 * countdown that credits study hours. The handlers answer by query parameters, so one registration
 * serves every category and page. pageLoaded() plays the web engine finishing a page, and
 * readToTheEnd() lets the countdown run out.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.bean.LoginData
import com.selbevia.fei_cheng.bean.NewsList
import com.selbevia.fei_cheng.ui.activity.NewsDetailActivity
import com.selbevia.fei_cheng.ui.activity.rows
import com.selbevia.fei_cheng.web.WebViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewsJobsTest : AppTest() {
    /** The article's page finishes loading, as the web engine reports it. */
    private fun pageLoaded(d: AppDriver): String {
        val web = d.activity.findViewById<WebView>(com.selbevia.fei_cheng.R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        // Calls the WebViewClient the activity registered, as the engine would once the page is
        // done; the countdown is expected to appear only after this.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        d.settle()
        return url
    }

    /**
     * Sleeps in real time rather than idling the looper; 1300 ms outlasts the one-second countdown
     * that readTime "1" shows as 00:01.
     */
    private fun readToTheEnd(d: AppDriver) = d.also { Thread.sleep(1300) }.settle()

    @Test
    fun aCategoryShowsItsSubCategoriesNewsAndAnArticleThatCreditsHours() {
        TestServer.on("/news/news/getStudyNewsChildCategory") {
            // cateId 0 asks for the top-level categories; any other id gets the same two children.
            val data = if (it.requestUrl!!.queryParameter("cateId") == "0") """[{"id":1,"name":"新闻"},{"id":5,"name":"法规"}]"""
            else """[{"id":6,"name":"法律"},{"id":920,"name":"文件"}]"""
            """{"statusCode":200,"data":$data}"""
        }
        TestServer.on("/news/news/getStudyNewsByCateId") { r ->
            val (cate, page) = listOf("cateId", "pageNo").map { r.requestUrl!!.queryParameter(it) }
            // Page 1 gives items 1 to 10 and any other page gives item 11. Titles take one prefix
            // for category 6 and another for every other category, so the two lists can be told
            // apart.
            val items = (if (page == "1") 1..10 else 11..11).joinToString(",") {
                """{"id":$it,"title":"${if (cate == "6") "法律" else "文件"}$it","classHour":1.5,"readTime":"1"}""" }
            """{"statusCode":200,"data":{"items":[$items]}}"""
        }
        TestServer.reply("/news/news/hf/readNewsAddPeriod")
        val d = start().tap("法规")
        assertNotNull(d.find("法律1"))
        d.tap("文件")
        assertEquals("1.5学时", (d.find("tv_study_time") as TextView).text)
        assertEquals(11, d.pull(up = true).rows("recycler_view2"))
        assertEquals("pageNo=2&pageSize=10&cateId=920", TestServer.request("/news/news/getStudyNewsByCateId")!!.requestUrl!!.query)
        d.tap("文件1")
        assertEquals(WebViewHelper.baseUrl + "/News/newsDetail?id=1", pageLoaded(d))
        assertNotNull(d.find("00:01"))
        assertNotNull(d.find("当前页面浏览至倒计时结束即可获得学时"))
        readToTheEnd(d)
        assertEquals("newsId=1&learnHours=1.5", TestServer.request("/news/news/hf/readNewsAddPeriod")!!.body.readUtf8())
        // Once the hours are credited, the countdown is gone.
        assertNull(d.find("00:00"))
    }

    @Test
    fun aVisitorOrAUserOfNoOrgGetsNoCountdown() {
        for (visitor in listOf(true, false)) {
            BaseApplication.visitorMode = visitor
            // Both cases are expected to see no countdown and earn no hours: a visitor with
            // orgType 100, and a logged-in user with orgType 0.
            BaseApplication.loginData = LoginData(orgType = if (visitor) 100 else 0)
            val item = NewsList.NewsItem(id = 12, title = "文件一", readTime = "1")
            // For each case a fresh driver opens the article directly, with its item and URL.
            val d = AppDriver().start(Intent(AppDriver().app, NewsDetailActivity::class.java)
                .putExtra("item", item).putExtra("url", WebViewHelper.baseUrl + "/News/newsDetail?id=12"))
            pageLoaded(d)
            assertNull(d.find("当前页面浏览至倒计时结束即可获得学时"))
            readToTheEnd(d)
            assertNull(TestServer.request("/news/news/hf/readNewsAddPeriod"))
        }
    }
}
