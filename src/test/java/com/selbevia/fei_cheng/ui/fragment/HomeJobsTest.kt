/*
 * Checks the home dashboard against canned replies for the categories, the index news map, the
 * index videos and the banners, and checks that a failed call can be retried by pulling down.
 * home() registers all four replies and can be called again to restore them; tabs() reads the tab
 * titles in order.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.widget.AdapterViewFlipper
import com.google.android.material.tabs.TabLayout
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeJobsTest : AppTest() {
    /**
     * Each title becomes an item whose id is its hash masked into 0..999.
     */
    private fun news(vararg titles: String) = titles.joinToString(",", "[", "]") { """{"id":${it.hashCode() and 999},"title":"$it"}""" }

    /**
     * When called again after a failure, it replaces every reply, including one that was set to
     * fail.
     */
    private fun home(banners: String = """[{"id":1,"imageSrc":"/b.png"}]""") {
        TestServer.reply("/news/news/getStudyNewsChildCategory", """[{"id":938,"name":"曝光台"},{"id":1,"name":"新闻"},{"id":0,"name":"全部"},{"id":5,"name":"法规"}]""")
        TestServer.reply("/user/index/api/hf/indexList", """{"-100":${news("头条一", "头条二")},"2":${news("通知一")},"3":${news("安全一")},
            "6":${news("法规一")},"920":${news("文件一")},"923":${news("政策一")},"938":${news("曝光一")}}""")
        TestServer.reply("/news/microVideo/api/getIndexVideoList", """[{"id":1,"name":"视频一"},{"id":2,"name":"视频二"},{"id":3,"name":"视频三"}]""")
        TestServer.reply("/user/v1/banner/api/hf/list", banners)
    }

    private fun tabs(d: AppDriver) = (d.find("tab_layout") as TabLayout).let { layout -> (0 until layout.tabCount).map { layout.getTabAt(it)!!.text } }

    @Test
    fun dashboardShowsTheHomeCallsAndItsLinksOpenTheirTabs() {
        home()
        val d = start()
        // The expected tabs leave out the category with id 0 and put the id-938 category after the
        // video tab, although the reply lists it first.
        assertEquals(listOf("首页", "新闻", "法规", "微视频", "曝光台"), tabs(d))
        for (key in listOf("头条一", "通知一", "法规一", "文件一", "政策一", "曝光一", "视频一", "视频三", "banner_view")) assertNotNull(key, d.find(key))
        // Of the three index videos, the first and third are expected on screen and the second is
        // not.
        assertNull(d.find("视频二"))
        d.tap("rb_news_type_safe")
        assertNotNull(d.find("安全一")); assertNull(d.find("通知一"))
        assertTrue((d.find("avf_headlines") as AdapterViewFlipper).isFlipping)
        d.tap("tv_more_law")
        // The law link asks for the child categories of category 5.
        assertEquals("cateId=5", TestServer.request("/news/news/getStudyNewsChildCategory")!!.requestUrl!!.query)
        d.tap("首页").tap("视频三")
        assertNotNull(TestServer.request("/news/microVideoCategory/api/pc/getChildCategory"))
    }

    @Test
    fun aFailedCallShowsRequestFailedAndPullingLoadsAgain() {
        home("[]")
        // This reply is set after home(), so only the video call fails, with a 500.
        TestServer.reply("/news/microVideo/api/getIndexVideoList", "[]", 500)
        val d = start()
        assertEquals("请求失败", d.toast())
        assertNull(d.find("头条一"))
        home("[]")
        d.pull(up = false)
        assertNotNull(d.find("头条一"))
        // An empty banner list shows no banner view.
        assertNull(d.find("banner_view"))
    }
}
