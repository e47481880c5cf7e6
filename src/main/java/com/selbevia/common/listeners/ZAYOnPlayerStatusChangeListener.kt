package com.selbevia.common.listeners

/** What a ZAYPlayerCCImpl tells about its media: prepared (duration known), paused, played to the end. */
interface ZAYOnPlayerStatusChangeListener {
    fun onPrepared()
    fun onPaused()
    fun onCompleted()
}
