package com.selbevia.fei_cheng.util

import android.os.SystemClock

object ClickCheck {

    private const val INTERVAL = 500L

    // Lets the first tap through even when the clock has just started.
    private var lastClickTime = -INTERVAL

    /**
     * True for a tap within INTERVAL ms of the last tap that was let through.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL) return true
        lastClickTime = now
        return false
    }
}
