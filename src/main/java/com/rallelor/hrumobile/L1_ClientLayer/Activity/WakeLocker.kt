/*
 * Keeps at most one full wake lock, which also wakes the screen. acquire releases any lock it
 * already holds before creating and acquiring a new one. release frees the lock and clears the
 * reference, so calling it twice is harmless.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.os.PowerManager

object WakeLocker {
    private var wakeLock: PowerManager.WakeLock? = null
    @Suppress("DEPRECATION")
    fun acquire(context: Context) {
        if (wakeLock != null) wakeLock!!.release()
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK or
                PowerManager.ACQUIRE_CAUSES_WAKEUP or
                PowerManager.ON_AFTER_RELEASE, "hrumobile:WakeLock")
        wakeLock!!.acquire()
    }

    fun release() {
        if (wakeLock != null) wakeLock!!.release()
        wakeLock = null
    }
}
