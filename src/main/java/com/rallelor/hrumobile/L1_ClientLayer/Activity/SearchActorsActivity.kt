/*
 * Runs a name search over race participants and shows the results in a sticky-header list, where
 * tapping a row opens a chart screen for that horse or for the stud, breeder, trainer or jockey
 * its role names. A search needs at least 3 characters after trimming and a live network
 * connection. The request runs on a background task that fetches 12 items per page, and a "show
 * more" footer button runs the same task again to append the next page. Paging state and the retry
 * count live in the companion object, so they are shared by every instance; onPause copies them
 * into instance fields and onResume writes them back. A broadcast receiver registered in onCreate
 * and unregistered in onDestroy keeps the notification badge current, and onResume refreshes the
 * badge too.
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
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.SearchResultListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SearchParticipantResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SearchResult
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Date
import java.util.HashMap
import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Header clicks are accepted but do nothing; only row clicks lead anywhere.
 */
class SearchActorsActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

    /**
     * When this is null, the next result replaces the list; when it is set, the next page is
     * appended to its results. Each new search sets it back to null.
     */
    private var mAdapter: SearchResultListAdapter? = null

    /**
     * Name of the private shared-preferences file that is opened before each badge refresh.
     */
    override var FILENAME: String = "AndroidSSO_data"

    private var mTracker: Tracker? = null

    var inputText: EditText? = null
        get() = field
        set(value) { field = value }



    /**
     * These three fields hold this instance's copy of the shared companion paging state, saved in
     * onPause and restored in onResume.
     */
    var local_current_page = 0

    var local_max_size = 0

    var local_more: Button? = null

    override fun onPause() {
        // Another instance of this screen may change the shared companion fields while this one is
        // paused, so the current values are kept here first.
        this.local_current_page = Companion.current_page
        this.local_max_size = Companion.max_size
        this.local_more = Companion.more
        super.onPause()
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("SearchByName")
    }

    override fun onResume() {
        super.onResume()
        // local_more is only set once onPause has run, so the first onResume after onCreate keeps
        // the fresh values that onCreate set.
        if (this.local_more != null) {
            Companion.current_page = this.local_current_page
            Companion.max_size = this.local_max_size
            Companion.more = this.local_more
        }
        val notificationsImageView = findViewById<ImageView>(R.id.notifications_image) as ImageView
        val context = this.applicationContext
        this.context = context
        if (CommonUtilities.isLoggedIn(this.context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null notification list size counts as 0. The count is formatted as text for the
            // badge label and parsed back to an int for the launcher badge.
            val notificationCount = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(this.context, Integer.parseInt(notificationCount))

            val badge = findViewById<TextView>(R.id.notification_counter)
            badge.text = notificationCount
            // INVISIBLE hides a zero badge but keeps its space in the layout.
            if (notificationCount.compareTo("0") == 0) {
                badge.visibility = View.INVISIBLE
            } else {
                badge.visibility = View.VISIBLE
            }

            notificationsImageView.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationsImageView.visibility = View.GONE
            val loginImageView = findViewById<ImageView>(R.id.login_image) as ImageView
            loginImageView.visibility = View.VISIBLE
        }
    }

    /*
    *  Handle notification events
    * */

    override fun notifications(view: View?) {
        val intent = Intent(this@SearchActorsActivity, NotificationListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Runs when a DISPLAY_MESSAGE_ACTION broadcast arrives. It holds a wake lock only while it
     * recomputes the badge the same way onResume does.
     */
    override val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            /*
             *  Acquire WakeLock
             */

            WakeLocker.acquire(applicationContext)

            /* Update the notification counter */

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notificationCount = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(notificationCount))

            val badge = findViewById<TextView>(R.id.notification_counter)
            badge.text = notificationCount
            if (notificationCount.compareTo("0") == 0) {
                badge.visibility = View.INVISIBLE
            } else {
                badge.visibility = View.VISIBLE
            }

            /*
             *  Release WakeLock
             */

            WakeLocker.release()
        }
    }

    /**
     * Unregisters the receiver that onCreate registered. The shared footer button is cleared only
     * if this activity created it, so a newer instance's button stays in place.
     */
    override fun onDestroy() {
        /* Unregister the broadcast receiver */
        unregisterReceiver(mHandleMessageReceiver)
        if (Companion.more?.context === this) {
            Companion.more = null
        }
        super.onDestroy()
    }

    /*
     * End Notification helpers.
     * */

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the badge receiver active for the
        // whole life of the activity, including while it is paused.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // The retry budget is reset only when the screen is created, not for each search.
        Companion.retry = 0

        setContentView(R.layout.activity_search_actors)

        Companion.current_page = 0
        Companion.max_size = 0

        // The footer button is built with this activity as its context, which is what onDestroy
        // checks. Each tap runs a new task that reads current_page to pick the next slice.
        Companion.more = Button(this)
        Companion.more!!.text = "Mostrar más"
        Companion.more!!.setOnClickListener { getContent().execute() }

        this.inputText = findViewById<View>(R.id.search_input_text) as EditText

        (findViewById<View>(R.id.search_input_text) as EditText).setOnEditorActionListener { v, actionId, event ->
            var inputText = (this.inputText!!.text.toString() ?: "").trim { it <= ' ' }
            // Input is trimmed of spaces and control characters first, so "  ab " becomes "ab"
            // (length 2) and is rejected with a toast, with no request sent.
            if (inputText.length < 3) {
                val errorResult = Toast.makeText(applicationContext, "Debe ingresar al menos 3 caracteres para realizar una busqueda, por favor verifique", Toast.LENGTH_SHORT)
                errorResult.setGravity(Gravity.CENTER, 0, 0)
                errorResult.show()
            } else {
                // Clearing the adapter and page makes the coming result replace the list instead
                // of being added to it.
                mAdapter = null
                Companion.current_page = 0
                Companion.max_size = 0
                val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    getContent().execute()
                } else {
                    val errorConnection = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
                    errorConnection.setGravity(Gravity.CENTER, 0, 0)
                    errorConnection.show()
                }
            }
            // Returning false leaves the editor action unconsumed, so the system's default
            // handling still runs after the search starts.
            false
        }


        // Obtain the shared Tracker instance.
        var application = application as HRUApplication
        // Assumes the application object is an HRUApplication; the screen view is then reported
        // under the name "Buscador".
        mTracker = application.defaultTracker

        val TAG = "Debug"
        Log.d(TAG, "Setting analytics")
        mTracker!!.setScreenName("Buscador")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())


        val notificationsImageView = findViewById<ImageView>(R.id.notifications_image) as ImageView
        val context = this.applicationContext
        this.context = context
        if (CommonUtilities.isLoggedIn(this.context) === true) {
            notificationsImageView.visibility = View.VISIBLE
        } else {
            notificationsImageView.visibility = View.GONE
        }


        // The streaming icon is only ever made visible here; otherwise it keeps whatever
        // visibility the layout gives it.
        if (FragmentActivityBase.isStreamingVisible === true) {
            (findViewById<ImageView>(R.id.image_streaming) as ImageView).visibility = View.VISIBLE
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {


        // Returning false stops the options menu from being shown, even though onCreateOptionsMenu
        // inflates it.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.search_actors, menu)
        return true
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes the activities above an existing dashboard in the task instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * The search icon closes this screen.
     */
    fun searchOnClick(view: View?) {
        this.finish()
    }

    /**
     * Button entry point. It applies the same checks and reset as the keyboard action set in
     * onCreate.
     */
    fun doSearch(view: View?) {

        var inputText = (this.inputText!!.text.toString() ?: "").trim { it <= ' ' }
        if (inputText.length < 3) {
            val errorResult = Toast.makeText(applicationContext, "Debe ingresar al menos 3 caracteres para realizar una busqueda, por favor verifique", Toast.LENGTH_SHORT)
            errorResult.setGravity(Gravity.CENTER, 0, 0)
            errorResult.show()
        } else {
            mAdapter = null
            Companion.current_page = 0
            Companion.max_size = 0
            val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                getContent().execute()
            } else {
                val errorConnection = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
                errorConnection.setGravity(Gravity.CENTER, 0, 0)
                errorConnection.show()
            }
        }
    }

    /**
     * Builds today's date at midnight as "year-month-dayT00:00:00" from Date's deprecated getters.
     * The year is stored minus 1900 and the month is zero-based, so a month index of 2 becomes
     * "03" through pad.
     */
    val conversionDate: String
        get() {
            val date = Date()
            val year = (date.year + 1900).toString()
            val month = pad((date.month + 1))
            val day = pad(date.date)
            return "$year-$month-${day}T00:00:00"

        }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
    }

    /**
     * The row id is used as an index into the adapter's results. Type 1 opens the horse chart; any
     * other type is routed by its exact role string, and a role matching none of the four opens
     * nothing. Every chart gets the entity id and conversionDate.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        val result = mAdapter!!.mResults[id.toInt()]
        if (result.Type != 1) {

            if(result.role.compareTo("Stud") == 0) {
                val intent = Intent(this@SearchActorsActivity, StudChartActivity::class.java)
                intent.putExtra("studId", result.entityId)
                intent.putExtra("dateConversion", conversionDate)
                startActivity(intent)
            }

            if(result.role.compareTo("Criador") == 0) {
                val intent = Intent(this@SearchActorsActivity, BreederChartActivity::class.java)
                intent.putExtra("breederId", result.entityId)
                intent.putExtra("dateConversion", conversionDate)
                startActivity(intent)
            }

            if(result.role.compareTo("Cuidador") == 0) {
                val intent = Intent(this@SearchActorsActivity, TrainerChartActivity::class.java)
                intent.putExtra("trainerId", result.entityId)
                intent.putExtra("dateConversion", conversionDate)
                startActivity(intent)
            }

            if(result.role.compareTo("Jockey") == 0) {
                val intent = Intent(this@SearchActorsActivity, JockeyChartActivity::class.java)
                intent.putExtra("jockeyId", result.entityId)
                intent.putExtra("dateConversion", conversionDate)
                startActivity(intent)
            }

        } else {
            val intent = Intent(this@SearchActorsActivity, HorseChartActivity::class.java)
            intent.putExtra("horseId", result.entityId)
            intent.putExtra("dateConversion", conversionDate)
            startActivity(intent)
        }
    }

    /**
     * An AsyncTask can only be executed once, so each search, page or retry creates a new
     * instance. Its progress dialog is shown in onPreExecute and dismissed in onPostExecute.
     */
    private inner class getContent : AsyncTask<String, String, Any?>() {
        var progDailog: ProgressDialog

        init {
            progDailog = ProgressDialog(this@SearchActorsActivity)
        }

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can cancel the dialog, but a touch outside it cannot.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            var object_: Any? = null
            try {
                // Page n starts at item n × 12, so with current_page 2 the request asks for items
                // 24 to 35.
                var startItem = 0
                if (Companion.current_page > 0)
                    startItem = Companion.current_page * 12;
                var itemCount = 12;
                val pagingInfo = HashMap<String, Any> ()
                pagingInfo.put("StartItem", startItem)
                pagingInfo.put("ItemCount", itemCount)


                val queryParams = HashMap<String, Any?> ()
                queryParams.put("name", this@SearchActorsActivity.inputText!!.text.toString())
                queryParams.put("role", null)
                queryParams.put("searchType", 0)
                queryParams.put("pagingInfo", pagingInfo)
                queryParams.put("sessionInfo", SessionHelper.sessionInfoDict)

                // Any exception here is swallowed and null is returned, which onPostExecute treats
                // as a case to retry.
                object_ = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.SEARCHPARTICIPANTS, queryParams)
            } catch (ex: Exception) {

            }

            return object_
        }

        override fun onPostExecute(variable: Any?) {
            try {
                // A SearchResult is shown, and an Exception shows the no-information message.
                // Anything else, null included, is retried while retry is 4 or less. That allows
                // five retries per screen, because a success never resets the counter.
                if (variable is SearchResult) {

                    val empty = this@SearchActorsActivity.findViewById<View>(R.id.empty_message_label) as TextView

                    if (variable.data!!.size > 0) {
                        empty.visibility = View.GONE
                    } else {
                        empty.visibility = View.VISIBLE
                    }

                    val results = this@SearchActorsActivity.findViewById<View>(R.id.results_listview) as StickyListHeadersListView
                    // The scroll position is read before the adapter is replaced so that later
                    // pages can return to it.
                    val scrollposition = results.firstVisiblePosition
                    if (mAdapter != null) {
                        // Later pages are added in place to the existing result list, and that
                        // list is then wrapped in a new adapter.
                        val list = mAdapter!!.mResults
                        for (mapResult in variable.data!!) {
                            list.add(mapResult)
                        }
                        mAdapter = SearchResultListAdapter(this@SearchActorsActivity, list)
                    } else {
                        mAdapter = SearchResultListAdapter(this@SearchActorsActivity, variable.data)
                    }
                    val loaded_size = mAdapter!!.mResults.size
                    // The server's total record count decides whether the footer stays.
                    max_size = variable.pagingResult!!.totalRecords

                    results.setOnItemClickListener(this@SearchActorsActivity)

                    // The footer button is added only on the first page, so later pages do not
                    // stack copies of it; an earlier search may have left it attached.
                    if (current_page == 0) {
                        // Removing the button before adding it keeps a single copy attached.
                        results.removeFooterView(Companion.more)
                        results.addFooterView(Companion.more)
                    }
                    results.emptyView = findViewById(R.id.empty)

                    results.isDrawingListUnderStickyHeader = true
                    results.areHeadersSticky = true

                    results.adapter = mAdapter
                    if (current_page != 0)
                        // On later pages the list goes back near the row that was first visible
                        // before the append. The first page starts at the top.
                        results.setSelectionFromTop(scrollposition + 1, 0)
                    else
                        results.setSelectionFromTop(0, 0)

                    // The footer is removed only when the loaded count equals the total exactly.
                    // Otherwise its label shows progress, such as "24 de 40".
                    if (loaded_size == Companion.max_size) {
                        results.removeFooterView(Companion.more)
                    } else {
                        val text = "$loaded_size de $max_size"
                        Companion.more!!.text = "Mostrar más ($text)"
                    }
                    // The page advances only after a successful result, so a retry refetches the
                    // same offset.
                    Companion.current_page++
                } else if (variable is Exception) {

                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@SearchActorsActivity)
                } else {
                    if (Companion.retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@SearchActorsActivity)
                    } else {
                        Companion.retry++
                        getContent().execute()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@SearchActorsActivity)
            }

            try {

                // Dismissal is guarded, so a dialog that is already closed or whose window is gone
                // only writes a debug log.
                if (progDailog.isShowing)
                    progDailog.dismiss()
            } catch (excep: Exception) {

                val TAG = "Debug"
                Log.d(TAG, excep.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    /**
     * These fields belong to the class, not to an instance, so every instance of this screen in
     * the process shares them.
     */
    companion object {

        var more: Button? = null

        var current_page: Int = 0

        var max_size: Int = 0

        var retry: Int = 0

        /**
         * Intent used to display a message in the screen.
         */
        val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Left-pads values below 10 with one zero, so 7 becomes "07" and 12 stays "12".
         */
        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0$c"
        }
    }
}
