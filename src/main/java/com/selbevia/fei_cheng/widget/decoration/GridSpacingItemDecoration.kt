/*
 * Splits each gap between the two cells beside it, so that every column loses the same width.
 */
package com.selbevia.fei_cheng.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing (px) between the cells of a grid of spanCount columns, and around it when
 * includeEdge.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and 30 px: left/right are 30/10, 20/20 and 10/30, so neighbours add
            // up to 30 and each cell loses 40. The top is padded only in the first row.
            outRect.set(spacing - column * spacing / spanCount, if (position < spanCount) spacing else 0,
                (column + 1) * spacing / spanCount, spacing)
        } else {
            // With 3 columns and 30 px: 0/20, 10/10 and 20/0, so each cell loses 20. Rows from the
            // second on get space above.
            outRect.set(column * spacing / spanCount, if (position >= spanCount) spacing else 0,
                spacing - (column + 1) * spacing / spanCount, 0)
        }
    }
}
