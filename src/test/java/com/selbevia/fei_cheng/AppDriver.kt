package com.selbevia.fei_cheng

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Drives the app the way a person does under Robolectric: starts the launcher activity from the
 * package's launch intent, starts every activity the app asks for, finishes the ones it closes, and
 * finds, taps and types into the views that are on screen. Used by the tests and by AppLauncher.
 */
class AppDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()

    val activity: Activity get() = stack.last().get()

    fun launch(): AppDriver {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): AppDriver {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.pause()
        val started = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.stop()
        stack.add(started)
        return this
    }

    /** Runs the main looper and lets background calls answer until nothing has happened for a while. */
    fun settle(): AppDriver {
        var quiet = 0
        val deadline = System.currentTimeMillis() + 20_000
        while (quiet < 6 && System.currentTimeMillis() < deadline) {
            quiet = if (step()) 0 else quiet + 1
            Thread.sleep(50)
        }
        return this
    }

    private fun step(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        var busy = !looper.isIdle
        looper.idleFor(100, TimeUnit.MILLISECONDS)
        // An intent that names no screen of the app (a system page, a viewer) is only recorded.
        shadowOf(app).nextStartedActivity?.let { if (it.component != null) start(it); busy = true }
        for (c in stack.toList()) {
            if (c.get().isFinishing || c.get().isDestroyed) {
                val top = c === stack.last()
                if (!c.get().isDestroyed) c.pause().stop().destroy()
                stack.remove(c)
                // A result it set (with data) goes back to the activity that started it for one.
                val result = shadowOf(c.get()).resultIntent
                if (top && result != null) stack.lastOrNull()?.let { shadowOf(it.get()).receiveResult(c.get().intent, shadowOf(c.get()).resultCode, result) }
                if (top) stack.lastOrNull()?.restart()?.resume()
                busy = true
            }
        }
        return busy
    }

    /** The root views on screen, topmost first: the top activity's window, its dialogs and popups. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val below = stack.dropLast(1).map { it.get().window.decorView }
        return views.filter { it.isShown && it !in below }.reversed()
    }

    fun visible(root: View = windows().first()): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.width > 0 && !v.getGlobalVisibleRect(Rect())) return
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun idName(v: View): String? =
        if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** The visible view with id name [key], or else the visible text view showing [key]; "id#n": the n-th view with that id. */
    fun find(key: String): View? {
        val views = windows().flatMap { visible(it) }
        Regex("(\\w+)#(\\d+)").matchEntire(key)?.let { m -> return views.filter { idName(it) == m.groupValues[1] }.getOrNull(m.groupValues[2].toInt() - 1) }
        return views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { it is TextView && it.text.toString().trim() == key }
            ?: views.firstOrNull { it is TextView && it.text.contains(key) }
    }

    fun tap(key: String): AppDriver {
        val view = find(key) ?: throw AssertionError("nothing to tap: $key\n${screen()}")
        val text = (view as? TextView)?.text
        if (text is Spanned) {
            val at = text.indexOf(key)
            text.getSpans(maxOf(at, 0), maxOf(at, 0) + key.length, ClickableSpan::class.java).firstOrNull()?.let {
                it.onClick(view)
                return settle()
            }
        }
        var v: View = view
        while (true) {
            val parent = v.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(v)
                parent.performItemClick(v, position, parent.getItemIdAtPosition(position))
                break
            }
            if (v.isClickable || parent is RecyclerView || parent !is View) {
                v.performClick()
                break
            }
            v = parent
        }
        return settle()
    }

    fun type(id: String, text: String): AppDriver {
        val view = find(id) as? EditText ?: throw AssertionError("no field $id\n${screen()}")
        view.setText(text)
        return settle()
    }

    /** Pulls the list on screen down (refresh) or up (load more), once the spinner of the last load has closed. */
    fun pull(up: Boolean): AppDriver {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        (find("refresh_layout") as SmartRefreshLayout).let { if (up) it.autoLoadMore() else it.autoRefresh() }
        return settle()
    }

    fun back(): AppDriver {
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
        if (dialog != null) dialog.onBackPressed() else activity.onBackPressed()
        return settle()
    }

    fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** What a person sees: the activity, its title, the latest toast, then each visible text. */
    fun screen(): String {
        val sb = StringBuilder("== ${activity.javaClass.simpleName}")
        activity.findViewById<TextView?>(R.id.title_view)?.text?.let { if (it.isNotEmpty()) sb.append("  «$it»") }
        toast()?.let { sb.append("\ntoast: $it") }
        for (window in windows()) {
            if (window !== activity.window.decorView) sb.append("\n-- window")
            for (v in visible(window)) {
                if (v !is TextView) continue
                val id = idName(v)?.let { "[$it] " } ?: ""
                val hint = if (v is EditText && v.hint != null) " (${v.hint})" else ""
                if (v.text.isNotEmpty() || hint.isNotEmpty()) sb.append("\n$id${v.text}$hint")
            }
        }
        return sb.toString()
    }
}
