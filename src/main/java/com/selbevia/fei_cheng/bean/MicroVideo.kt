/*
 * Describes one micro video read from JSON: its cover, duration, class hours, play counts,
 * category name and source id.
 */
package com.selbevia.fei_cheng.bean

import com.google.gson.annotations.SerializedName

/**
 * Only encodeState is renamed, from the JSON key ecodeState; the other properties have no
 * SerializedName.
 */
data class MicroVideo(
    val classHour: Double = 0.0,
    val coverImage: String = "",
    val duration: String = "",
    @SerializedName("ecodeState")
    val encodeState: Int = 0,
    val id: Int = 0,
    val materialId: Int = 0,
    val microVideoCategoryName: String = "",
    val name: String = "",
    val playVolume: Int = 0,
    val playVolume_Str: String = "",
    val remark: Any? = Any(),
    val sourceId: String = ""
)
