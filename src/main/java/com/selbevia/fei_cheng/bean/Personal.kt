/*
 * Holds a user's profile; fields typed Any? default to a placeholder object and accept a value of
 * any type or null.
 */
package com.selbevia.fei_cheng.bean

data class Personal(
    val createTime: Any? = Any(),
    val department: String = "",
    val email: Any? = Any(),
    val gender: Int = 0,
    val headPath: String = "",
    val id: Int = 0,
    val idCard: Any? = Any(),
    val isDelete: Any? = Any(),
    val phone: String = "",
    val status: Any? = Any(),
    val updateTime: Any? = Any(),
    val userName: String = ""
)
