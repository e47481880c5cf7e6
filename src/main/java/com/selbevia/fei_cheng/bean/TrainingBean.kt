/*
 * Holds one page of training records, with paging counters and flags at the top level and the
 * records themselves in list as nested ListBean values. Every property has a default, so a
 * constructor call that omits a field gets zero, false, an empty string or an empty list.
 */
package com.selbevia.fei_cheng.bean

data class TrainingBean(
    val endRow: Int=0,
    val hasNextPage: Boolean=false,
    val hasPreviousPage: Boolean=false,
    val isFirstPage: Boolean=false,
    val isLastPage: Boolean=false,
    val list: List<ListBean> = emptyList(),
    val navigateFirstPage: Int=0,
    val navigateLastPage: Int=0,
    val navigatePages: Int=0,
    val navigatepageNums: List<Int> = emptyList(),
    val nextPage: Int=0,
    val pageNum: Int=0,
    val pageSize: Int=0,
    val pages: Int=0,
    val prePage: Int=0,
    val size: Int=0,
    val startRow: Int=0,
    val total: Int=0
) {
    /**
     * One training record. certificateId, endTimeStr and startTimeStr are typed Any? and default
     * to a new Any instance rather than null.
     */
    data class ListBean(
        val awardCertificateStatus: String="",
        val cateName: String="",
        val certificateId: Any? = Any(),
        val classId: Int=0,
        val className: String="",
        val completeStatus: Int=0,
        val endTime: String="",
        val endTimeStr: Any? = Any(),
        val finishHours: Int=0,
        val isAwardCertificate: Int=0,
        val learnHours: Int=0,
        val learnProgress: Double=0.0,
        val startTime: String="",
        val startTimeStr: Any? = Any(),
        val trainResult: Int=0,
        val trainResultStr: String="",
        val trainingUnit: String=""
    )
}
