package com.selbevia.fei_cheng.bean

/**
 * 学生卡_学生详情
 */
data class StudentCardInfo(
    val classId: Int = 0,
    val className: String = "",
    val endTime: String = "",
    val oneInchPhoto: String = "",
    val post: String = "",
    val rootOrgName: String = "",
    val startTime: String = "",
    val userId: Int = 0,
    val userName: String = ""
)
