/*
 * Holds one training class record as an immutable value; the data class supplies equals, hashCode,
 * copy and toString.
 */
package com.selbevia.fei_cheng.bean

/**
 * All parameters have defaults, so TrainList() yields zeros, empty strings and false, while each
 * Any? field defaults to a new Any(), not null.
 */
data class TrainList(
    val applyTaskOrder: Int = 0,
    val attendance: Int = 0,
    val briefIntroduction: String = "",
    val classCategory: Int = 0,
    val classCategoryName: Any? = Any(),
    val classHour: Double = 0.0,
    val className: String = "",
    val classStatus: Int = 0,
    val classSubject: Any? = Any(),
    val classType: Any? = Any(),
    val endTime: String = "",
    val evaluationStatus: Boolean = false,
    val id: Int = 0,
    val isCertificate: Int = 0,
    val isDelete: Int = 0,
    val isPass: Int = 0,
    val personNum: Int = 0,
    val pictureUrl: String = "",
    val planId: Any? = Any(),
    val principalId: Any? = Any(),
    val principalName: Any? = Any(),
    val ruleId: Int = 0,
    val startTime: String = "",
    val trainingAddress: String = "",
    val trainingObject: String = "",
    val trainingUnit: String = "",
    val way: Int = 0
)
