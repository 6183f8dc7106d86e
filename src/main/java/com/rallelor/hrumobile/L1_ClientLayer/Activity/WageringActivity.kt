/*
 * Shows a help screen for placing wagers. If a network is connected, onCreate starts two
 * background tasks that fetch a section title and a list of content items from the REST client. It
 * binds them to a title TextView and to a ListView through WagerOptionListAdapter. A receiver
 * registered in onCreate and unregistered in onDestroy refreshes the notification badge whenever a
 * DISPLAY_MESSAGE_ACTION broadcast arrives. onResume performs the same refresh and also toggles
 * the login, notification and streaming icons. Both tasks share the companion retry counter, which
 * onCreate resets to 0.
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
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.WagerOptionListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import java.util.HashMap
import java.util.Locale

class WageringActivity : ActivityBase() {

    /**
     * SharedPreferences file name, opened in private mode (0) on each badge refresh.
     */
    var FILENAME : String = "AndroidSSO_data"

    /**
     * FROM and TO are parallel arrays passed to the adapter: key i pairs with view id i, so their
     * lengths must match.
     */
    val FROM = arrayOf("isOptionLink", "getTitleText", "getIdString", "isHasChildContentString")
    val TO = intArrayOf(R.id.wager_title, R.id.wager_title, R.id.wager_option, R.id.wager_option)

    var listAdapter: WagerOptionListAdapter? = null
    var wagerListView : ListView? = null
    var wagerTitle : TextView? = null

    override fun notifications(view : View?)
    {
        val notificationIntent = Intent(this, NotificationListActivity::class.java)
        startActivity(notificationIntent)
    }

    // Updates the notification badge when a DISPLAY_MESSAGE_ACTION broadcast arrives
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {



        // Holds a wake lock while the badge is recomputed and releases it at the end. A null
        // notification count becomes 0.
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext .getSharedPreferences(FILENAME, 0)
            val result = AuthHelper.notificationListSize() ?: 0
            val count = String.format(Locale.getDefault(), "%d", result)
            CommonUtilities.setBadgeCount(context, count.toInt())

            val notificationCounter = findViewById<View>(R.id.notification_counter) as TextView

            notificationCounter.setText(count)

            // compareTo returns 0 only for the exact string "0", so a count of 0 hides the counter
            // and a count such as "3" shows it.
            when (count.compareTo("0")) {
                0 -> notificationCounter.visibility = View.INVISIBLE
                else -> notificationCounter.visibility = View.VISIBLE

            }

            WakeLocker.release()
        }

    }

    companion object {
        const val DISPLAY_MESSAGE_ACTION =
                "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Lives in the companion object, so it outlives any single activity instance and is shared
         * by both tasks and all their relaunches until onCreate resets it.
         */
        var retry : Int = 0
    }


    private var mPrefs: SharedPreferences? = null

    /**
     * Refreshes the badge on every return to the screen, because broadcasts are missed while the
     * screen is not alive.
     */
    override fun onResume() {
        super.onResume()

        val img = findViewById<View>(R.id.notifications_image) as ImageView
        setContext(applicationContext)
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext .getSharedPreferences(FILENAME, 0)
            val result = AuthHelper.notificationListSize() ?: 0
            val count = String.format(Locale.getDefault(), "%d", result)
            CommonUtilities.setBadgeCount(context, count.toInt())

            val notificationCounter = findViewById<View>(R.id.notification_counter)  as TextView

            notificationCounter.setText(count)

            when (count.compareTo("0")) {
                0 -> notificationCounter.visibility = View.INVISIBLE
                else -> notificationCounter.visibility = View.VISIBLE

            }
            img.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        }
        else
        {
            img.visibility = View.GONE
            val login_img = findViewById<ImageView>(R.id.login_image)
            login_img.visibility = View.VISIBLE
        }
        // This method only ever makes the streaming icon visible; it never hides it.
        if (ActivityBase.isStreamingVisible) {
            val stream_img = findViewById<ImageView>(R.id.image_streaming)
            stream_img.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()

    }


    private var mTracker: Tracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the tasks start, so badge updates are handled for the whole lifetime
        // of the screen.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Gives this screen a fresh retry budget; without the reset, failures on an earlier screen
        // would count against it.
        retry = 0
        setContentView(R.layout.activity_wagering)

        wagerTitle = findViewById(R.id.wager_list_title) as TextView
        wagerListView = findViewById(R.id.wagers_listview) as ListView

        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        // The tasks start only when a network is connected; otherwise a toast is shown and the
        // list and title stay empty.
        if (isConnected) {
            // The two tasks run independently, and neither depends on the other's result.
            getSectionContent().execute()
            getContent().execute()
        }
        else
        {
            val toast: Toast = Toast.makeText(
                    getApplicationContext(),
                    "No hay conexi\u00f3n a internet",
                    Toast.LENGTH_SHORT)

            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()

        val name = "Como apostar"

        Log.d("Debug", "Setting analytics")
        // The !! assumes the application returns a tracker; a null tracker would throw here.
        mTracker!!.setScreenName(name)
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val img = findViewById<View>(R.id.notifications_image) as ImageView
        setContext(applicationContext)
        when {
            CommonUtilities.isLoggedIn(context) -> img.visibility = View.VISIBLE
            else -> img.visibility = View.GONE
        }
    }

    /**
     * Returns to the previous screen and finishes this one.
     */
    fun wagerOnClick(view: View) {
        super.onBackPressed()
        this.finish()

    }

    override fun homeOnClick(view: View?) {
        val dashIntent = Intent(this, DashboardActivity::class.java)
        dashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(dashIntent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.wagering, menu)
        return true


    }

    override fun SearchOnClick(view: View?) {
        val searchIntent = Intent(this, SearchActorsActivity::class.java)
        startActivity(searchIntent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
          // Returning false keeps the options menu from being displayed, even though
          // onCreateOptionsMenu inflates it.
          return false
    }

    /**
     * Loads the wager option list while showing a cancelable spinner that cannot be dismissed by
     * touching outside it.
     */
    private inner class getContent() : AsyncTask<String, String, Any>() {

        var progDailog: ProgressDialog = ProgressDialog(this@WageringActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        override fun onPostExecute(result: Any?) {


            try {

                // A List result is bound to the list, and an Exception result shows a
                // no-information message. Any other result, including the null that doInBackground
                // returns on failure, relaunches the task while retry is 4 or less. Starting from
                // 0, that allows five relaunches, and the next failure shows a server error.
                // getSectionContent uses up the same budget.
                if (result is List<*>) {
                    // The elements are cast to Content and copied into a new mutable list for the
                    // adapter. Any exception thrown here falls to the catch below.
                    listAdapter = WagerOptionListAdapter(wagerListView!!.context, R.layout.wag_menu_list_item, (result as List<Content>).toMutableList(), FROM, TO)

                    // Assign adapter to ListView
                    wagerListView!!.adapter = listAdapter
                } else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WageringActivity)
                } else
                {
                    if (retry > 4)
                    {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@WageringActivity)
                    } else {
                        retry += 1
                        getContent().execute()
                    }
                }
            } catch (ex: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WageringActivity)
            }

            // The dialog is dismissed whatever the outcome, even when a relaunch has just opened
            // its own dialog.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        /**
         * Requests the contents of section 10 with detail text, using the current session info.
         * Any exception becomes null, which onPostExecute treats as retryable.
         */
        override fun doInBackground(vararg params: String): Any? {
            try {
                val paramsMap = HashMap<String, Any>()
                paramsMap["contentId"] = 0
                paramsMap["seccionId"] = 10
                paramsMap["parentContentId"] = 0
                paramsMap["withDetailText"] = 1
                paramsMap["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val contents = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, paramsMap)

                return contents
            } catch (ex: Exception) {
                return null
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }


    /**
     * Fetches only the section's title, without a progress dialog.
     */
    private inner class getSectionContent() : AsyncTask<String, String, Any>() {

        override fun onPostExecute(result: Any?) {


            try {

                if (result is List<*>) {

                   // Only the first item's title text is used. An empty list makes the index
                   // lookup throw, and the catch below turns that into a no-information message.
                   wagerTitle!!.setText((result[0] as Content).titleText!!.text)

                } else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WageringActivity)
                } else
                {
                    if (retry > 4)
                    {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@WageringActivity)
                    } else {
                        retry += 1
                        getSectionContent().execute()
                    }
                }
            } catch (ex: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WageringActivity)
            }

        }

        /**
         * Uses the same section id as getContent, but without detail text and against the
         * section-content endpoint.
         */
        override fun doInBackground(vararg params: String): Any? {
            try {
                val paramsMap = HashMap<String, Any>()
                paramsMap["seccionId"] = 10
                paramsMap["withDetailText"] = 0
                paramsMap["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val contents = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETSECCIONCONTENT, paramsMap)

                return contents
            } catch (ex: Exception) {
                return null
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }
}
