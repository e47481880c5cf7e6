/*
 * getItemOffsets reserves room below each item, and onDraw paints the divider into that room. Both
 * ask dividerHeight, so the reserved space and the drawing always agree, including for a last item
 * left without a divider.
 */
package com.selbevia.fei_cheng.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider under each item of a vertical list: the theme's list divider unless setDrawable gives
 * another; setShowLast(false) leaves the last item without one.
 */
class MDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once from the context's theme, and the typed array is recycled at once. A theme without
     * the attribute leaves null, which gives zero height and draws nothing.
     */
    private var divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        getDrawable(0).also { recycle() }
    }
    private var showLast = true

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    fun setShowLast(showLast: Boolean) {
        this.showLast = showLast
    }

    private fun dividerHeight(view: View, parent: RecyclerView): Int {
        // The last item is found by comparing the adapter position with the adapter's current item
        // count.
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        // intrinsicHeight is -1 for drawables with no size, such as a ColorDrawable, so it is
        // clamped to 0. Such a divider takes no room.
        return if (showLast || !last) maxOf(divider?.intrinsicHeight ?: 0, 0) else 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerHeight(view, parent))
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val height = dividerHeight(child, parent)
            // Nothing is drawn where no space was reserved.
            if (height == 0) continue
            // The divider starts under the child's bottom margin, in the space the offset added.
            // It spans the list's width inside its horizontal padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider?.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + height)
            divider?.draw(c)
        }
    }
}
