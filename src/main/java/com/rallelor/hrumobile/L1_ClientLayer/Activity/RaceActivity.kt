/*
 * Shows the races for one racing date in a list, and keeps the header's notification counter,
 * login and streaming icons current. onCreate reads the dates from the launching intent, then
 * starts two background tasks: getContent fetches the races and fills the list, and
 * getStreamingInfo decides whether the streaming icon shows. Both tasks retry by starting a fresh
 * copy of themselves when a result is missing, and they share the companion's retry counter. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy refreshes the
 * notification counter while the screen is alive.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RacesListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.util.Locale

class RaceActivity : ActivityBase() {
    /**
     * Set only when the server reports streaming on, which is also the only case where the
     * streaming icon is made visible, so a tap on that icon normally finds it set.
     */
    private var AndroidUrlStreaming: String? = null
    /**
     * FROM and TO both hold 13 entries and line up by index, e.g. FROM[1] "getName" sits opposite
     * TO[1] list_item_title; some view ids appear more than once, so keep both arrays in step when
     * editing either.
     */
    val FROM = arrayOf("getNumberString", "getName", "getRunDateTimeString", "getDistanceString", "getRunDateTime", "getStatusString", "getRunningRaceTrackId", "getConditionTextString", "getPurseAndPhmnr", "getShortConditionTextString", "getWagerText", "getSurfaceTypeDescription", "getPurseText")
    val TO = intArrayOf(R.id.list_item_position, R.id.list_item_title, R.id.list_item_horse_time, R.id.list_item_distance, R.id.list_item_horse_time, R.id.list_item_horse_time, R.id.list_item_picture, R.id.list_item_picture, R.id.list_item_picture, R.id.list_item_shortCondition, R.id.wager_item, R.id.list_item_pista, R.id.list_item_purse)
    var racesListView: ListView? = null
    var listAdapter: RacesListAdapter? = null
    /**
     * Only its null-ness is checked: any non-null extra makes back and the races button open the
     * dashboard instead of closing.
     */
    var fromNotification: String? = null
    private var mTracker: Tracker? = null
    private var mPrefs: SharedPreferences? = null
    /**
     * Name of the private SharedPreferences file opened in the receiver and in onResume.
     */
    var FILENAME = "AndroidSSO_data"

    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        // Runs on each DISPLAY_MESSAGE_ACTION broadcast and redraws the counter the same way
        // onResume does.
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // The count goes through a string so the same value feeds both the badge and the text
            // view; a null list size becomes 0, e.g. 3 gives "3" and a visible counter, null gives
            // "0" and a hidden one.
            val notifications = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notifications))
            //Obtain the textView
            val notificationTextView = findViewById<TextView>(R.id.notification_counter)
            notificationTextView.text = notifications
            //Display or hide notification counter
            if (notifications.compareTo("0") == 0) {
                // INVISIBLE rather than GONE keeps the counter's space in the layout.
                notificationTextView.visibility = View.INVISIBLE //Counter invisible
            } else {
                notificationTextView.visibility = View.VISIBLE
            }
            // Releasing wake lock
            WakeLocker.release()
        }
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacingDate", null, null)
    }

    override fun notifications(view: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        retry = 0
        // On first launch onCreate has already started one streaming fetch, so this starts a
        // second; both report through the same icon.
        getStreamingInfo().execute()

        val notificationsimg = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Logged-in users see the notifications icon and counter and the login icon is removed;
        // otherwise only the login icon shows.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notifications = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notifications))
            //Obtain the textView
            val notificationTextView = findViewById<TextView>(R.id.notification_counter)
            notificationTextView.text = notifications
            //Display or hide notification counter
            if (notifications.compareTo("0") == 0) {
                notificationTextView.visibility = View.INVISIBLE //Counter invisible
            } else {
                notificationTextView.visibility = View.VISIBLE
            }
            notificationsimg.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationsimg.visibility = View.GONE
            // Login
            val img = findViewById<ImageView>(R.id.login_image)
            img.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate; leaving the receiver registered past
        // destroy would leak it.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started before setContentView, which is fine because onPostExecute runs on the main
        // thread only after onCreate has returned, when the layout exists.
        getStreamingInfo().execute()

        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // retry lives in the companion object and is shared by getContent and getStreamingInfo, so
        // their retries count against one limit. It is reset here and in onResume.
        retry = 0
        setContentView(R.layout.activity_race)

        racesListView = findViewById<View>(R.id.races_listview) as ListView

        val intent = intent
        fromNotification = intent.getStringExtra("fromNotification")
        // Both dates land in companion fields, so they are shared across instances and overwritten
        // by each new launch.
        dateConversion = intent.getStringExtra("dateConversion")
        dateFormatted = intent.getStringExtra("dateFormatted")
        // "xXx" is compared as a marker: when the extra equals it, the title keeps its layout
        // text; any other value is shown at once and may be replaced by the date the server
        // returns.
        if (dateFormatted!!.compareTo("xXx") != 0) {
            val DateTextView = findViewById<TextView>(R.id.rally_date_title)
            DateTextView.text = intent.getStringExtra("dateFormatted")
        }

        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        // Races are fetched only with an active connection; otherwise ActivityHelper.NoHayConexion
        // is called and the list stays empty.
        if (networkInfo != null && networkInfo.isConnected)
            getContent().execute()
        else
            ActivityHelper.NoHayConexion(this)

        // [START shared_tracker]
        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        // The screen name is set before the hit is sent so the screen view is recorded under it.
        mTracker!!.setScreenName("Carreras")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        // [END shared_tracker]

        val notificationsimg = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            notificationsimg.visibility = View.VISIBLE
        } else {
            notificationsimg.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.race, menu)
        return true
    }

    fun racesOnClick(view: View) {
        // Opened from a notification: go to the dashboard, otherwise just close
        if (fromNotification != null) {
            // Start the dashboard activity
            val intentDashboard = Intent(this, DashboardActivity::class.java)
            // CLEAR_TOP removes the activities stacked above an existing dashboard, this one
            // included, instead of adding another dashboard on top.
            intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intentDashboard)
        } else
            finish()
    }

    override fun onBackPressed() {
        if (fromNotification != null) {
            // Start the dashboard activity
            val intentDashboard = Intent(this, DashboardActivity::class.java)
            intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intentDashboard)
        } else {
            // The extra finish() follows the default back handling, which already finishes this
            // activity.
            super.onBackPressed()
            finish()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown, so the menu inflated in
        // onCreateOptionsMenu never appears.
        return false
    }

    override fun homeOnClick(view: View?) {
        // Start the dashboard activity
        val intentDashboard = Intent(this, DashboardActivity::class.java)
        intentDashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentDashboard)
    }

    override fun SearchOnClick(view: View?) {
        val intentDashboard = Intent(this, SearchActorsActivity::class.java)
        startActivity(intentDashboard)
    }

    override fun streamingOnClick(view: View?) {
        val intentDashboard = Intent(this, VideoActivity::class.java)
        // Pass the streaming URL to the video activity
        intentDashboard.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        startActivity(intentDashboard)
    }

    private inner class getContent : AsyncTask<String, String, Any>() {
        /**
         * Each instance owns its dialog, so every retry shows its own spinner; onPostExecute
         * dismisses it.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@RaceActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user can cancel the dialog with back, but touching outside it does not close it.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            var result: Any? = null
            try {
                val queryStringParameters = HashMap<String, Any?>()
                // from and to carry the same date, so the request covers a single day, and
                // raceTrackId null is sent as an explicit empty filter.
                queryStringParameters["raceTrackId"] = null
                queryStringParameters["from"] = dateConversion
                queryStringParameters["to"] = dateConversion
                // The stored session JSON is parsed to a generic object, so the map holds
                // structured data rather than the raw JSON string.
                queryStringParameters["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Object::class.java)

                val restClient = RestServiceClient()
                // Any exception leaves result null, which onPostExecute treats as a case to retry,
                // not as an error.
                result = restClient.fetchContentResponse(RestServiceClient.RestEndpoints.GETRACES, queryStringParameters)
            } catch (ex: Exception) {
                // Leave the result null
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A List is shown as races, an Exception shows the no-information toast with no
                // retry, and anything else, null included, retries.
                if (result is List<*>) {
                    val races = result as List<Race>?
                    val emptyMessage = findViewById<TextView>(R.id.empty_message_label)
                    if (races!!.size > 0) {
                        val DateTextView = findViewById<TextView>(R.id.rally_date_title)
                        // The header takes the server's formatted date of the first race, and
                        // dateFormatted is updated so the adapter receives the same text.
                        DateTextView.text = races[0].RacingDate!!.FormattedDate
                        dateFormatted = races[0].RacingDate!!.FormattedDate
                        emptyMessage.visibility = View.GONE
                        var isPXRO = false

                        // A single race in pre-program status is enough to show the pre-program
                        // layout.
                        for (race in races) {
                            if (race.StatusId == RaceStatusEnum.PreProgram())
                                isPXRO = true
                        }
                        val llPXRO = findViewById<LinearLayout>(R.id.preProgramaReunionLayout)
                        if (isPXRO) {
                            llPXRO.visibility = View.VISIBLE
                        } else {
                            llPXRO.visibility = View.GONE
                        }

                    } else {
                        emptyMessage.visibility = View.VISIBLE
                    }
                    // The adapter is built even for an empty list, so a previous list is replaced.
                    listAdapter = RacesListAdapter(racesListView!!.context, R.layout.race_item, races as MutableList<Any>, FROM, TO, dateConversion!!, dateFormatted!!)
                    racesListView!!.adapter = listAdapter
                    // Scroll to the first race without result that is not suspended
                    var cont = 0
                    for (race in races) {
                        // E.g. for [race with a result, suspended race, pending race] cont reaches
                        // 2 and that row is selected; if no race matches, the list keeps its top
                        // position.
                        if (race.Result == null && race.StatusId != RaceStatusEnum.Suspended()) {
                            racesListView!!.setSelection(cont)
                            break
                        }
                        cont++
                    }
                } else if (result is Exception) {
                    // Show Alert Toast
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceActivity)
                } else {
                    //Add a retry limit
                    if (retry > 4) {
                        // Show Alert Toast
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RaceActivity)
                    } else {
                        retry += 1
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                // Any failure while drawing, such as a race without RacingDate, ends in the
                // no-information toast.
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceActivity)
            }

            // Kept in its own try so the dialog is closed even after the drawing above failed.
            try {
                // Close dialog
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    private inner class getStreamingInfo : AsyncTask<String, String, Any>() {

        override fun onPreExecute() {

        }

        /**
         * Both catch blocks leave result null, sending onPostExecute down the retry path.
         */
        override fun doInBackground(vararg params: String): Any? {
            var result: Any? = null
            try {
                var restClient = RestServiceClient()
                result = restClient.fetchStreamingInfo()
            } catch (io: IOException) {
                // Leave the result null

            } catch (ex: Exception) {
                // Leave the result null
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            val streamingImg = findViewById<ImageView>(R.id.image_streaming)
            try {
                // The icon is shown only for a StreamingInfo with streamingOn; every other outcome
                // hides it.
                if (result is StreamingInfo) {
                    val streamingInfo = result
                    if (streamingInfo!!.streamingOn) {
                        AndroidUrlStreaming = streamingInfo!!.androidUrlStreaming
                        streamingImg.visibility = View.VISIBLE
                    } else {
                        streamingImg.visibility = View.GONE
                    }
                } else if (result is Exception) {
                    streamingImg.visibility = View.GONE
                } else {
                    //Add a retry limit
                    if (retry > 4) {
                        streamingImg.visibility = View.GONE
                    } else {
                        // The icon stays hidden while the retry is pending and reappears only if a
                        // later attempt succeeds.
                        streamingImg.visibility = View.GONE
                        retry += 1
                        getStreamingInfo().execute()
                    }
                }
            } catch (e: Exception) {
                streamingImg.visibility = View.GONE
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    /**
     * These fields belong to the class, not the instance, so they keep their values across
     * rotations and new launches until overwritten.
     */
    companion object {

        //Retry counter
        var retry = 0
        var dateConversion: String? = null
        var dateFormatted: String? = null
        /**
         * The only action the notification receiver is registered for.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

    }
}
