/*
 * Hosts the SurfaceView that the bound ZAYPlayerCCImpl draws into, and the controls that drive it.
 * The player pushes its state in through showPlaying, showTime and showBuffered. The surface
 * callback passes the surface holder to the player's showOn as the surface is created and
 * destroyed. Taps and drags go back to the player's start, pause and seekTo. The player field is
 * set and cleared only by the player, so the controls act only while one is bound.
 */
package com.selbevia.player_cc.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.selbevia.common.formatter.DefaultTimeFormatter
import com.selbevia.fei_cheng.R
import com.selbevia.player_cc.ZAYPlayerCCImpl

/**
 * The view a ZAYPlayerCCImpl renders into. Child 0 is the video surface, child 1 the control
 * overlay (ZAYPlayerControlView, R.layout.zay_player_control): start/pause, times, progress,
 * definition, fullscreen (turns the activity to landscape and back) and a lock that hides the bar.
 */
class ZAYCCPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Set by the player's bindPlayerView and cleared by its release or by binding another view.
     * While it is null, every control and surface callback does nothing.
     */
    internal var player: ZAYPlayerCCImpl? = null
    private val surface = SurfaceView(context)
    /**
     * Read by bindPlayerView, so a player bound after the surface exists draws into it at once.
     */
    internal val holder: SurfaceHolder get() = surface.holder
    private var formatter = DefaultTimeFormatter()
    private var seekListener: SeekBar.OnSeekBarChangeListener? = null
    private var lockListener: ((View, Boolean) -> Unit)? = null
    /**
     * Video size from the player's size-changed callback. Both stay 0 until the first report,
     * which keeps onMeasure stretching the picture.
     */
    private var fitVideoSize = false
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * True while the user drags the progress bar, so that showTime does not move the thumb under
     * the finger.
     */
    private var dragging = false

    init {
        setBackgroundColor(Color.BLACK)
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Inflating with this view as root attaches the overlay as child 1, which controls relies
        // on. The properties below must come after this init block, since Kotlin runs initializers
        // in order.
        LayoutInflater.from(context).inflate(R.layout.zay_player_control, this)
    }

    private val controls: View = getChildAt(1)
    private val bar: View = findViewById(R.id.zay_ll_bottom)
    private val startButton: View = findViewById(R.id.zay_iv_start)
    private val pauseButton: View = findViewById(R.id.zay_iv_pause)
    private val currentTime: TextView = findViewById(R.id.zay_tv_current_time)
    private val totalTime: TextView = findViewById(R.id.zay_tv_duration)
    private val seekBar: SeekBar = findViewById(R.id.zay_sb_progress)
    private val lock: View = findViewById(R.id.zay_iv_lock)

    init {
        surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(h: SurfaceHolder) {
                // A player bound before its surface existed starts drawing here. On destroy the
                // player is detached from a surface that is gone.
                player?.showOn(h)
            }

            override fun surfaceChanged(h: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(h: SurfaceHolder) {
                player?.showOn(null)
            }
        })
        startButton.setOnClickListener { player?.start() }
        pauseButton.setOnClickListener { player?.pause() }
        findViewById<View>(R.id.zay_iv_fullscreen).setOnClickListener {
            var c = context
            // Unwraps ContextWrapper layers until an Activity is found. Outside an activity the
            // tap does nothing.
            while (c !is Activity && c is ContextWrapper) c = c.baseContext
            (c as? Activity)?.requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    // The fixed orientation stays until the button is tapped again or the activity
                    // changes it.
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        lock.setOnClickListener {
            // The lock's selected state is the lock flag itself, which onConfigurationChanged
            // reads as well.
            it.isSelected = !it.isSelected
            bar.visibility = if (it.isSelected) GONE else VISIBLE
            lockListener?.invoke(it, it.isSelected)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar, progress: Int, fromUser: Boolean) {
                // Every change is forwarded, including the ones showTime makes, which report
                // fromUser false.
                seekListener?.onProgressChanged(s, progress, fromUser)
            }

            override fun onStartTrackingTouch(s: SeekBar) {
                dragging = true
                seekListener?.onStartTrackingTouch(s)
            }

            override fun onStopTrackingTouch(s: SeekBar) {
                dragging = false
                val listener = seekListener
                val p = player
                if (listener != null) listener.onStopTrackingTouch(s)
                else if (p != null) p.seekTo((p.duration.toLong() * s.progress / s.max).toInt())
            }
        })
    }

    fun setUseController(use: Boolean) {
        // Hides only the controls; the surface keeps showing the picture.
        controls.visibility = if (use) VISIBLE else GONE
    }

    fun setTimeFormatter(formatter: DefaultTimeFormatter) {
        this.formatter = formatter
    }

    /** With a listener set, a drag on the progress bar goes to it and the view does not seek. */
    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        seekListener = listener
    }

    /** Called with the lock button and whether it is now locked. */
    fun setOnLockStateChangeListener(listener: (View, Boolean) -> Unit) {
        lockListener = listener
    }

    /** true sizes the picture to the video's aspect ratio, false stretches it over the view. */
    fun setFitVideoSize(fit: Boolean) {
        fitVideoSize = fit
        // The new layout re-runs onMeasure, which resizes the surface.
        requestLayout()
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    internal fun showPlaying(playing: Boolean) {
        // Exactly one of the two buttons shows at a time.
        startButton.visibility = if (playing) GONE else VISIBLE
        pauseButton.visibility = if (playing) VISIBLE else GONE
    }

    internal fun showTime(position: Int, duration: Int) {
        // Both times are in milliseconds, as the player reports them.
        currentTime.text = formatter.getFormattedValue(position.toLong())
        totalTime.text = formatter.getFormattedValue(duration.toLong())
        // Position is scaled to the bar's max as a Long: 90,000 of 360,000 ms with max 100 gives
        // 25. The check on duration also avoids dividing by zero before the player is prepared.
        if (!dragging && duration > 0) seekBar.progress = (position.toLong() * seekBar.max / duration).toInt()
    }

    internal fun showBuffered(percent: Int) {
        // Percent 0 to 100 is scaled to the bar's max: 40 with max 1000 gives 400.
        seekBar.secondaryProgress = percent * seekBar.max / 100
    }

    /** Back in portrait the lock is off and the bar shows again. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Leaving landscape drops the lock. The bar's visibility is then recomputed on every
        // configuration change to match the lock.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) lock.isSelected = false
        bar.visibility = if (lock.isSelected) GONE else VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // Fitting needs a reported video size and a nonzero space. Any zero falls back to filling
        // the view and keeps the divisions below from dividing by zero.
        val fit = fitVideoSize && videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0
        // In a 1080x1080 space, a 1920x1080 video gives width min(1080, 1920) = 1080 and height
        // min(1080, 607) = 607. The surface is centred by its Gravity.CENTER.
        surface.layoutParams.width = if (fit) minOf(w, (h.toLong() * videoWidth / videoHeight).toInt()) else LayoutParams.MATCH_PARENT
        surface.layoutParams.height = if (fit) minOf(h, (w.toLong() * videoHeight / videoWidth).toInt()) else LayoutParams.MATCH_PARENT
        // The surface's layout params are changed before the frame measures its children, so the
        // new size applies in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
