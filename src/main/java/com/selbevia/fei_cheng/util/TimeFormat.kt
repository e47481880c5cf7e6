/*
 * Cuts a timestamp string down to its yyyy-MM-dd part, choosing the parser by whether the input
 * contains a "T". It returns the input unchanged when parsing or slicing throws.
 */
package com.selbevia.fei_cheng.util

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormat {
    private const val TAG = "TimeFormat"
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.UK)
    private val dateFormat2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.SIMPLIFIED_CHINESE)
    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE)

    // Returns the date part (yyyy-MM-dd) of the given time, or the input itself if it cannot be parsed.
    fun subTime(time: String): String = if (time.contains("T")) {
        try {
            val date = dateFormat.parse(time)
            if (date != null) {
                // The parsed instant is reformatted in the device's default time zone, so the date
                // can roll over: 23:30 at +0000 becomes the next day at +0800.
                val result = dateFormat2.format(date)
                Log.i(TAG, "subTime: $time to $result")
                result.substring(0, 10)
            } else {
                time
            }
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    } else {
        try {
            // Parsing only checks the format, and the first ten characters of the original input
            // are returned.
            val date = simpleDateFormat.parse(time)
            if (date != null) time.substring(0, 10) else time
        } catch (e: Exception) {
            e.printStackTrace()
            time
        }
    }
}
