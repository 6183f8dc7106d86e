/*
 * Contract for screens: a context, loading start and finish notices, and a streaming URL.
 */
package com.rallelor.hrumobile.L1_ClientLayer

import android.content.Context

interface HruActivity {
    val context: Context
    fun notifyConnectionStart()
    fun notifyConnectionFinish()
    fun setStreamingUrl(pUrl: String)
}
