/*
 * Models a micro-video category tree in which each node links to its parent and holds its
 * children.
 */
package com.selbevia.fei_cheng.bean

data class MicroVideoCate(
    val id: Int = 0,
    val level: Int = 0,
    val name: String = "",
    var parent: MicroVideoCate? = null,
    val parentId: Int = 0,
    val platformType: Int = 0,
    val status: Int = 0,
) {
    // Children are returned sorted by id
    val childList: MutableList<MicroVideoCate> = mutableListOf()
        get() {
            // Sorts the stored list in place on every read, so children come back in id order
            // whatever order they were added in.
            if (field.size > 1) field.sortBy { it.id }
            return field
        }
}
