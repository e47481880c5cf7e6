package com.selbevia.fei_cheng.bean

/**
 * 考试条件
 * canExamination :  是否满足考试条件
 */
data class TestConditions(
    val canExamination: Boolean = false,//是否满足考试条件
    val finishedHours: Double = 0.0,//完成学时
    val totalHours: String = ""//总时长
)
