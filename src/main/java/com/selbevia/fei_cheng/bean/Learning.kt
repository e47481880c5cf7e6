/*
 * Immutable data classes for one page of course records and its paging numbers; every property has
 * a default, so an instance can be built with no arguments.
 */
package com.selbevia.fei_cheng.bean

/**
 * Paging counters and flags sit beside list, which holds this page's course entries.
 */
data class Learning(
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
    data class ListBean(
        val cateName: String = "",
        val courseHours: String = "",
        val courseId: Int = 0,
        val courseName: String = "",
        val createTime: String = "",
        val status: Int = 0
    )
}
