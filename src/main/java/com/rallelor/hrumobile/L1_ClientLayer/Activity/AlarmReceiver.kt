/*
 * Handles an alarm broadcast by reading race and message extras from the intent and posting a
 * notification through CommonUtilities.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.i("App", "called receiver method")
        // Any exception is printed rather than thrown out of onReceive.
        try {
            val raceHashString = intent.getStringExtra("raceHashString")
            val raceHashString_date = intent.getStringExtra("raceHashString_date")
            val title = intent.getStringExtra("title")
            val text = intent.getStringExtra("text")
            val isRace = intent.getBooleanExtra("isRace", false)
            // When the extra is absent, sound defaults to on.
            val sound = intent.getBooleanExtra("sound", true)
            CommonUtilities.generateNotification(context, title, text, raceHashString, raceHashString_date, true, sound)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
