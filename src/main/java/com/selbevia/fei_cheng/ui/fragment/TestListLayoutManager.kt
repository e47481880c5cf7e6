/*
 * Vertical linear layout manager for the exam preview list whose canScrollVertically always
 * returns false, so it never scrolls vertically.
 */
package com.selbevia.fei_cheng.ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class TestListLayoutManager(context: Context) : LinearLayoutManager(context) {

    //是否允许竖直方向滑动
    override fun canScrollVertically(): Boolean {
        return false
    }
}
