package com.selbevia.fei_cheng.ui.view.swipe_menu_layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose first child fills it and whose second child, the menu (such as a delete button), sits
 * past its right edge: dragging the row left slides the menu in, and on release the row snaps open
 * or shut.
 */
class EasySwipeMenuLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getChildAt(1)?.let { it.layout(width, it.top, width + it.measuredWidth, it.bottom) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) downX = ev.x
        lastX = ev.x
        val dragging = ev.action == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > touchSlop
        if (dragging) parent.requestDisallowInterceptTouchEvent(true)
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val menuWidth = getChildAt(1)?.width ?: 0
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> scrollTo((scrollX + lastX - ev.x).toInt().coerceIn(0, menuWidth), 0)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
        }
        lastX = ev.x
        return true
    }

    // A recycled row comes back shut.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollTo(0, 0)
    }
}
