/*
 * Immutable learning-summary record; every field has a default, so a no-argument constructor also
 * exists.
 */
package com.selbevia.fei_cheng.bean

data class UserSenior(
    val courseCount: Int = 0,       // 在线课程
    val examCount: Int = 0,         // 在线考试
    val learnTime: String = "--",   // 累计时长
    val trainingCount: Any? = Any(),// 培训期数
    val period: String = "--"
)
