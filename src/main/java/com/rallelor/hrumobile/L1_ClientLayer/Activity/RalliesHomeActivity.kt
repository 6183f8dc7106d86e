/*
 * Shows the rallies home screen as a TabActivity with a list tab and a calendar tab, plus header
 * icons for notifications, login and live streaming. onCreate builds the tabs, registers a
 * broadcast receiver and sends an analytics screen view. Both onCreate and onResume start a
 * background fetch of streaming info; its result toggles the streaming icon and stores the URL
 * later passed to VideoActivity. The notification badge is refreshed on resume and whenever a
 * DISPLAY_MESSAGE_ACTION broadcast arrives, and the receiver stays registered until onDestroy. The
 * fetch's retry counter lives in the companion object, so every instance shares it.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.Dialog
import android.app.TabActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TabHost
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.util.Locale

/**
 * This class contains the home screen for all the Rallies. Within it there are two tabs that
 * take the user to either calendar view or the list of all rallies.
 *
 */
class RalliesHomeActivity : TabActivity() {
    private var mPrefs: SharedPreferences? = null
    /**
     * Name of the private SharedPreferences file opened in the receiver and in onResume.
     */
    var FILENAME = "AndroidSSO_data"

    /**
     * Stays null until a fetch reports streaming on. streamingOnClick passes whatever is here,
     * including null, to VideoActivity.
     */
    private var AndroidUrlStreaming: String? = null
    private var context: Context? = null
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A wake lock is held from here until release() below while the badge and counter are
            // updated.
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null list size counts as 0. The number is formatted as text, so a size of 3 gives
            // "3", and that text is then parsed back to an Int for setBadgeCount.
            val stringLength = String.format(Locale.getDefault(),"%d",AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, stringLength.toInt())
            val notification_counter = findViewById<TextView>(R.id.notification_counter)
            notification_counter.text = stringLength

            // Only the exact text "0" hides the counter. INVISIBLE keeps the counter's space in
            // the layout, so the icon does not shift.
            if (stringLength.compareTo("0") == 0) notification_counter.visibility = View.INVISIBLE else notification_counter.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting retry gives each resume a fresh set of retries. On first launch both onCreate
        // and onResume run, so two fetches start.
        retry = 0
        getStreamingInfo().execute()

        // check user in order to activate the notification badge
        val image_notifications = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Logged-in users see the notifications icon with a refreshed badge and no login icon.
        // Everyone else sees only the login icon.
        if (CommonUtilities.isLoggedIn(context!!)){
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val stringLength = String.format(Locale.getDefault(),"%d",AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, stringLength.toInt())
            val notification_counter = findViewById<TextView>(R.id.notification_counter)
            notification_counter.text = stringLength

            if (stringLength.compareTo("0") == 0) notification_counter.visibility = View.INVISIBLE else notification_counter.visibility = View.VISIBLE
            image_notifications.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        }else {
            image_notifications.visibility = View.GONE
            val image_login = findViewById<ImageView>(R.id.login_image)
            image_login.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver stays active across pause and
        // resume.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    fun notifications(view: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    fun help(view: View?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.help_message_calendar)
        dialog.setTitle("        AYUDA       ")
        val dialogButton = dialog.findViewById<Button>(R.id.dialogButtonOK)
        dialogButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    /** Called when the activity is first created.   */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views created afterwards use it.
        setTheme(R.style.DefaultTheme)
        super.onCreate(savedInstanceState)
        val Info = getStreamingInfo()
        Info.execute()
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // retry lives in the companion object, so every instance shares it. It is reset here and
        // in onResume.
        retry = 0
        setContentView(R.layout.activity_rallies_home)


        // Creates the two tabs (list and calendar) and sets up the analytics.
        mTabHost = tabHost
        val tabSpec = mTabHost!!.newTabSpec("Calendario")

        tabSpec.setIndicator("Calendario", resources.getDrawable(R.drawable.pic_subh_33))
        val calendarIntent = Intent(this, CalendarRalliesActivity::class.java)

        tabSpec.setContent(calendarIntent)
        val tabSpec1 = mTabHost!!.newTabSpec("Lista")
        tabSpec1.setIndicator("Lista",resources.getDrawable(R.drawable.pic_subh_50))
        val arrivals = Intent(this, RalliesActivity::class.java)

        arrivals.putExtra("hideHeader", true)
        tabSpec1.setContent(arrivals)

        // Lista is added first, so it is tab 0 and Calendario is tab 1, which is the index the
        // listener below tests.
        mTabHost!!.addTab(tabSpec1)
        mTabHost!!.addTab(tabSpec)

        mTabHost!!.setOnTabChangedListener {
            // The help button is shown only while the calendar tab is selected.
            if (mTabHost!!.currentTab == 1) {
                findViewById<View>(R.id.help).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.help).visibility = View.GONE
            }
        }

        // Assumes the application object is an HRUApplication; the cast throws otherwise.
        mTracker = (application as HRUApplication).defaultTracker
        Log.d("Debug","Setting analytics")
        mTracker!!.setScreenName("Reuniones")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        // check user in order to activate the notification badge
        val image_notifications = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Only the notifications icon is set here. The login icon and the badge are handled in
        // onResume, which runs right after.
        if (CommonUtilities.isLoggedIn(context!!)){
            image_notifications.visibility = View.VISIBLE
        }else {
            image_notifications.visibility = View.GONE
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.arrivals, menu)
        return true
    }

    fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP returns to an existing DashboardActivity in the task and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    fun arrivalsOnClick(view: View?) {}

    fun LoginOnClick(view: View?) {
        val intent = Intent(this, UserLoginViewController::class.java)
        startActivity(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
        // inflates it.
        return false
    }

    /** Opens the video screen with the streaming url.  */
    fun streamingOnClick(view: View?) {
        val intent = Intent(this, VideoActivity::class.java)
        intent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)

        startActivity(intent)
    }

    private var mTabHost: TabHost? = null
    private var mTracker: Tracker? = null
    /**
     * Represents an asynchronous call to the web service for the streaming info.
     * The streaming button is shown only when the streaming is on.
     */
    private inner class getStreamingInfo : AsyncTask<String, String, Any>() {
        override fun onPreExecute() {
        }

        /**
         * Any exception from the fetch is swallowed and leaves the result null, which
         * onPostExecute treats as a failure to retry.
         */
        override fun doInBackground(vararg params: String): Any? {
            var streamingInfo: StreamingInfo? = null
            try {
                streamingInfo = RestServiceClient.getInstance().fetchStreamingInfo()

            } catch (e: IOException) {
            } catch (e: Exception) {
            }
            return streamingInfo
        }

        override fun onPostExecute(result: Any?) {
            val image_streaming = findViewById<ImageView>(R.id.image_streaming)
            try {
                if (result is StreamingInfo) {
                    val response: StreamingInfo = result
                    if (response.streamingOn) {
                        AndroidUrlStreaming = response.androidUrlStreaming
                        image_streaming.visibility = View.VISIBLE
                    } else {
                        image_streaming.visibility = View.GONE
                    }
                } else if (result is Exception) {
                    image_streaming.visibility = View.GONE
                } else {
                    // A null result relaunches the task while retry is 0 to 4, incrementing it
                    // each time. That gives five retries and six attempts in all, after which the
                    // icon stays hidden until retry is reset.
                    if (retry > 4) {
                        image_streaming.visibility = View.GONE

                    } else {
                        image_streaming.visibility = View.GONE
                        retry++
                        val Info = getStreamingInfo()
                        Info.execute()
                    }
                }
            } catch (ex: Exception) {
                image_streaming.visibility = View.GONE
            }
        }

        fun getSessionInfo(): String? {
            // Uses the outer activity's application context, since this inner task is not a
            // Context itself.
            return CommonUtilities.getSessionInfo(this@RalliesHomeActivity.applicationContext)
        }


    }
    companion object{
        var retry = 0
        /**
         * Broadcast action that the notification receiver is registered for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }
}
