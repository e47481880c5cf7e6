package com.selbevia.fei_cheng.bean

/**
 * startTime and endTime sit in the body, so equals, hashCode, copy and toString ignore them;
 * non-blank values need at least 16 characters.
 */
data class TrainOffline(
    val assignNum: Any? = Any(),
    val classId: Int = 0,
    val completeNum: Any?= Any(),
    val hasNotes: Int=0,
    val learnHours: Double=0.0,
    val planAddress: String="",
    val planDate: String="",
    val planId: Int=0,
    val planName: String="",
    val teacherId: Int=0,
    val teacherName: String="",
    val userId: Any?=Any()

){
    // Stored value is only filled by deserialization; the getter trims it to "yyyy-MM-dd HH:mm"
    val startTime: String = ""
        get() = if (field.isBlank()) "" else field.substring(0, 16)

    // Stored value is only filled by deserialization; the getter trims it to "HH:mm"
    val endTime: String = ""
        get() = if (field.isBlank()) "" else field.substring(11, 16)
}
