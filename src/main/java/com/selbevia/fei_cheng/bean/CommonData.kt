/*
 * Wraps a list that Gson fills from the key "list", "data" or "records".
 */
package com.selbevia.fei_cheng.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CommonData<T> : Serializable {
    @SerializedName(value = "list", alternate = ["data", "records"])
    val list: List<T> = emptyList()

}
