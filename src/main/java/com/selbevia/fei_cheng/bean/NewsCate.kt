/*
 * Describes one news category; every field has a default, so absent keys leave zeros or empty
 * strings.
 */
package com.selbevia.fei_cheng.bean

import com.google.gson.annotations.SerializedName

data class NewsCate(
    val id: Int = 0,
    val level: Int = 0,
    val name: String = "",
    val parentId: Int = 0,
    val platformType: Int = 0,
    val rootOrgId: Int = 0,
    @SerializedName("iconPath")
    val iconPath: String = "",
)
