/*
 * Groups app-wide constants: one key string and three integer codes.
 */
package com.selbevia.fei_cheng.util

object Constant {
    const val TRAIN_APP_KEY = "YOUR_TRAIN_APP_KEY"
    const val CODE_SUCCESS = 200
    const val CODE_OFFLINE = 203
    const val CODE_TOURISTS = 206
}
