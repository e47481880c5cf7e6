/*
 * Holds a home-page response as eight lists of NewsList.NewsItem. Gson fills each list from a JSON
 * member whose name is a numeric string.
 */
package com.selbevia.fei_cheng.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and Gson keeps the empty
 * list when a key is absent.
 */
data class MainPage(
    @SerializedName("-100")
    val headlines: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("2")
    val notices: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("3")
    val safeList: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("4")
    val trainList: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("6")
    val lawList: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("920")
    val fileList: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("923")
    val policyList: List<NewsList.NewsItem> = emptyList(),
    @SerializedName("938")
    val exposureList: List<NewsList.NewsItem> = emptyList()
)
