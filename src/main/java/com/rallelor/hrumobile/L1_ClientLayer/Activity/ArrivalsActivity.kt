/*
 * Hosts a two-tab screen whose tabs each run their own activity, and fills the header around them
 * from the network. On create it registers a broadcast receiver, builds the tabs, starts a
 * background fetch of the section title when a network is connected, and reports a screen view to
 * analytics; onDestroy unregisters the same receiver. Each resume refreshes the notification icon,
 * counter and badge from AuthHelper. It then starts a background streaming check that decides
 * whether the streaming button is shown and which URL it opens. Both background tasks retry
 * through one companion retry counter, and only onCreate resets it to zero.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.app.TabActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.util.Locale

class ArrivalsActivity : TabActivity() {
    private var mPrefs: SharedPreferences? = null
    /**
     * Set only when a streaming check reports streaming on; streamingOnClick forwards it, so it
     * stays null until such a result arrives.
     */
    private var AndroidUrlStreaming: String? = null

    private var mTracker: Tracker? = null

    private var context: Context? = null
    /**
     * Name of the private SharedPreferences file opened in onResume and in the broadcast receiver.
     */
    var FILENAME = "AndroidSSO_data"

    //Show notification counter
    override fun onResume() {
        super.onResume()

        context = applicationContext
        val notificationCounter = findViewById<View>(R.id.notification_counter) as TextView
        val notificationView = findViewById<View>(R.id.notifications_image) as ImageView

        /* if the user is logged in show the notifications icon and counter, otherwise the login image */
        if (CommonUtilities.isLoggedIn(context!!)) {
            notificationView.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
            //SET NOTIFICATION COUNTER
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null size counts as zero. For example, 3 gives the text "3", badge 3 and a visible
            // counter, while null gives "0" and the counter becomes INVISIBLE, which keeps its
            // layout space, unlike GONE.
            var sizeListNot = AuthHelper.notificationListSize() ?: 0
            val strSize = String.format(Locale.getDefault(), "%d", sizeListNot)
            CommonUtilities.setBadgeCount(context, strSize.toInt())

            notificationCounter.text = strSize
            if (strSize.compareTo("0") == 0)
                notificationCounter.visibility = View.INVISIBLE
            else
                notificationCounter.visibility = View.VISIBLE
        } else {
            notificationView.visibility = View.GONE
            val loginImage = findViewById<View>(R.id.login_image) as ImageView
            loginImage.visibility = View.VISIBLE
        }
        // Runs on every resume regardless of login state, but only fetches when a network is
        // connected.
        chequearStreaming()
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate, so the receiver is active for the
        // activity's whole created lifetime, not only while it is resumed.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Receives DISPLAY_MESSAGE_ACTION broadcasts and repeats the counter and badge update from
     * onResume, holding a WakeLocker lock around the work.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {


            WakeLocker.acquire(applicationContext)

            //Set notification count
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val integerSize = AuthHelper.notificationListSize()
            var strSize = String.format(Locale.getDefault(), "%d", integerSize ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(strSize))
            val notificationCounter = findViewById<View>(R.id.notification_counter) as TextView
            notificationCounter.text = strSize
            if (strSize.compareTo("0") == 0)
                notificationCounter.visibility = View.INVISIBLE
            else
                notificationCounter.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }

    fun notifications(v: View) {


        val myIntent = Intent(this@ArrivalsActivity, NotificationListActivity::class.java)
        startActivity(myIntent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so notification broadcasts update the
        // header while this activity exists.
        registerReceiver(mHandleMessageReceiver, IntentFilter(
                DISPLAY_MESSAGE_ACTION))

        // Resets the companion counter shared by getSectionContent and getStreamingInfo. Resume
        // does not reset it, so later streaming checks continue from whatever count remains.
        retry = 0
        setContentView(R.layout.activity_arrivals)

        val tabHost = tabHost

        arrivalsTitle = findViewById<View>(R.id.arrival_title) as TextView

        // Tabs appear in addTab order, and each tab's content runs as its own activity from the
        // given Intent.
        val tSpec1 = tabHost.newTabSpec("Auto")
        tSpec1.setIndicator("Auto", this.resources.getDrawable(R.drawable.pic_subh_46))
        tSpec1.setContent(Intent(this, ByCarActivity::class.java))

        val tSpec2 = tabHost.newTabSpec("Bus")
        //So you can customise the tab with images here
        tSpec2.setIndicator("Bus", this.resources.getDrawable(R.drawable.pic_subh_47))
        tSpec2.setContent(Intent(this, ByBusActivity::class.java))

        tabHost.addTab(tSpec1)
        tabHost.addTab(tSpec2)

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network, which counts as not
        // connected. Without a connection the title fetch is skipped and only a centered short
        // toast is shown.
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected)
            getSectionContent().execute()
        else {
            val noInternetToast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            noInternetToast.setGravity(Gravity.CENTER, 0, 0)
            noInternetToast.show()
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()

        Log.d("Debug", "Setting analytics")
        // The screen name is set on the tracker before sending, so the ScreenView hit carries it.
        mTracker!!.setScreenName("Como llegar")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val notificationView = findViewById<View>(R.id.notifications_image) as ImageView

        val contextUserLogged = applicationContext

        context = contextUserLogged
        /* if the user is logged in show the notifications icon */
        if (CommonUtilities.isLoggedIn(context!!)) {
            notificationView.visibility = View.VISIBLE
        }
        else
            notificationView.visibility = View.GONE
    }

    var arrivalsTitle: TextView? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.arrivals, menu)
        return true
    }

    /**
     * Returning false keeps the options menu from being displayed, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Fetches the section content off the main thread and puts the first item's titleText_2 into
     * arrivalsTitle, showing a cancelable spinner dialog meanwhile.
     */
    private inner class getSectionContent : AsyncTask<String, String, Any>() {
        var progDailog = ProgressDialog(this@ArrivalsActivity)

        override fun onPreExecute() {
            progDailog.setMessage(this@ArrivalsActivity.resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Any exception is returned as the result instead of thrown, so onPostExecute can branch
         * on it. The request sends seccionId 8 and withDetailText 0 along with the session info.
         */
        override fun doInBackground(vararg params: String): Any? {
            var resul: Any? = null
            try {
                val parameters = HashMap<String, Any>()
                parameters["seccionId"] = 8
                parameters["withDetailText"] = 0
                parameters["sessionInfo"] = SessionHelper.getSessionInfoDict()
                resul = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETSECCIONCONTENT, parameters)
            } catch (ex: Exception) {
                resul = ex
            }

            return resul
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A List sets the title from its first element; an empty list or a non-Content
                // element throws and is caught as no information. A returned Exception shows the
                // no-information message. Anything else, such as null, retries: at retry 0 a new
                // task starts and retry becomes 1. Once retry reaches 5 the server-error message
                // appears instead, giving six attempts when the counter starts at 0.
                when (result) {
                    is List<*> ->
                        arrivalsTitle!!.text = (result[0] as Content).titleText_2
                    is Exception ->
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ArrivalsActivity)
                    else ->
                        if (retry > 4)
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@ArrivalsActivity)
                        else {
                            retry++
                            getSectionContent().execute()
                        }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ArrivalsActivity)
            }

            // Runs after any retry has already started, so each attempt dismisses its own dialog
            // here while the next task shows a new one.
            try {
                if (progDailog.isShowing) progDailog.dismiss()
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }


    fun arrivalsOnClick(v: View) {
        this.finish()
    }

    fun homeOnClick(v: View) {
        val intent = Intent(this@ArrivalsActivity, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) //so it won't create more than one
        startActivity(intent)
    }

    fun SearchOnClick(v: View) {
        val intent = Intent(this@ArrivalsActivity, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    fun LoginOnClick(v: View) {
        startActivity(Intent(this@ArrivalsActivity, UserLoginViewController::class.java))
    }

    fun streamingOnClick(v: View) {
        val intent = Intent(this@ArrivalsActivity, VideoActivity::class.java)
        // Passes the last URL stored by getStreamingInfo, which is null if no streaming-on result
        // has arrived.
        intent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        this@ArrivalsActivity.startActivity(intent)
    }

    /*MANAGE STREAMING*/
    private fun chequearStreaming() {
        // Without a connection no check starts, and the streaming image keeps whatever visibility
        // it already had.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected)
            getStreamingInfo().execute()
    }

    // Streaming Info
    private inner class getStreamingInfo : AsyncTask<String, String, Any>() {
        override fun onPreExecute() {
        }

        override fun doInBackground(vararg params: String): Any? {
            var resul: Any? = null
            try {
                // Both catch blocks drop the exception, so any failure reaches onPostExecute as
                // null and takes the retry branch.
                resul = RestServiceClient.getInstance().fetchStreamingInfo()
            } catch (ex: IOException) {
            } catch (ex: Exception) {
            }

            return resul
        }

        override fun onPostExecute(result: Any?) {
            val streamingImage = findViewById<View>(R.id.image_streaming) as ImageView
            try {
                // Streaming on stores the URL and shows the image. Streaming off, an Exception
                // result, a null result or any thrown error hides it. A null result also starts
                // another check while the shared retry is 4 or less, incrementing it.
                when(result) {
                    is StreamingInfo ->
                        if (result!!.streamingOn) {
                            AndroidUrlStreaming = result!!.androidUrlStreaming
                            streamingImage.visibility = View.VISIBLE
                        } else {
                            streamingImage.visibility = View.GONE
                        }
                    is Exception ->
                        streamingImage.visibility = View.GONE
                    else ->
                        if (retry > 4)
                            streamingImage.visibility = View.GONE
                        else {
                            streamingImage.visibility = View.GONE
                            retry++
                            getStreamingInfo().execute()
                        }
                }
            } catch (e: Exception) {
                streamingImage.visibility = View.GONE
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    companion object {

        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared across all ArrivalsActivity instances and by both inner tasks.
         */
        var retry: Int = 0
    }


}
