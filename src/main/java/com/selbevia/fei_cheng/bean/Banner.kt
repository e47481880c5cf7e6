/*
 * Holds one banner's image address, titles, per-platform links and sort order; every field has a
 * default, so it can be built without arguments.
 */
package com.selbevia.fei_cheng.bean

data class Banner(
    val id: Int = 0,
    val imageSrc: String = "",//图片地址
    val linkUrlApp: String = "",
    val linkUrlH5: String = "",
    val linkUrlPc: String = "",
    val remark: Any? = Any(),
    val sortOrder: Int = 0,
    val subTitle: String = "",
    val title: String = "",
    val type: Int = 0
)
