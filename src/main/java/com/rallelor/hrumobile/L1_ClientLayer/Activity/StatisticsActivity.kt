/*
 * Shows a fixed list of fifteen racing statistics with filters for race track, ranking size and
 * year, and opens StatisticsResultsActivity with those filters when a statistic is tapped.
 * onCreate fills both spinners, restores the race track from shared preferences, sets the year to
 * the current one and builds the sticky list. After that, spinner listeners and the year dialog
 * update the selectedRaceTrack, selectedRank and mYear fields, which onItemClick copies into the
 * intent. onResume refreshes the notification badge and, when online, starts an AsyncTask that
 * fetches streaming info to show or hide the streaming icon, retrying through a counter kept in
 * the companion object.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.StatisticsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.HRUDatePicker
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class StatisticsActivity : FragmentActivityBase(),
        AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener {
    var mDateDisplay: EditText? = null
    private var selectedRaceTrack: Int = 0

    /**
     * Ranking size of 25, 40 or 50, set only by CustomRankOnItemSelectedListener; it stays 0 until
     * that listener runs.
     */
    private var selectedRank: Int = 0
    private var mTracker: Tracker? = null
    /**
     * Set only when the fetched streaming info reports streaming on, so streamingOnClick passes
     * null if no such response has arrived.
     */
    private var AndroidUrlStreaming: String? = null
    /**
     * Holds the single year dialog; both click handlers cancel a showing one before replacing it,
     * so dialogs do not stack.
     */
    private var dialog: Dialog? = null
    private var mAdapter: StatisticsListAdapter? = null

    /**
     * Month and day are kept only to seed the picker; only the year is displayed and sent to the
     * results screen.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    /**
     * Shared preferences file that holds the statistics_raceTrackId and active_raceTrackId keys
     * read and written below.
     */
    override var FILENAME: String = "AndroidSSO_data"

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacingStats")
    }

    /** Logs which statistic was chosen, by its position in the list. */
    private fun InsertAuditLogStatistics(position: Int) {
        LogManager.getInstance().sendAccessLogAsync("RacingStats", "Statistic", position.toString())
    }

    /**
     * Stores the picked date and rewrites the year box, so the next onItemClick sends the new
     * year.
     */
    private val mDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        mYear = year
        mMonth = monthOfYear
        mDay = dayOfMonth
        updateDisplay()
    }

    override fun onResume() {
        super.onResume()

        // Each resume re-reads the notification count, so the badge reflects changes made on other
        // screens.
        val mNotificationIcon = findViewById<View>(R.id.notifications_image) as ImageView
        context = this.getApplicationContext()

        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = this.getApplicationContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null list size is treated as 0, which hides the counter below.
            val size = AuthHelper.notificationListSize() ?: 0
            val notification_counter = String.format(Locale.getDefault(), "%d", size)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notification_counter))
            val view = findViewById<TextView>(R.id.notification_counter)
            view.setText(notification_counter)
            // The counter text is hidden when it equals "0" and shown otherwise.
            if (notification_counter.compareTo("0") == 0) {
                view.setVisibility(View.INVISIBLE)
            } else {
                view.setVisibility(View.VISIBLE)
            }
            mNotificationIcon.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            mNotificationIcon.visibility = View.GONE
            findViewById<ImageView>(R.id.login_image).visibility = View.VISIBLE
        }

        // Streaming availability is checked again on every resume, not only on creation.
        chequearStreaming()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)

        /* Spinner element for Hipodromos */
        val spinnerHipodromo = findViewById<View>(R.id.filters_statistics_spinner_hipodromos) as Spinner
        // spinner click listener for Hipodromos
        addItemsOnSpinner(spinnerHipodromo)
        addListenerOnSpinnerItemSelection(spinnerHipodromo)
        // The selected row comes from the race track id stored in preferences (see
        // selectItemOnSpinner), not from this string.
        selectItemOnSpinner(spinnerHipodromo, "Maroñas")

        /* Spinner element for rank */
        val spinnerRank = findViewById<View>(R.id.filters_statistics_spinner_rank) as Spinner
        // spinner click listener for rank
        addItemsOnSpinnerRank(spinnerRank)
        addListenerRankOnSpinnerItemSelection(spinnerRank)
        // Starts the ranking at "25", found by its position in the adapter.
        selectItemOnSpinnerRanking(spinnerRank, "25")

        /* Date picker */
        LoadDatePicker()

        /* Sticky List */
        loadStickyList()

        /* Check network connection */
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // Without an active connected network the no-connection helper is shown, but setup
        // continues.
        if (networkInfo == null || !networkInfo.isConnected) {
            ActivityHelper.NoHayConexion(this)
        }

        val application = application
        // Obtain the shared Tracker instance.
        val appApplication = application as HRUApplication
        mTracker = appApplication.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Estadísticas")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        /* Obtengo la vista de Notificaciones */
        val notificationButton = findViewById<View>(R.id.notifications_image) as ImageView
        context = this.getApplicationContext()

        // Only logged-in users see the notification icon; onResume applies the same rule again.
        if (CommonUtilities.isLoggedIn(context)) {
            notificationButton.visibility = View.VISIBLE
        } else {
            notificationButton.visibility = View.GONE
        }
    }

    /**
     * The list position 0 to 14 is the statistic index, matching the keys in loadStickyList, and
     * is sent together with the track id, year and rank.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        InsertAuditLogStatistics(position)
        val intent = Intent(this@StatisticsActivity, StatisticsResultsActivity::class.java)
        intent.putExtra("statisticSelected", position)
        intent.putExtra("selectedRaceTrack", selectedRaceTrack)
        intent.putExtra("year", mYear)
        intent.putExtra("rank", selectedRank)
        startActivity(intent)
    }

    /**
     * Keys 0 to 14 are the positions the list reports on click, so their order defines which
     * statistic StatisticsResultsActivity receives.
     */
    private fun loadStickyList() {
        /* Implemented Sticky List */
        val items = HashMap<Int, String>()
        items[0] = "Equinos Sumas Ganadas"
        items[1] = "Equinos Carreras Ganadas"
        items[2] = "Potrillos Carreras Ganadas"
        items[3] = "Jockeys Por Efectividad"
        items[4] = "Jockeys Carreras Ganadas"
        items[5] = "Cuidadores Por Efectividad"
        items[6] = "Cuidadores Carreras Ganadas"
        items[7] = "Criadores Sumas Ganadas"
        items[8] = "Criadores Carreras Ganadas"
        items[9] = "Studs Sumas Ganadas"
        items[10] = "Studs Carreras Ganadas"
        items[11] = "Padrillos Sumas Ganadas"
        items[12] = "Padrillos Carreras Ganadas"
        items[13] = "Abuelos Maternos Sumas Ganadas"
        items[14] = "Abuelos Maternos Carreras Ganadas"

        val list_item_label_empty = findViewById<View>(R.id.empty_message_label) as TextView
        // The map always holds fifteen entries here, so the empty label is always hidden.
        if (items.size > 0)
            list_item_label_empty.visibility = View.GONE
        else
            list_item_label_empty.visibility = View.VISIBLE

        // The adapter groups these titles under sticky headers; header clicks do nothing (see
        // onHeaderClick).
        mAdapter = StatisticsListAdapter(this, items)

        val stickyList = findViewById<View>(R.id.statistics_listview) as StickyListHeadersListView

        stickyList.setDivider(resources.getDrawable(R.drawable.divider_list))
        stickyList.setDividerHeight(3)
        stickyList.setOnItemClickListener(this)
        stickyList.setEmptyView(findViewById(R.id.empty))
        stickyList.setDrawingListUnderStickyHeader(true)
        stickyList.setAreHeadersSticky(true)
        stickyList.setAdapter(mAdapter)
    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {

    }

    /**
     * function to load items in spinner dropdown
     */
    fun addItemsOnSpinner(spinnerHipodromo: Spinner) {
        val list = ArrayList<String>()
        list.add("Maroñas")
        list.add("Las Piedras")
        list.add("SINT Colonia")
        list.add("SINT Melo")
        list.add("SINT Paysandú")
        list.add("SINT Florida")
        list.add("SINT Rocha")
        list.add("SINT Flores")
        list.add("Todos")

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerHipodromo.adapter = adapter

    }

    /**
     * function to load rank in spinner dropdown
     */
    fun addItemsOnSpinnerRank(spinnerHipodromo: Spinner) {
        val list = ArrayList<String>()
        list.add("25")
        list.add("40")
        list.add("50")

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerHipodromo.adapter = adapter

    }

    fun selectItemOnSpinner(spinner: Spinner, spinnerValue: String) {
        val myAdap = spinner.adapter as ArrayAdapter<String>
        val context = this.getApplicationContext()
        // This also assigns mPrefs, which CustomOnItemSelectedListener dereferences with !!, so it
        // has to run before any selection reaches the listener.
        mPrefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        var raceTrackId = mPrefs!!.getInt("statistics_raceTrackId", 1)
        // "Todos" (100) is only kept for statistics; otherwise the active race track is used
        if (raceTrackId != 100)
            raceTrackId = mPrefs!!.getInt("active_raceTrackId", 1)

        selectedRaceTrack = raceTrackId

        var indexPosition = 0
        when (raceTrackId) {
            1 -> indexPosition = 0
            13 -> indexPosition = 1
            4 -> indexPosition = 2
            16 -> indexPosition = 3
            21 -> indexPosition = 4
            9 -> indexPosition = 5
            22 -> indexPosition = 6
            8 -> indexPosition = 7
            100 -> indexPosition = 8
        }

        spinner.setSelection(indexPosition)
    }

    fun selectItemOnSpinnerRanking(spinner: Spinner, spinnerValue: String) {
        val myAdap = spinner.adapter as ArrayAdapter<String>
        // set the default according to value
        spinner.setSelection(myAdap.getPosition(spinnerValue))
    }

    // custom spinner item selection listener
    fun addListenerOnSpinnerItemSelection(spinner: Spinner) {
        spinner.onItemSelectedListener = CustomOnItemSelectedListener()
    }


    fun addListenerRankOnSpinnerItemSelection(spinner: Spinner) {
        spinner.onItemSelectedListener = CustomRankOnItemSelectedListener()
    }

    // get the selected dropdown list value
    inner class CustomOnItemSelectedListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            when (pos) {
                0 -> selectedRaceTrack = 1
                1 -> selectedRaceTrack = 13
                2 -> selectedRaceTrack = 4
                3 -> selectedRaceTrack = 16
                4 -> selectedRaceTrack = 21
                5 -> selectedRaceTrack = 9
                6 -> selectedRaceTrack = 22
                7 -> selectedRaceTrack = 8
                8 -> selectedRaceTrack = 100
            }

            val editor = mPrefs!!.edit()
            editor.putInt("statistics_raceTrackId", selectedRaceTrack)
            // commit writes synchronously; the second commit runs only for real tracks.
            editor.commit()

            if (selectedRaceTrack != 100) {
                editor.putInt("active_raceTrackId", selectedRaceTrack)
                editor.commit()
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {

        }
    }

    // get the selected dropdown list value
    inner class CustomRankOnItemSelectedListener : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            when (pos) {
                0 -> selectedRank = 25
                1 -> selectedRank = 40
                2 -> selectedRank = 50
            }

        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {

        }
    }

    /**
     * Seeds the date fields with today. One click handler opens the year dialog from the text box,
     * label and arrow, and the surrounding layout has its own handler that adds a fade effect.
     */
    private fun LoadDatePicker() {
        // Get current date by calender

        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)

        // Get current year
        mDateDisplay = findViewById<View>(R.id.filters_statistics_year) as EditText

        val textDateDisplay = findViewById<View>(R.id.text_statistics_year) as TextView
        val arrowDateDisplay = findViewById<View>(R.id.list_item_arrow) as ImageView
        val handler = View.OnClickListener { v ->
            if (dialog != null)
                if (dialog!!.isShowing) {
                    dialog!!.cancel()
                }

            // The picker starts at the current mYear, mMonth and mDay and hides day and month, so
            // only the year can be chosen.
            dialog = HRUDatePicker(this, mDateSetListener, mYear, mMonth, mDay).apply {
                setPermanentTitle("")
                hideDayAndMonth()
            }
            dialog!!.show()
        }

        mDateDisplay!!.setOnClickListener(handler)
        textDateDisplay.setOnClickListener(handler)
        arrowDateDisplay.setOnClickListener(handler)

        val filtersDateDisplay = findViewById<View>(R.id.LinearLayout_filters_statistics_year) as LinearLayout

        // The fade-out starts and is immediately replaced by the fade-in on the same view before
        // the dialog is shown.
        filtersDateDisplay.setOnClickListener { v ->
            val ani_click = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_out)
            v.startAnimation(ani_click)
            if (dialog != null)
                if (dialog!!.isShowing) {
                    dialog!!.cancel()
                }

            dialog = HRUDatePicker(this, mDateSetListener, mYear, mMonth, mDay).apply {
                setPermanentTitle("")
                hideDayAndMonth()
            }

            val ani_click2 = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_in)
            v.startAnimation(ani_click2)

            dialog!!.show()
        }
        // Display Selected date in textbox
        updateDisplay()
    }

    /**
     * mDateDisplay must already be bound; LoadDatePicker binds it before its first call.
     */
    private fun updateDisplay() {
        mDateDisplay!!.setText(mYear.toString())
    }

    /**
     * retry lives here, so the streaming retry count is shared by all instances of this activity
     * and is never reset in this class.
     */
    companion object {
        const val DATE_DIALOG_ID = 0
        var retry = 0
        private fun pad(c: Int): String {
            // Left-pads to two digits, for example 7 becomes "07" and 12 stays "12".
            return if (c >= 10) c.toString() else "0" + c
        }
    }

    /**
     * Passes the URL saved by the last successful streaming response, then plays the exit
     * animation before starting the video screen.
     */
    override fun streamingOnClick(view: View) {
        val intent = Intent(this, VideoActivity::class.java)
        intent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)

        getAnimator().disappearTopLeftAnimation(this)
        startActivity(intent)
    }

    private fun chequearStreaming() {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // The fetch starts only with a connected network, so offline resumes leave the icon as it
        // was.
        if (networkInfo != null && networkInfo.isConnected) {
            getStreamingInfo().execute()
        }
    }

    /**
     * Returns true without inflating any items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Fetches StreamingInfo off the main thread and updates the streaming icon on the main thread.
     */
    private inner class getStreamingInfo : AsyncTask<String, String, Any?>() {

        override fun onPreExecute() {

        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            var response: StreamingInfo? = null
            try {
                response = RestServiceClient().fetchStreamingInfo()
            } catch (e: IOException) {
                // Unable to retrieve web page!
            } catch (e: Exception) {

            }

            return response
        }

        /**
         * A StreamingInfo shows the icon only when streamingOn is true and stores its URL. A null
         * result hides the icon and starts a new task while retry is 4 or less: the counter goes
         * 0, 1, 2, 3, 4, 5, giving five retries, after which the icon stays hidden.
         */
        override fun onPostExecute(result: Any?) {
            val imgStreaming = this@StatisticsActivity.findViewById<View>(R.id.image_streaming) as ImageView

            try {
                if (result !is StreamingInfo) {
                    if (result is Exception) {
                        imgStreaming.visibility = View.GONE
                    } else {
                        if (retry > 4) {
                            imgStreaming.visibility = View.GONE
                        } else {
                            imgStreaming.visibility = View.GONE
                            retry++
                            getStreamingInfo().execute()
                        }
                    }
                } else {
                    val parse = result as StreamingInfo
                    if (parse.streamingOn) {
                        AndroidUrlStreaming = parse.androidUrlStreaming
                        imgStreaming.visibility = View.VISIBLE
                    } else {
                        imgStreaming.visibility = View.GONE
                    }
                }
            } catch (ex: Exception) {
                // Any failure while reading the result also hides the icon.
                imgStreaming.visibility = View.GONE
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        @Throws(Exception::class)
        private fun GetContentResponseFromUrl(myurl: String): StreamingInfo? {
            var streamingInfo: StreamingInfo? = null
            var `is`: InputStream? = null
            try {
                val myParams = BasicHttpParams()
                HttpConnectionParams.setConnectionTimeout(myParams, 5000)
                val httpVarClient = RestServiceClient()
                val httpClient = httpVarClient.getNewHttpClient(myParams)
                val httpPost = HttpPost(myurl)
                httpPost.setHeader("Accept", "application/json")
                httpPost.setHeader("Content-type", "application/json")
                httpPost.setEntity(StringEntity("{\"paramsStreaming\": null }"))

                val response = httpClient.execute(httpPost)
                `is` = response.getEntity().getContent()
                streamingInfo = ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
            } finally {
                // The stream is closed on both success and failure. An IOException leaves
                // streamingInfo null.
                `is`?.close()
            }
            return streamingInfo
        }

        @Throws(Exception::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream): StreamingInfo {

            val reader = InputStreamReader(`is`, "UTF-8")

            val newGSON = GsonBuilder().registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
                val date = json.asJsonPrimitive.toString()
                val fecha = date.replace("\"", "")
                // The character three places from the end decides the format: a trailing offset
                // such as "-03" puts '-' there.
                val zoneIndex = fecha.count() - 3
                val dateTimeZone = fecha[zoneIndex]
                var result = Date()
                if (dateTimeZone == '-') {
                    // Appending "00" turns a "-03"-style offset into the "-0300" form that the Z
                    // pattern letter accepts; the pattern also expects milliseconds.
                    val mult = fecha + "00"
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    try {
                        result = sdf.parse(mult)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } else {
                    // Without a negative offset the value is parsed with no milliseconds or zone.
                    val formatterNecessary = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    try {
                        result = formatterNecessary.parse(fecha)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                // If parsing fails, the date falls back to the current time created above rather
                // than failing the whole response.
                result
            }).create()
            return newGSON.fromJson(reader, StreamingInfo::class.java)
        }

    }
}
