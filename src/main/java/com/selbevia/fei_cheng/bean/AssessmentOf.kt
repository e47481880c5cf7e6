/*
 * Holds one page of exam records with its paging metadata, every field defaulted so an instance
 * can be built from partial data.
 */
package com.selbevia.fei_cheng.bean

/**
 * The paging counters are plain values with no checks tying them together, so, for example, size
 * need not equal list.size.
 */
data class AssessmentOf(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = listOf(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums: List<Int> = listOf(),
    val nextPage: Int = 0,
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val prePage: Int = 0,
    val size: Int = 0,
    val startRow: Int = 0,
    val total: Int = 0
) {
    /**
     * One exam record. classId, userCertificateId and openTimeStr are nullable but default to
     * non-null values, so they are null only when set explicitly.
     */
    data class ListBean(
        val certificateStatus: Int = 0,
        val classId: Int? = 0,
        val examId: Int = 0,
        val examName: String = "",
        val examResult: String = "",
        val id: Int = 0,
        val openTime: String = "",
        val openTimeStr: Any? = Any(),
        val passScore: Double = 0.0,
        val relationshipId: String = "",
        val relationshipType: Int = 0,
        val userCertificateId: Int? = 0,
        val userScore: Double = 0.0
    )
}
