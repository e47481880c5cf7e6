/*
 * Carries a material's numeric id, name and source id, each with a default.
 */
package com.selbevia.fei_cheng.bean

data class MaterialInfo (
    val id: Int = 0,
    val name: String = "",
    val sourceId: String = "",
)
