package com.selbevia.fei_cheng.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.selbevia.fei_cheng.util.dp2px
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A row of five stars, the first level of them lit. While clickable, a tap sets the level and
 * tells the listener.
 */
class RatingBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnRatingListener {
        fun onRating(source: Any, rating: Int)
    }

    private var level = 0
    private var listener: OnRatingListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    fun setOnRatingListener(listener: OnRatingListener) {
        this.listener = listener
    }

    /**
     * Lights the first level stars; the change is drawn at once, animated or not.
     */
    fun setStar(level: Int, animate: Boolean) {
        this.level = level
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(160f.dp2px(), widthMeasureSpec), resolveSize(28f.dp2px(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / 5f
        val radius = min(cell, height.toFloat()) / 2 * 0.9f
        for (i in 0 until 5) {
            path.reset()
            for (p in 0 until 10) {
                val r = if (p % 2 == 0) radius else radius * 0.4f
                val angle = -PI / 2 + p * PI / 5
                val x = cell * i + cell / 2 + r * cos(angle).toFloat()
                val y = height / 2f + r * sin(angle).toFloat()
                if (p == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            paint.color = if (i < level) 0xFFFFB400.toInt() else Color.LTGRAY
            canvas.drawPath(path, paint)
        }
    }

    /** A click without a touch point (keyboard, accessibility) lights one more star, after five one again. */
    override fun performClick(): Boolean {
        if (!isClickable) return false
        setStar(level % 5 + 1, true)
        listener?.onRating(this, level)
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isClickable) return false
        if (event.action == MotionEvent.ACTION_UP) {
            setStar((event.x * 5 / width).toInt().coerceIn(0, 4) + 1, true)
            listener?.onRating(this, level)
        }
        return true
    }
}
