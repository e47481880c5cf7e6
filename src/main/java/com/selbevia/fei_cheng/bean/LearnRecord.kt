/*
 * Stores one user's progress on a course outline item, with its times held as doubles.
 */
package com.selbevia.fei_cheng.bean

data class LearnRecord(
    val courseOutlineId: Int = 0,
    val courseUserId: Int = 0,
    val finishStatus: Boolean = false,
    val lastPlayTime: Double = 0.0,
    val learnHours: Double = 0.0,
    val playedTime: Double = 0.0
)
