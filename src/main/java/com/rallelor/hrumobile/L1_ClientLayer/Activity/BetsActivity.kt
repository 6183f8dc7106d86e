/*
 * Walks the user through three linked spinners: first a race meeting (track and date), then a race
 * at that meeting, then a horse in that race. On create and on resume it checks the network and
 * starts getContent, which loads the racing calendar and fills SpinnerReunion, keeping
 * per-position maps of meeting date and track name. Choosing a meeting sets dateSelected and
 * hipSelected and starts getRaceContent, which fills SpinnerCarrera with the races at that track
 * and keeps per-position maps of track id and race number. Choosing a race starts getParticipants,
 * which fills SpinnerEquino. All three tasks share the companion retry budget and register their
 * progress dialogs in loadingDialogs so onDestroy can dismiss any still showing, while a receiver
 * registered in onCreate keeps the notification badge current.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RacesListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Overrides the ActivityBase click handlers notifications, homeOnClick, SearchOnClick and
 * streamingOnClick so that each one opens a screen from here.
 */
class BetsActivity : ActivityBase() {
    /**
     * Track id of the race chosen in SpinnerCarrera, or 0 when raceTrackIds has no entry for that
     * position; getParticipants sends it as raceTrackId.
     */
    var raceTrackIdSelected: Int = 0
    /**
     * Race number chosen in SpinnerCarrera, or 0 when unmapped; getParticipants keeps only races
     * whose Number equals it.
     */
    var raceNumberSelected: Int = 0
    /**
     * Date of the chosen meeting, copied from reunionesDates; both the from and to parameters of
     * the race and participant requests get this same value, and a null here makes the formatting
     * throw inside the task's try, so the task yields null and takes the retry branch.
     */
    var dateSelected: Date? = null
    /**
     * Track name of the chosen meeting; races are matched to the meeting by comparing trimmed
     * names, not ids.
     */
    var hipSelected: String? = null
    var listAdapter: RacesListAdapter? = null
    /**
     * Maps each SpinnerReunion position to its meeting date; rebuilt on every successful calendar
     * load so that keys stay aligned with the rows listed in that load.
     */
    private var reunionesDates: HashMap<Int, Date>? = null
    /**
     * Maps each SpinnerReunion position to its track name, built with the same keys as
     * reunionesDates.
     */
    private var reunionesHip: HashMap<Int, String>? = null
    /**
     * Maps each SpinnerCarrera position to the race's track id as a Short;
     * CarreraSelectedItemListener widens it to Int.
     */
    private var raceTrackIds: HashMap<Int, Short>? = null
    /**
     * Maps each SpinnerCarrera position to the race number, built with the same keys as
     * raceTrackIds.
     */
    private var raceNumbers: HashMap<Int, Int>? = null
    /**
     * Passed unchanged to VideoActivity as the extra of the same name.
     */
    private var AndroidUrlStreaming: String? = null
    val FROM = arrayOf<String>(
        "getNumberString",
        "getName",
        "getRunDateTimeString",
        "getDistanceString",
        "getRunDateTime",
        "getStatusString",
        "getRunningRaceTrackId",
        "getConditionTextString",
        "getPurseAndPhmnr",
        "getShortConditionTextString",
        "getWagerText",
        "getSurfaceTypeDescription",
        "getPurseText"
    )
    val TO = intArrayOf(
        R.id.list_item_position,
        R.id.list_item_title,
        R.id.list_item_horse_time,
        R.id.list_item_distance,
        R.id.list_item_horse_time,
        R.id.list_item_horse_time,
        R.id.list_item_picture,
        R.id.list_item_picture,
        R.id.list_item_picture,
        R.id.list_item_shortCondition,
        R.id.wager_item,
        R.id.race_press
    )
    /**
     * Opened with FILENAME and mode 0 (private) each time the badge is refreshed.
     */
    private var mPrefs: SharedPreferences? = null
    private var mRacingDate: String? = null
    private var mRaceId = 0
    private var mPurse: String? = null
    private var mPress: String? = null
    private var mWagerText: String? = null
    private var mStatusId = 0
    /**
     * Non-null when the launching intent carried a fromNotification extra; back and the races
     * button then go to DashboardActivity instead of simply closing this screen.
     */
    var fromNotification: String? = null
    private var mTracker: Tracker? = null
    var racesListView: ListView? = null
    var FILENAME: String = "AndroidSSO_data"
    /**
     * Every task adds its dialog here when it is constructed and removes it in onPostExecute;
     * whatever is left is dismissed in onDestroy, so no dialog stays on a destroyed window.
     */
    private val loadingDialogs = ArrayList<ProgressDialog>()

    // Create a broadcast receiver to get message and update the notification bell
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for each DISPLAY_MESSAGE_ACTION broadcast and repeats the badge refresh from
        // onResume, holding a wake lock while it does.
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

            // Set badge counter
            val counter = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, counter.toInt())
            val notifyCounter = findViewById<View>(R.id.notification_counter) as TextView
            notifyCounter.text = counter
            // The string equals "0" only when there are no notifications; INVISIBLE hides the
            // counter but keeps its layout space.
            if (counter.compareTo("0") == 0) notifyCounter.visibility =
                View.INVISIBLE else notifyCounter.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }

    /**
     * Opens NotificationListActivity on top of this screen, so back returns here.
     */
    override fun notifications(v: View?) {
        val myIntent = Intent(this@BetsActivity, NotificationListActivity::class.java)
        this@BetsActivity.startActivity(myIntent)
    }

    /**
     * Runs after onCreate as well, so on a fresh start onCreate and then onResume each start a
     * getContent, and the meeting spinner ends up with the options of whichever load finishes
     * last.
     */
    override fun onResume() {
        super.onResume()
        val imgButton = findViewById<ImageView>(R.id.notifications_image)
        // Sets the shared context field that the login checks below dereference with !!.
        context = applicationContext
        //check internet connection availabilty
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo, meaning no network at all, counts as not connected.
        val isConnected = activeNetworkInfo?.isConnected == true
        if (isConnected) {
            // Resets the shared retry budget so this reload gets its full five retries.
            retry = 0
            getContent().execute()
        } else {
            // Without a connection nothing is loaded and the spinners keep whatever they already
            // show.
            ActivityHelper.NoHayConexion(this@BetsActivity)
        }
        // For a logged-in user, refreshes the badge counter, shows the bell and hides the login
        // image; otherwise it does the opposite.
        if (CommonUtilities.isLoggedIn(context!!)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

            // Set badge counter
            val counter = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context!!, counter.toInt())
            val notifyCounter = findViewById<View>(R.id.notification_counter) as TextView
            notifyCounter.text = counter
            if (counter.compareTo("0") == 0) notifyCounter.visibility =
                View.INVISIBLE else notifyCounter.visibility = View.VISIBLE
            imgButton.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            imgButton.visibility = View.GONE
            val imgBtnLogin = findViewById<ImageView>(R.id.login_image)
            imgBtnLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses leftover dialogs before the window goes away, then unregisters the receiver
     * registered in onCreate; the two calls must stay paired.
     */
    override fun onDestroy() {
        for (dialog in loadingDialogs) if (dialog.isShowing) dialog.dismiss()
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * setContentView has to run before any findViewById here; the calendar load starts before the
     * spinner listeners are attached, but its result is only applied later on the main thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's whole lifetime, until onDestroy, so the badge also updates
        // while the screen is in the background.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        retry = 0
        setContentView(R.layout.activity_bets)
        racesListView = findViewById<View>(R.id.races_listview) as ListView
        // Read once here; later changes to the intent are not seen.
        fromNotification = intent.getStringExtra("fromNotification")
        //check internet connection availabilty
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val isConnected = activeNetworkInfo?.isConnected == true
        if (isConnected) {
            getContent().execute()
        } else {
            ActivityHelper.NoHayConexion(this@BetsActivity)
        }
        // Relies on the Application being HRUApplication; the cast throws otherwise. One screen
        // view named Bets is sent per creation.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Bets")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        // map notifications button
        val imgButton = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context!!)) {
            imgButton.visibility = View.VISIBLE
        } else {
            imgButton.visibility = View.GONE
        }
        // The horse spinner shows these sample strings until a race is picked.
        // EquinoSelectedItemListener ignores any selection.
        val prueba1 =
            "#3 Love Again (J: Carlos R. Vega, C: Diego Fuentes)"
        val prueba2 = "Confidenciaenhales (J: Andres T. Rivas ,C: Ramon E. Soto)"
        val optionsEquinos: Array<String> = arrayOf<String>(prueba1, prueba2)
        setSpinnerOptions(optionsEquinos, R.id.SpinnerEquino)
        // A Spinner reports its first selection once it is laid out, so filling SpinnerReunion
        // with items selects position 0 and starts getRaceContent without any user action, and
        // filling SpinnerCarrera starts getParticipants in the same way.
        val spReuniones = findViewById<View>(R.id.SpinnerReunion) as Spinner
        spReuniones.onItemSelectedListener = ReunionSelectedItemListener()
        val spCarreras = findViewById<View>(R.id.SpinnerCarrera) as Spinner
        spCarreras.onItemSelectedListener = CarreraSelectedItemListener()
        val spEquinos = findViewById<View>(R.id.SpinnerEquino) as Spinner
        spEquinos.onItemSelectedListener = EquinoSelectedItemListener()
    }

    /**
     * Reads every item of the spinner's adapter as a String; an item that is not a String makes
     * the cast throw.
     */
    private fun getSpinnerOptions(theSpinner: Spinner): List<String> {
        val theAdapter = theSpinner.adapter
        val size = theAdapter.count
        val result: MutableList<String> = ArrayList(size)
        for (i in 0 until size) result.add(theAdapter.getItem(i) as String)
        return result
    }

    /**
     * Replaces the spinner's adapter with a new one over options; an empty array leaves the
     * spinner with no rows.
     */
    private fun setSpinnerOptions(options: Array<String>, theSpinner: Int) {
        val spinner = findViewById<View>(theSpinner) as Spinner
        val optionsArrayAdap = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item, options
        )
        optionsArrayAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = optionsArrayAdap
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.race, menu)
        return true
    }

    /**
     * Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
     * inflated it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * When the screen was opened from a notification, CLEAR_TOP brings back an existing
     * DashboardActivity in the task and closes the activities above it; otherwise this activity
     * just finishes.
     */
    fun racesOnClick(v: View?) {
        if (fromNotification != null) {
            val intent = Intent(this@BetsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else this@BetsActivity.finish()
    }

    override fun onBackPressed() {
        if (fromNotification != null) {
            val intent = Intent(this@BetsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Always returns to DashboardActivity with CLEAR_TOP, whatever fromNotification holds.
     */
    override fun homeOnClick(v: View?) {
        val intent = Intent(this@BetsActivity, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun SearchOnClick(v: View?) {
        val myIntent = Intent(this@BetsActivity, SearchActorsActivity::class.java)
        this@BetsActivity.startActivity(myIntent)
    }

    /**
     * Opens VideoActivity with the current AndroidUrlStreaming value, which may be null.
     */
    override fun streamingOnClick(v: View?) {
        val myIntent = Intent(this@BetsActivity, VideoActivity::class.java)
        myIntent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        this@BetsActivity.startActivity(myIntent)
    }

    /**
     * Loads the racing calendar and fills SpinnerReunion. An AsyncTask instance can run only once,
     * so every retry creates a new instance.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Created and added to loadingDialogs when the task is constructed, before execute is
         * called.
         */
        var progDailog = ProgressDialog(this@BetsActivity).also { loadingDialogs.add(it) }
        val sessionInfo: String
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        /**
         * Back can cancel the dialog but touching outside cannot; cancelling only hides the
         * dialog, and the task still runs and updates the spinners.
         */
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg arg0: String?): Any? {
            val returnObject: Any?
            returnObject = try {
                // Date's year field counts from 1900 and its month from 0, hence the +1900 and +1;
                // a month field of 0 with day 9 gives "-01-09" in the middle of the string.
                val date = Date()
                val `in`: MutableMap<String, Any?> = HashMap()
                `in`["raceTrackId"] = null
                `in`["date"] =
                    (date.year + 1900).toString() + "-" + pad(date.month + 1) + "-" + pad(date.date) + "T00:00:00"
                `in`["sessionInfo"] =
                    SessionHelper.sessionInfoDict
                // Any exception from the call becomes null, and onPostExecute treats null (neither
                // a List nor an Exception) as a case to retry.
                RestServiceClient.getInstance()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGCALENDAR, `in`)
            } catch (ex: Exception) {
                null
            }
            return returnObject
        }

        /**
         * Chooses by result type: a List fills the meeting spinner; an Exception object shows the
         * no-information toast; anything else retries until retry passes 4. Starting from 0, five
         * retries run (retry 1 to 5), and at 5 the server-error toast is shown instead, so at most
         * six requests are made.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    // Unchecked cast: the elements are assumed to be CalendarDate objects.
                    val results = result as List<CalendarDate>
                    val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val reuniones = ArrayList<String>()
                    reunionesDates = HashMap()
                    reunionesHip = HashMap()
                    // Counts only the rows actually added, so key i in both maps always describes
                    // row i of reuniones, even when null racing dates are skipped.
                    var counter = 0
                    val currentDate = Date()
                    var listing: String
                    for (calendarDate in results) {
                        // Keeps only meetings dated strictly after the current instant whose
                        // programme is published.
                        if (currentDate.before(calendarDate.date) && calendarDate.isProgramPublished) {
                            if (currentDate.before(calendarDate.date) && calendarDate.isProgramPublished) {
                                // A null racingDates list throws here; the outer catch shows the
                                // no-information toast and the spinner keeps its old options.
                                for (racingDate in calendarDate.racingDates!!) {
                                    if (racingDate != null) {
                                        // Each row reads "<track name> - <formatted date>"; one
                                        // calendar date with two tracks gives two rows.
                                        listing =
                                            racingDate.racingPeriod.raceTrack.name + " - " + calendarDate.formattedDate
                                        reuniones.add(listing)
                                        reunionesDates!![counter] = calendarDate.date
                                        reunionesHip!![counter] =
                                            racingDate.racingPeriod.raceTrack.name
                                        counter++
                                    }
                                }
                            }
                        }
                    }
                    val options = arrayOfNulls<String>(reuniones.size)
                    val reunionesArray = reuniones.toTypedArray()
                    // Filling the spinner triggers the selection of row 0 and so starts the race
                    // load for the first meeting.
                    setSpinnerOptions(reunionesArray, R.id.SpinnerReunion)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@BetsActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@BetsActivity
                    )
                } else {
                    retry++
                    getContent().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@BetsActivity
                )
            }
            // Runs whatever the outcome. A retry has already constructed its own dialog, so the
            // list may hold that new dialog while this one is removed.
            try {
                loadingDialogs.remove(progDailog)
                if (progDailog != null && progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        // Left-pads single-digit values with a zero
        fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
    }

    /**
     * Loads every race on dateSelected, with raceTrackId left null, and lists in SpinnerCarrera
     * only the races whose track name matches hipSelected.
     */
    private inner class getRaceContent : AsyncTask<String?, String?, Any?>() {
        var progDailog = ProgressDialog(this@BetsActivity).also { loadingDialogs.add(it) }
        val sessionInfo: String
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

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg arg0: String?): Any? {
            val returnObject: Any?
            returnObject = try {
                // Locale.US keeps the digits in ASCII whatever the device locale is.
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                val `in`: MutableMap<String, Any?> = HashMap()
                `in`["raceTrackId"] = null
                `in`["from"] = format.format(dateSelected)
                `in`["to"] = format.format(dateSelected)
                `in`["sessionInfo"] =
                    SessionHelper.sessionInfoDict
                RestServiceClient.getInstance()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.GETRACES, `in`)
            } catch (ex: Exception) {
                null
            }
            return returnObject
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    val results = result as List<Race?>?
                    val empty_list_message =
                        findViewById<View>(R.id.empty_message_label) as TextView
                    // For an empty result the empty label is shown, and SpinnerCarrera and its
                    // maps keep the values from the previous meeting.
                    if (results!!.size > 0) {
                        var name: String
                        var compare: String
                        val listArray = ArrayList<String>()
                        empty_list_message.visibility = View.GONE
                        // Recreated before filtering so that keys follow the filtered rows: with
                        // races at tracks A, B, A and hipSelected A, positions 0 and 1 map to the
                        // first and third races.
                        raceTrackIds = HashMap()
                        raceNumbers = HashMap()
                        var counter = 0
                        for (race in results) {
                            name = race!!.RaceTrack!!.name
                            // The trim removes leading and trailing characters up to and including
                            // space, control characters among them, so " Track " matches "Track".
                            name = name.trim { it <= ' ' }
                            // A null hipSelected throws here; the catch shows the no-information
                            // toast.
                            compare = hipSelected!!.trim { it <= ' ' }
                            if (name == compare) {
                                // Each row reads "<number> <name>".
                                listArray.add(race.Number.toString() + " " + race.Name)
                                raceTrackIds!![counter] = race.RaceTrack!!.getId()
                                raceNumbers!![counter] = race.Number
                                counter++
                            }
                        }
                        val listString = listArray.toTypedArray()
                        setSpinnerOptions(listString, R.id.SpinnerCarrera)
                    } else {
                        empty_list_message.visibility = View.VISIBLE
                    }

                    // Runs for both the empty and the non-empty list.
                    racesListView!!.adapter = listAdapter
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@BetsActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@BetsActivity
                    )
                } else {
                    // Uses the same companion counter as the other tasks, so retries already used
                    // by one load reduce the budget left for the next.
                    retry++
                    getRaceContent().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@BetsActivity
                )
            }
            try {
                loadingDialogs.remove(progDailog)
                if (progDailog != null && progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }
    }

    /**
     * Requests the programme of raceTrackIdSelected on dateSelected and fills SpinnerEquino with
     * the participants of race raceNumberSelected.
     */
    private inner class getParticipants : AsyncTask<String?, String?, Any?>() {
        var progDailog = ProgressDialog(this@BetsActivity).also { loadingDialogs.add(it) }
        val sessionInfo: String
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

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg arg0: String?): Any? {
            val returnObject: Any?
            returnObject = try {
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                val `in`: MutableMap<String, Any?> = HashMap()
                // Sends 0 when the race position had no mapping.
                `in`["raceTrackId"] = raceTrackIdSelected
                `in`["from"] = format.format(dateSelected)
                `in`["to"] = format.format(dateSelected)
                `in`["sessionInfo"] =
                    SessionHelper.sessionInfoDict
                RestServiceClient.getInstance()
                    .fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETPROGRAMRACEPARTICIPANTS,
                        `in`
                    )
            } catch (ex: Exception) {
                null
            }
            return returnObject
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    val results = result as List<Race?>?
                    val empty_list_message =
                        findViewById<View>(R.id.empty_message_label) as TextView
                    if (results!!.size > 0) {
                        var name: String
                        var compare: String
                        val listArray = ArrayList<String>()
                        empty_list_message.visibility = View.GONE
                        for (race in results) {
                            name = race!!.RaceTrack!!.name
                            name = name.trim { it <= ' ' }
                            compare = hipSelected!!.trim { it <= ' ' }
                            // Participants are listed only from races that match both the track
                            // name and the race number; if several races match, all of their
                            // participants are appended in order.
                            if (name == compare && race.Number == raceNumberSelected) {
                                for (participant in race.Participants!!) {
                                    // Each row reads "#<program number> <horse> (J: <jockey>, C:
                                    // <trainer>)"; a null horse, jockey or trainer throws, the
                                    // catch shows the toast and the horse spinner keeps its
                                    // previous rows.
                                    listArray.add("#" + participant.programNumber + " " + participant.horse!!.name +
                                            " (J: " + participant.jockey!!.name + ", C: " + participant.trainer!!.name + ")")
                                }
                            }
                        }
                        val listString = listArray.toTypedArray()
                        // When races came back but none matched, this sets an empty adapter and
                        // the empty label stays hidden.
                        setSpinnerOptions(listString, R.id.SpinnerEquino)
                    } else {
                        // Shown only when the service returned no races at all.
                        empty_list_message.visibility = View.VISIBLE
                    }

                    racesListView!!.adapter = listAdapter
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@BetsActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@BetsActivity
                    )
                } else {
                    retry++
                    getParticipants().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@BetsActivity
                )
            }
            try {
                loadingDialogs.remove(progDailog)
                if (progDailog != null && progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }
    }

    /**
     * Copies the meeting data for the chosen position into dateSelected and hipSelected, then
     * loads that meeting's races.
     */
    inner class ReunionSelectedItemListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?, selectedItemView: View?, position: Int,
            id: Long
        ) {
            // A position with no key gives null here; the race load then fails and retries as
            // described on dateSelected.
            dateSelected = reunionesDates!![position]
            hipSelected = reunionesHip!![position]
            getRaceContent().execute()
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {
            // do nothing
        }
    }

    inner class CarreraSelectedItemListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?, selectedItemView: View?, position: Int,
            id: Long
        ) {
            // Falls back to 0 both when the maps have not been built yet and when the position has
            // no key.
            raceTrackIdSelected = if (raceTrackIds != null) raceTrackIds!![position]?.toInt() ?: 0 else 0
            raceNumberSelected = if (raceNumbers != null) raceNumbers!![position] ?: 0 else 0
            // Every selection, including the automatic one after the adapter is replaced, starts a
            // new participant load.
            getParticipants().execute()
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {
            // do nothing
        }
    }

    /**
     * Horse choices are accepted but have no effect.
     */
    inner class EquinoSelectedItemListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parentView: AdapterView<*>?, selectedItemView: View?, position: Int,
            id: Long
        ) {
            // do nothing
        }

        override fun onNothingSelected(parentView: AdapterView<*>?) {
            // do nothing
        }
    }

    companion object {
        /**
         * Broadcasts must carry exactly this action to reach mHandleMessageReceiver.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared by every instance and by all three tasks. It is reset in onCreate and before the
         * reload in onResume, so one budget covers the loads started between two resumes.
         */
        var retry = 0
        var dateFormatted: String? = null
        var dateConversion: String? = null
    }
}
