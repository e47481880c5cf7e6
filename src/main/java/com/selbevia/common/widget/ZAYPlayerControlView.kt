package com.selbevia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The control overlay of a ZAYCCPlayerView (its child 1), laid out by R.layout.zay_player_control. */
class ZAYPlayerControlView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
