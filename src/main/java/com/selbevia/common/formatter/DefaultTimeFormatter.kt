package com.selbevia.common.formatter

import java.util.Locale

/** Formats milliseconds as mm:ss, or h:mm:ss from an hour on: 307000 gives "05:07", 3723000 "1:02:03". */
class DefaultTimeFormatter {
    fun getFormattedValue(ms: Long): String {
        val s = ms / 1000
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }
}
