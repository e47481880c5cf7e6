package com.selbevia.fei_cheng

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.PictureBaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selbevia.fei_cheng.net.RetrofitService
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Drives the app the way a person does under Robolectric: starts the launcher activity from the
 * package's launch intent, starts every activity the app asks for, finishes the ones it closes, and
 * finds, taps and types into the views that are on screen. Used by the tests and by AppLauncher.
 */
class AppDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()

    val activity: Activity get() = stack.last().get()

    /** Whether every activity has closed. */
    val closed: Boolean get() = stack.isEmpty()

    private var toastsShown = 0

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

    /** Closes every screen, top first, as the system does when the app's task is removed. */
    fun closeAll(): AppDriver {
        for (c in stack.reversed()) c.get().finish()
        return settle()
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
        // The app's HTTP calls in flight count as activity: their answers are still to come.
        var busy = !looper.isIdle || (http()?.dispatcher?.runningCallsCount() ?: 0) > 0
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

    /** The app's OkHttp client, once RetrofitService has built it. */
    private fun http(): OkHttpClient? {
        val lazy = RetrofitService::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        return if (lazy.isInitialized()) lazy.value as OkHttpClient else null
    }

    /** The root views on screen, topmost first: the top activity's window, its dialogs and popups. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val top = stack.lastOrNull()?.get() ?: return emptyList()
        return views.filter { it.isShown && owner(it) === top }.reversed()
    }

    /** The activity a root view belongs to: its own window, or a dialog or popup made with its context. */
    private fun owner(root: View): Activity? {
        stack.firstOrNull { it.get().window.decorView === root }?.let { return it.get() }
        var context = root.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** The visible views of every window on screen. */
    fun onScreen(): List<View> = windows().flatMap { visible(it) }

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

    /** The id's name, for resource ids only (not ids generated at run time). */
    fun idName(v: View): String? =
        if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** The visible view with id name [key], or else the visible text view showing [key]; "id#n": the n-th view with that id. */
    fun find(key: String): View? {
        val views = onScreen()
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
                // A disabled view takes the touch and does nothing.
                if (!v.isEnabled) throw IllegalStateException("$key is disabled: the tap does nothing")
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

    /** Scrolls the outermost visible list of the topmost window by about its height. */
    fun scroll(up: Boolean): AppDriver {
        val dir = if (up) -1 else 1
        val list = visible().firstOrNull { (it is RecyclerView || it is AbsListView || it is ScrollView || it is NestedScrollView) && it.canScrollVertically(dir) }
            ?: throw IllegalStateException("nothing to scroll ${if (up) "up" else "down"}")
        val by = dir * list.height * 4 / 5
        if (list is AbsListView) list.scrollListBy(by) else list.scrollBy(0, by)
        return settle()
    }

    /** Drags the row holding [key] to the left by touch events, as a finger does across the window. */
    fun swipe(key: String): AppDriver {
        val view = find(key) ?: throw AssertionError("nothing to swipe: $key")
        val root = view.rootView
        val y = IntArray(2).also { view.getLocationInWindow(it) }[1] + view.height / 2f
        val from = root.width * 0.9f
        val to = root.width * 0.1f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let { root.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, from)
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS)
            touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10)
        }
        touch(MotionEvent.ACTION_UP, to)
        return settle()
    }

    /** Answers the open PictureSelector with the image [path], as picking it in its gallery does. */
    fun photo(path: String): AppDriver {
        val file = File(path).absoluteFile
        if (!file.isFile) throw IllegalArgumentException("no such file: $file")
        val picker = activity as? PictureBaseActivity ?: throw IllegalStateException("no photo picker is open")
        val media = LocalMedia().apply { this.path = file.path; realPath = file.path; mimeType = "image/jpeg" }
        PictureBaseActivity::class.java.getDeclaredMethod("onResult", List::class.java).apply { isAccessible = true }
            .invoke(picker, mutableListOf(media))
        return settle()
    }

    /** Turns the wheel [key] (or the wheel holding it) to its [n]-th item, 1 being the first. */
    fun wheel(key: String, n: Int): AppDriver {
        var v = find(key)
        while (v != null && v !is NumberPicker) v = v.parent as? View
        val wheel = v as? NumberPicker ?: throw AssertionError("no wheel: $key")
        val old = wheel.value
        wheel.value = wheel.minValue + n - 1
        if (wheel.value != old) shadowOf(wheel).onValueChangeListener?.onValueChange(wheel, old, wheel.value)
        return settle()
    }

    /** Calls [method] of the shown page's JavaScript bridge, on a thread of its own as the page's script does. */
    fun page(method: String, arg: String?): AppDriver {
        val web = onScreen().filterIsInstance<WebView>().firstOrNull() ?: throw IllegalStateException("no page on screen")
        val bridge = shadowOf(web).getJavascriptInterface("androidApi") ?: throw IllegalStateException("the page has no androidApi")
        val call = bridge.javaClass.methods.firstOrNull { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
            ?: throw IllegalArgumentException("androidApi has no $method")
        var failed: Throwable? = null
        thread(name = "JavaBridge") {
            try { call.invoke(bridge, *Array(call.parameterCount) { arg ?: "" }) } catch (e: Throwable) { failed = e.cause ?: e }
        }.join()
        failed?.let { throw it }
        return settle()
    }

    /** Back goes to the topmost window of the top activity: a dialog, a popup or the activity itself. */
    fun back(): AppDriver {
        val top = windows().first()
        val dialog = dialogOf(top)
        when {
            dialog != null -> dialog.onBackPressed()
            top === activity.window.decorView -> activity.onBackPressed()
            else -> for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) top.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        return settle()
    }

    fun dialog(): Dialog? = windows().firstNotNullOfOrNull { dialogOf(it) }

    /** The showing dialog whose window is [window], if any. */
    private fun dialogOf(window: View): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.decorView === window }

    /** The latest toast's text; utilcode's ToastUtils carries it in a view of its own. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** What a person sees: the activity, its title, a toast shown since the last look, then each visible text and page address. */
    fun screen(): String {
        val sb = StringBuilder("== ${activity.javaClass.simpleName}")
        activity.findViewById<TextView?>(R.id.title_view)?.text?.let { if (it.isNotEmpty()) sb.append("  «$it»") }
        if (ShadowToast.shownToastCount() > toastsShown) sb.append("\ntoast: ${toast()}")
        toastsShown = ShadowToast.shownToastCount()
        for (window in windows()) {
            if (window !== activity.window.decorView) sb.append("\n-- window")
            for (v in visible(window)) {
                if (v is WebView) shadowOf(v).lastLoadedUrl?.let { sb.append("\n[${idName(v)}] page: $it") }
                if (v !is TextView) continue
                val id = idName(v)?.let { "[$it] " } ?: ""
                val hint = if (v is EditText && v.hint != null) " (${v.hint})" else ""
                if (v.text.isNotEmpty() || hint.isNotEmpty()) sb.append("\n$id${v.text}$hint")
            }
        }
        return sb.toString()
    }
}
