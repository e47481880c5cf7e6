/*
 * Holds one certificate's identifiers, holder name, string dates, template and image addresses,
 * and an invalid flag; every field has a default, so it can be built without arguments.
 */
package com.selbevia.fei_cheng.bean

data class Certificate(
    val awardTimeDate: String = "",
    val certificateId: Int = 0,
    val certificateName: String = "",
    val certificateNo: String = "",
    val configuration: String = "",
    val fieldDesc: String = "",
    val fieldDescTemplate: String = "",
    val invalid: Boolean = false,
    val logo: String = "",
    val template: String = "",//证书预览图地址
    val twoDimensionalCode: String = "",
    val userName: String = "",
    val invalidTimeDate: String = "",
    val electronicSeal: String = "",
    val certificateAuthority: String = "",
)
