/*
 * Shows the details of one race and lets the user set a reminder for it. onCreate reads the race
 * fields from the launching Intent and builds two or three header objects for a sticky-header
 * participant list. It then loads the participants and a server-side reminder lead time in
 * background tasks through RestServiceClient. The race ordinal, date and track id live in
 * companion statics that the tasks and the bell handler read; onPause copies them into instance
 * fields and onResume writes them back, replacing whatever the statics held meanwhile. A bell icon
 * cycles a per-race alarm set through AlarmManager, with its state kept in SharedPreferences under
 * keys built from the race id. Tapping a participant opens a chart screen, either directly or
 * through a chooser dialog, and all three tasks share one retry counter that onCreate resets.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RaceHeaderAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RaceParticipantsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.UserConfigurationOperationResult
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class RaceDetailsActivity : FragmentActivityBase(), AdapterView.OnItemClickListener
        , StickyListHeadersListView.OnHeaderClickListener {

    // Holds the "KIND::id" entries of the chooser built in onItemClick. The dialog's click handler
    // reads it by index, in parallel with the titles array, so both must be filled in the same
    // order.
    lateinit var popUpContents: Array<String>
    // Race status from the "statusId" extra, 0 when absent. It is passed to the adapter and
    // compared with RaceStatusEnum.PreProgram() to hide the bell, the jockey entry and the footer.
    private var RaceStatusId: Int = 0
    var isPreProgram: Boolean? = null
    // Stays null until getStreamingInfo reports streaming on; streamingOnClick passes it to
    // VideoActivity.
    private var AndroidUrlStreaming: String? = null
    // Raw "press" extra; onCreate also shows it in race_press, and showRacePressDetail opens it in
    // a dialog.
    var racePress: String?= null
    // Only whether it is null matters, not its value. Non-null sends both back navigation and
    // racesOnClick to the dashboard instead of finishing.
    var fromNotification: String? = null
    // Title text with the ordinal appended; used as the notification title of the silent alarm set
    // in state 1 of raceNotificationUpdate.
    var RaceTitle: String? = null
    var buttonShowDropDown: LinearLayout? = null
    // Minutes before the race start at which the reminder fires. It is 2 until
    // getNotificationParameters stores the server value, so a bell tap before that answer arrives
    // schedules 2 minutes ahead.
    private var notificationTime = 2
    private var mTracker: Tracker? = null
    private var mAdapter: RaceParticipantsListAdapter? = null
    var detailsTitle: TextView? = null
    // These four fields are snapshots of the companion statics. They are written in onPause and
    // copied back in onResume only when non-null, so before the first pause nothing is restored.
    var mRaceTrackId: String? = null
    var mOrdinal: String? = null
    var mDateConversion: String? = null
    var mDateFormatted: String? = null
    // SharedPreferences file that holds the per-race reminder keys (request code, alarm date and
    // bell state).
    override var FILENAME: String = "AndroidSSO_data"


    // Click handler that shows the help_message layout in a plain dialog whose OK button dismisses
    // it.
    fun help(view: View) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.help_message)
        dialog.setTitle("       MARONAS MOVIL       ")
        val dialogButton = dialog.findViewById(R.id.dialogButtonOK) as Button
        dialogButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
    // Sends the "Race" access log through LogManager's asynchronous call.
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("Race")
    }

    // Connection responses are ignored on this screen.
    override fun notifyConnectionResponse(response: Any?, name: String?) {
    }
    override fun notifications(view: View) {
        // Launch Notification screen
        val i = Intent(this, NotificationListActivity::class.java)
        startActivity(i)
    }

    // Returning false means the options menu is not displayed, even though onCreateOptionsMenu
    // inflates race_details.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    // Restores the race identity saved in onPause, then refreshes the badge and counter for a
    // logged-in user, or swaps the notifications icon for the login icon.
    override fun onResume() {
        super.onResume()
        if (mOrdinal != null) Ordinal = mOrdinal!!
        if (mDateConversion != null) DateConversion = mDateConversion!!
        if (mDateFormatted != null) DateFormatted = mDateFormatted!!
        if (mRaceTrackId != null) RaceTrackId = mRaceTrackId!!
        val notificationsImage = findViewById(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = context!!.getSharedPreferences(FILENAME, 0)
            // A null list size becomes 0. The count is formatted to text and parsed back for the
            // badge, and a text of "0" hides the counter with INVISIBLE, so its space stays in the
            // layout.
            @SuppressLint("DefaultLocale") val notifications = String.format(Locale
                    .getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notifications))
            val notificationCounterText = findViewById(R.id.notification_counter) as TextView
            notificationCounterText.text = notifications
            if (notifications.compareTo("0") == 0) notificationCounterText.visibility = View.INVISIBLE
            else notificationCounterText.visibility = View.VISIBLE
            notificationsImage.visibility = View.VISIBLE
            (findViewById(R.id.login_image) as ImageView).visibility = View.GONE
        } else {

            notificationsImage.visibility = View.GONE

            val login_V = findViewById(R.id.login_image) as ImageView
            login_V.visibility = View.VISIBLE
        }
    }

    // Copies the shared companion values into this instance before the screen leaves the
    // foreground, for onResume to put back.
    override fun onPause() {
        mOrdinal = Ordinal
        mDateConversion = DateConversion
        mDateFormatted = DateFormatted
        mRaceTrackId = RaceTrackId
        super.onPause()
    }

    override fun onDestroy() {
        // Removes the receiver that onCreate registered; each onCreate registration is paired with
        // this single unregister.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When the screen was opened from a notification, back goes to the dashboard with
        // CLEAR_TOP instead of returning to the previous screen.
        if (fromNotification != null) {
            val intent = Intent(this@RaceDetailsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    // Receives DISPLAY_MESSAGE_ACTION broadcasts. It holds a wake lock while it recomputes the
    // badge and counter the same way onResume does, then releases the lock.
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            @SuppressLint("DefaultLocale") val notifications = String.format(Locale
                    .getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notifications))
            val notificationCounterText = findViewById(R.id.notification_counter) as TextView
            notificationCounterText.text = notifications
            if (notifications.compareTo("0") == 0) notificationCounterText
                    .visibility = View.INVISIBLE
            else notificationCounterText.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }

    // Loads the race's participants behind a cancellable spinner. doInBackground sends the
    // companion's track id, date and ordinal together with the session info to
    // GETRACEPARTICIPANTS. onPostExecute binds a List result to the adapter and the list view and
    // shows a message for an Exception. For any other result it runs a fresh task while the shared
    // retry counter allows it.
    private inner class getContent : AsyncTask<String, String, Any>() {

        var progDailog = ProgressDialog(this@RaceDetailsActivity)

        /**
         * Read again on each access, so every execution uses the session info stored at that
         * moment.
         */
        val sessionInfo: String?
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            try {
                val parameters = HashMap<String, Any?>()
                parameters["raceTrackId"] = RaceTrackId
                parameters["date"] = DateConversion
                parameters["ordinal"] = Ordinal
                // The session string from CommonUtilities is parsed with Gson into a generic
                // object before it is put in the parameter map.
                val sessionInfo = GsonBuilder().serializeNulls().create()
                        .fromJson(sessionInfo, Any::class.java)
                parameters["sessionInfo"] = sessionInfo
                val client = RestServiceClient()
                return client
                        .fetchContentResponse(
                                RestServiceClient.RestEndpoints.GETRACEPARTICIPANTS, parameters)
            } catch (ex: Exception) {
                // The exception is returned instead of thrown, so onPostExecute can pick the
                // message on the UI thread.
                return ex
            }

            return null
        }

        @Suppress("UNCHECKED_CAST")
        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    // Only the List type is checked; its elements are taken to be RaceParticipant.
                    val races = result as List<RaceParticipant>?
                    mAdapter!!.SetRaceParticipants(races!!)
                    // The adapter gets the race status after the participants and before it is
                    // attached to the list view.
                    mAdapter!!.SetRaceStatusId(RaceStatusId)
                    val lv = findViewById(R.id.participants_listview) as StickyListHeadersListView
                    val divider = ResourcesCompat.getDrawable(resources, R.drawable.divider_list, null)
                    lv.divider = divider
                    lv.dividerHeight = 3
                    // The click listener and the empty view are set before setAdapter, so an empty
                    // participant list shows R.id.empty as soon as the adapter is attached.
                    lv.setOnItemClickListener(this@RaceDetailsActivity)
                    // set empty view
                    val emptyView = findViewById<View>(R.id.empty)
                    lv.emptyView = emptyView
                    // set some layout options:
                    lv.isDrawingListUnderStickyHeader = true
                    // Headers scroll away with the rows instead of staying pinned at the top.
                    lv.setAreHeadersSticky(false)
                    lv.setAdapter(mAdapter)
                } else if (result is java.lang.Exception) {
                    // Network connection error messages
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceDetailsActivity)
                } else {
                    // Any other result, including null when the service gives no response, is
                    // retried. An exception thrown by the request only shows a message.
                    if (retry > 4) {
                        // Network connection error messages
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RaceDetailsActivity)
                    } else {
                        // retry lives in the companion and is also incremented by the other two
                        // tasks. Starting from 0, re-runs happen at 0, 1, 2, 3 and 4, which is
                        // five in total across all tasks, and the next non-list result shows the
                        // server-error message.
                        retry += 1
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceDetailsActivity)
            }

            try {
                // This runs after whichever branch ran above, including a retry, which shows its
                // own new spinner; this dialog belongs to the finished task only.
                if (progDailog != null && progDailog!!.isShowing()) {
                    progDailog!!.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }
    }

    // Builds the screen from the Intent extras, decides the bell state from stored or computed
    // times, and starts the loading tasks when online.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the layout is set; onDestroy removes it.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Resets the shared counter, so each newly created screen starts with the full five
        // retries.
        retry = 0
        setContentView(R.layout.activity_race_details)

        // Get extras from intent to populate info
        val intent = intent
        fromNotification = intent.getStringExtra("fromNotification")
        // These statics are read by getContent and raceNotificationUpdate, so they must be set
        // before either runs.
        Ordinal = intent.getStringExtra("ordinal")
        DateConversion = intent.getStringExtra("dateConversion")
        DateFormatted = intent.getStringExtra("dateFormatted")
        RaceTrackId = intent.getStringExtra("raceTrackId")
        val ordinalStr = intent.getStringExtra("ordinal")
        val rallyListTitle = findViewById(R.id.rally_list_title) as TextView
        // The layout's text gets the ordinal appended; for example, a title text T and ordinal "5"
        // give "T 5", which also becomes RaceTitle.
        rallyListTitle.text = rallyListTitle.text.toString() + " " + ordinalStr
        RaceTitle = rallyListTitle.text.toString()
        val date_title = findViewById(R.id.race_date_title) as TextView
        date_title.text = DateFormatted
        // raceTrackId, and below runningRaceTrackId, must be present and numeric. A missing extra
        // throws at !! and non-digits throw in parseInt, both during onCreate.
        val raceId = Integer.parseInt(intent.getStringExtra("raceTrackId")!!)
        val TrackName = intent.getStringExtra("trackName")
        val Distance = intent.getStringExtra("distance")
        val Name = intent.getStringExtra("name")
        val Time = intent.getStringExtra("time")
        val WagerText = intent.getStringExtra("wagerText")
        val titleSuspended = findViewById(R.id.rally_list_title_suspended) as TextView
        val SurfaceType = intent.getStringExtra("raceSurfaceType")
        val IsExternal = intent.getStringExtra("isExternal")
        val RunningRaceTrackCountryCustomCode = intent.getStringExtra("runningRaceTrackCountryCustomCode")
        val Conditions = intent.getStringExtra("conditions")
        val Purse = intent.getStringExtra("purse")
        val RunningRaceTrackId = Integer.parseInt(intent.getStringExtra("runningRaceTrackId")!!)
        val RunningRaceTrackName = intent.getStringExtra("runningRaceTrackName")
        val Press = intent.getStringExtra("press")
        // The first header, of type "0", carries the identity, time, distance and track fields.
        // The name, ordinal, time, distance, surface type and conditions extras are required by
        // the !! checks below.
        val raceHeader_1 = RaceHeaderObject()
        raceHeader_1.RaceHeaderType = "0"
        raceHeader_1.RaceName = Name!!
        raceHeader_1.RaceOrdinal = ordinalStr!!
        raceHeader_1.RaceTime = Time!!
        raceHeader_1.RaceTrackDistance = Distance!!
        raceHeader_1.RaceTrackId = raceId.toString()
        raceHeader_1.RaceTrackName = TrackName
        raceHeader_1.setRunningRaceTrackId(RunningRaceTrackId.toString())
        if (RunningRaceTrackName != null) {
            raceHeader_1.setRunningRaceTrackName(RunningRaceTrackName.toString())
        } else {
            raceHeader_1.setRunningRaceTrackName(null)
        }
        raceHeader_1.setRacePress(Press)
        val racePress_V = findViewById(R.id.race_press) as TextView
        racePress_V.text = Press
        this.racePress = Press
        raceHeader_1.RaceSurfaceTypeDesc = SurfaceType!!
        raceHeader_1.setIsExternal(IsExternal)
        raceHeader_1.setRunningRaceTrackCountryCustomCode(RunningRaceTrackCountryCustomCode)

        isPreProgram = intent.getBooleanExtra("preProgram", false)
        val preProgramLayout = findViewById(R.id.preProgramaReunionLayout) as LinearLayout
        // In pre-program mode the header's time is blanked and the pre-program layout is shown.
        if (isPreProgram!!) {
            raceHeader_1.RaceTime = ""
            preProgramLayout.visibility = View.VISIBLE
        } else {
            preProgramLayout.visibility = View.GONE
        }
        RaceStatusId = intent.getIntExtra("statusId", 0)
        val raceHeader_2 = RaceHeaderObject()
        raceHeader_2.RaceHeaderType = "1"
        raceHeader_2.RaceConditions = Conditions!!
        if (Purse != null) {
            // Only the text before the first ";" becomes the purse; for example, "100000;50000"
            // gives "100000", and a value without ";" is kept whole.
            val purseValue = Purse.split(";").toTypedArray()
            raceHeader_2.RacePurse = purseValue[0]
        }

        val distanceImageSrc = intent.getStringExtra("distanceImageSrc")
        if (distanceImageSrc != "") {
            raceHeader_1.DistanceImageSrc = distanceImageSrc
        }
        val list = ArrayList<RaceHeaderObject>()
        list.add(raceHeader_1)
        list.add(raceHeader_2)
        // Two header keys match the two header objects so far. Unless the race is suspended, both
        // are replaced below by three keys and a third header.
        var headers = arrayOfNulls<String>(2).toMutableList() as ArrayList<String>
        headers[0] = "header_1"
        headers[1] = "header_2"
        val raceNotificationBell = findViewById(R.id.race_notification_bell) as ImageView
        mPrefs = applicationContext.getSharedPreferences(
                FILENAME, Context.MODE_PRIVATE)
        // The race's reminder keys hang off this prefix. "RaceDetail_<id>" holds the alarm request
        // code, and "_date" and "_state" hold the alarm time and bell state. For example, raceId
        // "012" parses to 12 and gives "RaceDetail_12", "RaceDetail_12_date" and
        // "RaceDetail_12_state".
        val raceHashString = "RaceDetail_" + Integer.parseInt(intent.getStringExtra("raceId")!!)
        val mDateString = mPrefs!!.getString(raceHashString + "_date", "")
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val format_t = SimpleDateFormat("HH:mm", Locale.US)
        var raceDateTime: Date? = null
        var currentDateTime: Date? = Date()
        // With a stored alarm time, the bell is hidden once that time has passed or the race is
        // pre-program. Otherwise it shows the image for the stored state 0, 1 or 2, and a missing
        // state (-1) keeps the layout's image.
        if (mDateString != null && mDateString != "") {
            raceDateTime = Date()
            try {
                raceDateTime = format.parse(mDateString)
            } catch (e: ParseException) {
                Log.d("Debug", e.toString())
            }

            if (raceDateTime != null && raceDateTime.before(currentDateTime) || RaceStatusId == RaceStatusEnum.PreProgram()) {
                raceNotificationBell.visibility = View.GONE
            } else {
                val state = mPrefs!!.getInt("${raceHashString}_state", -1)
                raceNotificationBell.visibility = View.VISIBLE
                when (state) {
                    0 -> raceNotificationBell.setImageResource(R.drawable.notifications_0)
                    1 -> raceNotificationBell.setImageResource(R.drawable.notifications_1)
                    2 -> raceNotificationBell.setImageResource(R.drawable.notifications_2)
                }
            }
        } else {
            // Without a stored time, the start is rebuilt from the DateConversion day and the
            // "HH:mm" time, so a time of "15:30" gives that day at 15:30:00. If a parse fails,
            // that variable keeps the Date() created just before it, which is the current moment.
            var raceDate: Date? = Date()
            var raceTime: Date? = Date()
            try {
                raceDate = format.parse(DateConversion)
                raceTime = format_t.parse(Time)

            } catch (e: ParseException) {
                Log.d("Debug", e.toString())
            }
            val wasDate = Calendar.getInstance()
            wasDate.timeInMillis = raceTime?.time ?: 0
            val notificationDate = Calendar.getInstance()
            notificationDate.timeInMillis = raceDate?.time ?: 0
            notificationDate.set(Calendar.HOUR_OF_DAY, wasDate.get(Calendar.HOUR_OF_DAY))
            notificationDate.set(Calendar.MINUTE, wasDate.get(Calendar.MINUTE))
            notificationDate.set(Calendar.SECOND, wasDate.get(Calendar.SECOND))
            // A start already in the past, or a pre-program race, hides the bell. A future start
            // shows the empty bell and writes state 0, which raceNotificationUpdate needs: with -1
            // none of its branches runs.
            if (currentDateTime!!.after(notificationDate.time) || RaceStatusId == RaceStatusEnum.PreProgram()) {
                raceNotificationBell.visibility = View.GONE
                // With the bell hidden, the date title is aligned to the end of its row.
                date_title.gravity = Gravity.END or Gravity.CENTER_VERTICAL

            } else {
                raceNotificationBell.setImageResource(R.drawable.notifications_0)
                raceNotificationBell.visibility = View.VISIBLE
                mPrefs!!.edit().putInt("${raceHashString}_state", 0).apply()
            }
        }
        // Only an exact "SUSPENDIDA" time marks the race as suspended. It then shows the suspended
        // title and gets no wager header, leaving two headers.
        if (Time!!.compareTo("SUSPENDIDA") == 0) {
            titleSuspended.visibility = View.VISIBLE
        } else {
            titleSuspended.visibility = View.GONE
            headers = arrayOfNulls<String>(3).toMutableList() as ArrayList<String>
            headers[0] = "header_1"
            headers[1] = "header_2"
            headers[2] = "header_3"
            val raceHeader_3 = RaceHeaderObject()
            raceHeader_3.RaceHeaderType = "3"
            raceHeader_3.RaceWagerText = WagerText
            list.add(raceHeader_3)
        }
        // The adapter receives the header keys and header objects built above; its header adapter
        // uses the support fragment manager.
        mAdapter = RaceParticipantsListAdapter(this, headers, list)
        mAdapter!!.mHeaderAdapter = RaceHeaderAdapter(supportFragmentManager)

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val netInfo = cm.activeNetworkInfo
        // Both loads run only when a connection is active, and each shows its own spinner. Without
        // a connection NoHayConexion is called and notificationTime stays 2.
        if (netInfo != null && netInfo.isConnected) {
            getContent().execute()
            getNotificationParameters().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }

        // Reports a screen view for this screen to the application's analytics tracker.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Programa oficial")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notificationsImage = findViewById(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            notificationsImage.visibility = View.VISIBLE
        } else {

            notificationsImage.visibility = View.GONE
        }
        // The footer is only hidden; otherwise it keeps the layout's visibility
        if ((Integer.parseInt(RaceTrackId!!) != application.maronasId && Integer.parseInt(RaceTrackId!!) != application.lasPiedrasId) || RaceStatusId == RaceStatusEnum.PreProgram()) {
            // Reached for any track other than the application's maronasId and lasPiedrasId, or
            // for a pre-program race.
            val rallyListFooter = findViewById(R.id.race_details_footer) as LinearLayout
            rallyListFooter.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.race_details, menu)
        return true
    }

    // Bell click handler. State 0 schedules an alarm with sound, state 1 replaces it with a silent
    // one, and state 2 cancels it and returns to 0. States 0 and 1 hide the bell instead when the
    // alarm moment has already passed, and leave the stored state unchanged.
    fun raceNotificationUpdate(view: View) {
        val raceIntent = intent
        val raceId = Integer.parseInt(raceIntent
                .getStringExtra("raceId")!!)
        val raceTime = raceIntent.getStringExtra("time")
        val raceHashString = "RaceDetail_$raceId"
        val notification_AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mPrefs = applicationContext.getSharedPreferences(
                FILENAME, Context.MODE_PRIVATE)
        val raceNotificationBell = findViewById(R.id.race_notification_bell) as ImageView
        // Bell cycles: 0 no alarm -> 1 alarm with sound -> 2 silent alarm -> 0
        val state = mPrefs!!.getInt("${raceHashString}_state", -1)
        when (state) {
            0 -> {
                // The key's String.hashCode is the PendingIntent request code. It is stored under
                // the key so states 1 and 2 can build a matching PendingIntent, and the same race
                // always gets the same code.
                val raceHashedId = raceHashString.hashCode()
                val editor = mPrefs!!.edit()
                editor.putInt(raceHashString, raceHashedId)
                editor.apply()
                val format = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                val format_t = SimpleDateFormat("HH:mm", Locale.US)
                var raceDate: Date? = Date()
                var raceTime: Date? = Date()
                try {
                    raceDate = format.parse(DateConversion)
                    raceTime = format_t.parse(raceIntent.getStringExtra("time"))

                } catch (e: ParseException) {
                    Log.d("Debug", e.toString())
                }

                val wasDate = Calendar.getInstance()
                wasDate.timeInMillis = raceTime?.time ?: 0
                val notificationDate = Calendar.getInstance()
                notificationDate.timeInMillis = raceDate?.time ?: 0
                notificationDate.set(Calendar.HOUR_OF_DAY, wasDate.get(Calendar.HOUR_OF_DAY))
                notificationDate.set(Calendar.MINUTE, wasDate.get(Calendar.MINUTE))
                notificationDate.set(Calendar.SECOND, wasDate.get(Calendar.SECOND))
                // The alarm moment is the start minus notificationTime minutes; for example,
                // 15:30:00 with 2 gives 15:28:00.
                notificationDate.add(Calendar.MINUTE, -notificationTime)
                if (Date().before(notificationDate.time)) {
                    val intent = Intent(this, AlarmReceiver::class.java)
                    intent.putExtra("raceHashString", raceHashString)
                    intent.putExtra("raceHashString_date", "${raceHashString}_date")
                    val ordinal = raceIntent.getStringExtra("ordinal")
                    val raceTrackName = ActivityHelper.GetRaceTrackName(Integer.parseInt(RaceTrackId!!))
                    intent.putExtra("title", "Atención")
                    intent.putExtra("text", "La carrera N° $ordinal de $raceTrackName comienza en $notificationTime minutos")
                    intent.putExtra("sound", true)

                    // The request code identifies this alarm. States 1 and 2 build an
                    // AlarmReceiver Intent without extras, and PendingIntent matching ignores
                    // extras, so they still find this one.
                    val notificationPendingIntent = PendingIntent.getBroadcast(this, raceHashedId, intent, 0)
                    // AlarmManager.RTC does not wake a sleeping device; the alarm is delivered at
                    // that wall-clock time, or when the device next wakes.
                    notification_AlarmManager.set(AlarmManager.RTC, notificationDate.timeInMillis,
                            notificationPendingIntent)
                    raceNotificationBell.setImageResource(R.drawable.notifications_1)
                    raceNotificationBell.visibility = View.VISIBLE
                    val editor2 = mPrefs!!.edit()
                    // The alarm time is stored in the same pattern as DateConversion, so onCreate
                    // can parse it and hide the bell once it passes. Both apply calls go through
                    // one editor, and the second also saves state 1.
                    editor2.putString("${raceHashString}_date", format.format(notificationDate.time))
                    editor2.apply()
                    editor2.putInt("${raceHashString}_state", 1)
                    editor2.apply()
                } else {
                    raceNotificationBell.visibility = View.GONE
                }
            }
            1 -> {
                val intent = Intent(this, AlarmReceiver::class.java)
                // FLAG_UPDATE_CURRENT with the stored request code returns the pending sound
                // alarm. It is cancelled both as a PendingIntent and in AlarmManager; if the code
                // is missing, -1 is used.
                val notificationPendingIntent = PendingIntent.getBroadcast(this, mPrefs!!.getInt(
                        raceHashString, -1), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                notificationPendingIntent.cancel()
                notification_AlarmManager.cancel(notificationPendingIntent)
                val format = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                val format_t = SimpleDateFormat("HH:mm", Locale.US)
                var raceDate: Date? = Date()
                var raceTime: Date? = Date()
                try {
                    raceDate = format.parse(DateConversion)
                    raceTime = format_t.parse(raceIntent.getStringExtra("time"))

                } catch (e: ParseException) {
                    Log.d("Debug", e.toString())
                }

                val wasDate = Calendar.getInstance()
                wasDate.timeInMillis = raceTime?.time ?: 0
                val notificationDate = Calendar.getInstance()
                notificationDate.timeInMillis = raceDate?.time ?: 0
                notificationDate.set(Calendar.HOUR_OF_DAY, wasDate.get(Calendar.HOUR_OF_DAY))
                notificationDate.set(Calendar.MINUTE, wasDate.get(Calendar.MINUTE))
                notificationDate.set(Calendar.SECOND, wasDate.get(Calendar.SECOND))
                notificationDate.add(Calendar.MINUTE, -notificationTime)
                if (Date().before(notificationDate.time)) {
                    intent.putExtra("raceHashString", raceHashString)
                    intent.putExtra("raceHashString_date", "${raceHashString}_date")
                    intent.putExtra("title", "$RaceTitle")
                    intent.putExtra("text", "Comienza en $notificationTime minutos")
                    intent.putExtra("sound", false)

                    // The previous PendingIntent was cancelled above, so this call with flags 0
                    // creates a new one carrying the silent extras.
                    val silentPendingIntent = PendingIntent.getBroadcast(this, mPrefs!!.getInt(
                            raceHashString, -1), intent, 0)
                    notification_AlarmManager.set(AlarmManager.RTC, notificationDate.timeInMillis,
                            silentPendingIntent)
                    // Set state 2 while edit date exists
                    raceNotificationBell.setImageResource(R.drawable.notifications_2)
                    raceNotificationBell.visibility = View.VISIBLE
                    mPrefs!!.edit().putInt("${raceHashString}_state", 2).apply()
                } else {
                    raceNotificationBell.visibility = View.GONE
                }
            }
            2 -> {
                // The same lookup as in state 1 finds and cancels the silent alarm.
                val intent = Intent(this, AlarmReceiver::class.java)
                val notificationPendingIntent = PendingIntent.getBroadcast(this, mPrefs!!.getInt(
                        raceHashString, -1), intent, PendingIntent.FLAG_UPDATE_CURRENT)
                notificationPendingIntent.cancel()
                notification_AlarmManager.cancel(notificationPendingIntent)
                raceNotificationBell.setImageResource(R.drawable.notifications_0)
                raceNotificationBell.visibility = View.VISIBLE
                // Removing the request code and the date sends the next onCreate down the path
                // without a stored date, which writes state 0 again for a future race.
                mPrefs!!.edit().remove(raceHashString).apply()
                mPrefs!!.edit().remove("${raceHashString}_date").apply()
                mPrefs!!.edit().putInt("${raceHashString}_state", 0).apply()
            }
        }

    }

    // Uses the same navigation as back: the dashboard with CLEAR_TOP when opened from a
    // notification, otherwise only finish.
    fun racesOnClick(view: View) {
        if (fromNotification != null) {
            val intent = Intent(this@RaceDetailsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            finish()
        }
    }

    // Always returns to an existing dashboard, clearing the activities above it.
    override fun homeOnClick(view: View) {
        val intent = Intent(this@RaceDetailsActivity, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
    }

    // The row id, not the position, indexes mAdapter's participant list, so the adapter's item ids
    // must equal list indexes. A statusId of 2 or a postPosition of "0" opens the horse chart
    // directly; any other row opens a chooser.
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val selectedId = id.toInt()
        val popUpItems = ArrayList<String>()
        val popUpTitles = ArrayList<String>()
        val listItem = mAdapter!!.mRaceParticipants!!
        if(listItem[selectedId].statusId == 2){
            val horseId = listItem[selectedId].horse!!.Id.toString()
            val horseIntent = Intent(this, HorseChartActivity::class.java)
            horseIntent.putExtra("horseId", horseId)
            horseIntent.putExtra("dateConversion", DateConversion)
            startActivity(horseIntent)
        } else if (listItem[selectedId].postPosition!! != "0") {

            // Items and titles are added in pairs, so index which points at the same entry in both
            // arrays. The horse is added without an Id check and the other entries only with an Id
            // above 0, while the jockey is left out for pre-program races.
            if (listItem[selectedId].horse != null){
                    popUpItems.add("EQUINO::" + listItem[selectedId].horse!!.Id)
                    popUpTitles.add("Equino")
                if(listItem[selectedId].horse!!.breeder != null){
                    if(listItem[selectedId].horse!!.breeder!!.Id > 0){
                        popUpItems.add("CRIADOR::" + listItem[selectedId].horse!!.breeder!!.Id)
                        popUpTitles.add("Criador")
                    }
                }
            }
            if (RaceStatusId != RaceStatusEnum.PreProgram()) {
                if (listItem[selectedId].jockey != null){
                    if(listItem[selectedId].jockey!!.Id > 0){
                        popUpItems.add("JOCKEY::" + listItem[selectedId].jockey!!.Id)
                        popUpTitles.add("Jockey")
                    }
                }
            }
            if (listItem[selectedId].trainer != null){
                if(listItem[selectedId].trainer!!.Id > 0){
                    popUpItems.add("CUIDADOR::" + listItem[selectedId].trainer!!.Id)
                    popUpTitles.add("Cuidador")
                }
            }
            if (listItem[selectedId].stud != null){
                if(listItem[selectedId].stud!!.Id > 0){
                    popUpItems.add("STUD::" + listItem[selectedId].stud!!.Id)
                    popUpTitles.add("Stud")
                }
            }
            popUpContents = popUpItems.toTypedArray()
            val  pUT= popUpTitles.toTypedArray()
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Seleccione una ficha").setIcon(R.drawable.pic_listados_bullet_39).setItems(pUT) { _, which ->
                val itemSelected = popUpContents[which]
                // The id is the text after the first "::"; for example, "JOCKEY::45" gives "45".
                // The title, not the prefix, picks the chart activity, and each chart also
                // receives DateConversion.
                val id = itemSelected.split("::").toTypedArray()[1]
                if (pUT[which].equals("Equino", ignoreCase = true)) {
                    val horseIntent = Intent(this@RaceDetailsActivity, HorseChartActivity::class.java)
                    horseIntent.putExtra("horseId", id)
                    horseIntent.putExtra("dateConversion", DateConversion)
                    startActivity(horseIntent)
                } else if (pUT[which].equals("Jockey", ignoreCase = true)) {
                    val jockeyIntent = Intent(this@RaceDetailsActivity, JockeyChartActivity::class.java)
                    jockeyIntent.putExtra("jockeyId", id)
                    jockeyIntent.putExtra("dateConversion", DateConversion)
                    startActivity(jockeyIntent)
                } else if (pUT[which].equals("Cuidador", ignoreCase = true)) {
                    val trainerIntent = Intent(this@RaceDetailsActivity, TrainerChartActivity::class.java)
                    trainerIntent.putExtra("trainerId", id)
                    trainerIntent.putExtra("dateConversion", DateConversion)
                    startActivity(trainerIntent)
                } else if (pUT[which].equals("Stud", ignoreCase = true)) {
                    val studIntent = Intent(this@RaceDetailsActivity, StudChartActivity::class.java)
                    studIntent.putExtra("studId", id)
                    studIntent.putExtra("dateConversion", DateConversion)
                    startActivity(studIntent)
                } else if (pUT[which].equals("Criador", ignoreCase = true)) {
                    val breederIntent = Intent(this@RaceDetailsActivity, BreederChartActivity::class.java)
                    breederIntent.putExtra("breederId", id)
                    breederIntent.putExtra("dateConversion", DateConversion)
                    startActivity(breederIntent)
                }
            }
            val dialog = builder.create()
            // The window exists once create() returns, and the dialog is centered before it is
            // shown.
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.show()

        } else {
            val horseId = listItem[selectedId].horse!!.Id.toString()
            val horseIntent = Intent(this, HorseChartActivity::class.java)
            horseIntent.putExtra("horseId", horseId)
            horseIntent.putExtra("dateConversion", DateConversion)
            startActivity(horseIntent)
        }
    }

    ////////////
    // Streaming and Menu
    // ////////////
    private fun chequearStreaming() {

        // Starts getStreamingInfo only while a connection is active.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            getStreamingInfo().execute()
        }
    }

    // Fetches streaming info with no parameters and no spinner, then shows either the streaming
    // icon or the menu icon. The streaming icon appears only for a StreamingInfo result with
    // streaming on. A null result retries through the shared counter, and every other case shows
    // the menu icon.
    private inner class getStreamingInfo : AsyncTask<String, String, Any>() {

        val sessionInfo: String?
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        override fun onPreExecute() {}

        override fun doInBackground(vararg params: String): Any? {
            try {

                val client = RestServiceClient()
                // Both exception types are swallowed, so a failed fetch returns null and reaches
                // the retry branch instead of the Exception branch.
                return client.fetchStreamingInfo()
            } catch (ie: IOException) {
            } catch (ex: Exception) {
            }

            return null
        }

        override fun onPostExecute(result: Any?) {
            val streaming_V = findViewById(R.id.image_streaming) as ImageView
            val menu_V = findViewById(R.id.menu_view) as ImageView
            try {
                if (result is StreamingInfo) {

                    if (result.getStreamingOn()) {
                        AndroidUrlStreaming = result.getAndroidUrlStreaming()
                        streaming_V!!.visibility = View.VISIBLE
                        menu_V.visibility = View.GONE
                    } else {
                        streaming_V!!.visibility = View.GONE
                        menu_V.visibility = View.VISIBLE
                    }
                } else if (result is Exception) {
                    streaming_V.visibility = View.GONE
                    menu_V.visibility = View.VISIBLE
                } else {
                    // The menu icon is shown during each retry too, until a StreamingInfo result
                    // arrives.
                    if (retry > 4) {
                        streaming_V.visibility = View.GONE
                        menu_V.visibility = View.VISIBLE
                    } else {
                        streaming_V.visibility = View.GONE
                        menu_V.visibility = View.VISIBLE
                        retry += 1
                        getStreamingInfo().execute()
                    }
                }
            } catch (ex: Exception) {
                streaming_V.visibility = View.GONE
                menu_V.visibility = View.VISIBLE
            }
        }
    }

    // Hands the stored streaming URL to VideoActivity and plays the top-left animation before
    // starting it.
    override fun streamingOnClick(view: View) {
        val streamingIntent = Intent(this, VideoActivity::class.java)
        streamingIntent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        animator.disappearTopLeftAnimation(this)
        startActivity(streamingIntent)
    }
    ///////////////////////////
    // Search
    /////////////////

    override fun SearchOnClick(view: View) {
        // Opens SearchActorsActivity with no extras.
        val Search = Intent(this, SearchActorsActivity::class.java)
        startActivity(Search)

    }

    // Shows racePress in a dialog titled "Pronosticado por:"; a null or empty value does nothing.
    fun showRacePressDetail(view: View) {
        if (this.racePress != null) {
            if (this.racePress!!.isNotEmpty()) {
                // The dialog shows the part after the first colon, e.g. "POR: A" shows " A", or the
                // whole text when it has no colon.
                val press = this.racePress!!.substringAfter(":")
                val noNewsPopUp = AlertDialog.Builder(this).create()
                noNewsPopUp.setTitle("Pronosticado por:")
                noNewsPopUp.setMessage(press)
                noNewsPopUp.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok") { dialog, _ -> dialog.dismiss() }
                noNewsPopUp.show()
                //Center text
                val noNewsMessage = noNewsPopUp.findViewById<TextView>(android.R.id.message)
                // The message view can be looked up only after show(), so centering happens
                // afterwards.
                noNewsMessage.gravity = Gravity.CENTER
            }
        }

    }

    // Requests the "XTurf.Mobile.Notifications.Time" configuration parameter behind its own
    // spinner and stores the result in notificationTime. Errors and retries are handled as in
    // getContent, using the same shared counter.
    private inner class getNotificationParameters : AsyncTask<String, String, Any>() {

        var progDailog = ProgressDialog(this@RaceDetailsActivity)

        val sessionInfo: String?
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            try {
                val parameters = HashMap<String, Any?>()
                parameters["parameter"] = "XTurf.Mobile.Notifications.Time"
                val sessionInfo = GsonBuilder().serializeNulls().create()
                        .fromJson(sessionInfo, Any::class.java)
                parameters["sessionInfo"] = sessionInfo
                val client = RestServiceClient()
                return client
                        .fetchContentResponse(
                                RestServiceClient.RestEndpoints.GETRESTCONFIGURATIONPARAMETER,
                                parameters)
            } catch (ex: Exception) {
                return ex
            }

            return null
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is UserConfigurationOperationResult) {

                    // The value must be a numeric string in the Data map; "5" gives 5 minutes, and
                    // a missing key sets 2. A null Data, or a value that is not a string or not
                    // numeric, throws, which shows the NoInformation message below and leaves
                    // notificationTime unchanged.
                    notificationTime = if ((result.Data!! as Map<*, *>).containsKey("XTurf.Mobile.Notifications.Time"))
                        Integer.parseInt((result.Data!! as Map<*, *>)["XTurf.Mobile.Notifications.Time"]!! as String)
                    else
                        2

                } else if (result is Exception) {
                    // Network connection error messages
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceDetailsActivity)

                } else {
                    if (retry > 4) {
                        // Network connection error messages
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RaceDetailsActivity)
                    } else {
                        retry += 1
                        getNotificationParameters().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RaceDetailsActivity)
            }

            try {
                if (progDailog != null && progDailog.isShowing()) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }
    }

    companion object {
        /**
         * Action that the receiver is registered for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * These statics are shared by every instance of this screen; the latest onCreate or
         * onResume decides their values.
         */
        var Ordinal: String? = null
        /**
         * One counter for all three tasks; onCreate resets it to 0.
         */
        var retry: Int = 0
        var DateConversion: String? = null
        var DateFormatted: String? = null
        var RaceTrackId: String? = null
    }
}
