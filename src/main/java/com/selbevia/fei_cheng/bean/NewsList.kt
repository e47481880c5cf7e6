/*
 * Models one page of news results: the items plus the overall total and page count. Each NewsItem
 * can cross an Android Parcel. writeToParcel writes its thirteen fields in constructor order, and
 * CREATOR reads them back in that same order, so the two sequences must change together.
 */
package com.selbevia.fei_cheng.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsList(
    val items: List<NewsItem> = listOf(),
    val total: Int = 0,
    val totalPage: Int = 0
) {
    /**
     * One news entry; the JSON key isRecomment is read into isRecommend.
     */
    data class NewsItem(
        val cateId: Int = 0,
        val content: String = "",
        val coverPath: String = "",
        val id: Int = 0,
        val isPublish: Int = 0,
        @SerializedName("isRecomment")
        val isRecommend: Int = 0,
        val isTop: Int = 0,
        val rootOrgId: Int = 0,
        val title: String = "",
        val readTime: String = "",
        val readTimeStr: String = "",
        val classHour: Double = 0.0,
        val updateTime: String = ""
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NewsItem> {
                override fun createFromParcel(parcel: Parcel): NewsItem {
                    // Values are read by position, so each read must match the type and place of
                    // its write in writeToParcel; the !! throws a NullPointerException if a string
                    // reads back as null.
                    return NewsItem(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<NewsItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cateId)
            parcel.writeString(content)
            parcel.writeString(coverPath)
            parcel.writeInt(id)
            parcel.writeInt(isPublish)
            parcel.writeInt(isRecommend)
            parcel.writeInt(isTop)
            parcel.writeInt(rootOrgId)
            parcel.writeString(title)
            parcel.writeString(readTime)
            parcel.writeString(readTimeStr)
            parcel.writeDouble(classHour)
            parcel.writeString(updateTime)
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
