package com.selbevia.fei_cheng.bean

/**
 * 教师信息
 */
data class TeacherInfo(
    val briefIntroduce: String = "",
    val headPhoto: String = "",
    val id: Int = 0,
    val isDelete: Any? = Any(),
    val name: String = "",
    val rootOrgId: Int = 0,
    val title: String = ""
)
