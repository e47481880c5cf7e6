package com.selbevia.fei_cheng

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start (README): runs the app on Robolectric as a phone's launcher does and lets a person drive
 * it with lines typed on standard input: show, tap X, type ID TEXT, back, quit. Its name keeps it out
 * of the test run; scripts/start.sh runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AppLauncher {
    @Test
    fun run() {
        val driver = AppDriver().launch()
        println(driver.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            val words = line.split(" ", limit = 3)
            try {
                when (words[0]) {
                    "show", "" -> driver.settle()
                    "tap" -> driver.tap(line.removePrefix("tap").trim())
                    "type" -> driver.type(words[1], words.getOrElse(2) { "" })
                    "back" -> driver.back()
                    "quit", "exit" -> break
                    else -> { println("commands: show | tap X | type ID TEXT | back | quit"); continue }
                }
                println(driver.screen())
            } catch (e: Throwable) {
                println("! $e")
            }
        }
    }
}
