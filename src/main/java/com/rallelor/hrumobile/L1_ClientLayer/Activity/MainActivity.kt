/*
 * Shows the terms-and-conditions screen and routes the user onward from it. onCreate records in
 * the application whether the YouTube service is usable, then branches on the "MainActivity_back"
 * extra. Without it, a user who already accepted is forwarded to DashboardActivity. Anyone else
 * has the stored access token cleared and a screen view sent to analytics. With the extra set to
 * "ConfigurationActivity", the screen only closes. Acceptance is stored through AuthHelper and
 * read back on the next launch. The registration-id helpers keep an id, tagged with the app
 * version code, in the same "AndroidSSO_data" preferences file as the access token.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.youtube.player.YouTubeApiServiceUtil
import com.google.android.youtube.player.YouTubeInitializationResult
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.databinding.ActivityMainBinding
import com.rallelor.hrumobile.helpers.AuthHelper
import java.util.Locale

class MainActivity : ActivityBase() {
    private var view: ActivityMainBinding? = null
    private var prefs: SharedPreferences? = null
    var regid: String? = null
    var mVersionChecked = false
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("TermsAndConditions")
    }

    private var mPrefs: SharedPreferences? = null
    var FILENAME = "AndroidSSO_data"
    private var mTracker: Tracker? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper._activity = this
        super.onCreate(savedInstanceState)
        view = ActivityMainBinding.inflate(getLayoutInflater())
        setContentView(view!!.root)

        // Mode 0 is Context.MODE_PRIVATE. The editor created next is only used in the
        // not-yet-accepted branch.
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        val editor = mPrefs!!.edit()

        //Check first if YouTube service is available on the device
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this) != YouTubeInitializationResult.SUCCESS) {
            (application as HRUApplication).setYouTubeAvailable(false)
        } else {
            (application as HRUApplication).setYouTubeAvailable(true)
        }

        //Check if MainActivity was called from ConfigurationActivity and add correspondent apariance
        val back = intent.getStringExtra("MainActivity_back")
        // No extra means a normal launch rather than a return from configuration.
        if (back == null) {
            context = applicationContext
            // "1" when the terms were already accepted, "0" otherwise
            val firstTime = String.format(
                Locale.getDefault(),
                "%d",
                if (AuthHelper.firstTime() != null && AuthHelper.firstTime()!!) 1 else 0)
            AuthHelper.sessionOpen
            // Example: if AuthHelper.firstTime() returns null or false, the string is "0" and the
            // user stays on this screen.
            if (firstTime.compareTo("1") == 0) {
                val dashboardIntent = Intent(this, DashboardActivity::class.java)
                startActivity(dashboardIntent)
                this.finish()
            } else {

                // Putting null for a SharedPreferences key removes it, so with the zero expiry
                // this drops any stored session. commit() writes synchronously before analytics
                // runs.
                editor.putString("access_token", null)
                editor.putLong("access_expires", 0)
                editor.commit()
                val mApplication = application as HRUApplication
                mTracker = mApplication.getDefaultTracker()
                Log.d("Debug", "Setting analytics")
                mTracker!!.setScreenName("T\u00e9rminos y condiciones")
                mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

            }
        } else if (back == "ConfigurationActivity") {
            // Only the button label and visibility change here; hruOnClick sees the same extra and
            // just finishes.
            view!!.btnAccept!!.text = "Cerrar"
            view!!.btnNoAccept!!.visibility = View.GONE
        }
    }

    protected override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch and finally keep super.onDestroy running in that case.
            unregisterReceiver(mHandleMessageReceiver)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "At MainActivity.onDestroy: Cannot unregister receiver.")
        } finally {
            super.onDestroy()
        }
    }

    /**
     * Receiving push messages
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The wake lock is taken before starting SearchActorsActivity and released after
        // startActivity returns.
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)

            var intMain2Activity = Intent(this@MainActivity, SearchActorsActivity::class.java)
            startActivity(intMain2Activity)

            // Releasing wake lock
            WakeLocker.release()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    fun hruOnClick(v: View?) {

        // Same extra test as onCreate: from ConfigurationActivity the accept button only closes
        // the screen.
        if(intent.getStringExtra("MainActivity_back") == null) {
            val editor = mPrefs!!.edit()
            // Acceptance is recorded through AuthHelper; onCreate reads it back through
            // AuthHelper.firstTime() to skip this screen later. The editor commit that follows
            // writes no changes of its own.
            AuthHelper.setFirstTime(true)
            editor.commit()
            val intMain2Activity = Intent(this, DashboardActivity::class.java)
            startActivity(intMain2Activity)
        }
        finish()
    }

    fun NoAcceptOnClick(v: View?) {
        finish()
    }

    /**
     * Gets the current registration ID for application on GCM service.
     *
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing registration ID.
     */
    private fun getRegistrationId(context: Context): String {
        val prefs = getGCMPreferences(context)
        // With a non-null default, a missing key yields "" rather than null.
        val registrationId = prefs.getString(PROPERTY_REG_ID, "")!!
        if (registrationId.length == 0) {
            Log.i(TAG, "Registration not found.")
            return ""
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        val registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Int.MIN_VALUE)
        val currentVersion = getAppVersion(context)
        if (registeredVersion != currentVersion) {
            Log.i(TAG, "App version changed.")
            return ""
        }
        return registrationId
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    private fun storeRegistrationId(context: Context, regId: String) {
        // Stores the id together with the current version code, which getRegistrationId later
        // compares.
        val prefs = getGCMPreferences(context)
        val appVersion = getAppVersion(context)
        Log.i(TAG, "Saving regId on app version $appVersion")
        val editor = prefs.edit()
        editor.putString(PROPERTY_REG_ID, regId)
        editor.putInt(PROPERTY_APP_VERSION, appVersion)
        editor.commit()
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private fun getGCMPreferences(context: Context?): SharedPreferences {
        // The context argument is not used; the file is opened from applicationContext and also
        // replaces mPrefs.
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        return mPrefs!!
    }

    private fun checkPlayServices(): Boolean {
        return true
    }

    private fun sendRegistrationIdToBackend() {
    }

    fun facebookOnClick(v: View?) {
    }

    private inner class registerInBackground : AsyncTask<String?, String?, Any?>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String?): Any? {
            return ""
        }
    }

    companion object {
        const val TAG = "MainActivity"
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        private val SENDER_ID = "YOUR_GCM_SENDER_ID"

        /**
         * Preference key shared by getRegistrationId and storeRegistrationId.
         */
        const val PROPERTY_REG_ID = "deviceId"
        private const val APP_ID = "YOUR_APP_ID"
        private const val PROPERTY_APP_VERSION = "appVersion"
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        var retry = 0
        private val GCM_API_KEY = "YOUR_GCM_API_KEY"

        /**
         * @return Application's version code from the {@code PackageManager}.
         */
        private fun getAppVersion(context: Context): Int {
            // versionCode is the integer compared against PROPERTY_APP_VERSION. A
            // NameNotFoundException is rethrown unchecked, so callers do not handle it.
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                throw RuntimeException("Could not get package name: $e")
            }
        }
    }
}
