/*
 * Holds one lecture note entry; isChoice defaults to Any(), not null.
 */
package com.selbevia.fei_cheng.bean

data class TrainNote(
    val isChoice: Any? = Any(),
    val lectureNoteId: Int = 0,
    val noteName: String = "",
    val sort: Int = 0,
    val url: String = ""
)
