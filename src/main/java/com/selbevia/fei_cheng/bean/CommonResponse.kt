/*
 * Response envelope holding a status code, error text and payload, settable only internally.
 */
package com.selbevia.fei_cheng.bean

class CommonResponse<T> {
    var statusCode: Int = 0
        private set
    var errorInfo: String? = null
        private set
    var data: T? = null
        private set
}
