/*
 * Holds online training detail data that Gson builds from JSON: a class flag plus lists of
 * recommended items and tasks. Every constructor parameter has a default, so Kotlin generates a
 * no-arg constructor; Gson can then create instances, and JSON keys that are absent keep these
 * defaults.
 */
package com.selbevia.fei_cheng.bean

import com.google.gson.annotations.SerializedName

data class TrainDetailOnline(
    val isInClass: Int = 0,
    val recommendList: List<Recommend> = emptyList(),
    val taskList: List<Task> = emptyList()
) {
    /**
     * Recommend and Task carry the same keys but type some of them differently.
     */
    data class Recommend(
        val accounted: String = "",
        @SerializedName("briefInstroduce")
        val briefIntroduction: String = "",
        val canStudy: Boolean = false,
        val classUserTaskOnly: String = "",
        val endTime: String = "",
        val examEndTime: Any? = Any(),
        val examStartTime: Any? = Any(),
        val handleStatus: Int = 0,
        val img: String = "",
        val isInClass: Int = 0,
        val limitTimes: Any? = Any(),
        val name: String = "",
        val startTime: String = "",
        val status: String = "",
        val subName: String = "",
        val taskHours: String = "",
        val taskId: Int = 0,
        val taskVersionId: String = "",
        @SerializedName("tasktype")
        val taskType: Int = 0,
        val type: String = ""
    )

    /**
     * Unlike Recommend, Task reads the exam times as String and limitTimes as Int, while img,
     * subName and type accept any JSON type.
     */
    data class Task(
        val accounted: String = "",
        @SerializedName("briefInstroduce")
        val briefIntroduction: String = "",
        val canStudy: Boolean = false,
        val classUserTaskOnly: String = "",
        val endTime: String = "",
        val examEndTime: String = "",
        val examStartTime: String = "",
        val handleStatus: Int = 0,
        val img: Any? = Any(),
        val isInClass: Int = 0,
        val limitTimes: Int = 0,
        val name: String = "",
        val startTime: String = "",
        val status: String = "",
        val subName: Any? = Any(),
        val taskHours: String = "",
        val taskId: Int = 0,
        val taskVersionId: String = "",
        @SerializedName("tasktype")
        val taskType: Int = 0,
        val type: Any? = Any()
    )
}
