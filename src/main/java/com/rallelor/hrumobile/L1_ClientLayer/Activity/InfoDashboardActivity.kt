/*
 * Shows an information dashboard whose buttons each open another screen, and keeps a notification
 * counter and badge in line with the current notification count. onCreate registers a broadcast
 * receiver for DISPLAY_MESSAGE_ACTION, reports a screen view to analytics and shows or hides the
 * notifications icon by login state. onResume refreshes the counter, badge and login/notification
 * icons each time the screen returns, and the receiver repeats the counter refresh whenever a
 * matching broadcast arrives. onDestroy unregisters the receiver that onCreate registered, so the
 * two calls must stay paired.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Locale

class InfoDashboardActivity : ActivityBase() {
    var FILENAME = "AndroidSSO_data"
    private var mPrefs: SharedPreferences? = null
    private var mTracker: Tracker? = null

    /**
     * Runs for each DISPLAY_MESSAGE_ACTION broadcast while registered, holding a wake lock from
     * acquire until release around the counter update.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //Activate Wakelock for active notification
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            // A null size becomes 0. The count is formatted to a decimal string and then parsed
            // back for the badge, so size 3 gives the text "3" and a badge of 3.
            val parsedSize = String.format(Locale.getDefault(), "%d",
                    if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(parsedSize))
            val tv = findViewById(R.id.notification_counter) as TextView
            tv.text = parsedSize

            // Compares against "0" as text, so a null or zero size hides the counter; INVISIBLE
            // still keeps its space in the layout, unlike GONE.
            if (parsedSize.compareTo("0") == 0)
                tv.visibility = View.INVISIBLE
            else
                tv.visibility = View.VISIBLE

            // Release the wake lock
            WakeLocker.release()
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * relies on the registration in onCreate having happened.
     */
    override fun onDestroy() {
        // Unregister Broadcast Receiver
        unregisterReceiver(mHandleMessageReceiver)

        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_dashboard)

        // Register custom Broadcast receiver to show messages on activity
        val filter = IntentFilter(DISPLAY_MESSAGE_ACTION)
        // Registered in onCreate rather than onResume, so broadcasts still update the counter
        // while the screen is paused or stopped, until onDestroy.
        registerReceiver(mHandleMessageReceiver, filter)

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        // The !! calls below throw if the application's defaultTracker is null.
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Información")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())


        val notificationsImage = this@InfoDashboardActivity.findViewById(R.id.notifications_image) as ImageView

        // Only the notifications icon is set here; the counter and login icon are handled in
        // onResume, which Android calls after onCreate.
        context = this@InfoDashboardActivity.applicationContext
        if (CommonUtilities.isLoggedIn(context))
            notificationsImage.visibility = View.VISIBLE
        else
            notificationsImage.visibility = View.GONE

    }

    override fun notifications(v: View?) {
        // Each click handler below opens one screen with an explicit intent and passes no extras.
        val intent1 = Intent(this@InfoDashboardActivity, NotificationListActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun greatStandOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, GreatStandListActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun saloonOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, SaloonListActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun serviceOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, ServiceListActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun geolocateOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, GeolocateActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun generalInfoOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, GeneralInfoActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun historyOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, HistoryActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun blueprintInfoOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, InternalBluePrintActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun ArrivalsOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, ArrivalsActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun WagerOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, WageringActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    fun pricesOnClick(v: View?) {
        val intent1 = Intent(this@InfoDashboardActivity, PricesHoursActivity::class.java)
        this@InfoDashboardActivity.startActivity(intent1)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.info_dashboard, menu)
        return true
    }

    /**
     * Login state and notification count may change while another screen is in front, so both are
     * recomputed on every resume.
     */
    override fun onResume() {
        super.onResume()

        val notificationsImage = this@InfoDashboardActivity.findViewById(R.id.notifications_image) as ImageView

        context = this@InfoDashboardActivity.applicationContext
        // Logged in shows the counter and the notifications icon and hides the login icon; logged
        // out does the reverse and leaves the counter as it was.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            //set value of notification size
            val parsedSize = String.format(Locale.getDefault(), "%d",
                    if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(parsedSize))

            val tv = this@InfoDashboardActivity.findViewById(R.id.notification_counter) as TextView
            tv.text = parsedSize

            if (parsedSize.compareTo("0") == 0)
                tv.visibility = View.INVISIBLE
            else
                tv.visibility = View.VISIBLE


            notificationsImage.visibility = View.VISIBLE
            val loginImage = this@InfoDashboardActivity.findViewById(R.id.login_image) as ImageView
            loginImage.visibility = View.GONE
        } else {
            notificationsImage.visibility = View.GONE
            // The login image is shown while logged out and hidden once logged in.
            val loginImage = this@InfoDashboardActivity.findViewById(R.id.login_image) as ImageView
            loginImage.visibility = View.VISIBLE
        }

        // Show the streaming shortcut when enabled
        if (ActivityBase.isStreamingVisible) {
            // This only ever shows the streaming icon; nothing here hides it again when the flag
            // is false.
            val image_streaming = this@InfoDashboardActivity.findViewById(R.id.image_streaming) as ImageView
            image_streaming.visibility = View.VISIBLE

        }

    }

    override fun homeOnClick(v: View?) {
        // Runs the base back handling and then finishes this activity explicitly.
        super.onBackPressed()
        finish()

    }

    override fun LoginOnClick(v: View?) {
        startActivity(Intent(this, UserLoginViewController::class.java))
        // The animation call follows startActivity, so it applies to the transition into the login
        // screen.
        animator.appearBottomRightAnimation(this)

    }

    /**
     * Search.
     */
    override fun SearchOnClick(v: View?) {
        val intent = Intent(this@InfoDashboardActivity, SearchActorsActivity::class.java)
        startActivity(intent)

    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
        // inflated it.
        return false
    }

    companion object {
        /**
         * Senders must broadcast exactly this action string for the receiver's filter to match.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }

}
