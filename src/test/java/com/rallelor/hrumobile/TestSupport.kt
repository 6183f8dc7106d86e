package com.rallelor.hrumobile

import android.os.Looper
import backendstub.BackendServer
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on the port the app's server strings name, with fresh seed data. */
fun backend(): BackendServer = BackendServer.start().reset()

/** Runs the main looper until [done] holds; background work runs on real threads meanwhile. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
