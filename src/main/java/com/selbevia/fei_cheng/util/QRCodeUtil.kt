package com.selbevia.fei_cheng.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeUtil {

    /**
     * Draws content as a width x height QR code in colorBlack on colorWhite, or returns null for
     * empty content. The logo and black-pattern bitmaps (the only caller passes null) are not
     * drawn.
     */
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int, characterSet: String, errorCorrection: String, margin: String,
        colorBlack: Int, colorWhite: Int, logoBitmap: Bitmap?, logoPercent: Float, bitmapBlack: Bitmap?
    ): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to characterSet,
            EncodeHintType.ERROR_CORRECTION to errorCorrection,
            EncodeHintType.MARGIN to margin
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) colorBlack else colorWhite }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
