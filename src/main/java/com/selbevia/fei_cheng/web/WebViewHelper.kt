package com.selbevia.fei_cheng.web

object WebViewHelper {

    /**
     * Base of the app's web pages: the server setting fei_cheng.server when set, else the
     * placeholder.
     */
    val baseUrl: String get() = System.getProperty("fei_cheng.server") ?: "https://web.example"
}
