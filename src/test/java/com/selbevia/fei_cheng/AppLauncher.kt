package com.selbevia.fei_cheng

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintStream
import java.time.Duration
import java.time.Instant

/**
 * The start (README): runs the app on Robolectric as a phone's launcher does and lets a person drive
 * it with lines typed on standard input (see [COMMANDS]). Its name keeps it out of the test run;
 * scripts/start.sh runs it, and runs it again after `restart`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AppLauncher {
    private val finished = HashMap<WebView, String>()

    /** The shadowed WebView loads nothing: a page it was sent to is reported finished, as a phone's engine does. */
    private fun finishPages(driver: AppDriver) {
        for (web in driver.onScreen().filterIsInstance<WebView>()) {
            val url = shadowOf(web).lastLoadedUrl ?: continue
            if (finished.put(web, url) == url) continue
            shadowOf(web).webViewClient?.onPageFinished(web, url)
            driver.settle()
        }
    }

    /** One line of standard input, read byte by byte so that the lines after a restart stay for the next run. */
    private fun readLine(): String? {
        val input = FileInputStream(FileDescriptor.`in`)
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1 && line.size() == 0) return null
            if (b == -1 || b == '\n'.code) return line.toString(Charsets.UTF_8)
            line.write(b)
        }
    }

    /** Keeps the app's preferences for the next run, as a phone keeps its storage when the app's process ends. */
    private fun savePreferences(driver: AppDriver) {
        val names = File(driver.app.dataDir, "shared_prefs").list().orEmpty().filter { it.endsWith(".xml") }.map { it.removeSuffix(".xml") }
        val saved = names.associateWith { HashMap(driver.app.getSharedPreferences(it, Context.MODE_PRIVATE).all) }
        ObjectOutputStream(SAVED.outputStream()).use { it.writeObject(HashMap(saved)) }
    }

    /** Puts back the preferences of the last run, then lets the application read them as it does when its process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun restorePreferences(driver: AppDriver) {
        val saved = ObjectInputStream(SAVED.inputStream()).use { it.readObject() } as Map<String, Map<String, Any?>>
        SAVED.delete()
        for ((name, values) in saved) {
            val editor = driver.app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
            for ((key, value) in values) when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
            }
            editor.commit()
        }
        driver.app.onCreate()
    }

    @Test
    fun run() {
        // The stand-in's media is no real video: the shadowed MediaPlayer plays each address as a 5 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 500) }
        // Robolectric's resource table reports each drawable made from a literal colour (resource id 0)
        // as "Invalid ID 0x00000000.": its own lookup, not the app's, so it is left out.
        System.setErr(object : PrintStream(System.err, true) {
            override fun printf(format: String, vararg args: Any?): PrintStream =
                if (format.startsWith("Invalid ID") && args.singleOrNull() == 0) this else super.printf(format, *args)
        })
        val driver = AppDriver()
        if (SAVED.exists()) restorePreferences(driver)
        driver.launch()
        println(driver.screen())
        while (!driver.closed) {
            print("> ")
            System.out.flush()
            val asked = Instant.now()
            val line = readLine()?.trim() ?: break
            // The app's clock runs on while the person reads the screen and types.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.between(asked, Instant.now()))
            val words = line.split(" ", limit = 3)
            try {
                when (words[0]) {
                    "show", "" -> driver.settle()
                    "tap" -> driver.tap(line.removePrefix("tap").trim())
                    "type" -> driver.type(words[1], words.getOrElse(2) { "" })
                    "back" -> driver.back()
                    "pull" -> driver.pull(words.getOrNull(1) == "up")
                    "scroll" -> driver.scroll(words.getOrNull(1) == "up")
                    "swipe" -> driver.swipe(line.removePrefix("swipe").trim())
                    "photo" -> driver.photo(line.removePrefix("photo").trim())
                    "wheel" -> driver.wheel(words[1], words[2].toInt())
                    "page" -> driver.page(words[1], words.getOrNull(2))
                    "restart" -> {
                        driver.closeAll()
                        savePreferences(driver)
                        println("== the app has closed; it starts again from its launcher entry")
                        return
                    }
                    "quit", "exit" -> break
                    else -> { println("commands: $COMMANDS"); continue }
                }
                if (driver.closed) break
                finishPages(driver)
                println(driver.screen())
            } catch (e: Throwable) {
                println("! ${e.message ?: e}")
            }
        }
        if (driver.closed) println("== the app has closed")
    }

    companion object {
        const val COMMANDS = "show | tap X | type ID TEXT | back | pull down|up | scroll down|up | swipe X | photo FILE | " +
            "wheel X N | page METHOD [ARG] | restart | quit"

        /** The preferences kept across a restart; scripts/start.sh runs the launcher again while this file exists. */
        val SAVED = File("target/launcher-preferences.bin")
    }
}
