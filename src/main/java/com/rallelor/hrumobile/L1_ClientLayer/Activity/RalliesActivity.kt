/*
 * Shows racing-calendar dates in a sticky-header list, fetching them from a REST service on
 * background tasks and appending further pages when the footer "more" button is tapped. Paging
 * state lives on the activity: StartItem and lastElement are advanced by each successful result
 * and decide whether the footer is added, removed or the scroll position kept. A result that is
 * neither data nor an exception starts the same task again, counted by the shared retry field. A
 * DISPLAY_MESSAGE_ACTION receiver, registered in onCreate and unregistered in onDestroy, refreshes
 * the notification badge, as onResume does too.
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
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RallyListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.QueryResultCalendarDate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.CalendarDate
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Lists calendar dates, opens RaceActivity for a tapped row and loads more rows through the footer
 * button.
 */
class RalliesActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {
    var ralliesTitle: TextView? = null
    var local_more: Button? = null
    /**
     * Analytics tracker taken from the application in onCreate; used there to send one screen view
     * for "Reuniones".
     */
    private lateinit var mTracker: Tracker
    /**
     * Last date of the most recent non-empty page. Null means no page has been shown yet or the
     * last page came back empty, which makes the next result add the footer and scroll to the top.
     */
    private var lastElement: CalendarDate? = null
    /**
     * Page size sent to the paged endpoint, as a string in pagingInfo.
     */
    private val ItemCount = 12
    /**
     * Offset of the next page. It grows by each page's size, so after a first page of 12 rows the
     * next request asks for rows from 12 onwards.
     */
    private var StartItem = 0
    /**
     * Name of the private SharedPreferences file loaded into mPrefs before the badge count is
     * read.
     */
    override var FILENAME = "AndroidSSO_data"
    private var mAdapter: RallyListAdapter? = null


    /**
     * Members shared by every instance of this activity, so a new instance sees the retry count
     * and the footer button of an older one.
     */
    companion object {

        /**
         * Retry counter shared by both loading tasks. onCreate resets it; only getContentHistory
         * resets it on success.
         */
        var retry = 0
        /**
         * Footer button that loads the next page. It lives here, so onPause, onResume and
         * onDestroy all handle it.
         */
        var more: Button? = null

        /**
         * Pads the month or day number of a date with a leading 0.
         *
         * @param c
         * the month or date number
         * @return the padded number
         */
        private fun pad(c: Int): String {
            // Zero-pads one-digit numbers to two digits for the date string, so pad(7) gives "07"
            // and pad(12) gives "12".
            return if (c >= 10) c.toString() else "0$c"
        }

        /**
         * Broadcast action the badge receiver is registered for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }

    override fun notifications(view: View) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacingCalendar", "List")
    }

    override fun onPause() {
        // Keeps this instance's button so onResume can put it back if another instance has
        // replaced the shared one meanwhile.
        local_more = more
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // local_more is null until the first onPause, so the first onResume keeps the button
        // onCreate built.
        if (local_more != null) {
            more = local_more
        }

        val iv_notificacion = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        // Logged-in users see the notification icon and a badge; others see the login icon
        // instead.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            // A missing notification list counts as 0. The count is formatted to text and then
            // parsed back for the launcher badge.
            val notificaciones = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)

            CommonUtilities.setBadgeCount(context, Integer.parseInt(notificaciones))

            val notifications_counter = findViewById<View>(R.id.notification_counter) as TextView
            notifications_counter.text = notificaciones
            // INVISIBLE rather than GONE hides a zero count but keeps the counter's layout space.
            if (notificaciones.compareTo("0") == 0) {
                notifications_counter.visibility = View.INVISIBLE
            } else {
                notifications_counter.visibility = View.VISIBLE

            }
            iv_notificacion.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            iv_notificacion.visibility = View.GONE
            val iv_login = findViewById<View>(R.id.login_image) as ImageView
            iv_login.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on each DISPLAY_MESSAGE_ACTION broadcast and redoes onResume's badge update without
     * changing the icon visibility. The wake lock is held only while the counter is updated.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context1: Context, intent: Intent) {
// Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val notificaciones = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)

            CommonUtilities.setBadgeCount(context1, Integer.parseInt(notificaciones))

            val notifications_counter = findViewById<View>(R.id.notification_counter) as TextView
            notifications_counter.text = notificaciones
            if (notificaciones.compareTo("0") == 0) {
                notifications_counter.visibility = View.INVISIBLE
            } else {
                notifications_counter.visibility = View.VISIBLE
            }

            WakeLocker.release()

        }
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate. Without it the receiver would still be
        // registered after the activity is gone.
        unregisterReceiver(mHandleMessageReceiver)
        // Clears the shared button only when this activity created it, so an instance that is
        // still alive keeps its own footer.
        if (more?.context === this) {
            more = null
        }
        super.onDestroy()
    }

    /**
     * A caller can pass the boolean extra "hideHeader" to hide both the header and title layouts.
     * Without the extra both stay visible.
     */
    private fun hideHeader() {
        val it = intent
        if (it.getBooleanExtra("hideHeader", false)) {
            val layout = findViewById<View>(R.id.layout_header) as LinearLayout
            val layoutTitle = findViewById<View>(R.id.layout_title) as LinearLayout
            layout.visibility = View.GONE
            layoutTitle.visibility = View.GONE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("Debug", "Se ejecuta?")

        // Registered before the layout is set. onDestroy unregisters it, so the two calls must
        // stay paired.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        retry = 0
        setContentView(R.layout.activity_rallies)


        hideHeader()

        // Resets paging, so the first result adds the footer and scrolls to the top.
        lastElement = null
        more = Button(this)
        more!!.text = "Mostrar más"
        // Each tap starts a new paged request from the current StartItem.
        more!!.setOnClickListener {
            getContentHistory().execute()
        }

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // With no active network nothing is requested and the helper shows its no-connection
        // message; the list stays unloaded.
        val isConnected = activeNetwork != null && activeNetwork.isConnected

        if (isConnected) {
            getContentHistory().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.defaultTracker

        Log.d("Debug", "Setting analytics")

        mTracker.setScreenName("Reuniones")
        // Send a screen view.
        mTracker.send(HitBuilders.ScreenViewBuilder().build())


        val iv_notificacion = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext

        // Sets only icon visibility. The badge count is filled in by onResume, which runs after
        // onCreate.
        if (CommonUtilities.isLoggedIn(context)) {
            iv_notificacion.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            iv_notificacion.visibility = View.GONE
            val iv_login = findViewById<View>(R.id.login_image) as ImageView
            iv_login.visibility = View.VISIBLE
        }

    }

    override fun homeOnClick(view: View?) {
        super.homeOnClick(view)
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP closes the activities above an existing DashboardActivity instead of stacking
        // a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.rallies, menu)
        // The menu is inflated here, but onPrepareOptionsMenu returns false, so it is never
        // displayed.
        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        // Uses the row id as an index into the adapter's list, then passes that entry's conversion
        // and formatted dates to RaceActivity.
        val positionSelected = id.toInt()
        val dateConversion = mAdapter!!.mCalendarDates[positionSelected].conversionDate
        val dateFormatted = mAdapter!!.mCalendarDates[positionSelected].formattedDate

        val race_intent = Intent(this, RaceActivity::class.java)
        race_intent.putExtra("dateConversion", dateConversion)
        race_intent.putExtra("dateFormatted", dateFormatted)
        startActivity(race_intent)

    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    /**
     * Loads calendar dates by day from the non-paged endpoint: today's date on the first call, or
     * the day before the last loaded date after that. Its result is a plain list.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Created with the task, shown in onPreExecute and dismissed at the end of onPostExecute.
         * It can be cancelled by back but not by touching outside.
         */
        var progDailog = ProgressDialog(this@RalliesActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String?): Any? {

            var obtained: Any? = null
            // Any failure here leaves obtained null, which onPostExecute treats as a case to
            // retry.
            try {
                val args = HashMap<String, Any?>()
                val fecha_date: String
                val timerDate: Date?

                val cal = Date()
                if (lastElement == null) {
                    // Date.year counts from 1900 and Date.month from 0, hence the +1900 and +1.
                    // The string always ends with midnight.
                    fecha_date = (cal.year + 1900).toString() + "-" + pad(cal.month + 1) + "-" + pad(cal.date) + "T00:00:00"
                } else {
                    // One day before the last loaded date
                    timerDate = Date((lastElement as CalendarDate).date.time - 86400000)
                    fecha_date = (timerDate.year + 1900).toString() + "-" + pad(timerDate.month + 1) + "-" + pad(timerDate.date) + "T00:00:00"
                }

                args["date"] = fecha_date
                // A null raceTrackId is sent explicitly instead of leaving the key out.
                args["raceTrackId"] = null

                // The stored session string is parsed by Gson into a generic object, so it is sent
                // as structured data and not as a quoted string.
                val sessionInfo = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)

                args["sessionInfo"] = sessionInfo

                val client = RestServiceClient()
                obtained = client.fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGCALENDAR, args)
            } catch (e: Exception) {
            }

            return obtained
        }

        override fun onPostExecute(result: Any?) {

            try {
                if (result is List<*>) {

                    // Unchecked cast: the elements are assumed to be CalendarDate, and a different
                    // type fails later inside the try.
                    val calendarDates1 = result as List<CalendarDate>
                    val calendarDatesResultados = ArrayList<CalendarDate>()
                    val calendarDatesProximos = ArrayList<CalendarDate>()
                    val calendarDatesHoy = ArrayList<CalendarDate>()

                    // Groups rows by header text in the order today, upcoming, results. Rows with
                    // any other header are left out of the grouped list.
                    for (dates in calendarDates1) {
                        if (dates.headerInfo.compareTo("HOY") == 0) {
                            calendarDatesHoy.add(dates)
                        }

                        if (dates.headerInfo.compareTo("PRÓXIMAS REUNIONES") == 0) {
                            calendarDatesProximos.add(dates)
                        }

                        if (dates.headerInfo.compareTo("RESULTADOS") == 0) {
                            calendarDatesResultados.add(dates)
                        }
                    }

                    calendarDatesHoy.addAll(calendarDatesProximos)
                    calendarDatesHoy.addAll(calendarDatesResultados)


                    val listview = findViewById<View>(R.id.rally_listview) as StickyListHeadersListView

                    val visibleViewDummy = listview.firstVisiblePosition
                    // Only the first load uses the grouped list. Later pages are appended unsorted
                    // to the adapter's own list, which is then wrapped in a new adapter.
                    mAdapter = if (mAdapter != null) {
                        val loadedDates = mAdapter!!.mCalendarDates

                        loadedDates.addAll(calendarDates1)
                        RallyListAdapter(this@RalliesActivity, loadedDates)

                    } else {
                        RallyListAdapter(this@RalliesActivity, calendarDatesHoy)
                    }

                    listview.setOnItemClickListener(this@RalliesActivity)
                    // The footer is added only when nothing is loaded, so repeated loads do not
                    // stack copies of the button.
                    if (lastElement == null) {
                        listview.addFooterView(more)
                    }
                    listview.setEmptyView(findViewById(R.id.empty))
                    listview.setDrawingListUnderStickyHeader(true)
                    listview.setAreHeadersSticky(true)
                    listview.setAdapter(mAdapter)

                    // After a new adapter is set, the list moves to one row below the previous
                    // first visible row instead of jumping back to the top.
                    if (lastElement != null) {
                        listview.setSelectionFromTop(visibleViewDummy + 1, 0)
                    } else {
                        listview.setSelectionFromTop(0, 0)
                    }
                    // An empty page removes the footer and clears lastElement, which ends paging
                    // until the activity is created again.
                    lastElement = if (calendarDates1.isNotEmpty()) {
                        calendarDates1[calendarDates1.size - 1]
                    } else {
                        listview.removeFooterView(more)
                        null
                    }


                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RalliesActivity)
                } else {

                    // Starts the task again while retry is 4 or less, so a failing request runs
                    // six times in all before the server-error message shows.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RalliesActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }

                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RalliesActivity)
            }

            try {
                // Closes the dialog after every outcome. A failure while dismissing is only
                // logged.
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Read from CommonUtilities each time it is used, so each request sends the current
         * session.
         */
        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(applicationContext)

    }


    /**
     * Loads the calendar page by page from the paged endpoint using StartItem and ItemCount. Only
     * dates with program data are requested, and the response is a QueryResultCalendarDate.
     */
    private inner class getContentHistory : AsyncTask<String?, String?, Any?>() {
        var progDailog = ProgressDialog(this@RalliesActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String?): Any? {

            var obtained: Any? = null
            try {
                val args = HashMap<String, Any?>()
                val arg1 = HashMap<String, Any?>()
                arg1["ItemCount"] = ItemCount.toString()
                arg1["StartItem"] = StartItem.toString()
                // date is null here, so ordering and paging are decided only by pagingInfo and the
                // server.
                args["date"] = null
                args["raceTrackId"] = null
                args["onlyWithProgramData"] = true
                args["pagingInfo"] = arg1

                val sessionInfo = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)

                args["sessionInfo"] = sessionInfo
                val client = RestServiceClient.getInstance()
                obtained = client.fetchContentResponse(RestServiceClient.RestEndpoints.GETRACINGCALENDARWITHPAGING, args)
            } catch (e: Exception) {
            }

            return obtained
        }

        override fun onPostExecute(result: Any?) {

            try {
                if (result is QueryResultCalendarDate) {
                    // A successful response resets the shared retry budget for later failures.
                    retry = 0

                    // A null data list or a null element throws; the outer catch turns that into
                    // the no-information message.
                    val calendarDates = result.data!!
                    val calendarDatesResultados = ArrayList<CalendarDate>()
                    val calendarDatesProximos = ArrayList<CalendarDate>()
                    val calendarDatesHoy = ArrayList<CalendarDate>()

                    for (dates in calendarDates) {
                        if (dates!!.headerInfo.compareTo("HOY") == 0) {
                            calendarDatesHoy.add(dates)
                        }

                        if (dates.headerInfo.compareTo("PRÓXIMAS REUNIONES") == 0) {
                            calendarDatesProximos.add(dates)
                        }

                        if (dates.headerInfo.compareTo("RESULTADOS") == 0) {
                            calendarDatesResultados.add(dates)
                        }
                    }

                    calendarDatesHoy.addAll(calendarDatesProximos)
                    calendarDatesHoy.addAll(calendarDatesResultados)


                    val listview = findViewById<View>(R.id.rally_listview) as StickyListHeadersListView

                    val visibleViewDummy = listview.firstVisiblePosition
                    // On later pages the raw page is appended to the adapter's existing list,
                    // without the grouping applied to the first page.
                    mAdapter = if (mAdapter != null) {
                        val loadedDates = mAdapter!!.mCalendarDates

                        loadedDates.addAll(calendarDates)
                        RallyListAdapter(this@RalliesActivity, loadedDates)

                    } else {
                        RallyListAdapter(this@RalliesActivity, calendarDatesHoy)
                    }

                    listview.setOnItemClickListener(this@RalliesActivity)
                    if (lastElement == null) {
                        listview.addFooterView(more)
                    }
                    listview.setEmptyView(findViewById(R.id.empty))
                    listview.setDrawingListUnderStickyHeader(true)
                    listview.setAreHeadersSticky(true)
                    listview.setAdapter(mAdapter)

                    if (lastElement != null) {
                        listview.setSelectionFromTop(visibleViewDummy + 1, 0)
                    } else {
                        listview.setSelectionFromTop(0, 0)
                    }

                    // A non-empty page moves the offset on by its size and records its last date.
                    // An empty page removes the footer, because no more rows are expected.
                    if (calendarDates.size > 0) {
                        StartItem += calendarDates.size
                        lastElement = calendarDates[calendarDates.size - 1]
                    } else {
                        listview.removeFooterView(more)
                        lastElement = null
                    }

                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RalliesActivity)
                } else {

                    // Same retry limit as in getContent: six failed runs before the server-error
                    // message.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RalliesActivity)
                    } else {
                        retry++
                        getContentHistory().execute()
                    }

                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RalliesActivity)
            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(applicationContext)

    }

    /**
     * Tapping a sticky header does nothing.
     */
    override fun onHeaderClick(listView: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

}
