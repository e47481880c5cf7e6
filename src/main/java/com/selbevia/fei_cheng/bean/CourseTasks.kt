/*
 * Models a list of courses with a total count, where each course nests its courseware, teachers
 * and outline entries. Outline entries form expandable tree nodes for a BaseNode-based adapter:
 * callers fill childList, and childNode exposes those children sorted by sort on its first read.
 * Outline entries are also Parcelable, with writeToParcel and createFromParcel using one fixed
 * field order. parent and childList are not written to the parcel, so a restored entry has no tree
 * links.
 */
package com.selbevia.fei_cheng.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Every property has a default, so an instance can be built with no arguments; total is stored as
 * given and is not derived from list.size.
 */
data class CourseTasks(
    val list: List<ListBean> = listOf(),
    val total: Int = 0
) {
    /**
     * The many Any? fields default to a fresh Any(), so a default instance holds a non-null plain
     * object there rather than null. Only learnUserNumStr and userLearnStatus are var, so they are
     * the only fields that can be changed after construction.
     */
    data class ListBean(
        val aim: String = "",
        val briefInstroduce: String = "",
        val cateId: Int = 0,
        val cateName: String = "",
        val categoryIds: Any? = Any(),
        val categoryNames: Any? = Any(),
        val content: Any? = Any(),
        val courseAttribute: Any? = Any(),
        val courseCategoryList: Any? = Any(),
        val courseCategoryVoList: Any? = Any(),
        val courseCoursewareList: List<CourseCourseware> = listOf(),
        val courseMeterialList: List<Any> = listOf(),
        val courseNature: Any? = Any(),
        val courseTeachersList: List<CourseTeachersList> = listOf(),
        val courseType: Int = 0,
        val courseUserId: Int = 0,
        val coursewareVoList: List<CoursewareVo> = listOf(),
        val coverImage: String = "",
        val createTime: String = "",
        val createTimeStr: Any? = Any(),
        val createType: Any? = Any(),
        val creator: Int = 0,
        val creatorName: Any? = Any(),
        val dataType: Any? = Any(),
        val distributePlatformList: Any? = Any(),
        val duration: Int = 0,
        val fitPeople: String = "",
        val id: Int = 0,
        val industryId: Any? = Any(),
        val isCharge: Int = 0,
        val isDelete: Int = 0,
        val isPublish: Int = 0,
        val isRecommend: Int = 0,
        val isSystem: Any? = Any(),
        val joined: Boolean = false,
        val labelCourseList: List<Any> = listOf(),
        val labelStatus: Int = 0,
        val learnUserNum: Int = 0,
        val materialPriceSum: Any? = Any(),
        val mkPrice: Any? = Any(),
        val name: String = "",
        val notes: String = "",
        val orgId: Any? = Any(),
        val orgName: Any? = Any(),
        val orgUserId: Any? = Any(),
        val period: Double = 0.0,
        val platformCode: Any? = Any(),
        val pvAmount: Any? = Any(),
        val recommendSort: Any? = Any(),
        val recommendTime: Any? = Any(),
        val resourceId: Any? = Any(),
        val rootOrgId: Int = 0,
        val serialStatus: Int = 0,
        val snapshotId: Int = 0,
        val sourceType: Int = 0,
        val state: Any? = Any(),
        val subName: String = "",
        val templateId: Any? = Any(),
        val unitPrice: Any? = Any(),
        val updateTime: String = "",
        val updator: Int = 0,
        var learnUserNumStr: String = "",
        var userLearnStatus: Int = 0
    ) {
        data class CourseCourseware(
            val courseId: Int = 0,
            val coursewareId: Int = 0,
            val createTime: Any? = Any(),
            val creator: Any? = Any(),
            val id: Int = 0,
            val updateTime: Any? = Any(),
            val updator: Any? = Any()
        )

        data class CourseTeachersList(
            val teacherName: String = ""
        )

        data class CoursewareVo(
            val courseOutlineList: List<CourseOutline> = listOf(),
            val id: Int = 0,
            val isDelete: Any? = Any(),
            val period: Double = 0.0,
            val rootOrgId: Any? = Any()
        ) {
            data class CourseOutline(
                val coursewareId: Int = 0,
                val id: Int = 0,
                val isDelete: Int = 0,
                var learningProgress: Double = 0.0,
                val level: Int = 0,
                val materialId: String = "",
                val materialSnapshotId: String = "",
                val materialType: Int = 0,
                val name: String = "",
                val parentId: Int = 0,
                val period: Double = 0.0,
                val sort: Int = 0,
                val type: Int = 0,
                var sourceId: String = "",
                val durationStr: String = ""
            ) : BaseExpandNode(), Parcelable {
                /**
                 * parent and childList sit outside the constructor, so data-class equals, hashCode
                 * and copy ignore them; a copy() starts with a null parent and an empty childList.
                 */
                var parent: CourseOutline? = null
                /**
                 * Children must be added here before childNode is first read, because later
                 * additions are not copied into childNode.
                 */
                val childList: MutableList<CourseOutline> = mutableListOf()
                /**
                 * Keeps the sort-and-copy in childNode to a single run per instance.
                 */
                private var sorted: Boolean = false

                // Children are sorted by "sort" once, on first access
                override val childNode: MutableList<BaseNode> = mutableListOf()
                    get() {
                        // After the first read, childNode returns its backing list unchanged, so a
                        // later change to childList or to a child's sort value leaves childNode
                        // stale.
                        if (!sorted) {
                            if (childList.size > 1) {
                                // sortBy is stable, so children with sort values 3, 1, 1, 2 come
                                // out as 1, 1, 2, 3 with the two 1s kept in insertion order.
                                childList.sortBy {
                                    it.sort
                                }
                            }
                            sorted = true
                            // Clearing first makes the backing list hold exactly the children of
                            // childList and nothing left in it before.
                            field.clear()
                            field.addAll(childList)
                        }
                        return field
                    }

                init {
                    // Each new node starts collapsed, so the adapter shows its children only after
                    // it is expanded.
                    isExpanded = false
                }

                /**
                 * Zero means the parcel carries no file descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Fields are written in a fixed order that createFromParcel reads back by
                 * position, so a field added or moved here must change there at the same position.
                 */
                override fun writeToParcel(out: Parcel, flags: Int) {
                    out.writeInt(coursewareId)
                    out.writeInt(id)
                    out.writeInt(isDelete)
                    out.writeDouble(learningProgress)
                    out.writeInt(level)
                    out.writeString(materialId)
                    out.writeString(materialSnapshotId)
                    out.writeInt(materialType)
                    out.writeString(name)
                    out.writeInt(parentId)
                    out.writeDouble(period)
                    out.writeInt(sort)
                    out.writeInt(type)
                    out.writeString(sourceId)
                    out.writeString(durationStr)
                }

                /**
                 * Naming the companion CREATOR gives the class the static CREATOR field that
                 * Android's Parcelable lookup needs.
                 */
                companion object CREATOR : Parcelable.Creator<CourseOutline> {
                    override fun createFromParcel(parcel: Parcel): CourseOutline {
                        // Arguments are positional in constructor order, which matches the write
                        // order. Each readString()!! throws if that slot holds a null string, but
                        // writeToParcel only writes strings from non-null properties.
                        return CourseOutline(
                            parcel.readInt(),//coursewareId
                            parcel.readInt(),//id
                            parcel.readInt(),//isDelete
                            parcel.readDouble(),//learningProgress
                            parcel.readInt(),//level
                            parcel.readString()!!,//materialId
                            parcel.readString()!!,//materialSnapshotId
                            parcel.readInt(),//materialType
                            parcel.readString()!!,//name
                            parcel.readInt(),//parentId
                            parcel.readDouble(),//period
                            parcel.readInt(),//sort
                            parcel.readInt(),//type
                            parcel.readString()!!,//sourceId
                            parcel.readString()!!//durationStr
                        )
                    }

                    /**
                     * Returns an array of the requested size with every slot null, for the
                     * platform to fill.
                     */
                    override fun newArray(size: Int): Array<CourseOutline?> {
                        return arrayOfNulls(size)
                    }

                }
            }
        }
    }
}
