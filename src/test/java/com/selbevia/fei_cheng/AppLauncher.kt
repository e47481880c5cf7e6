package com.selbevia.fei_cheng

import android.os.Looper
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.time.Instant

/**
 * The start (README): runs the app on Robolectric as a phone's launcher does and lets a person drive
 * it with lines typed on standard input: show, tap X, type ID TEXT, back, pull down|up, quit. Its name
 * keeps it out of the test run; scripts/start.sh runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AppLauncher {
    private val finished = HashMap<WebView, String>()

    /** The shadowed WebView loads nothing: a page it was sent to is reported finished, as a phone's engine does. */
    private fun finishPages(driver: AppDriver) {
        for (web in driver.windows().flatMap { driver.visible(it) }.filterIsInstance<WebView>()) {
            val url = shadowOf(web).lastLoadedUrl ?: continue
            if (finished.put(web, url) == url) continue
            shadowOf(web).webViewClient?.onPageFinished(web, url)
            driver.settle()
        }
    }

    @Test
    fun run() {
        // The stand-in's media is no real video: the shadowed MediaPlayer plays each address as a 5 s clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5_000, 500) }
        val driver = AppDriver().launch()
        println(driver.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val asked = Instant.now()
            val line = input.readLine()?.trim() ?: break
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
                    "quit", "exit" -> break
                    else -> { println("commands: show | tap X | type ID TEXT | back | pull down|up | quit"); continue }
                }
                finishPages(driver)
                println(driver.screen())
            } catch (e: Throwable) {
                println("! $e")
            }
        }
    }
}
