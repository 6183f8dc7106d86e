/*
 * Shows the current year's stakes races as a list grouped under sticky date headers, and lets the
 * user open a race's results or details. onCreate registers a broadcast receiver, checks
 * connectivity and starts the inner getContent task. That task posts a JSON request, parses the
 * reply into StakesCalendar objects with a custom Date deserializer, and flattens them into one
 * Stake list that backs a TripleCoronaListAdapter. onItemClick reads that same adapter list, so
 * rows can only be opened after a load has succeeded. The receiver and onResume both refresh the
 * notification badge, and a companion-level retry counter, reset in each onCreate, limits how
 * often an empty load is re-run.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.TripleCoronaListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StakesCalendar
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class TripleCoronaActivity : FragmentActivityBase(), AdapterView.OnItemClickListener,
    StickyListHeadersListView.OnHeaderClickListener {
    /**
     * Name of the SharedPreferences file that both the receiver and onResume open into mPrefs; it
     * overrides the base class value.
     */
    override var FILENAME = "AndroidSSO_data"

    /**
     * Stays null until getContent delivers a list, and onItemClick dereferences it with !!.
     */
    private var mAdapter: TripleCoronaListAdapter? = null

    // Obtain the shared Tracker instance.
    private var mTracker: Tracker? = null

    /**
     * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy, so it only
     * updates views while this activity exists.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The badge update is bracketed by WakeLocker.acquire and WakeLocker.release, so the
            // release is only reached if nothing in between throws.
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null notification count becomes 0, is formatted as a decimal string, then parsed
            // back for the launcher badge and compared as text to decide visibility.
            val notificationsCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, notificationsCount.toInt())
            val notificationCountText = findViewById<TextView>(R.id.notification_counter)
            notificationCountText.text = notificationsCount
            // A count of "0" hides the counter with INVISIBLE, so its layout space is kept; any
            // other count shows it.
            if (notificationsCount.compareTo("0") == 0) {
                notificationCountText.visibility = View.INVISIBLE
            } else {
                notificationCountText.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    /**
     * Repeats the receiver's badge logic each time the screen returns to the foreground, so the
     * count is current even if broadcasts were missed while paused.
     */
    override fun onResume() {
        super.onResume()
        val imageNot = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notificationsCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, notificationsCount.toInt())
            val notificationCountText = findViewById<TextView>(R.id.notification_counter)
            notificationCountText.text = notificationsCount
            if (notificationsCount.compareTo("0") == 0) {
                notificationCountText.visibility = View.INVISIBLE
            } else {
                notificationCountText.visibility = View.VISIBLE
            }
            // The bell icon and its counter are shown only for a logged-in user; otherwise the
            // icon is removed with GONE and the counter is left untouched.
            imageNot.visibility = View.VISIBLE
        } else {
            imageNot.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Unregisters before calling super, pairing with the registerReceiver call in onCreate.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(
            mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION));
        // retry lives in the companion object and is shared by every instance, so each new screen
        // starts its own retry budget from zero.
        retry = 0

        setContentView(R.layout.activity_triple_corona)
        // Date.year counts years since 1900, hence the addition; the title's existing text gets a
        // space and the four-digit year appended.
        val year = 1900 + Date().year
        val titulo = findViewById<TextView>(R.id.corona_list_title)
        titulo.text = titulo.text.toString() + " " + year
        val connMgr =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // The content task is started only when an active network reports itself connected;
        // otherwise a centred toast is shown and the list stays empty.
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {
            val toast =
                Toast.makeText(
                    applicationContext,
                    "No hay conexión a internet",
                    Toast.LENGTH_SHORT
                )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        val application = application
        // The application object must be an HRUApplication for this cast to succeed; its tracker
        // then receives the screen name before the screen view hit.
        mTracker = (application as HRUApplication).defaultTracker
        Log.d("Debug", "Setting analytics");

        // Set screen name.
        mTracker!!.setScreenName("Triple corona")

        // Send a screen view.
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val imageNot = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Sets the notification icon's initial visibility; onResume, which runs after onCreate,
        // applies the same rule and also fills the counter.
        if (CommonUtilities.isLoggedIn(context!!)) {
            imageNot.visibility = View.VISIBLE
        } else {
            imageNot.visibility = View.GONE
        }
    }

    override fun homeOnClick(view: View?) {
        super.homeOnClick(view)
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP makes an existing DashboardActivity in the task come back to the front, and
        // the activities above it, this one included, are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.triple_corona, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu inflated in onCreateOptionsMenu from being
        // displayed.
        return false
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The row id, not the position, is converted to Int and used as the index into the
        // adapter's mStakes list.
        val stake = mAdapter!!.mStakes.get(id.toInt())
        // There are four outcomes: with no race, a "not published" message; with a race that has
        // no RaceTrack, a generic error; with a race whose StatusId equals RaceStatusEnum.Final(),
        // results; otherwise details.
        if (stake.race != null) {
            val status = stake.race!!.StatusId

            if (stake.race!!.RaceTrack == null) {
                ActivityHelper.ShowMessage(
                    "Ha ocurrido un error al obtener la información. Por favor intente nuevamente en unos minutos.",
                    this
                )
            } else if (status == RaceStatusEnum.Final()) {
                // The results screen receives final time, track state and wind as well as the
                // shared descriptive extras, keyed by string names the target activity has to read
                // back.
                val race = Intent(this, RaceResultsActivity::class.java)
                race.putExtra("ordinal", stake.race!!.numberString)
                race.putExtra("raceTrackId", stake.race!!.RaceTrack!!.id.toString())
                race.putExtra("runningRaceTrackId", stake.race!!.runningRaceTrackId)
                race.putExtra("finalTime", stake.race!!.raceFinalTime)
                race.putExtra("name", stake.race!!.Name)
                race.putExtra("distance", stake.race!!.distanceString)
                race.putExtra("time", stake.race!!.runDateTimeString)
                race.putExtra("trackState", stake.race!!.raceTrackState)
                race.putExtra("trackWind", stake.race!!.windTypeDescription)
                race.putExtra("purse", stake.race!!.purseAndPhmnr)
                race.putExtra("conditions", stake.race!!.conditionTextString)
                race.putExtra("dateConversion", stake.conversionDate)
                race.putExtra("dateFormatted", stake.FormattedDate)
                startActivity(race)
            } else {
                // The details screen gets raceId and surface type instead of result data;
                // runningRaceTrackId here is the RaceTrack id, whereas the results branch passes
                // the race's own runningRaceTrackId.
                val race = Intent(this, RaceDetailsActivity::class.java)
                race.putExtra("ordinal", stake.race!!.numberString)
                race.putExtra("raceTrackId", stake.race!!.RaceTrack!!.id.toString())
                race.putExtra("raceId", stake.race!!.id.toString())
                race.putExtra("runningRaceTrackId", stake.race!!.RaceTrack!!.id.toString())
                race.putExtra("raceSurfaceType", stake.race!!.surfaceTypeDescription)
                race.putExtra("conditions", stake.race!!.conditionTextString)
                race.putExtra("name", stake.race!!.Name)
                race.putExtra("distance", stake.race!!.distanceString)
                race.putExtra("time", stake.race!!.runDateTimeString)
                race.putExtra("purse", stake.race!!.purseAndPhmnr)
                race.putExtra("dateConversion", stake.conversionDate)
                race.putExtra("dateFormatted", stake.FormattedDate)
                startActivity(race)
            }
        } else {
            ActivityHelper.ShowMessage(
                "El programa oficial para esta carrera no ha sido publicado",
                this
            )
        }
    }

    /** Called when the user clicks the Search button  */
    override fun SearchOnClick(view: View?) {
        val search = Intent(this, SearchActorsActivity::class.java)
        startActivity(search)
    }

    /**
     * Header clicks are accepted but do nothing.
     */
    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
    }


    /**
     * Each instance owns its own progress dialog. A retry creates a fresh task, and so a fresh
     * dialog, while the current one is dismissed at the end of onPostExecute.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        var progDailog: ProgressDialog = ProgressDialog(this@TripleCoronaActivity)

        protected override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user can cancel the dialog with the back key, but touches outside it are
            // ignored.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Any exception from the request is swallowed, so the result is either a parsed list or
         * null.
         */
        override fun doInBackground(vararg params: String?): Any? {
            var response: Any? = null
            try {
                response =
                    GetContentResponseFromUrl(CommonUtilities.serviceURL + "/XTurfRestService.svc/GetCrownStakesCalendar")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }
            return response
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A list result is displayed. A null result is retried: starting from 0, retry
                // goes up to 5 over five re-runs, and the sixth null, seen with retry at 5, shows
                // the server error. Six attempts are made in all.
                if (result is List<*>) {
                    val stakesCalendar: List<StakesCalendar> = result as List<StakesCalendar>
                    val emptyMessage = findViewById<TextView>(R.id.empty_message_label)
                    // The empty label is shown only when the service returned zero calendars.
                    if (stakesCalendar.size > 0) {
                        emptyMessage.visibility = View.GONE
                    } else {
                        emptyMessage.visibility = View.VISIBLE
                    }

                    val stakes: MutableList<Stake> = ArrayList()
                    // c runs across all calendars rather than restarting per calendar. Calendars
                    // with 2 and 3 stakes give codes 0,1 and 2,3,4, and every stake takes its
                    // calendar's formattedDate as its header text.
                    var c: Long = 0;
                    for (calendar: StakesCalendar in stakesCalendar) {
                        for (stake: Stake in calendar.stakes) {
                            stake.FormattedDate = calendar.formattedDate
                            stake.FormattedDateCode = c;
                            stakes.add(stake)
                            c++;
                        }
                    }
                    // The adapter and list setup are rebuilt on each successful load, and this
                    // activity is set as the item click listener.
                    mAdapter = TripleCoronaListAdapter(this@TripleCoronaActivity, stakes)
                    val mPinnedHeaderListView: StickyListHeadersListView =
                        findViewById(R.id.corona_listview)

                    mPinnedHeaderListView.setOnItemClickListener(this@TripleCoronaActivity)
                    mPinnedHeaderListView.emptyView =
                        findViewById(R.id.empty)
                    mPinnedHeaderListView.setDrawingListUnderStickyHeader(true)
                    mPinnedHeaderListView.setAreHeadersSticky(true)
                    mPinnedHeaderListView.adapter = mAdapter

                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@TripleCoronaActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@TripleCoronaActivity
                    )
                } else {
                    retry++
                    getContent().execute()
                }
            } catch (e: Exception) {
                // Any exception while building the list, such as a class cast on the elements, is
                // reported as no information instead of crashing.
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@TripleCoronaActivity
                )
            }

            // The dialog is dismissed in its own try block so it closes whether the list was
            // built, a message was shown or a retry was started.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Supplies the sessionInfo value embedded unquoted in the request body, so it must already
         * be valid JSON.
         */
        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Returns null when an IOException occurs during the request or parse; other exceptions
         * propagate to doInBackground. The stream is closed in finally if it was opened.
         */
        @Throws(Exception::class)
        private fun GetContentResponseFromUrl(myurl: String): List<StakesCalendar>? {
            var stakes: List<StakesCalendar>? = null
            var `is`: InputStream? = null
            try {
                val my_httpParameters: HttpParams = BasicHttpParams()
                // Set the timeout in milliseconds until a connection is established.
                // The default value is zero, that means the timeout is not used.
                val timeoutConnection = 5000
                // Only the connection timeout is set, 5000 ms; no read timeout is configured here.
                HttpConnectionParams.setConnectionTimeout(my_httpParameters, timeoutConnection)

                val client: HttpClient = RestServiceClient().getNewHttpClient(my_httpParameters)
                val request = HttpPost(myurl)
                val httpPost = request
                httpPost.setHeader("Accept", "application/json")
                httpPost.setHeader("Content-type", "application/json")

                val now: java.util.Date = Date()


                // The window covers the last day of the previous year through the last day of the
                // current one: for a year Y, from (Y-1)-12-31T00:00 to Y-12-31T00:00, with
                // raceTrackId fixed at 1.
                val year: Int = 1900 + now.year
                val prev: Int = 1900 + now.year - 1

                val body = "{\"raceTrackId\":1,\"from\":\"" + prev + "-12-31T00:00:00.000\",\"to\":\"" + year + "-12-31T00:00:00.000\",\"sessionInfo\": " + getSessionInfo() + "}"

                Log.d("Debug", "GetCrownStakesCalendar() - from " + prev + " to " + year)
                httpPost.entity = StringEntity(body)
                val response = client.execute(request)
                `is` = response.entity.content;
                stakes = ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
            } finally {
                `is`?.close()
            }
            return stakes
        }

        /**
         * Reads the body as UTF-8 and expects a top-level JSON array of StakesCalendar. The array
         * is wrapped with Arrays.asList, which gives a fixed-size list.
         */
        @Throws(Exception::class)
        private fun ParseConfigurationResponseJSON(stream: InputStream): List<StakesCalendar> {
            // Importante: Agregar documentación sobre la respuesta del servicio
            val reader: Reader = InputStreamReader(stream, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { json: JsonElement,
                                         typeOfT: Type?,
                                         context: JsonDeserializationContext? ->
                    val date: String =
                        json.getAsJsonPrimitive().toString().replace("\"", "");
                    // The character three from the end decides the format: a value ending in "-05"
                    // has '-' there and becomes "-0500" for the Z pattern. Anything else,
                    // including a '+' offset, is parsed with the pattern that has no offset.
                    val l: Int = date.length - 3;
                    val d: java.util.Date = Date();
                    if (date.get(l) == '-') {
                        // The value is kept whole and "00" is added, so that the offset has
                        // minutes before parsing with the 'Z' offset pattern.
                        val datenew = date + "00";
                        try {
                            return@JsonDeserializer SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(
                                datenew
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else {
                        // SimpleDateFormat.parse reads from the start of the string and ignores
                        // trailing text, so fractional seconds after the seconds field do not
                        // cause a failure here.
                        try {
                            return@JsonDeserializer SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                                date
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    // If either parse fails, the deserializer yields the time captured when this
                    // value was processed instead of null.
                    d // Current date when parsing fails
                })
            val gson = gsonBuilder.create()
            val models =
                gson.fromJson(reader, Array<StakesCalendar>::class.java)
            return Arrays.asList(*models)
        }

    }

    companion object {
        // Intent message action name
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        var retry: Int = 0;

        /**
         * Left-pads a value below 10 with one zero, so 7 gives "07" and 12 gives "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10) c.toString() else "0$c"
        }
    }
}
