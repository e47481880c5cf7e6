/*
 * Holds one page of certificate entries along with paging details such as page number, page size,
 * total count and neighbouring pages. Every property has a default, so Kotlin also emits a
 * no-argument constructor, and an empty instance reports page zero with no entries.
 */
package com.selbevia.fei_cheng.bean

data class CertificateBean(
    val endRow: Int = 0,
    val hasNextPage: Boolean = false,
    val hasPreviousPage: Boolean = false,
    val isFirstPage: Boolean = false,
    val isLastPage: Boolean = false,
    val list: List<ListBean> = emptyList(),
    val navigateFirstPage: Int = 0,
    val navigateLastPage: Int = 0,
    val navigatePages: Int = 0,
    val navigatepageNums:  List<Int> = emptyList(),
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
     * expirationDate is typed Any? but defaults to a new plain object rather than null.
     */
    data class ListBean(
        val certificateId: Int = 0,
        val certificateInfo: String = "",
        val certificateUserId: Int = 0,
        val expirationDate: Any? = Any(),
        val invalidTime: String = "",
        val issueDate: String = "",
        val name: String = "",
        val sourceName: String = "",
        val sourceType: Int = 0,
        val state: Int = 0,
        val type: Int = 0,
        val validityType: Int = 0
    )
}
