/*
 * Checks the headline list paging against a stub that serves numbered headlines ten per page up to
 * a chosen total. Pulling up appends the next page, pulling down reloads page 1, and an empty page
 * leaves the list as it is.
 */
package com.selbevia.fei_cheng.ui.activity

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The number of rows in the given list's adapter.
 */
fun AppDriver.rows(list: String = "recycler_view") = (find(list) as RecyclerView).adapter!!.itemCount

class HeadlineJobsTest : AppTest() {
    /** Headlines 1..[total], served in pages as the server pages them. */
    private fun headlines(total: Int) = TestServer.on("/news/news/getStudyNewsByCateId") { r ->
        val page = r.requestUrl!!.queryParameter("pageNo")!!.toInt()
        // Page n holds ids (n-1)*10+1 through min(n*10, total). With total 13, page 2 holds
        // 11..13. With total 25, page 4 is the empty range 31..25.
        val items = ((page - 1) * 10 + 1..minOf(page * 10, total)).joinToString(",") { """{"id":$it,"title":"头条$it"}""" }
        """{"statusCode":200,"data":{"items":[$items]}}"""
    }

    @Test
    fun allHeadlinesArePagedByTenAndARowOpensTheArticle() {
        TestServer.reply("/user/index/api/hf/indexList", "{}")
        headlines(13)
        val d = start().tap("tv_more_headline")
        // The full list is category -100, fetched ten at a time.
        assertEquals("pageNo=1&pageSize=10&cateId=-100", TestServer.request("/news/news/getStudyNewsByCateId")!!.requestUrl!!.query)
        assertEquals(10, d.rows())
        assertEquals(13, d.pull(up = true).rows())
        d.tap("头条12")
        assertTrue(d.activity is NewsDetailActivity)
        assertEquals("头条12", d.find("title_view").let { (it as android.widget.TextView).text })
    }

    @Test
    fun pageOneReplacesAndLaterPagesAppendAfterTheRowsShown() {
        headlines(25)
        // Opens the list screen directly, without the main screen or a login.
        val d = AppDriver().start(Intent(AppDriver().app, HeadlineListActivity::class.java)).settle()
        assertEquals(25, d.pull(up = true).pull(up = true).rows())
        d.pull(up = true)
        // Page 4 is asked for, comes back empty, and leaves the 25 rows in place.
        assertEquals("4", TestServer.request("/news/news/getStudyNewsByCateId")!!.requestUrl!!.queryParameter("pageNo"))
        assertEquals(25, d.rows())
        // Pulling down refetches page 1 and replaces the list, leaving 10 rows.
        assertEquals(10, d.pull(up = false).rows())
    }
}
