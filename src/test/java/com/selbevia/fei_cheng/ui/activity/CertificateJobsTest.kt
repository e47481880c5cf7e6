/*
 * Checks the my_certificate list and a certificate's page against TestServer. certificates()
 * answers the list route by its pageNum, ten rows on page 1 and one on any later page, with
 * numbers running on across pages. The tests follow the page queries through a dropped request,
 * read the labels and invalid marks of both tabs, and decode the drawn QR code back to its text.
 */
package com.selbevia.fei_cheng.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selbevia.fei_cheng.R
import com.selbevia.fei_cheng.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CertificateJobsTest : ProfileJobs() {
    private fun certificates(row: (Int) -> String) = TestServer.on("/user/certificateUser/list") { r ->
        val page = r.requestUrl!!.queryParameter("pageNum")!!.toInt()
        // Row numbers run on across pages: page 1 gives 1 to 10, page 2 gives only 11 (1 + 20 -
        // 10), page 3 only 21.
        json("""{"list":[${(1..if (page == 1) 10 else 1).joinToString(",") { row(it + 10 * page - 10) }}]}""")
    }

    @Test
    fun listsCertificatesByTenAndShowsOneWithItsQrCode() {
        val row = { n: Int -> """{"certificateUserId":$n,"name":"证明$n","sourceName":"培训班","type":1,"invalidTime":"2027-01-01T10:00:00","validityType":0}""" }
        certificates(row)
        TestServer.reply("/user/certificateUser/v1/getUserCertificateInfo", """{"certificateName":"证明2","certificateNo":"XS-2","userName":"张三","awardTimeDate":"2026-01-01","invalidTimeDate":"2027-01-01","certificateAuthority":"市应急管理局","twoDimensionalCode":"CERT:XS-2"}""")
        val d = start().tap("rb_my").tap("my_certificate")
        // type 1 shows as 学时证明 and invalidTime is cut to its date.
        assertEquals(listOf("证明来源：培训班", "证明类型：学时证明", "失效日期：2027-01-01"), listOf("tvSource", "tvType", "tvDate").map { d.text(it) })
        assertEquals(11, d.loadMore().count("recycler_view"))
        assertEquals("belong=0&pageNum=2&pageSize=10", TestServer.request("/user/certificateUser/list")!!.requestUrl!!.query)
        // A page that failed to load is asked for again by the next pull.
        TestServer.fail("/user/certificateUser/list")
        d.loadMore()
        certificates(row)
        // The 11 rows from before the drop plus the one row of page 3, asked for again, make 12.
        assertEquals(12, d.loadMore().count("recycler_view"))
        assertEquals("belong=0&pageNum=3&pageSize=10", TestServer.request("/user/certificateUser/list")!!.requestUrl!!.query)
        d.tap("tvLook#2")
        assertEquals(listOf("证书编号：XS-2", "失效日期：2027-01-01", "颁发机构：市应急管理局"), listOf("tvNum", "tvInvadateDate", "tvSource").map { d.text(it) })
        // The detail request carries certificateUserId=2, the id of the row opened through
        // tvLook#2.
        assertEquals("certificateUserId=2", TestServer.request("/user/certificateUser/v1/getUserCertificateInfo")!!.requestUrl!!.query)
        val qr = ((d.find("ivQrcode") as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The ImageView's bitmap is read into ARGB pixels and decoded with ZXing; PURE_BARCODE
        // tells the reader the image holds only the code, whose text must equal
        // twoDimensionalCode.
        assertEquals("CERT:XS-2", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text)
    }

    @Test
    fun externalTabAndInvalidCertificatesAreMarked() {
        // Every row has validityType 1 and state 0, and the detail reply sets invalid true with
        // empty date and authority.
        certificates { """{"certificateUserId":$it,"name":"操作证","issueDate":"2021-06-27T00:00:00","invalidTime":"2026-07-01T00:00:00","validityType":1,"state":0}""" }
        TestServer.reply("/user/certificateUser/v1/getUserCertificateInfo", """{"certificateName":"操作证","invalidTimeDate":"","certificateAuthority":"","invalid":true}""")
        val d = start().tap("rb_my").tap("my_certificate").tap("外部证书")
        // The 外部证书 tab asks for belong=1 from page 1.
        assertTrue(TestServer.requests.any { it.requestUrl!!.query == "belong=1&pageNum=1&pageSize=10" })
        // These rows show the issue date in tvType and hide tvSource.
        assertEquals("颁发日期：2021-06-27", d.text("tvType"))
        assertFalse(d.shows("tvSource"))
        // createdFromResId tells which resource the drawable came from: the invalid tag in the
        // list, certificate_invalidate on the detail page.
        assertEquals(R.mipmap.certificate_tag_invalite, shadowOf((d.find("ivValidate") as ImageView).drawable).createdFromResId)
        d.tap("查看证书")
        assertFalse(d.shows("tvInvadateDate") || d.shows("tvSource"))
        assertEquals(R.mipmap.certificate_invalidate, shadowOf((d.find("ivValidate") as ImageView).drawable).createdFromResId)
    }
}
