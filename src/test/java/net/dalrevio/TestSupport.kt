package net.dalrevio

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.AppServer

/**
 * The stand-in of the app's server, started once and named to Config before Config is first read.
 */
object StandIn {
    val server = AppServer().also { System.setProperty("net.dalrevio.api", it.baseUrl) }
}

/**
 * Runs the main looper until condition holds: the app's requests answer on other threads and
 * hand their results to the main looper.
 */
fun idleUntil(what: String, condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}
