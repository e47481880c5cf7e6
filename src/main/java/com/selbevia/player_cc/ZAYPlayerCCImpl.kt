package com.selbevia.player_cc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bokecc.sdk.mobile.play.DWMediaPlayer
import com.selbevia.common.listeners.ZAYOnPlayerStatusChangeListener
import com.selbevia.player_cc.widget.ZAYCCPlayerView

/**
 * Plays a CC video or audio material by its id through DWMediaPlayer, rendering into the bound
 * ZAYCCPlayerView. Every time (duration, currentPosition, seekTo, the playing-time listener) is in
 * milliseconds, as MediaPlayer gives it. It pauses when the given lifecycle pauses (unless
 * background audio is on) and releases itself when it is destroyed.
 */
class ZAYPlayerCCImpl private constructor(private val options: Builder) {
    class Builder(context: Context) {
        internal var backgroundAudio = false
        internal var lifecycle: Lifecycle? = null
        internal var userId = ""
        internal var apiKey = ""
        internal var verificationCode: String? = null

        fun setSupportBackgroundAudio(support: Boolean) = apply { backgroundAudio = support }
        fun setLifecycle(lifecycle: Lifecycle) = apply { this.lifecycle = lifecycle }
        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setVerificationCode(code: String?) = apply { verificationCode = code }
        fun build() = ZAYPlayerCCImpl(this)
    }

    private var mp: DWMediaPlayer? = null
    private var prepared = false
    private var autoPlay = false
    private var view: ZAYCCPlayerView? = null
    private var display: SurfaceHolder? = null
    private val statusListeners = mutableListOf<ZAYOnPlayerStatusChangeListener>()
    private val timeListeners = mutableListOf<(Int, Int) -> Unit>()
    private val bufferListeners = mutableListOf<(Int) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!isPlaying) return
            timeListeners.forEach { it(currentPosition, duration) }
            view?.showTime(currentPosition, duration)
            handler.postDelayed(this, 1000)
        }
    }
    private val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE && !options.backgroundAudio) pause()
        if (event == Lifecycle.Event.ON_DESTROY) release()
    }

    init {
        options.lifecycle?.addObserver(observer)
    }

    val isPlaying: Boolean get() = prepared && mp?.isPlaying == true
    val duration: Int get() = mp?.takeIf { prepared }?.duration ?: 0
    val currentPosition: Int get() = mp?.takeIf { prepared }?.currentPosition ?: 0
    val videoWidth: Int get() = mp?.takeIf { prepared }?.videoWidth ?: 0
    val videoHeight: Int get() = mp?.takeIf { prepared }?.videoHeight ?: 0

    /** The stand-in never turns the screen by itself. */
    fun disableAutoOrientation() {}

    /** The backend stand-in serves one quality. */
    fun setPreferredDefinition(definition: Int) {}

    /** An audio material plays from the same address as a video; it just has no picture. */
    fun setDefaultPlayMode(audioOnly: Boolean) {}

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Loads the media of that id (dropping any earlier one) and prepares it; onPrepared follows. */
    fun setupOnlineVideoWithId(videoId: String, extra: String?) {
        close()
        val p = DWMediaPlayer()
        mp = p
        p.setOnPreparedListener {
            prepared = true
            view?.showTime(currentPosition, duration)
            statusListeners.forEach { it.onPrepared() }
            if (autoPlay) start()
        }
        p.setOnCompletionListener {
            view?.showPlaying(false)
            statusListeners.forEach { it.onCompleted() }
        }
        p.setOnErrorListener { _, _, _ -> prepared = false; true }
        p.setOnBufferingUpdateListener { _, percent ->
            bufferListeners.forEach { it(percent) }
            view?.showBuffered(percent)
        }
        p.setOnVideoSizeChangedListener { _, w, h -> view?.onVideoSizeChanged(w, h) }
        display?.let { p.setDisplay(it) }
        runCatching {
            p.setVideoPlayInfo(videoId, options.userId, options.apiKey, options.verificationCode)
            p.prepareAsync()
        }.onFailure { Log.e("ZAYPlayerCCImpl", "cannot play $videoId", it) }
    }

    /** Renders into that view from now on, without interrupting playback. */
    fun bindPlayerView(playerView: ZAYCCPlayerView) {
        view?.player = null
        view = playerView
        playerView.player = this
        showOn(playerView.holder.takeIf { it.surface?.isValid == true })
        playerView.showPlaying(isPlaying)
        if (prepared) playerView.showTime(currentPosition, duration)
    }

    /** The surface to draw on (null: none); the bound view calls this as its surface comes and goes. */
    internal fun showOn(holder: SurfaceHolder?) {
        if (holder === display) return
        display = holder
        mp?.setDisplay(holder)
    }

    fun start() {
        if (!prepared) return
        mp!!.start()
        view?.showPlaying(true)
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun pause() {
        if (!isPlaying) return
        mp!!.pause()
        handler.removeCallbacks(tick)
        view?.showPlaying(false)
        statusListeners.forEach { it.onPaused() }
    }

    fun stop() {
        if (prepared) mp!!.stop()
        prepared = false
        handler.removeCallbacks(tick)
        view?.showPlaying(false)
    }

    fun seekTo(ms: Int) {
        if (prepared) mp!!.seekTo(ms)
    }

    fun release() {
        close()
        options.lifecycle?.removeObserver(observer)
        view?.player = null
        view = null
    }

    private fun close() {
        handler.removeCallbacks(tick)
        mp?.release()
        mp = null
        prepared = false
    }

    fun addOnPlayerStatusChangeListener(listener: ZAYOnPlayerStatusChangeListener) {
        statusListeners += listener
    }

    fun removeAllOnPlayerStatusChangeListener() = statusListeners.clear()

    /** Called about every second while playing with the position and the duration, in milliseconds. */
    fun addOnPlayingTimeChangeListener(listener: (playedTime: Int, totalTime: Int) -> Unit) {
        timeListeners += listener
    }

    fun removeAllOnPlayingTimeChangeListener() = timeListeners.clear()

    /** Called with the buffered percentage, 0 to 100. */
    fun addOnBufferedUpdateListener(listener: (percent: Int) -> Unit) {
        bufferListeners += listener
    }

    fun removeAllOnBufferedUpdateListener() = bufferListeners.clear()
}
