/*
 * Gson reads a township from JSON keyed either id/name or deptId/deptName, and the picker shows
 * its name as the label.
 */
package com.selbevia.fei_cheng.bean

import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.annotations.SerializedName

data class Township(
    @SerializedName(alternate = ["deptId"], value = "id") val id: Int = 0,
    @SerializedName(alternate = ["deptName"], value = "name") val name: String = ""
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
