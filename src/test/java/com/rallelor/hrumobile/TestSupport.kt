package com.rallelor.hrumobile

import android.os.Looper
import backendstub.BackendServer
import com.rallelor.hrumobile.helpers.AuthHelper
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in with fresh seed data, on the port a setting names (backend.port, by default
 * the one the app's server strings name; another one is stored as the app's server root).
 */
fun backend(): BackendServer {
    val server = BackendServer.start().reset()
    if (server.port != BackendServer.DEFAULT_PORT) AuthHelper.setServerRootUrl(server.serverRoot)
    return server
}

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
