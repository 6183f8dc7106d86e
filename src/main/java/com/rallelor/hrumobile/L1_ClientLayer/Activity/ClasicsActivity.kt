/*
 * Shows a yearly calendar of stake races for one race track in a single sticky-header list, and
 * switches that list between classic stakes and crown stakes with two tab buttons. The year comes
 * from a picker that shows only the year, and the track comes from a spinner whose choice is saved
 * in shared preferences under "active_raceTrackId". When the year or track changes, both cached
 * lists are cleared and an AsyncTask for the active tab posts the track, a date range and the
 * session info to a REST endpoint. That task's onPostExecute flattens the returned calendars into
 * Stake rows and binds a new adapter, and a row tap opens either the results screen or the details
 * screen. A broadcast receiver, registered in onCreate and unregistered in onDestroy, keeps the
 * notification counter current, and the companion's retry count is shared by both fetch tasks.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.CartaClasicaListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.TripleCoronaListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.HRUDatePicker
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StakesCalendar
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Muestra la información de las fechas de Carreras clasicas
 * y la triple Corona
 */
class ClasicsActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

    /**
     * LoadDatePicker seeds these three fields with today's date, and the year picker overwrites
     * them. Only mYear goes into requests and messages; month and day only reopen the picker on
     * the last chosen date.
     */
    private var mDay: Int = 0
    private var mMonth: Int = 0
    private var mYear: Int = 0
    private lateinit var carta_list_title: TextView
    private lateinit var corona_list_title: TextView
    /**
     * Holds the last picker dialog that was shown, so a new tap can cancel an open picker before
     * it shows another one.
     */
    private var dialog: Dialog? = null

    /**
     * The year text field; updateDisplay writes mYear into it after each change.
     */
    var mDateDisplay: EditText? = null
    private lateinit var view_corona_selected: View
    private lateinit var view_carta_selected: View
    /**
     * Is true while the classic-stakes tab is active, and loadStickyList reads it to choose which
     * task to run.
     */
    private var mSelectedStakes: Boolean = true
    /**
     * onItemClick compares these adapters by identity with the adapter currently on the list view
     * to decide which list a tapped row belongs to.
     */
    private var mAdapterStakes: CartaClasicaListAdapter? = null
    private var mAdapterCrownStakes: TripleCoronaListAdapter? = null
    private lateinit var layout_BtnBotonStakes: LinearLayout
    private lateinit var layout_BtnBotonCrownStakes: LinearLayout
    private lateinit var mSpinnerHipodromo: Spinner
    /**
     * The track id sent with every request; requests send 1 in its place when it is 0 or negative.
     */
    private var selectedRaceTrack: Int = 0
    /**
     * Flattened rows for each tab. loadStickyList empties both lists, so the next click on a tab
     * sees size 0 and fetches again instead of reusing rows from the old year or track.
     */
    var cartaClasica = ArrayList<Stake>()
    var tripleCorona = ArrayList<Stake>()
    private var mTracker: Tracker? = null

    /**
     * Fetches the classic-stakes calendar off the main thread and binds it to the shared list
     * view; a fresh instance is needed for each run because an AsyncTask executes only once.
     */
    private inner class getContentStakes : AsyncTask<String, String, Any?>()
    {
        /**
         * Each task instance owns its own progress dialog, which onPreExecute shows and
         * onPostExecute dismisses.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@ClasicsActivity)

        override fun onPreExecute()
        {
            // Ajusta visibilidad de icono de streaming
            if (FragmentActivityBase.isStreamingVisible) {
                // Shows the streaming icon before the load when the base class flag says a race
                // has streaming.
                val streaming_image = findViewById<ImageView>(R.id.image_streaming)
                streaming_image.visibility = View.VISIBLE
            }
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The dialog can be closed with Back but not by touching outside it; closing it does
            // not stop the background work, and the list still binds when the result arrives.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Runs on a worker thread and returns whatever the REST client gives back. Any exception
         * becomes null, which onPostExecute treats as a failure to retry.
         */
        override fun doInBackground(vararg aurl: String): Any? {
            return try {

                val queryParams = hashMapOf<String, Any?>()
                // Example: when selectedRaceTrack is 13 the request sends 13; when it is still 0
                // the request sends 1.
                queryParams["raceTrackId"] = if (selectedRaceTrack > 0) selectedRaceTrack else 1
                // The range runs from the last day of the previous year to the last day of the
                // chosen year. With mYear 2024 it is "2023-12-31T00:00:00.000" to
                // "2024-12-31T00:00:00.000".
                queryParams["from"] = "${(mYear-1).toString()}-12-31T00:00:00.000"
                queryParams["to"] = "${mYear}-12-31T00:00:00.000"
                val gson = GsonBuilder().serializeNulls().create()
                // Parses the stored session JSON text into a generic Gson tree of maps, lists and
                // primitives, so it is placed in the params as a structured value rather than as a
                // quoted string.
                queryParams["sessionInfo"] = gson.fromJson(getSessionInfo(), Any::class.java)
                RestServiceClient().fetchContentResponse(RestServiceClient.RestEndpoints.GETSTAKESCALENDAR, queryParams)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Runs on the UI thread and handles three outcomes: a list is bound, an Exception object
         * shows the no-information toast, and anything else (including null) is retried until the
         * shared counter passes 4.
         */
        override fun onPostExecute(result: Any?)
        {
            try {
                if (result is List<*>) {
                    // This is an unchecked cast, so elements are assumed to be StakesCalendar. Any
                    // other element type fails inside the loop, and the outer catch turns that
                    // into the no-information toast.
                    val stakesList = result as List<StakesCalendar>
                    val empty = findViewById<TextView>(R.id.empty_message_label)
                    // An empty list still binds an empty adapter; the message label names the year
                    // the user asked for.
                    if (stakesList.size > 0) {
                        empty.visibility = View.GONE
                    } else {
                        empty.visibility = View.VISIBLE
                        empty.text = "La carta clásica del año $mYear no se encuentra disponible."
                    }
                    cartaClasica = ArrayList<Stake>()
                    // All stakes in one calendar entry get the same header code, which is that
                    // entry's index, so they share one sticky header. Example: entries A with 2
                    // stakes and B with 1 stake give codes 0, 0, 1.
                    var indexId = 0L
                    for (stakesCalendar in stakesList) {
                        for (stake in stakesCalendar.stakes) {
                            // Copies the calendar's formatted date onto each stake; onItemClick
                            // forwards it to the next screen as "dateFormatted".
                            stake.FormattedDate = stakesCalendar.formattedDate
                            stake.FormattedDateCode = indexId
                            cartaClasica.add(stake)
                        }
                        ++indexId
                    }
                    mAdapterStakes = CartaClasicaListAdapter(this@ClasicsActivity, cartaClasica)
                    val stakeList = findViewById<StickyListHeadersListView>(R.id.clasics_listview)
                    stakeList.setDivider(resources.getDrawable(R.drawable.divider_list))
                    stakeList.dividerHeight = 3
                    // The activity itself handles row taps through onItemClick.
                    stakeList.setOnItemClickListener(this@ClasicsActivity)
                    stakeList.emptyView = findViewById(R.id.empty)
                    stakeList.setDrawingListUnderStickyHeader(true);
                    stakeList.setAreHeadersSticky(true);
                    // Setting the adapter last means the list draws only after the divider, empty
                    // view and header options are in place.
                    stakeList.setAdapter(mAdapterStakes)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ClasicsActivity)
                } else {
                    // retry lives in the companion object and is reset only in onCreate, so
                    // failures from both tasks add up. Starting at 0, the task reruns five times,
                    // and the sixth failure shows the server-error toast.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@ClasicsActivity)
                    } else {
                        ++retry
                        // Starts a new instance because this one has already executed. This
                        // instance's dialog is dismissed below, and the new task shows its own
                        // dialog.
                        getContentStakes().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ClasicsActivity)
            }

            // The dismiss runs in every case, and its own try guards against the dialog no longer
            // being attached to a window.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }

        }

        /**
         * Reads the session info JSON for the current application context from CommonUtilities.
         */
        fun getSessionInfo(): String? {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Posts the same track, range and session payload as a raw JSON string through a client
         * with a 5-second connect timeout. It returns the parsed calendars, or null when the
         * request or the parsing throws IOException.
         */
        private fun GetContentResponseFromUrl(myurl: String): List<StakesCalendar>? {
            var stakesList: List<StakesCalendar>? = null
            var stream: InputStream? = null
            try {
                var hasResponse = true
                try {
                    val httpParams = BasicHttpParams()
                    // Only the connection timeout is set to 5000 ms; no socket read timeout is set
                    // here.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000)
                    val httpclient = RestServiceClient().getNewHttpClient(httpParams)
                    val httppost = HttpPost(myurl)
                    httppost.setHeader("Accept", "application/json")
                    httppost.setHeader("Content-type", "application/json")
                    // Execute HTTP Post Request
                    val currentYear = mYear
                    val previousYear = mYear - 1
                    val raceTrackId = if (selectedRaceTrack > 0) selectedRaceTrack else 1
                    // The session info text is placed into the body without quoting, so it must
                    // already be valid JSON. Example with track 1 and year 2024:
                    // {"raceTrackId":1,"from":"2023-12-31T00:00:00.000","to":"2024-12-31T00:00:00.000","sessionInfo":
                    // ...}.
                    val post_body = "{\"raceTrackId\":" + raceTrackId + ",\"from\":\"" + previousYear + "-12-31T00:00:00.000\",\"to\":\"" + currentYear + "-12-31T00:00:00.000\",\"sessionInfo\": " + getSessionInfo() + "}"
                    Log.d("Debug", "GetStakesCalendar")
                    val postEntity = StringEntity(post_body)
                    httppost.entity = postEntity
                    stream = httpclient.execute(httppost).entity.content
                } catch (ex: IOException) {
                    hasResponse = false
                }

                // Parsing is attempted only when the request did not throw, so stream is non-null
                // here unless the response entity itself gave null.
                if (hasResponse) {
                    try {
                        stakesList = ParseConfigurationResponseJSON(stream!!)
                    } catch (ex: IOException) {
                    }

                }
            } finally {
                // The finally block closes the stream on both success and failure paths.
                stream?.close()
            }
            return stakesList
        }

        /**
         * Reads the body as UTF-8 and expects a top-level JSON array of calendars. Date fields go
         * through the deserializer below instead of Gson's default date handling.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): List<StakesCalendar> {
            val r = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
                val dateString = json.asJsonPrimitive.toString().replace("\"", "")
                // This index is where a three-character offset suffix such as "-03" would start,
                // so the '-' check picks which branch parses the date.
                val offsetDateIndex = dateString.length - 3
                var parseDate = Date()
                // With an offset, the date body and the last three characters are joined and
                // parsed with the millisecond-and-zone pattern. Without one, the text is parsed as
                // a plain date-time in the device's default time zone.
                if (dateString[offsetDateIndex] == '-') {
                    val noOffsetDateString = dateString.substring(1, offsetDateIndex - 1)
                    val offsetString = dateString.substring(offsetDateIndex)
                    val mainDateString = noOffsetDateString + offsetString
                    val formatter: SimpleDateFormat
                    try {
                        formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        parseDate = formatter.parse(mainDateString)
                    } catch (e: ParseException) {
                        // On a ParseException, parseDate keeps the value from Date(), so the field
                        // gets the current time instead of failing the whole response.
                        e.printStackTrace()
                    }

                } else {
                    try {
                        val formatter: SimpleDateFormat
                        formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        parseDate = formatter.parse(dateString)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                }
                parseDate
            })
            val gson = builder.create()
            // fromJson into an array type and then toList gives a read-only list of calendars in
            // server order.
            val stakesCalendarList = gson.fromJson(r, Array<StakesCalendar>::class.java).toList()
            return stakesCalendarList
        }

    }

    /**
     * Opens the notification list screen from the header button.
     */
    override fun notifications(v: View) {
        val notificationsIntent = Intent(this, NotificationListActivity::class.java)
        startActivity(notificationsIntent)
    }

    /**
     * Asks the LogManager instance to send an access log tagged "StakesCalendar" asynchronously.
     */
    override fun insertAuditLog() {
        val logManager = LogManager.getInstance()
        logManager.sendAccessLogAsync("StakesCalendar")
    }

    /**
     * Refreshes the login and notification icons and the badge each time the screen comes to the
     * front, because login state or message count may have changed while the screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        val notificationsButton = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            val msgCount = AuthHelper.notificationListSize()
            // A null count is shown as 0. The text is formatted, then parsed back to set the
            // launcher badge.
            val msg = String.format(Locale.getDefault(), "%d", msgCount ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(msg))
            val msg_counter = findViewById<TextView>(R.id.notification_counter)
            msg_counter.text = msg
            // The counter is hidden when it reads "0". INVISIBLE keeps its space, so the header
            // layout does not shift.
            if (msg.compareTo("0") == 0) {
                msg_counter.visibility = View.INVISIBLE
            } else {
                msg_counter.visibility = View.VISIBLE
            }
            notificationsButton.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationsButton.visibility = View.GONE
            val loginButton = findViewById<ImageView>(R.id.login_image)
            loginButton.visibility = View.VISIBLE
        }
        //Agrega icono de streaming si una carrera tiene streaming habilitado
        if (FragmentActivityBase.isStreamingVisible) {
            val streamingImageView = findViewById<ImageView>(R.id.image_streaming)
            streamingImageView.visibility = View.VISIBLE
        }
    }


    /**
     * Unregisters the receiver registered in onCreate before the base teardown; the register and
     * unregister calls must stay paired.
     */
    override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Actualiza el contador de mensajes al recibir un aviso.
     */
    override val mHandleMessageReceiver = object : BroadcastReceiver() {
        // Holds a wake lock while it reloads the notification count and updates the badge and
        // counter, the same way onResume does, and releases the lock at the end.
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            val msgCount = AuthHelper.notificationListSize()
            val msg = String.format(Locale.getDefault(), "%d", if (msgCount != null) msgCount else 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(msg))
            val counterTextView = findViewById<TextView>(R.id.notification_counter)
            counterTextView.text = msg
            if (msg.compareTo("0") == 0) {
                counterTextView.visibility = View.INVISIBLE
            } else {
                counterTextView.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    /**
     * The shared-preferences file that holds the saved track id and the other data read through
     * mPrefs.
     */
    public override var FILENAME = "AndroidSSO_data"

    /**
     * The order matters: setContentView must come before any findViewById. LoadDatePicker sets
     * mYear before the spinner can trigger a load. The spinner gets its items, then its listener,
     * then the saved selection. The analytics tracker records the screen name "Carta clásica".
     */
    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Resets the shared retry budget each time the screen is created.
        retry = 0
        setContentView(R.layout.activity_clasics)
        Log.d("Debug", "Entra")
        ConfigureTabs()
        LoadDatePicker()
        mSpinnerHipodromo = findViewById<Spinner>(R.id.spinner_hipodromos)
        addItemsOnSpinner(mSpinnerHipodromo)
        addListenerOnSpinnerItemSelection(mSpinnerHipodromo)
        selectItemOnSpinner(mSpinnerHipodromo)
        mTracker = (application as HRUApplication).defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Carta clásica")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notificationsButton = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            notificationsButton.visibility = View.VISIBLE
        } else {
            notificationsButton.visibility = View.GONE
        }
    }

    /**
     * CLEAR_TOP returns to an existing dashboard in the task and closes the activities stacked
     * above it.
     */
    public override fun homeOnClick(v: View)
    {
        super.homeOnClick(v)
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Picks the list behind the adapter the list view is currently showing, then indexes it with
     * the row id. This relies on the adapter's item ids matching positions in its mStakes list.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        var stakes: List<Stake>
        // The adapter the list view currently shows decides which list the position refers to.
        val shownAdapter = findViewById<StickyListHeadersListView>(R.id.clasics_listview).getAdapter()
        if (shownAdapter === mAdapterStakes) {
            stakes = mAdapterStakes!!.mStakes
        } else {
            stakes = mAdapterCrownStakes!!.mStakes
        }
        val stake = stakes[id.toInt()]
        // A stake without a race has no published program yet, so only a message is shown.
        if (stake.race != null) {
            val raceStatusId = stake.race?.StatusId
            // Both destination screens need the race track id, so a race without a track stops
            // here with an error message.
            if (stake.race?.RaceTrack == null) {
                ActivityHelper.ShowMessage("Ha ocurrido un error al obtener la información. Por favor intente nuevamente en unos minutos.", this)
                return
            }
            // Ya tiene resultados cargados
            if (raceStatusId != null && raceStatusId == RaceStatusEnum.Final()) {
                val raceResultsIntent = Intent(this, RaceResultsActivity::class.java)
                raceResultsIntent.putExtra("ordinal", (stake.race?.numberString))
                raceResultsIntent.putExtra("raceTrackId", (stake.race?.RaceTrack?.id).toString())
                raceResultsIntent.putExtra("runningRaceTrackId", (stake.race?.RaceTrack?.id).toString())
                raceResultsIntent.putExtra("finalTime", (stake.race?.raceFinalTime))
                raceResultsIntent.putExtra("name", (stake.race?.Name))
                raceResultsIntent.putExtra("distance", (stake.race?.distanceString))
                raceResultsIntent.putExtra("time", (stake.race?.runDateTimeString))
                raceResultsIntent.putExtra("trackState", (stake.race?.raceTrackState))
                raceResultsIntent.putExtra("raceSurfaceType", (stake.race?.surfaceTypeDescription))
                raceResultsIntent.putExtra("dateConversion", stake.getConversionDate())
                raceResultsIntent.putExtra("dateFormatted", stake.FormattedDate)
                raceResultsIntent.putExtra("purse", (stake.race?.purseAndPhmnr))
                raceResultsIntent.putExtra("conditions", (stake.race?.conditionTextString))
                raceResultsIntent.putExtra("trackWind", (stake.race?.windTypeDescription))
                raceResultsIntent.putExtra("wagerText", (stake.race?.wagerText))
                //Add multimedia URL if that is the case
                var videoURL = ""
                // The video URL stays empty unless the race result has multimedia resources.
                if (stake.race?.Result != null && stake.race?.Result?.multimediaResources != null
                        && stake.race?.Result?.multimediaResources!!.size > 0) {
                    // Each item overwrites videoURL, so the last item of the last resource wins.
                    // Example: resources with items [a] and [b, c] send c.
                    for (multimediaResource in stake.race?.Result?.multimediaResources!!) {
                        for (multimediaResourceItem in multimediaResource.multimediaResourceItems) {
                            videoURL = multimediaResourceItem.url!!
                        }
                    }
                }
                raceResultsIntent.putExtra("raceVideoUrl", videoURL)
                startActivity(raceResultsIntent)
            } else {
                // No tiene resultados
                val raceDetailIntent = Intent(this, RaceDetailsActivity::class.java)
                raceDetailIntent.putExtra("ordinal", (stake.race?.numberString))
                // Only the details screen gets the race id, which it presumably needs to load more
                // data; the results screen gets the data directly in the extras.
                raceDetailIntent.putExtra("raceId", (stake.race?.getId()).toString())
                raceDetailIntent.putExtra("raceTrackId", (stake.race?.RaceTrack?.id).toString())
                raceDetailIntent.putExtra("runningRaceTrackId", (stake.race?.RaceTrack?.id).toString())
                raceDetailIntent.putExtra("conditions", (stake.race?.conditionTextString))
                raceDetailIntent.putExtra("name", (stake.race?.Name))
                raceDetailIntent.putExtra("distance", (stake.race?.distanceString))
                raceDetailIntent.putExtra("time", (stake.race?.runDateTimeString))
                raceDetailIntent.putExtra("purse", (stake.race?.purseAndPhmnr))
                raceDetailIntent.putExtra("dateConversion", stake.getConversionDate())
                raceDetailIntent.putExtra("dateFormatted", stake.FormattedDate)
                // Prefers the running surface type's translated description and falls back to the
                // planned surface type's description.
                raceDetailIntent.putExtra("raceSurfaceType",
                        if (stake.race?.getRunningSurfaceType() != null) stake.race?.getRunningSurfaceType()?.getTranslatedDescriptionValue()
                        else stake.race?.getSurfaceType()?.getTranslatedDescriptionValue())
                startActivity(raceDetailIntent)
            }
        } else {
            ActivityHelper.ShowMessage("El programa oficial para esta carrera no ha sido publicado", this@ClasicsActivity)
        }
    }

    /**
     * Opens the actor search screen from the header search button.
     */
    override fun SearchOnClick(v: View) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Adds two tracks in a fixed order; the listener maps position 0 to track id 1 and position 1
     * to track id 13.
     */
    fun addItemsOnSpinner(spinner: Spinner?) {

        val list = ArrayList<String>()
        list.add("Maroñas")
        list.add("Las Piedras")
        val dataAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner!!.adapter = dataAdapter

    }

    /**
     * Restores the saved track (default 1) into selectedRaceTrack and the spinner. Id 1 selects
     * index 0 and id 13 selects index 1. The other listed ids are written back unchanged and, like
     * any unlisted id, leave index 0.
     */
    fun selectItemOnSpinner(spinner: Spinner?) {
        val adapter = spinner!!.getAdapter() as ArrayAdapter<*>
        var index = 0
        // This sets mPrefs before setSelection, and the selection listener relies on that to save
        // the choice.
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        selectedRaceTrack = mPrefs!!.getInt("active_raceTrackId", 1)
        // Mapea selectedRaceTrack con index de Array
        if (selectedRaceTrack == 1) {
            index = 0
        } else if (selectedRaceTrack == 13) {
            index = 1
        } else if (selectedRaceTrack == 4 || selectedRaceTrack == 16 || selectedRaceTrack == 21
                || selectedRaceTrack == 9 || selectedRaceTrack == 22 || selectedRaceTrack == 8) {
            val editor = mPrefs!!.edit()
            editor.putInt("active_raceTrackId", selectedRaceTrack)
            editor.commit()
        }
        // Example: a saved id of 13 selects "Las Piedras" at index 1.
        spinner.setSelection(index)
    }

    /**
     * All item selections go through CustomOnItemSelectedListener, which saves the track and
     * reloads the list.
     */
    fun addListenerOnSpinnerItemSelection(spinner: Spinner?) {
        spinner!!.onItemSelectedListener = CustomOnItemSelectedListener()
    }

    /**
     * Returns true without inflating anything, and onPrepareOptionsMenu returns false, so no
     * options menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Binds the tab indicator views and the two tab buttons. Each button marks its tab as active
     * and recolors the indicators (white for the chosen tab, green for the other). It then rebinds
     * that tab's cached rows, or fetches them when the cache is empty.
     */
    private fun ConfigureTabs() {
        carta_list_title = findViewById<TextView>(R.id.carta_list_title)
        corona_list_title = findViewById<TextView>(R.id.corona_list_title)
        view_corona_selected = findViewById<View>(R.id.view_corona_selected)
        view_carta_selected = findViewById<View>(R.id.view_carta_selected)

        layout_BtnBotonStakes = findViewById<LinearLayout>(R.id.layout_BtnBotonStakes)
        layout_BtnBotonStakes.setOnClickListener({ view ->
            mSelectedStakes = true
            view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out))
            view_corona_selected.setBackgroundColor(resources.getColor(R.color.color_background_green))
            view_carta_selected.setBackgroundColor(resources.getColor(R.color.color_white))
            if (cartaClasica == null) {
                val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    getContentStakes().execute()
                } else {
                    ActivityHelper.NoHayConexion(this@ClasicsActivity)
                }
                view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
            } else {
                // A non-empty cache is shown again without a network call, using a new adapter. An
                // empty cache, after loadStickyList or an empty result, needs a connection check
                // and a fetch.
                if (cartaClasica.size > 0) {
                    mAdapterStakes = CartaClasicaListAdapter(this@ClasicsActivity, cartaClasica)
                    val stakeList = findViewById<StickyListHeadersListView>(R.id.clasics_listview)
                    stakeList.setDivider(resources.getDrawable(R.drawable.divider_list))
                    stakeList.dividerHeight = 3
                    stakeList.setOnItemClickListener(this@ClasicsActivity)
                    stakeList.emptyView = findViewById(R.id.empty)
                    stakeList.setDrawingListUnderStickyHeader(true)
                    stakeList.setAreHeadersSticky(true)
                    stakeList.setAdapter(mAdapterStakes)
                } else {
                    // Uses the active network from ConnectivityManager; with no connected network
                    // it shows the no-connection message instead of starting the task.
                    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        getContentStakes().execute()
                    } else {
                        ActivityHelper.NoHayConexion(this@ClasicsActivity)
                    }
                }
                view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
            }
        })
        layout_BtnBotonCrownStakes = findViewById<LinearLayout>(R.id.layout_BtnBotonCrownStakes)
        layout_BtnBotonCrownStakes.setOnClickListener({ view ->
            mSelectedStakes = false
            view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out))
            view_corona_selected.setBackgroundColor(resources.getColor(R.color.color_white))
            view_carta_selected.setBackgroundColor(resources.getColor(R.color.color_background_green))
            if (tripleCorona == null) {
                val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    getContentCrownStakes().execute()
                } else {
                    ActivityHelper.NoHayConexion(this@ClasicsActivity)
                }
                view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
            } else {
                // This path sets no divider, so the list keeps whatever divider was set on it
                // earlier.
                if (tripleCorona.size > 0) {
                    mAdapterCrownStakes = TripleCoronaListAdapter(this@ClasicsActivity, tripleCorona)
                    val stakeList = findViewById<StickyListHeadersListView>(R.id.clasics_listview)
                    stakeList.setOnItemClickListener(this@ClasicsActivity)
                    stakeList.emptyView = findViewById(R.id.empty)
                    stakeList.setDrawingListUnderStickyHeader(true)
                    stakeList.setAreHeadersSticky(true)
                    stakeList.setAdapter(mAdapterCrownStakes)
                } else {
                    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connMgr.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        getContentCrownStakes().execute()
                    } else {
                        ActivityHelper.NoHayConexion(this@ClasicsActivity)
                    }
                }
                view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
            }
        })
    }

    /**
     * Seeds the date fields from today and lets both the year field and its arrow open the year
     * picker. It also shows the current year before any data loads.
     */
    private fun LoadDatePicker() {
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        mDateDisplay = findViewById<EditText>(R.id.filters_statistics_year)
        val arrowImageView = findViewById<ImageView>(R.id.list_item_arrow)

        val onclick = View.OnClickListener { v ->
            v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out))
            v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
            // Cancels a picker that is still showing so repeated taps do not stack dialogs.
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.cancel()
            }
            // The picker opens on the last chosen year, month and day. It uses mDateSetListener
            // and is set up to show only the year, with no title and no calendar view.
            val hruDatePickerDialog = HRUDatePicker(this@ClasicsActivity, mDateSetListener, mYear, mMonth, mDay)
            hruDatePickerDialog.datePicker.calendarViewShown = false
            hruDatePickerDialog.setPermanentTitle("")
            hruDatePickerDialog.hideDayAndMonth()
            dialog = hruDatePickerDialog
            hruDatePickerDialog.show()
        }

        mDateDisplay!!.setOnClickListener(onclick)
        arrowImageView.setOnClickListener(onclick)

        // display the current year
        updateDisplay()
    }

    /**
     * Saves the chosen date, shows the year, and reloads the active tab for that year.
     */
    private val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        mYear = year
        mMonth = monthOfYear
        mDay = dayOfMonth
        updateDisplay()
        loadStickyList()
    }

    /**
     * Clears both caches so the inactive tab refetches for the new year or track when it is
     * opened. It fetches only the active tab, and only when a network is connected.
     */
    private fun loadStickyList() {
        cartaClasica = ArrayList<Stake>()
        tripleCorona = ArrayList<Stake>()
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            if (mSelectedStakes) {
                getContentStakes().execute()
            } else {
                getContentCrownStakes().execute()
            }
        } else {
            ActivityHelper.NoHayConexion(this@ClasicsActivity)
        }
    }

    /**
     * Shows only the year; month and day are never displayed.
     */
    private fun updateDisplay() {
        mDateDisplay!!.setText(mYear.toString())
    }

    /**
     * The crown-stakes version of the fetch task. It does the same work as the classic task, but
     * calls the crown endpoint through the shared RestServiceClient instance and does not touch
     * the streaming icon.
     */
    private inner class getContentCrownStakes : AsyncTask<String, String, Any?>()
    {
        var progDailog = ProgressDialog(this@ClasicsActivity)

        override fun onPreExecute()
        {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg aurl: String): Any? {
            var stakesCalendar: Any? = null
            try {
                val queryParams = hashMapOf<String, Any?>()
                queryParams["raceTrackId"] = if (selectedRaceTrack > 0) selectedRaceTrack else 1
                queryParams["from"] = "${(mYear-1).toString()}-12-31T00:00:00.000"
                queryParams["to"] = "${mYear}-12-31T00:00:00.000"
                val gson = GsonBuilder().serializeNulls().create()
                queryParams["sessionInfo"] = gson.fromJson(getSessionInfo(), Any::class.java)
                // The cast to List<*>? makes a non-list response throw ClassCastException. The
                // catch below turns that into null, so it is retried like any other failure.
                stakesCalendar = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETCROWNSTAKESCALENDAR, queryParams) as List<*>?
            } catch (e: IOException) {

            } catch (ex: Exception) {
                // Any failure, including an IOException caught above, leaves stakesCalendar null,
                // which onPostExecute treats as a case for a retry.
                stakesCalendar = null
            }

            return stakesCalendar
        }

        /**
         * Same three outcomes as the classic task: bind a list, show a toast for an Exception
         * result, or retry under the shared counter.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    val stakesList = result as List<StakesCalendar>
                    val empty = findViewById<TextView>(R.id.empty_message_label)
                    if (stakesList.size > 0) {
                        empty.visibility = View.GONE
                    } else {
                        empty.visibility = View.VISIBLE
                        empty.text = "La triple corona del año $mYear no se encuentra disponible."
                    }
                    tripleCorona = ArrayList<Stake>()
                    // Here the header code increases once per stake, so every stake gets its own
                    // code. Example: entries A with 2 stakes and B with 1 stake give codes 0, 1,
                    // 2.
                    var indexId = 0L
                    for (stakesCalendar in stakesList) {
                        for (stake in stakesCalendar.stakes) {
                            stake.FormattedDate = stakesCalendar.formattedDate
                            stake.FormattedDateCode = indexId
                            tripleCorona.add(stake)
                            ++indexId
                        }
                    }
                    // Binds a new adapter over the rebuilt list; no divider is set in this path.
                    mAdapterCrownStakes = TripleCoronaListAdapter(this@ClasicsActivity, tripleCorona)
                    val stakeList = findViewById<StickyListHeadersListView>(R.id.clasics_listview)
                    stakeList.setOnItemClickListener(this@ClasicsActivity)
                    stakeList.emptyView = findViewById(R.id.empty)
                    stakeList.setDrawingListUnderStickyHeader(true)
                    stakeList.setAreHeadersSticky(true)
                    stakeList.setAdapter(mAdapterCrownStakes)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ClasicsActivity)
                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@ClasicsActivity)
                    } else {
                        // Uses the same companion counter as the classic task, so retries from
                        // either tab count toward one shared limit of five.
                        ++retry
                        getContentCrownStakes().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ClasicsActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        fun getSessionInfo(): String? {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Posts the crown payload as a raw JSON string with a 5-second connect timeout. It returns
         * the parsed calendars, or null when the request or the parsing throws IOException, and
         * closes the stream in every case.
         */
        private fun GetContentResponseFromUrl(myurl: String): List<StakesCalendar>? {
            var stakesList: List<StakesCalendar>? = null
            var stream: InputStream? = null
            try {
                var hasResponse = true
                try {
                    val httpParams = BasicHttpParams()
                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000)
                    val httpclient = RestServiceClient().getNewHttpClient(httpParams)
                    val httppost = HttpPost(myurl)
                    httppost.setHeader("Accept", "application/json")
                    httppost.setHeader("Content-type", "application/json")
                    // Execute HTTP Post Request
                    val currentYear = mYear
                    val previousYear = mYear - 1
                    val raceTrackId = if (selectedRaceTrack > 0) selectedRaceTrack else 1
                    val post_body = "{\"raceTrackId\":" + raceTrackId + ",\"from\":\"" + previousYear + "-12-31T00:00:00.000\",\"to\":\"" + currentYear + "-12-31T00:00:00.000\",\"sessionInfo\": " + getSessionInfo() + "}"
                    val postEntity = StringEntity(post_body)
                    Log.d("Debug", "GetCrownStakesCalendar()")
                    httppost.entity = postEntity
                    stream = httpclient.execute(httppost).entity.content
                } catch (ex: IOException) {
                    hasResponse = false
                }

                if (hasResponse) {
                    try {
                        stakesList = ParseConfigurationResponseJSON(stream!!)
                    } catch (ex: IOException) {
                    }

                }
            } finally {
                stream?.close()
            }
            return stakesList
        }

        /**
         * Parses a UTF-8 JSON array of calendars with the same date rule as the classic task: an
         * offset branch when the third-to-last character is '-', and a plain local date-time
         * branch otherwise.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): List<StakesCalendar> {
            val r = InputStreamReader(stream, "UTF-8")
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
                val dateString = json.asJsonPrimitive.toString().replace("\"", "")
                val offsetDateIndex = dateString.length - 3
                var parseDate = Date()
                if (dateString[offsetDateIndex] == '-') {
                    val noOffsetDateString = dateString.substring(1, offsetDateIndex - 1)
                    val offsetString = dateString.substring(offsetDateIndex)
                    val mainDateString = noOffsetDateString + offsetString
                    val formatter: SimpleDateFormat
                    try {
                        formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        parseDate = formatter.parse(mainDateString)
                    } catch (e: ParseException) {
                        // On a ParseException, the date field keeps the current time from Date().
                        e.printStackTrace()
                    }

                } else {
                    try {
                        val formatter: SimpleDateFormat
                        formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        parseDate = formatter.parse(dateString)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                }
                parseDate
            })
            val gson = builder.create()
            val stakesCalendarList = gson.fromJson(r, Array<StakesCalendar>::class.java).toList()
            return stakesCalendarList
        }
    }

    /**
     * Header taps are ignored; only row taps lead to other screens.
     */
    override fun onHeaderClick(l: StickyListHeadersListView, header: View,
                               itemPosition: Int, headerId: Long, currentlySticky: Boolean) {

    }

    /**
     * Turns a spinner position into a track id, saves it as the active track, and reloads the list
     * for the active tab.
     */
    inner class CustomOnItemSelectedListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int,
                                    id: Long) {
            // Positions 0 to 7 map to fixed track ids, but only positions 0 and 1 exist in the
            // adapter. Any other position keeps the previous id.
            when (pos) {
                0 -> selectedRaceTrack = 1
                1 -> selectedRaceTrack = 13
                2 -> selectedRaceTrack = 4
                3 -> selectedRaceTrack = 16
                4 -> selectedRaceTrack = 21
                5 -> selectedRaceTrack = 9
                6 -> selectedRaceTrack = 22
                7 -> selectedRaceTrack = 8
                else -> {
                }
            }
            // mPrefs must already be set, which selectItemOnSpinner does before it sets the
            // selection. commit writes the value synchronously before the reload starts.
            val editor = mPrefs!!.edit()
            editor.putInt("active_raceTrackId", selectedRaceTrack)
            editor.commit()
            loadStickyList()

        }

        /**
         * Nothing is done when the selection clears, so the last track stays active.
         */
        override fun onNothingSelected(arg0: AdapterView<*>?) {

        }

    }

    companion object {
        /**
         * The broadcast action the receiver listens for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        const val DATE_DIALOG_ID = 0
        /**
         * Lives in the companion object, so the retry count is shared by both task classes and
         * every instance of this activity in the process.
         */
        var retry = 0


        /**
         * Pads numbers below 10 with a leading zero.
         */
        private fun pad(c: Int): String {
            // Example: 7 gives "07", and 10 or higher is left unchanged, such as 12 giving "12".
            return if (c >= 10)
                c.toString()
            else
                "0" + c.toString()
        }
    }
}
