/*
 * Covers the micro-video tab: choosing a category, paging its videos, playing one in its row and
 * in full screen, and reporting a finished play. serve() runs before each test and registers the
 * category tree, a paging video handler, and media info that tells Robolectric's MediaPlayer
 * shadow each video's length. play() advances the main looper to move playback on.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbevia.fei_cheng.AppDriver
import com.selbevia.fei_cheng.AppTest
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.TestServer
import com.selbevia.fei_cheng.base.BaseApplication
import com.selbevia.fei_cheng.ui.activity.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

class MicroVideoJobsTest : AppTest() {
    @Before
    fun serve() {
        TestServer.reply("/news/news/getStudyNewsChildCategory", """[{"id":1,"name":"新闻"},{"id":5,"name":"法规"}]""")
        // Root 1 has child 11, which has the leaves 111 and 112; root 2 has no children. The first
        // test expects root 1 and leaf 111 to be chosen by default, although root 2 comes first in
        // the reply.
        TestServer.reply("/news/microVideoCategory/api/pc/getChildCategory", """[{"id":2,"parentId":0,"name":"技能"},{"id":111,"parentId":11,"name":"储运"},
            {"id":11,"parentId":1,"name":"化学"},{"id":1,"parentId":0,"name":"安全"},{"id":112,"parentId":11,"name":"操作"}]""")
        TestServer.on("/news/microVideo/api/hf/getStudyVideos") { r ->
            val rows = if (r.body.clone().readUtf8().contains("\"pageNum\":1,")) 1..10 else 11..11
            rows.joinToString(",", """{"statusCode":200,"data":{"list":[""", "]}}") { """{"id":$it,"name":"视频$it","duration":"95","sourceId":"cc$it","classHour":0.5}""" }
        }
        TestServer.reply("/news/microVideo/api/updatePlayVolume")
        TestServer.reply("/news/microVideo/hf/playVideoAddPeriod")
        // Gives each of videos 1 to 10 a length of 10000 ms at the URL the player is expected to
        // open; that length shows as 00:10.
        for (i in 1..10) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("fei_cheng.server") + "/media/cc$i"),
            ShadowMediaPlayer.MediaInfo(10000, 0))
    }

    /**
     * Advances the main looper by ms before settling, so 10000 runs a video to its end.
     */
    private fun play(d: AppDriver, ms: Long) = d.also { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS) }.settle()
    private fun text(d: AppDriver, id: String) = (d.find(id) as TextView).text.toString()

    @Test
    fun videosOfAChosenCategoryPlayInTheirRowAndTheEndIsReported() {
        val d = start().tap("微视频")
        assertEquals("安全 ▼ 储运 ▼", text(d, "tv_industry") + " " + text(d, "tv_cate"))
        d.tap("tv_cate").tap("操作")
        // Ten rows from page 1 plus one from page 2 make 11.
        assertEquals(11, d.pull(up = true).rows())
        assertEquals("""{"categoryId":112,"pageNum":2,"pageSize":10}""", TestServer.request("/news/microVideo/api/hf/getStudyVideos")!!.body.readUtf8())
        d.tap("iv_start").tap("cc_player_view")
        assertEquals("00:10", text(d, "zay_tv_duration"))
        assertNotNull(d.find("zay_iv_pause"))
        play(d, 10000)
        assertEquals("id=1", TestServer.request("/news/microVideo/api/updatePlayVolume")!!.body.readUtf8())
        // Playing to the end reports the play for video 1 and credits its classHour of 0.5.
        assertEquals("resourceId=1&learnHours=0.5", TestServer.request("/news/microVideo/hf/playVideoAddPeriod")!!.requestUrl!!.query)
    }

    @Test
    fun fullScreenGoesBackToTheRowAndARowScrolledAwayPauses() {
        val d = start().tap("微视频").tap("iv_start").tap("cc_player_view").tap("zay_iv_fullscreen")
        // Full screen adds a second window, and leaving it removes that window again.
        assertEquals(2, d.windows().size)
        d.tap("zay_iv_fullscreen").tap("cc_player_view")
        assertEquals(1, d.windows().size)
        assertNotNull(d.find("zay_iv_pause"))
        val rv = d.find("recycler_view") as RecyclerView
        val start = rv.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.iv_start)
        rv.smoothScrollBy(0, 3000)
        d.settle()
        // Scrolling by 3000 pixels moves row 0 out of view; its start button showing again means
        // its playback stopped.
        assertEquals(View.VISIBLE, start.visibility)
    }

    @Test
    fun aVisitorOfAnOrgIsCreditedNoHours() {
        // In visitor mode the play is still counted, but no hours are credited.
        BaseApplication.visitorMode = true
        val d = start().tap("tv_visitor_login").tap("微视频").tap("iv_start")
        play(d, 10000)
        assertNotNull(TestServer.request("/news/microVideo/api/updatePlayVolume"))
        assertNull(TestServer.request("/news/microVideo/hf/playVideoAddPeriod"))
    }
}
