package com.selbevia.fei_cheng.base.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes

/**
 * A dialog showing view at width x height pixels; 0 wraps the content.
 */
class PlayDialog(context: Context, width: Int, height: Int, view: View, @StyleRes theme: Int) : Dialog(context, theme) {
    init {
        setContentView(view)
        window?.setLayout(
            if (width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else width,
            if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height
        )
    }
}
