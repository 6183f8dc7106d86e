/*
 * Runs the app's home dashboard: a grid of navigation buttons, a notification badge, a
 * login/logout toggle and a live-streaming shortcut whose visibility comes from a background
 * request. onCreate registers a broadcast receiver, then branches on login state and, for a
 * logged-in user, on the first-configuration flag. onResume repeats the badge and login-toggle
 * refresh each time the screen returns. Two AsyncTask inner classes call RestServiceClient off the
 * UI thread, one to log out and one to fetch streaming info, and both retry through the shared
 * companion counter when they get neither a known result type nor an Exception. The streaming task
 * stores the URL that streamingOnClick later forwards to VideoActivity.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.AlertDialog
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
import android.widget.TextView
import android.widget.Toast

import com.facebook.login.LoginManager
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.AppConfigurationModule.view.AppConfigurationViewController
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.BetsHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Locale
import java.util.concurrent.ExecutionException

class DashboardActivity : ActivityBase() {
    companion object {
        /**
         * Intent action that the receiver below filters on; any broadcast with this action makes
         * the dashboard reload its notification badge.
         */
        val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared by every DashboardActivity instance and by both LogoutUser and getStreamingInfo.
         * Reset to zero whenever a new logout or streaming request starts, so each request
         * retries at most five times before a timeout stops retrying.
         */
        var retry: Int = 0
    }

    /**
     * Only assigned in the onCreate branches that send a screen view; it stays null when a
     * logged-in user is redirected to the notification center.
     */
    private var mTracker: Tracker? = null
    /**
     * Handle to the AndroidSSO_data preferences file, reopened in MODE_PRIVATE by onCreate,
     * onResume and the receiver.
     */
    private var mPrefs: SharedPreferences? = null

    /*
       * SHARED_PREFERENCES: AndroidSSO_data
       */
    var FILENAME: String = "AndroidSSO_data"

    /**
     * Refreshes the badge while the dashboard is alive; it is registered in onCreate and
     * unregistered in onDestroy, so it only fires between those two calls.
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A wake lock is taken for the badge update and released once the counter view has
            // been set.
            val wl = WakeLocker
            wl.acquire(applicationContext)
            mPrefs = applicationContext
                    .getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            var notificationListsizeString = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize())
            if (notificationListsizeString == "null") {
                notificationListsizeString = "0"
            }
            CommonUtilities.setBadgeCount(context, notificationListsizeString.toInt())
            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = notificationListsizeString
            // For example, a list size of 3 formats to "3" and shows the counter, while 0 formats
            // to "0" and hides it with INVISIBLE, so the layout keeps its space.
            if (notificationListsizeString == "0") {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    /**
     * Runs on every return to the screen, so a login or logout done in another activity is
     * reflected in the badge, the bell icon and the SALIR/INGRESAR label.
     */
    override fun onResume() {
        super.onResume()
        context = applicationContext
        val notification_view = findViewById<View>(R.id.notifications_image) as ImageView
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            var notificationListsizeString = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize())
            if (notificationListsizeString == "null") notificationListsizeString = "0"
            CommonUtilities.setBadgeCount(context, notificationListsizeString.toInt())
            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = notificationListsizeString
            // Logged-in users re-query streaming on each resume; logged-out users only get the
            // request made in onCreate.
            chequearStreaming()
            if (notificationListsizeString == "0") {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }
            notification_view.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.loginText) as TextView).text = "SALIR"
        } else {
            (findViewById<View>(R.id.notification_counter) as TextView).visibility = View.INVISIBLE
            (findViewById<View>(R.id.loginText) as TextView).text = "INGRESAR"
            notification_view.visibility = View.GONE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.VISIBLE
        }
    }

    /**
     * Records a "Dashboard" access entry through LogManager's async sender, passing null for both
     * extra arguments.
     */
    public override fun insertAuditLog() {
        val log = LogManager.getInstance()
        log.sendAccessLogAsync("Dashboard", null, null)
    }

    /*
     * LIFECYCLE
     */
    override fun onDestroy() {
        // Matches the registerReceiver call in onCreate; it must run before super.onDestroy so the
        // receiver does not outlive the activity.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /*
     * ON CREATE ACTIVITY
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        // Register custom Broadcast receiver to show message on activity
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        context = applicationContext
        val notification_view = findViewById<View>(R.id.notifications_image) as ImageView
        // The logged-in path reads the first-configuration flag first, because a user who has not
        // configured yet is sent away from the dashboard.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // AuthHelper.email is "" when no email is stored, so the email!! that follows always has a value.
            val email = AuthHelper.email
            // firstConfig returning true gives "1" and any other value gives "0"; only "1" keeps
            // the user on the dashboard with streaming and analytics.
            val registered = String.format(Locale.getDefault(), "%d", if (AuthHelper.firstConfig(email!!) == true) 1 else 0)
            if (registered != "0") {
                chequearStreaming()

                /*Obtain the shared Tracker instance*/
                val application = application as HRUApplication
                // The tracker comes from HRUApplication, so every screen that uses
                // getDefaultTracker reports through the same instance.
                mTracker = application.getDefaultTracker()
                Log.d("Debug", "Setting analytics")
                mTracker!!.setScreenName("Dashboard")
                mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
            } else {
                // A user without first configuration lands in the notification center instead of
                // the dashboard.
                val notificationIntent = Intent(this, NotificationCenterActivity::class.java)

                /*INTENT TO OPEN THE NOTIFICATION CENTER ACTIVITY*/
                startActivity(notificationIntent)
                finish()
            }
            // finish() does not return from onCreate, so this badge setup still runs after the
            // redirect to the notification center.
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            var notificationListsizeString = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize())
            if (notificationListsizeString == "null") notificationListsizeString = "0"
            CommonUtilities.setBadgeCount(context, notificationListsizeString.toInt())
            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = notificationListsizeString
            if (notificationListsizeString == "0") notification_counter.visibility = View.INVISIBLE else notification_counter.visibility = View.VISIBLE
            notification_view.visibility = View.VISIBLE
            (findViewById<View>(R.id.loginText) as TextView).text = "SALIR"
        } else {
            // Logged-out users still see the streaming shortcut and send the screen view, but the
            // bell and counter are hidden.
            chequearStreaming()
            val application = application as HRUApplication
            mTracker = application.getDefaultTracker()
            Log.d("Debug", "Setting analytics")
            mTracker!!.setScreenName("Dashboard")
            mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
            (findViewById<View>(R.id.notification_counter) as TextView).visibility = View.INVISIBLE
            notification_view.visibility = View.GONE
            (findViewById<View>(R.id.loginText) as TextView).text = "INGRESAR"
        }
    }

    /*
     * ON CREATE OPTIONS MENU
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.dashboard, menu)
        // Returning true lets the inflated dashboard menu be created; onPrepareOptionsMenu decides
        // whether it is shown.
        return true
    }

    fun infoDashboardOnClick(view: View?) {
        val informationIntent = Intent(this, InfoDashboardActivity::class.java)
        startActivity(informationIntent)
        // The transition is requested right after startActivity so it applies to this navigation.
        animator.appearBottomRightAnimation(this)
    }

    override fun SearchOnClick(view: View?) {
        val SearchActors = Intent(this, SearchActorsActivity::class.java)
        startActivity(SearchActors)
    }

    fun newsOnClick(view: View?) {
        val rallyIntent = Intent(this, NewsActivity::class.java)
        startActivity(rallyIntent)
        animator.appearTopLeftAnimation(this)
    }

    fun programOnClick(view: View?) {
        val rallyHomeIntent = Intent(this, RalliesHomeActivity::class.java)
        startActivity(rallyHomeIntent)
        animator.flipHorizontalAnimation(this)
    }

    /**
     * AndroidUrlStreaming is null until getStreamingInfo receives a StreamingInfo with streamingOn
     * true, so the extra may be null.
     */
    override fun streamingOnClick(view: View?) {
        val streamingIntent = Intent(this, VideoActivity::class.java)
        streamingIntent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        animator.disappearTopLeftAnimation(this)
        startActivity(streamingIntent)
    }

    fun StatisticsOnClick(view: View?) {
        val statisticsIntent = Intent(this, StatisticsActivity::class.java)
        startActivity(statisticsIntent)
        animator.flipVerticalAnimation(this)
    }

    fun ClasicsOnClick(view: View?) {
        val classicsIntent = Intent(this, ClasicsActivity::class.java)
        startActivity(classicsIntent)
        animator.fadeAnimation(this)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun BetOnClick(view: View?) {
        // Any exception from redirectToMol is caught here and shown as a short toast with its
        // localized message, so it never reaches the click handler's caller.
        try {
            var mBetsHelper = BetsHelper()
            mBetsHelper.redirectToMol(applicationContext, null, null, null)
        } catch (e: Exception) {
            val toast = Toast.makeText(applicationContext, e.localizedMessage, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    fun ConfigurationOnClick(view: View?) {
        val configurationIntent = Intent(this, AppConfigurationViewController::class.java)
        startActivity(configurationIntent)
        animator.PullLeftPushRight(this)
    }

    fun ScratchedOnClick(view: View?) {
        val ScratchedIntent = Intent(this, ScratchedActivity::class.java)
        startActivity(ScratchedIntent)
        animator.unzoomAnimation(this)
    }

    fun logUserOnClick(view: View) {
        context = applicationContext
        // Logged-in users get a confirmation dialog before logout; logged-out users are sent
        // straight to the login screen and the dashboard is finished.
        if (CommonUtilities.isLoggedIn(context)) {
            val builder = AlertDialog.Builder(view.context)
            builder.setTitle("Cerrar sesi\u00f3n")
            builder.setMessage("Desea salir de MARONAS M\u00d3VIL?")
            builder.setCancelable(true)
            // Connectivity is checked only when the user confirms, not when the dialog opens.
            builder.setPositiveButton("Salir") { dialogInterface, i ->
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {

                    /*
                * EXECUTING THE ASYNC TASK TO LOGOUT AND CLOSE THE DEVICE SESSION
                */
                    retry = 0
                    // retry was zeroed just before, so this logout gets a fresh retry budget even
                    // if an earlier streaming request used some of it.
                    LogoutUser().execute()
                } else {
                    // Without an active connection no request is sent and the user stays logged
                    // in.
                    ActivityHelper.NoHayConexion(this)
                }
            }
            builder.setNegativeButton("Cancelar") { dialog, which -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            val intentLogin = Intent(this, UserLoginViewController::class.java)
            startActivity(intentLogin)
            finish()
        }
    }

    public override fun LoginOnClick(view: View?) {
        val intentLogin = Intent(this, UserLoginViewController::class.java)
        startActivity(intentLogin)
        animator.appearBottomRightAnimation(this)
    }

    /**
     * Written only by getStreamingInfo.onPostExecute and read by streamingOnClick.
     */
    private var AndroidUrlStreaming: String? = null
    /**
     * Starts a streaming lookup only when a connected network exists; offline, the streaming image
     * keeps whatever visibility it already has.
     */
    private fun chequearStreaming() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            retry = 0
            getStreamingInfo().execute()
        }
    }

    /**
     * Returning false keeps the options menu from being displayed, even though onCreateOptionsMenu
     * inflated it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /*
     * INTERNAL CLASS => Method to close session and go to LoginActivity
     */
    private inner class LogoutUser : AsyncTask<String?, String?, Any>() {
        /*
         * PROGRESS DIALOG ID AND ALLOCATION
         */
        var progDialog = ProgressDialog(this@DashboardActivity)

        /*
         * PRE-EXECUTION
         */
        override fun onPreExecute() {
            // The spinner is shown before the network call; the back key can dismiss it, but
            // touches outside cannot.
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.isIndeterminate = false
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }

        override fun doInBackground(vararg p0: String?): Any? {
            var response: Any? = null
            try {
                // The stored session-info JSON string is parsed by Gson into a generic object tree
                // and sent under the "sessionInfo" key of the LOGOUT request body.
                val requestBodyMap = HashMap<String, Any?>()
                val gson = GsonBuilder().serializeNulls().create()
                val sessionInfo = gson.fromJson(sessionInfo, Any::class.java)
                requestBodyMap["sessionInfo"] = sessionInfo
                val restService = RestServiceClient()
                response = restService.fetchContentResponse(RestServiceClient.RestEndpoints.LOGOUT, requestBodyMap)


            } catch (e: Exception) {
                // Returning null on failure sends onPostExecute into its retry branch rather than
                // the Exception branch.
                return null
            }
            return response
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {

                    /******** SUCCESSFUL**********/

                    /****** CHECKS IF THE USER IS A FACEBOOK USER ******/
                    val wasFacebook = if (AuthHelper.isFacebookUser()) "1" else "0"

                    /****** CHECKS IF THE USER ACTIVATED THE PUSH NOTIFICATIONS ******/
                    val isPushActivated = if (AuthHelper.getDeviceId() != "") "1" else "0"

                    /****** LOGGED USER EMAIL ******/
                    val userLogged = AuthHelper.email

                    //aquí borrar variables globales
                    val apiServer = AuthHelper.serverRootUrl()
                    val enableTls = AuthHelper.enableTls()
                    if (enableTls != null) {
                        val enableTls = AuthHelper.enableTls()
                    }

                    val verifyTls = AuthHelper.verifyTls()
                    if (verifyTls != null) {
                        val verifyTls = AuthHelper.verifyTls()
                    }

                    // wasFacebook was read before this call, so the Facebook logout decision below
                    // survives the clearing of the user data.
                    AuthHelper.clearUserData() //the user data is removed from the AuthHelper class


                    // Only users who signed in through Facebook have the Facebook SDK session
                    // closed as well.
                    if (wasFacebook == "1") {

                        /*
                       * WE CLOSE THE FACEBOOK SESSION
                       */
                        LoginManager.getInstance().logOut()
                    }

                    /*
                       * INTENT TO OPEN THE LOGIN ACTIVITY
                       */
                    val userLoginIntent = Intent(this@DashboardActivity, UserLoginViewController::class.java)

                    /*INTENT TO OPEN THE LoginActivity ACTIVITY*/startActivity(userLoginIntent)

                    /*FINISH THE ACTIVITY*/finish()
                } else if (result is Exception) {

                    /******* EXCEPTION WHILE LOGOUT **********/
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@DashboardActivity)
                } else {

                    /*
                     * TIMEOUT
                     */if (retry > 4) {
                        // Once retries are exhausted, the session is marked closed locally even
                        // though the server logout did not succeed.
                        AuthHelper.setSessionOpen(false)

                        /*
                       * SHOW A MESSAGE THAT INDICATES THAT EXIST A SERVER ERROR
                       */ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@DashboardActivity)
                    } else {
                        // Trace: the first attempt runs with retry 0, and each failure raises it
                        // by one; after the attempt made at retry 5 fails, 5 > 4 stops retrying,
                        // giving six attempts in all.
                        retry++
                        LogoutUser().execute()
                    }
                }
            } catch (ex: Exception) {

                /****** EXCEPTION **********/
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@DashboardActivity)
            }
            // Dismissal sits in its own try so the dialog closes even when the result handling
            // above throws; on a retry, the next task's dialog is already showing before this one
            // closes.
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Read fresh on each access from CommonUtilities, so every retry sends the session info as
         * stored at that moment.
         */
        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    /**
     * Fetches live-streaming status with no progress dialog, so the dashboard stays usable while
     * it runs.
     */
    private inner class getStreamingInfo : AsyncTask<String?, String?, Any?>() {
        override fun onPreExecute() {
        }

        override fun doInBackground(vararg p0: String?): Any? {
            var response: Any? = null
            try {
                val restService = RestServiceClient()
                // Any exception here becomes a null result, which onPostExecute treats like a
                // timeout and retries.
                response = restService.fetchStreamingInfo()
            } catch (e: Exception) {
                return null
            }
            return response
        }

        override fun onPostExecute(result: Any?) {
            val image_view = findViewById<View>(R.id.image_streaming) as ImageView
            try {
                if (result is StreamingInfo) {
                    // Only an active stream stores the Android URL and shows the streaming image;
                    // an inactive one hides the image and leaves any earlier URL in place.
                    if (result.streamingOn) {
                        AndroidUrlStreaming = result.androidUrlStreaming
                        image_view.visibility = View.VISIBLE
                    } else {
                        image_view.visibility = View.GONE
                    }
                } else if (result is Exception) {
                    // An Exception returned as the result hides the image without retrying.
                    image_view.visibility = View.GONE
                } else {

                    /*
                     * TIMEOUT
                     */if (retry > 4) {
                        image_view.visibility = View.GONE
                    } else {
                        image_view.visibility = View.GONE
                        // The image stays hidden while a new request with the incremented counter
                        // is started; it reappears only if a later attempt returns an active
                        // stream.
                        retry++
                        getStreamingInfo().execute()
                    }
                }
            } catch (ex: Exception) {

                /****** EXCEPTION => HIDE THE STREAMING IMAGE **********/
                image_view.visibility = View.GONE
            }
        }

        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }
}
