/*
 * Shows a list of news items and the section title, fetched by two background tasks that start
 * together in onCreate, but only when a network connection is active. Both tasks retry failed
 * fetches through one retry counter in the companion object, which onCreate resets to zero. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, refreshes the
 * notification badge; onResume refreshes the badge and switches between the login and notification
 * icons. Back navigation and the news button go to the dashboard when the screen was opened from a
 * notification, and otherwise close it.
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
import android.widget.ListView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.NewsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Locale

class NewsActivity : ActivityBase() {

    /**
     * Entry i of FROM pairs with entry i of TO, so both arrays must keep the same length and order
     * when passed to NewsListAdapter; the first and last getters both target
     * static_list_item_block.
     */
    val FROM = arrayOf("getIdString", "getTitleText", "getIntroText", "getFirstContentImage", "getDateFormated", "isHasContentDetailsString")
    val TO = intArrayOf(R.id.static_list_item_block, R.id.list_item_title, R.id.list_item_description, R.id.list_item_news_image, R.id.list_item_date, R.id.static_list_item_block)

    var newsTitle: TextView? = null
    var newsListView: ListView? = null
    var listAdapter: NewsListAdapter? = null
    /**
     * Name of the private SharedPreferences file that the receiver and onResume open.
     */
    var FILENAME = "AndroidSSO_data"
    /**
     * Taken from the launching intent's "fromNotification" extra; any non-null value makes back
     * navigation go to the dashboard instead of closing the screen.
     */
    var fromNotification: String? = null
    private var mPrefs: SharedPreferences? = null
    private var mTracker: Tracker? = null

    /**
     * Registered for DISPLAY_MESSAGE_ACTION, so each such broadcast updates both the launcher
     * badge and the on-screen counter while this screen exists.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            // Waking up mobile if it is sleeping
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notificationCount = AuthHelper.notificationListSize()
            // A null count becomes 0, so the badge text is always a number; for example, a null
            // count gives "0", which hides the counter below.
            val badgeNumber = String.format(Locale.getDefault(), "%d", notificationCount ?: 0)
            CommonUtilities.setBadgeCount(context, badgeNumber.toInt())
            val contador = findViewById(R.id.notification_counter) as TextView
            contador.text = badgeNumber
            // The comparison is on text, so the counter is hidden only when the formatted count is
            // exactly "0".
            if (badgeNumber.compareTo("0") == 0) {
                contador.visibility = View.INVISIBLE
            } else {
                contador.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("News")
    }

    override fun onResume() {
        super.onResume()

        val notifi = this.findViewById(R.id.notifications_image) as ImageView

        // The login check and badge update below use the application context set here, not the
        // activity.
        this.setContext(this.applicationContext)
        val isLoggedIn = CommonUtilities.isLoggedIn(this.getContext())
        // When logged in, the badge is refreshed and the notification icon replaces the login
        // icon; otherwise the login icon is shown and the notification icon removed.
        if(isLoggedIn) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notificationCount = AuthHelper.notificationListSize()
            val badgeNumber = String.format(Locale.getDefault(), "%d", notificationCount ?: 0)
            CommonUtilities.setBadgeCount(this.getContext(), badgeNumber.toInt())
            val contador = this.findViewById(R.id.notification_counter) as TextView
            contador.text = badgeNumber
            if (badgeNumber.compareTo("0") == 0) {
                contador.visibility = View.INVISIBLE
            } else {
                contador.visibility = View.VISIBLE
            }
            notifi.visibility = View.VISIBLE
            (findViewById(R.id.login_image) as ImageView).visibility = View.GONE
        }else{
            notifi.visibility = View.GONE
            val isLoginBtnVisible = findViewById(R.id.login_image) as ImageView
            isLoginBtnVisible.visibility = View.VISIBLE
        }

        // This only ever makes the streaming image visible and never hides it.
        if (isStreamingVisible) {
            val isStreamingVisible = findViewById(R.id.image_streaming) as ImageView
            isStreamingVisible.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Matches the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the screen is gone.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // Resets the shared retry budget before the two fetch tasks start, so each new screen gets
        // a fresh count.
        retry = 0
        setContentView(R.layout.activity_news)

        fromNotification = intent.getStringExtra("fromNotification")
        newsTitle = findViewById(R.id.news_list_title) as TextView
        newsListView = findViewById(R.id.news_listview) as ListView
        val info = (this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // Both tasks start at once and run independently, one filling the title and one filling
        // the list; with no connection neither runs.
        if (info != null && info.isConnected) {
            getSectionContent().execute()
            getContent().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }

        //Analytics
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        // The !! assumes getDefaultTracker returned a tracker, and throws otherwise.
        mTracker!!.setScreenName("Novedades")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        //Notifications
        val notifi = this.findViewById(R.id.notifications_image) as ImageView

        this.setContext(this.applicationContext)
        val isLoggedIn = CommonUtilities.isLoggedIn(this.getContext())
        if(isLoggedIn) {
            notifi.visibility = View.VISIBLE
        }else{
            notifi.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.news, menu)
        return true
    }

    fun newsOnClick(view: View?) {
        // Does the same as onBackPressed, so the header button and the system back key behave
        // alike.
        if(fromNotification != null){
            val intent: Intent = Intent(this, DashboardActivity::class.java);
            // CLEAR_TOP brings an existing dashboard to the front and removes the activities
            // stacked above it, including this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            super.onBackPressed()
            finish()
        }

    }

    override fun onBackPressed() {
        if(fromNotification != null){
            val intent: Intent = Intent(this, DashboardActivity::class.java);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            super.onBackPressed()
            finish()
        }
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun LoginOnClick(view: View?) {
        this.startActivity(Intent(this, UserLoginViewController::class.java))
        this.animator.appearBottomRightAnimation(this)
    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    private inner class getSectionContent : AsyncTask<String, String, Any>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            try {
                val params: HashMap<String, Any> = HashMap();
                // Asks the section content endpoint for section 6 without detail text, together
                // with the current session information.
                params["seccionId"] = 6
                params["withDetailText"] = 0
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val restService = RestServiceClient.getInstance()
                return restService.fetchContentResponse(RestServiceClient.RestEndpoints.GETSECCIONCONTENT, params)
            } catch (e: Exception) {
                // A thrown error becomes null here, so onPostExecute handles it in the retry
                // branch rather than the Exception branch.
                return null
            }

        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    // Only the first item's title is used; an empty list throws, and the catch
                    // below shows the no-information message.
                    newsTitle!!.text = (result[0] as Content).getTitleText()!!.getText()
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NewsActivity)
                } else {
                    // The counter is shared with getContent, so together the two tasks make at
                    // most five retries. For example, failures at retry 0 to 4 each re-run a task,
                    // and the next failure at 5 shows the server error.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@NewsActivity)
                    } else {
                        retry++
                        getSectionContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NewsActivity)
            }

        }
    }

    private inner class getContent : AsyncTask<String, String, Any>() {

        /**
         * Each task instance makes its own dialog when it is constructed, so every retry shows a
         * fresh one.
         */
        var progDailog = ProgressDialog(this@NewsActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key can close the dialog, but a touch outside it cannot; closing it does
            // not stop the fetch.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any? {
            try {
                val params: HashMap<String, Any> = HashMap();
                // Asks for section 6 contents with no specific content or parent (both 0) and
                // without detail text.
                params["contentId"] = 0
                params["seccionId"] = 6
                params["parentContentId"] = 0
                params["withDetailText"] = 0
                params["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val method = RestServiceClient.RestEndpoints.GETCONTENTS
                val restService = RestServiceClient.getInstance()
                return restService.fetchContentResponse(method, params)
            } catch (e: Exception) {
                return null
            }

        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    // The cast is unchecked; an element that is not Content fails later inside the
                    // adapter rather than here.
                    this@NewsActivity.listAdapter = NewsListAdapter(this@NewsActivity.newsListView!!.context, R.layout.news_list_item, (result as List<Content>).toMutableList(), FROM, TO)
                    this@NewsActivity.newsListView!!.adapter = this@NewsActivity.listAdapter

                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NewsActivity)
                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@NewsActivity)
                    } else {
                        // execute() runs the new task's onPreExecute right away, so its dialog
                        // appears before this task's dialog is dismissed below.
                        retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NewsActivity)
            }

            try {
                // Runs after every outcome, success, error or retry, and any failure while
                // dismissing is ignored.
                if (progDailog.isShowing()) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
            }

        }

        /**
         * Reads the session string through CommonUtilities using the application context, not the
         * activity.
         */
        fun getSessionInfo(): String? {
            val ctx = this@NewsActivity.applicationContext
            return CommonUtilities.getSessionInfo(ctx)
        }
    }

    companion object {
        /**
         * The broadcast action that mHandleMessageReceiver is registered for in onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Kept in the companion object, so the count is shared by both tasks and by every instance
         * of this activity until onCreate resets it.
         */
        var retry: Int = 0
    }
}
