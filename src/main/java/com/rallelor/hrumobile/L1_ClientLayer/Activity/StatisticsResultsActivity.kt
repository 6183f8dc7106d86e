/*
 * Shows a ranked table of racing statistics for one statistic type, race track, year and ranking
 * size, all read from the launching Intent. onCreate builds the title and, when a network is
 * connected, starts the getContent AsyncTask. On a worker thread, doInBackground turns mPosition
 * into the request's parameter codes, adds session info, and posts them to the statistics
 * endpoint. Back on the UI thread, onPostExecute fills a sticky-header list when the result is a
 * RacingStatsResults. For any other non-exception result it starts a new task, counting attempts
 * in the static FragmentActivityBase.retry. onResume refreshes the notification badge, the login
 * icon and the streaming icon each time the screen returns.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.StatisticsResultsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RacingStatsResults
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Both listener interfaces are implemented only so the list can take this activity as its click
 * listener, and both callbacks are empty, so tapping a row or a header does nothing.
 */
class StatisticsResultsActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

    /**
     * Shows the track name and the year range built in onCreate.
     */
    var mTitle: TextView? = null
    var mDateDisplay: EditText? = null
    /**
     * Read once in onCreate and used both for the visible title and for the DateFrom and DateTo
     * request values, so the two always show the same year.
     */
    private var mYear: Int = 0
	/**
	 * Sent unchanged as MaxRanking, the length of the ranking asked for.
	 */
	private var mStatisticsRank : Int = 0
    private var mTracker: Tracker? = null
    /**
     * The statistic chosen on the previous screen. It selects a branch of the parameter mapping
     * and is also passed to the list adapter.
     */
    private var mPosition: Int = 0
    private var mSelectedRaceTrack: Int = 0
    /**
     * Created in onPostExecute from the result's details and set on the list view.
     */
    private var mAdapter: StatisticsResultsListAdapter? = null

    /**
     * Name of the shared preferences file opened in onResume when the user is logged in.
     */
    override var FILENAME : String = "AndroidSSO_data"

    /**
     * Runs after onCreate and again on every return to the screen, so badge and icon visibility
     * stay current without reloading the statistics.
     */
    override fun onResume() {
        super.onResume()

        val image = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {

            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

            // A null list size counts as 0. The count is formatted as text for the label and
            // parsed back to an int for the launcher badge, so both show the same number.
            val quantity = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(quantity))

            val lblCantidadNovedades = findViewById<View>(R.id.notification_counter) as TextView
            lblCantidadNovedades.text = quantity

            // A count of exactly "0" hides the counter label. Any other count shows it, for
            // example "3".
            if (quantity.compareTo("0") == 0)
                lblCantidadNovedades.visibility = View.INVISIBLE
            else
                lblCantidadNovedades.visibility = View.VISIBLE

            image.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            image.visibility = View.GONE
            val loginImage = findViewById<View>(R.id.login_image) as ImageView
            loginImage.visibility = View.VISIBLE
        }

        // The streaming icon is only ever made visible here, never hidden, so an icon that is
        // already visible stays visible when the flag is false.
        if (FragmentActivityBase.isStreamingVisible) {
            val image_streaming = findViewById<View>(R.id.image_streaming) as ImageView
            image_streaming.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the Intent extras, sets the title, starts the download when a network is connected,
     * and reports the screen view to analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics_result)

        val intent = intent
        // Each extra falls back to a default when absent: statistic 0, track 1, a fixed year and a
        // ranking of 25.
        mPosition = intent.getIntExtra("statisticSelected", 0)
        mSelectedRaceTrack = intent.getIntExtra("selectedRaceTrack", 1)
        mYear = intent.getIntExtra("year", 2014)
		mStatisticsRank = intent.getIntExtra("rank", 25)

        val c = Calendar.getInstance()

        val year = mYear.toString()
        // The title uses day/month/year text covering the whole year, while the request itself
        // uses the ISO-like strings built in doInBackground.
        val dateFrom = "01/01/$year"
        val dateTo = "31/12/$year"

        val trackName = this.getRaceTrackName(mSelectedRaceTrack)

        val title = "$trackName - $dateFrom hasta $dateTo"

        mTitle = findViewById<View>(R.id.statistics_list_title) as TextView
        mTitle!!.text = title

        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // retry is set to 0 just before the first task, so each new visit to this screen gets the
        // full set of retries handled in onPostExecute.
        if (networkInfo != null && networkInfo.isConnected) {
            // fetch data
            FragmentActivityBase.retry = 0
            getContent().execute()

        } else {
            // display error
            ActivityHelper.NoHayConexion(this)
        }

        // Requires the application object to be an HRUApplication, since the cast fails otherwise.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug",  "Setting analytics")
        mTracker!!.setScreenName("Resultado Estadística")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())


        // Sets the notifications icon from login state. onResume sets it again straight after and
        // also handles the login icon.
        val image = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context))
            image.visibility = View.VISIBLE
        else
            image.visibility = View.GONE
    }

    /**
     * pad left-pads numbers below 10 with a zero, so pad(7) gives "07" and pad(12) gives "12".
     */
    companion object {
        const val DATE_DIALOG_ID = 0

        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0$c"
        }
    }

    /**
     * The home action goes back to StatisticsActivity, the statistics selection screen, by
     * starting a new activity for it.
     */
    override fun homeOnClick(v: View) {
        val statisticsResultsActivity = Intent(this, StatisticsActivity::class.java)
        startActivity(statisticsResultsActivity)
    }

    /**
     * Shows a dialog with the statistics help layout. Its OK button only dismisses it.
     */
    fun help(v: View) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.help_message_statistics)
        dialog.setTitle("       MARONAS MOVIL       ")

        val dialogButton = dialog.findViewById<View>(R.id.dialogButtonOK) as Button
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Returns true without adding any items, so the activity adds no menu entries of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {

    }

    /**
     * Each instance runs one request. AsyncTask runs onPreExecute and onPostExecute on the UI
     * thread and doInBackground on a worker thread, which is why all view changes happen outside
     * doInBackground.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {
        /**
         * Created when the task is constructed, so every retry has its own dialog, and each task
         * dismisses only its own dialog at the end of onPostExecute.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@StatisticsResultsActivity)


        /**
         * Shows the spinner before the request. The user can cancel it with the back key but not
         * by touching outside it.
         */
        protected override fun onPreExecute() {


            if (FragmentActivityBase.isStreamingVisible) {
                val image_streaming = findViewById<View>(R.id.image_streaming) as ImageView
                image_streaming.visibility = View.VISIBLE
            }


            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Builds the request body as nested maps and returns whatever the REST client gives back.
         * Any exception returns null, which onPostExecute treats as a reason to retry.
         */
        override fun doInBackground(vararg strings: String): Any? {
            try {

                val date = Date()

                // Default range covers the whole selected year. Only position 2 replaces it.
                var dateFrom = "$mYear-01-01T00:00:00"
                var dateTo = "$mYear-12-31T00:00:00"

                // roleCode starts as "CAB" and horseAgeRunFrom as "2", so a branch that does not
                // overwrite them sends these values. The string "null" marks a value to be sent as
                // a JSON null.
                var orderBy: Int
                var roleCode = "CAB"
                var statsType: Int
                var horseAgeRunFrom = "2"
                var horseAgeRunTo = "null"
                var horseStatsType: Int
                // Each position maps to four codes: StatsType, HorseStatsType, Order and RoleCode.
                // Positions above 14 or below 0 take the else branch, which sends zeros and nulls.
                when (mPosition) {
                    0 //WINNER BORN-BREED
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    1 //WINNER HORSE
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    // The only branch that leaves horseAgeRunFrom at "2" and sets horseAgeRunTo to
                    // "2", so it asks for HorseAgeRunFrom 2 and HorseAgeRunTo 2, ignores mYear and
                    // uses a period based on the current date.
                    2 //WINNER BORN-PERIOD
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 1
                        horseAgeRunTo = "2"
                        roleCode = "null"
                        // The pattern has no seconds and ends in a numeric offset, which is always
                        // +0000 because the formatter is set to UTC.
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ")
                        val timeZone = TimeZone.getTimeZone("UTC")
                        format.timeZone = timeZone
                        // java.util.Date counts years from 1900 and months from 0. Date(date.year
                        // - 1, 5, 1) is therefore 1 June of last year, and Date(date.year, 4, 30)
                        // is 30 May of this year, both at local midnight. In a zone at UTC−3, that
                        // midnight formats as 03:00+0000.
                        dateFrom = format.format(Date(date.year - 1, 5, 1))
                        dateTo = format.format(Date(date.year, 4, 30))
                    }
                    3 //MONTA MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 3
                        roleCode = "JOC"
                        horseAgeRunFrom = "null"
                    }
                    4 //MONTA MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "JOC"
                        horseAgeRunFrom = "null"
                    }
                    5 //CUIDO MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 3
                        roleCode = "CUI"
                        horseAgeRunFrom = "null"
                    }
                    6 //CUIDO MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "CUI"
                        horseAgeRunFrom = "null"
                    }
                    7 //CRIO MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 2
                        roleCode = "CRI"
                        horseAgeRunFrom = "null"
                    }
                    8 //CRIO MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "CRI"
                        horseAgeRunFrom = "null"
                    }
                    // Positions 9 and 10 do not set roleCode, so they send the initial "CAB".
                    9 //OWNERS MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 2
                        horseAgeRunFrom = "null"
                    }
                    10 //OWNERS MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        horseAgeRunFrom = "null"
                    }
                    11 //WINNER TRACK
                    -> {
                        statsType = 1
                        horseStatsType = 2
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    12 //WINNER TRACK CALLED
                    -> {
                        statsType = 1
                        horseStatsType = 2
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    13 //WINNER DISTANCE
                    -> {
                        statsType = 1
                        horseStatsType = 3
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    14 //WINNER DISTANCE CALLED
                    -> {
                        statsType = 1
                        horseStatsType = 3
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    else -> {
                        // Unknown positions still send a request, with StatsType, HorseStatsType
                        // and Order all 0.
                        statsType = 0
                        horseStatsType = 0
                        orderBy = 0
                        horseAgeRunFrom = "null"
                        horseAgeRunTo = "null"
                        roleCode = "null"
                    }
                }


                // Track 100 becomes null so the request carries no track filter. Any other id is
                // sent as its decimal text, for example "13".
                var raceTrackId: String? = mSelectedRaceTrack.toString()
                if (mSelectedRaceTrack == 100)
                    raceTrackId = null

                // HashMap keys are the JSON property names of the request. The values are mixed
                // Ints, Strings and nulls, so the value type is Any?.
                val rawJsonStatsParameters = HashMap<String, Any?>()
                rawJsonStatsParameters["StatsType"] = statsType
                rawJsonStatsParameters["HorseStatsType"] = horseStatsType
                // RoleCode is placed as the string itself, so the "null" marker arrives as the
                // text "null", while the two age fields below turn the marker into a real null.
                rawJsonStatsParameters["RoleCode"] = roleCode
                rawJsonStatsParameters["RaceTrackId"] = raceTrackId
                rawJsonStatsParameters["DateFrom"] = dateFrom
                rawJsonStatsParameters["DateTo"] = dateTo
                // "null" becomes a null value, and any other text is parsed to an Int. "2" becomes
                // 2, and non-numeric text would throw and end in the catch below.
                rawJsonStatsParameters["HorseAgeRunFrom"] = if (horseAgeRunFrom == "null") null else Integer.parseInt(horseAgeRunFrom)
                rawJsonStatsParameters["HorseAgeRunTo"] = if (horseAgeRunTo == "null") null else Integer.parseInt(horseAgeRunTo)
                rawJsonStatsParameters["Order"] = orderBy

                rawJsonStatsParameters["MaxRanking"] = mStatisticsRank

                val rawJson = HashMap<String, Any?>()
                rawJson["statsParameters"] = rawJsonStatsParameters
                // The session info JSON text is parsed by Gson into plain maps and lists, so it is
                // nested as a JSON object rather than sent as a quoted string.
                rawJson["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Any::class.java)

                val service = RestServiceClient()
                // The result goes straight to onPostExecute, which checks its type, so the
                // client's return value decides which branch runs there.
                val jsonResponse = service.fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGSTATISTICS, rawJson)

                return jsonResponse
            } catch (e: Exception) {

                // Returning null, rather than the exception, sends onPostExecute to its retry
                // branch instead of its Exception branch.
                return null
            }

        }

        /**
         * Reads the session info text from CommonUtilities using the application context.
         */
        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Runs on the UI thread. It either fills the list, shows a message, or starts another
         * task. The progress dialog is dismissed last in every case, including after a new task
         * has been started.
         */
        protected override fun onPostExecute(data: Any?) {
            try {
                if (data is RacingStatsResults) {
                    val emptyLabel = findViewById<View>(R.id.empty_message_label) as TextView

                    // An empty details list shows the empty-message label, and the list is still
                    // built with no rows.
                    if (data.details.size > 0)
                        emptyLabel.visibility = View.GONE
                    else
                        emptyLabel.visibility = View.VISIBLE

                    // The adapter receives mPosition as well as the rows, so it can lay out rows
                    // according to the chosen statistic.
                    mAdapter = StatisticsResultsListAdapter(this@StatisticsResultsActivity, data.details, mPosition)

                    val listView = findViewById<View>(R.id.statisticsresults_listview) as StickyListHeadersListView
                    // Divider drawable with a height of 3 pixels between rows. Headers stick at
                    // the top, and rows scroll underneath them.
                    val divider = resources.getDrawable(R.drawable.divider_list)
                    listView.setDivider(divider)
                    listView.dividerHeight = 3

                    listView.setOnItemClickListener(this@StatisticsResultsActivity)
                    // R.id.empty is the list's own empty view, separate from empty_message_label
                    // set above.
                    listView.emptyView = findViewById(R.id.empty)
                    listView.setDrawingListUnderStickyHeader(true)
                    listView.setAreHeadersSticky(true)


                    listView.adapter = mAdapter
                } else if (data is Exception) {
                    // An Exception result shows the no-information message and does not retry.
                    var msg: String? = null

                    msg = ActivityHelper.TOAST_MESSAGE_NoInformation

                    ActivityHelper.ShowMessage(msg, this@StatisticsResultsActivity)
                } else {
                    // Reached when doInBackground returned null or some other non-result. The
                    // retry counter is static on FragmentActivityBase and is reset when this
                    // screen starts its load. Each retry is a new task with its own progress
                    // dialog.
                    if (FragmentActivityBase.retry > 4) {
                        val msg = ActivityHelper.TOAST_MESSAGE_ServerError

                        ActivityHelper.ShowMessage(msg, this@StatisticsResultsActivity)
                    } else {
                        // Trace: the first task runs with retry 0, and each null result increments
                        // retry before relaunching. The task run at retry 5 finds 5 > 4 and shows
                        // the server error, giving 6 attempts in total.
                        FragmentActivityBase.retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while building the list or the message lands here and shows
                // the no-information message.
                val msg = ActivityHelper.TOAST_MESSAGE_NoInformation

                ActivityHelper.ShowMessage(msg, this@StatisticsResultsActivity)
            }

            // A separate try, so the dialog is dismissed even after the first block failed, and a
            // failed dismiss is only logged.
            try {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Posts the same parameters as doInBackground but with a hand-built JSON string over an
         * Apache HTTP client, and parses the reply with the Date-aware Gson below. An IOException
         * leaves the result null.
         */
        private fun GetContentResponseFromUrl(myurl: String): RacingStatsResults? {
            var stream: InputStream? = null
            var data: RacingStatsResults? = null

            try {
                val httpParameters = BasicHttpParams()
                // Only the connection timeout is set, at 5000 ms. No socket read timeout is set on
                // these parameters.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)

                val httppost = HttpPost(myurl)

                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")

                val date = Date()

                // The parameter mapping below is the same as in doInBackground. A change to one
                // request's codes has to be made in both places for them to send the same values.
                var dateFrom = "$mYear-01-01T00:00:00"
                var dateTo = "$mYear-12-31T00:00:00"

                var orderBy: Int
                var roleCode = "CAB"
                var statsType: Int
                var horseAgeRunFrom = "2"
                var horseAgeRunTo = "null"
                var horseStatsType: Int
                when (mPosition) {
                    0 //WINNER BORN-BREED
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    1 //WINNER HORSE
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    2 //WINNER BORN-PERIOD
                    -> {
                        statsType = 1
                        horseStatsType = 1
                        orderBy = 1
                        horseAgeRunTo = "2"
                        roleCode = "null"
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ")
                        val timeZone = TimeZone.getTimeZone("UTC")
                        format.timeZone = timeZone
                        dateFrom = format.format(Date(date.year - 1, 5, 1))
                        dateTo = format.format(Date(date.year, 4, 30))
                    }
                    3 //MONTA MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 3
                        roleCode = "JOC"
                        horseAgeRunFrom = "null"
                    }
                    4 //MONTA MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "JOC"
                        horseAgeRunFrom = "null"
                    }
                    5 //CUIDO MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 3
                        roleCode = "CUI"
                        horseAgeRunFrom = "null"
                    }
                    6 //CUIDO MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "CUI"
                        horseAgeRunFrom = "null"
                    }
                    7 //CRIO MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 2
                        roleCode = "CRI"
                        horseAgeRunFrom = "null"
                    }
                    8 //CRIO MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        roleCode = "CRI"
                        horseAgeRunFrom = "null"
                    }
                    9 //OWNERS MAS GANADORES
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 2
                        horseAgeRunFrom = "null"
                    }
                    10 //OWNERS MAS LLAMADOS
                    -> {
                        statsType = 2
                        horseStatsType = 0
                        orderBy = 1
                        horseAgeRunFrom = "null"
                    }
                    11 //WINNER TRACK
                    -> {
                        statsType = 1
                        horseStatsType = 2
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    12 //WINNER TRACK CALLED
                    -> {
                        statsType = 1
                        horseStatsType = 2
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    13 //WINNER DISTANCE
                    -> {
                        statsType = 1
                        horseStatsType = 3
                        orderBy = 2
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    14 //WINNER DISTANCE CALLED
                    -> {
                        statsType = 1
                        horseStatsType = 3
                        orderBy = 1
                        horseAgeRunFrom = "null"
                        roleCode = "null"
                    }
                    else -> {
                        statsType = 0
                        horseStatsType = 0
                        orderBy = 0
                        horseAgeRunFrom = "null"
                        horseAgeRunTo = "null"
                        roleCode = "null"
                    }
                }

                // Same rule as in doInBackground: track 100 becomes null. Here the null is written
                // into the string as a bare JSON null.
                var raceTrackId: String? = mSelectedRaceTrack.toString()
                if (mSelectedRaceTrack == 100)
                    raceTrackId = null

                // Hand-built JSON. The "null" sentinels and a null raceTrackId appear here as bare JSON
                // nulls, while RoleCode is always quoted. getSessionInfo() must return valid JSON
                // object text, since it is inserted unescaped.
                val json = "{\"statsParameters\": {" +
                        "\"StatsType\":" + statsType + "," +
                        "\"HorseStatsType\":" + horseStatsType + "," +
                        "\"RoleCode\":\"" + roleCode + "\"," +
                        "\"RaceTrackId\":" + raceTrackId + "," +
                        "\"DateFrom\":\"" + dateFrom + "\"," +
                        "\"DateTo\":\"" + dateTo + "\"," +
                        "\"HorseAgeRunFrom\":" + horseAgeRunFrom + "," +
                        "\"HorseAgeRunTo\":" + horseAgeRunTo + "," +
                        "\"Order\":" + orderBy + "," +
                        "\"MaxRanking\":" + mStatisticsRank + "" +
                        "}," +
                        "\"sessionInfo\": " + getSessionInfo() +
                        "}"

                // Add your data
                val se = StringEntity(json)

                // StringEntity without a charset uses the HTTP library's default encoding, so
                // non-ASCII text in the session info depends on that default.
                httppost.entity = se

                // Execute HTTP Post Request
                val response = httpClient.execute(httppost)

                // The whole response body is parsed as a RacingStatsResults, whatever the HTTP
                // status code is.
                stream = response.entity.content

                data = ParseConfigurationResponseJSON(stream)
            } catch (e: IOException) {
            } finally {
                // The stream is non-null only if the request got as far as a response, so the
                // close is skipped when the POST itself failed.
                stream?.close()
            }

            return data
        }

        /**
         * Reads the stream as UTF-8 and maps it onto RacingStatsResults. Every Date field goes
         * through the custom deserializer, which returns the current time whenever a value cannot
         * be parsed.
         */
        @Throws(Exception::class)
        private fun ParseConfigurationResponseJSON(stream: InputStream): RacingStatsResults {

            val reader = InputStreamReader(stream, "UTF-8")

            val builder = GsonBuilder()
            // Dates may carry a timezone offset at the end; otherwise they are parsed without one
            builder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
                val dateAsString = json.asJsonPrimitive.toString()

                // toString on a JSON primitive keeps the surrounding quotes, so they are removed
                // before any character position is tested.
                val date_temp = dateAsString.replace("\"", "")
                // tzo is the index of the third-to-last character. For a value ending in
                // ".000-03", that index points at the '-'.
                val tzo = date_temp.length - 3

                val date = Date()

                // The third-to-last character is '-' when the value ends in an offset such as
                // "-03". "00" is then added for the minutes, and the whole value is parsed with
                // the SSSZ pattern.
                if (date_temp[tzo] == '-') {
                    // Appending "00" turns an offset such as "-03" into "-0300", the four-digit
                    // form that the Z pattern letter parses.
                    val date_1 = date_temp + "00"

                    try {
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        return@JsonDeserializer formatter.parse(date_1)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        // A parse failure falls back to the Date made above, the current time, and
                        // is not reported to Gson.
                        return@JsonDeserializer date
                    }

                } else {
                    try {
                        // No offset is given, so the value is read in the device's default time
                        // zone. parse(String) needs only a matching prefix, so text after the
                        // seconds, such as ".000+03", is ignored.
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        return@JsonDeserializer formatter.parse(date_temp)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        return@JsonDeserializer date
                    }

                }
            })
            val gson = builder.create()

            // Gson fills RacingStatsResults by field name, and any Date field in it goes through
            // the deserializer registered above.
            val data = gson.fromJson(reader, RacingStatsResults::class.java)

            return data

        }

    }

    /** The name of a race track as the statistics filter lists it; 100 is every track. */
    private fun getRaceTrackName(raceTrackId: Int): String = when (raceTrackId) {
        // Gives the track name used at the start of the title built in onCreate.
        1 -> "Maroñas"
        13 -> "Las Piedras"
        4 -> "SINT Colonia"
        16 -> "SINT Melo"
        21 -> "SINT Paysandú"
        9 -> "SINT Florida"
        22 -> "SINT Rocha"
        8 -> "SINT Flores"
        else -> "Todos"
    }
}
