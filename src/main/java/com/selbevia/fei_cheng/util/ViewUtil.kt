/*
 * Top-level sizing helpers and an in-code placeholder view for lists with no items; the
 * placeholder needs no layout file.
 */
package com.selbevia.fei_cheng.util

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Top-level form of the Float extension, so callers can write dp2px(40f).
 */
fun dp2px(dp: Float): Int = dp.dp2px()

/**
 * The view a list shows while it has no items.
 */
fun Context.emptyView(): View = TextView(this).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    gravity = Gravity.CENTER
    // Vertical padding only, so the text stays centred horizontally.
    setPadding(0, dp2px(40f), 0, dp2px(40f))
    setTextColor(Color.GRAY)
    text = "暂无数据"
}
