package com.selbevia.fei_cheng.bean

/**
 * The nations of R.string.nation; each value is the entry's 1-based position.
 */
data class NationBean(val nation: List<Nation> = emptyList()) {
    data class Nation(val text: String = "", val value: Int = 0)
}
