/*
 * Models one page of a paged result: counters and flags giving the page's position and size, plus
 * the ListBean entries on it. Only ListBean is Parcelable, so single entries can travel in an
 * Android Parcel; each is written field by field and rebuilt by its CREATOR in the same order.
 */
package com.selbevia.fei_cheng.bean

import android.os.Parcel
import android.os.Parcelable

data class TheTestTask(
    val endRow: Int = 0, // 0
    val hasNextPage: Boolean = false, // false
    val hasPreviousPage: Boolean = false, // false
    val isFirstPage: Boolean = false, // false
    val isLastPage: Boolean = false, // false
    val list: List<ListBean> = listOf(),
    val navigateFirstPage: Int = 0, // 0
    val navigateLastPage: Int = 0, // 0
    val navigatePages: Int = 0, // 0
    val navigatepageNums: Any? = Any(),
    val nextPage: Int = 0, // 0
    val pageNum: Int = 0, // 0
    val pageSize: Int = 0, // 0
    val pages: Int = 0, // 0
    val prePage: Int = 0, // 0
    val size: Int = 0, // 0
    val startRow: Int = 0, // 0
    val total: Int = 0 // 0
) {
    data class ListBean(
        val endTime: String = "",
        val examCount: Int = 0,
        val examId: Int = 0,
        val examTotalCount: Int = 0,
        val name: String = "",
        val startTime: String = "",
        val questionCount: Int = 0,
        val type: Int = 0,
        val examType:Int =0
    ): Parcelable {
        /**
         * No file descriptors are held, so no special content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel; moving or adding a field
         * on one side only shifts every later value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(endTime)
            parcel.writeInt(examCount)
            parcel.writeInt(examId)
            parcel.writeInt(examTotalCount)
            parcel.writeString(name)
            parcel.writeString(startTime)
            parcel.writeInt(questionCount)
            parcel.writeInt(type)
            parcel.writeInt(examType)
        }

        companion object CREATOR : Parcelable.Creator<ListBean> {
            override fun createFromParcel(parcel: Parcel): ListBean {
                // Reads follow the writeToParcel order exactly; the !! assertions hold because all
                // three String fields are non-nullable, so no null string is ever written.
                return ListBean(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ListBean?> {
                return arrayOfNulls(size)
            }
        }

    }
}
