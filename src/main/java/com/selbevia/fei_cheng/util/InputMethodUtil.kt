/*
 * Hides the soft keyboard of an activity through utilcode's KeyboardUtils.
 */
package com.selbevia.fei_cheng.util

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

object InputMethodUtil {

    fun hideInputMethod(activity: Activity) = KeyboardUtils.hideSoftInput(activity)
}
