/*
 * Immutable data classes pairing a token and two org integers with a nested user record; every
 * field defaults to zero or empty, including user.
 */
package com.selbevia.fei_cheng.bean

data class LoginData(
    val orgType: Int = 0,
    val rootOrgId: Int = 0,
    val token: String = "",
    val user: User = User()
) {
    data class User(
        val email: String = "",
        val gender: Int = 0,
        val headPath: String = "",
        val id: Int = 0,
        val idCard: String = "",
        val isDelete: Int = 0,
        val phone: String = "",
        val status: Int = 0,
        val userName: String = ""
    )
}
