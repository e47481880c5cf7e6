/*
 * A region node nests its child regions in listRegion, and a picker view shows each node by its
 * regionName.
 */
package com.selbevia.fei_cheng.bean

import com.contrarywind.interfaces.IPickerViewData

/**
 * 区域
 */
data class RegionTree(
    val id: Int = 0,
    val listRegion: MutableList<RegionTree> = mutableListOf(),
    val parentId: Int = 0,
    val regionName: String = ""
) : IPickerViewData {

    override fun getPickerViewText(): String {
        // With no name given, the picker shows an empty string.
        return regionName
    }
}
