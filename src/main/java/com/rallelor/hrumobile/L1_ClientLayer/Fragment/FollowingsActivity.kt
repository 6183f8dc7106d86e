package com.rallelor.hrumobile.L1_ClientLayer.Fragment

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
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WakeLocker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ActorFollowingsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriber
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale

import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity

import se.emilsjolander.stickylistheaders.EnhancedListView
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import se.emilsjolander.stickylistheaders.StickyListHeadersListViewWithGestures

/**
 * Lists the user's followed horses, studs, trainers, jockeys and breeders. Swiping a row unfollows
 * it, and tapping opens that actor's chart.
 */
class FollowingsActivity : FragmentActivityBase(), StickyListHeadersListViewWithGestures.OnHeaderClickListener {
    private var mAdapter: ActorFollowingsListAdapter? = null
    private var mTracker: Tracker? = null
    /**
     * Name of the private preferences file that is read whenever the badge count is refreshed.
     */
    override var FILENAME: String = "AndroidSSO_data"

    override fun onPause() {
        super.onPause()
    }

    override fun notifications(view: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        val notifications = findViewById(R.id.notifications_image) as ImageView
        context = this.applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(
                FILENAME, Context.MODE_PRIVATE
            )
            // A null count from AuthHelper is treated as zero.
            val mNotificationCount = AuthHelper.notificationListSize() ?: 0
            val size = String.format(
                Locale.getDefault(), "%d", mNotificationCount
            )
            CommonUtilities.setBadgeCount(context, size.toInt())
            val `val` = findViewById(R.id.notification_counter) as TextView
            `val`.text = size
            // The badge is hidden when the count is zero. INVISIBLE keeps its space in the layout,
            // so the icon does not shift.
            if (size.compareTo("0") == 0) {
                `val`.visibility = View.INVISIBLE
            } else {
                `val`.visibility = View.VISIBLE
            }
            notifications.visibility = View.VISIBLE
        } else {
            notifications.visibility = View.GONE
        }
        // The list is reloaded on every resume, but only when a network is connected. Otherwise
        // the no-connection message is shown and the old list stays.
        val connMgr = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            retry = 0
            getContent().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }
    }

    public override fun insertAuditLog() {
        val manager = LogManager.instance
        manager.sendAccessLogAsync("Followings")
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for every DISPLAY_MESSAGE_ACTION broadcast while the activity exists, including
        // when it is paused. The badge count and the on-screen counter are updated together.
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(
                FILENAME, Context.MODE_PRIVATE
            )
            val newMessage = String.format(
                Locale.getDefault(),
                "%d", AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, newMessage.toInt())

            val notifCount = findViewById(R.id.notification_counter) as TextView
            notifCount.text = newMessage
            if (newMessage.compareTo("0") == 0) {
                notifCount.visibility = View.INVISIBLE
            } else {
                notifCount.visibility = View.VISIBLE
            }
            // Releasing wake lock
            WakeLocker.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retry lives in the companion object, so both tasks and all instances share one counter.
        // It is reset here, on resume and after a successful load.
        retry = 0
        setContentView(R.layout.activity_followings)

        // Registering receiver for detecting notifications
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // Create Google Analitics Tracker.
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Seguimientos")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val notifications = findViewById(R.id.notifications_image) as ImageView
        context = this.applicationContext
        // Only the bell's visibility is set here. The counter is filled in onResume, which always
        // follows onCreate.
        if(CommonUtilities.isLoggedIn(context)){
            notifications.visibility = View.VISIBLE
        }
        else
        {
            notifications.visibility = View.GONE
        }

        // The streaming icon is only ever made visible here, never hidden.
        if (isStreamingVisible) {
            val mStreamingImage = findViewById(R.id.image_streaming) as ImageView
            mStreamingImage.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.followings, menu)
        return true
    }

    /**
     * Method go to home layout from the action bar.
     */
    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // If the dashboard is already in the back stack, the activities above it are closed
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun configNotifOnClick(view: View?) {
        super.onBackPressed()
        finish()
    }

    /**
     * Method go to action of looking button on action bar.
     */
    override fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Date.year counts from 1900 and Date.month is zero-based, hence the +1900 and +1. The value
     * is always local midnight, so month index 2 and day 7 give "-03-07T00:00:00" after the year.
     */
    val conversionDate: String
        get() {
            val fecha = Date()
            val anio = fecha.year + 1900
            return anio.toString() + "-" + pad(fecha.month + 1) + "-" + pad(
                fecha.date
            ) + "T00:00:00"
        }

    /**
     * Method use to configure given the item select the next step.
     *
     * @param id Item select.
     */
    private fun goToFollow(id: Long) {
        // Assumes the item id from the click listener equals the index into mSubscriptions.
        val subscriber = mAdapter!!.mSubscriptions[id.toInt()]

        //1 HORSE, 5 STUD, 2 TRAINER, 4 JOCKEY, 3 BREEDER
        if (subscriber.FollowTypeId!!.compareTo("1") == 0) {
            val horseId = subscriber.followData.toString()

            //Creando el indent
            val intent = Intent(this, HorseChartActivity::class.java)
            intent.putExtra("horseId", horseId)
            intent.putExtra("dateConversion", this.conversionDate)

            //Iniciar la actividad
            startActivity(intent)
        }
        if (subscriber.FollowTypeId!!.compareTo("2") == 0) {
            val trainerId = subscriber.followData.toString()

            //Creando el indent
            val intent = Intent(this, TrainerChartActivity::class.java)
            intent.putExtra("trainerId", trainerId)
            intent.putExtra("dateConversion", this.conversionDate)

            //Iniciar la actividad
            startActivity(intent)
        }
        if (subscriber.FollowTypeId!!.compareTo("3") == 0) {
            val breederId = subscriber.followData.toString()

            //Creando el indent
            val intent = Intent(this, BreederChartActivity::class.java)
            intent.putExtra("breederId", breederId)
            intent.putExtra("dateConversion", this.conversionDate)

            //Iniciar la actividad
            startActivity(intent)
        }
        if (subscriber.FollowTypeId!!.compareTo("4") == 0) {
            val jockeyId = subscriber.followData.toString()

            //Creando el indent
            val intent = Intent(this, JockeyChartActivity::class.java)
            intent.putExtra("jockeyId", jockeyId)
            intent.putExtra("dateConversion", this.conversionDate)

            //Iniciar la actividad
            startActivity(intent)
        }
        if (subscriber.FollowTypeId!!.compareTo("5") == 0) {
            val studId = subscriber.followData.toString()

            //Creando el indent
            val intent = Intent(this, StudChartActivity::class.java)
            intent.putExtra("studId", studId)
            intent.putExtra("dateConversion", this.conversionDate)

            //Iniciar la actividad
            startActivity(intent)
        }
    }

    /**
     * Method use to remove the subscription of the selected item when there is a connection.
     *
     * @param pos Item select.
     */
    private fun removeSubscription(pos: Int) {
        // The network check happens before any request is built. When offline, no delete is sent,
        // but the swipe handler still removes the row.
        val subscription = mAdapter!!.mSubscriptions[pos]
        val connMgr = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            deleteFollowing(subscription).execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }
    }

    /**
     * Header taps are ignored.
     */
    override fun onHeaderClick(
        l: StickyListHeadersListViewWithGestures,
        header: View,
        itemPosition: Int,
        headerId: Long,
        currentlySticky: Boolean
    ) {
    }

    /**
     * Returning false keeps the options menu from showing, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Sends one unfollow request for the given subscriber. It has no UI of its own and reports
     * only failures.
     */
    private inner class deleteFollowing @JvmOverloads constructor(ns: NotificationSubscriber? = null) :
        AsyncTask<String?, String?, Any?>() {
        /**
         * This dialog is never shown by this task, so the dismiss below is a no-op guard.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@FollowingsActivity)
        var subscriber: NotificationSubscriber?

        val sessionInfo: String?
            /**
             * Methods used to get the session and app information.
             *
             * @return String with the information entity.
             */
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        /**
         * Every exception is swallowed, so only a parsed OperationResult or null reaches
         * onPostExecute.
         */
        override fun doInBackground(vararg params: String?): Any? {
            var result: OperationResult<*>? = null
            try {
                result = GetContentResponseFromUrl(CommonUtilities.serviceURL + "/NotificationRestService.svc/DeleteFollowSubscription")
            } catch (e: IOException) {
            } catch (e: Exception) {
            }
            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    val data = result
                    // Server-side failures show the server's own messages and are not retried.
                    if (!data.Success) {
                        ActivityHelper.ShowMessage(data.MessageList, this@FollowingsActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@FollowingsActivity)
                } else {
                    // A null result means some exception was swallowed in doInBackground. The task
                    // is re-run until retry has gone past 4, which allows five re-runs across both
                    // tasks. After that, the server error message is shown.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@FollowingsActivity
                        )
                    } else {
                        retry++
                        deleteFollowing(subscriber).execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@FollowingsActivity)
            }
            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Method to post the request to the given url.
         *
         * @param myurl   Url to execute adding the parameters, if is necessary.
         * @return Result of the process.
         * @see OperationResult
         */
        @Throws(IOException::class)
        private fun GetContentResponseFromUrl(myurl: String): OperationResult<*>? {
            var result: OperationResult<*>? = null
            var `is`: InputStream? = null
            val serverUrl = myurl
            try {
                //connection timeout in milliseconds
                val httpParameters = BasicHttpParams()
                // Only the connection timeout is set here, in milliseconds.
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val client = RestServiceClient().getNewHttpClient(httpParameters)
                val post = HttpPost(serverUrl)
                //set and order the Header of the POST
                post.setHeader("Accept", "application/json")
                post.setHeader("Content-type", "application/json")
                //Create the JSON to post to the Webservice
                val role = if (subscriber != null) Integer.parseInt(subscriber!!.FollowTypeId!!) else 0
                val jsonAttributes =
                    if (subscriber != null) Integer.parseInt(subscriber!!.followData!!) else 0
                // The ids are sent as JSON strings. sessionInfo is pasted in unquoted, so it must
                // already be JSON text, and a null value becomes the literal null.
                val json =
                    "{\"role\":\"" + role + "\",\"idToFollow\":\"" + jsonAttributes + "\",\"sessionInfo\":" + sessionInfo + "}"
                post.setEntity(StringEntity(json))
                // Execute the new POST to the service Rest
                val response = client.execute(post)
                `is` = response.entity.content
                result =
                    ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
            } finally {
                // The stream is closed even when parsing fails. An IOException from execute or
                // parsing leaves result null, which the caller treats as a retry case.
                if (`is` != null) {
                    `is`.close()
                }
            }
            return result
        }

        /**
         * Method used to parse and convert a json to object given the stream.
         *
         * @param is Stream to be converted.
         * @return the operation result
         * @see OperationResult
         */
        @Throws(IOException::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream?): OperationResult<*> {
            val reader = InputStreamReader(`is`, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer { json, typeOfT, context ->
                    deserializeDate(
                        json,
                        typeOfT,
                        context
                    )
                })
            val gson = gsonBuilder.create()
            return gson.fromJson(reader, OperationResult::class.java)
        }

        /**
         * Method use to convert the date format used in the json from the Webservice to a Date object.
         *
         * @param json    Element to be converted.
         * @param typeOfT Type of the object.
         * @param context Context of the execution.
         * @return Date object, or the current date if it can't be parsed.
         */
        private fun deserializeDate(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Date {
            // Strips the quotes that the JSON primitive's text form keeps around a string. If the
            // third-to-last character is '-', the value takes the offset branch and is kept
            // whole. A value
            // shorter than three characters makes the index negative and throws out of Gson. An
            // unparsable value becomes the current time.
            val item = json.asJsonPrimitive.toString()
            val `val` = item.replace("\"", "")
            val nextIndex = `val`.length - 3
            if (`val`[nextIndex] == '-') {
                var d1: Date = Date()
                val date = `val` + "00"
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                try {
                    d1 = format.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return d1
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                var d1: Date = Date()
                try {
                    d1 = format.parse(`val`)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return d1
            }
        }

        override fun onPreExecute() {
        }

        init {
            subscriber = ns
        }
    }

    /**
     * Async task use to get the content of the page. This method execute the
     * webservice asyncronicaly and given the result configure the view of the
     * layout, fill all container, add listener to each of their item to starting
     * a follow or an other activity with all its info used.
     *
     * @see View
     */
    private inner class getContent() : AsyncTask<String?, String?, Any?>() {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute after the list is built or an error
         * is shown.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@FollowingsActivity)

        val sessionInfo: String?
            /**
             * Methods used to get the session and app information.
             *
             * @return String with the information entity.
             */
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }

        protected override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.setIndeterminate(false)
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key closes the spinner, but touches outside it do not. Closing the dialog
            // does not cancel the task, and onPostExecute still fills the list.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Exceptions are swallowed, so onPostExecute receives either the parsed list or null.
         */
        override fun doInBackground(vararg params: String?): Any? {
            var result: List<NotificationSubscriber>? = null
            try {
                val url = CommonUtilities.serviceURL + "/NotificationRestService.svc/GetFollowSubscriptions"

                result = GetContentResponseFromUrl(url)
            } catch (e: IOException) {
            } catch (e: Exception) {
            }
            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                // Any non-list result, including null, falls through to the retry branch below.
                if (result is List<*>) {
                    val data = result
                    retry = 0

                    val dataNotification =
                        ArrayList<NotificationSubscriber>()
                    for (subscription in (data as List<NotificationSubscriber>)) {
                        dataNotification.add(subscription)
                    }
                    val emptyMessage =
                        findViewById(R.id.empty_message_label) as TextView
                    // The empty-message label is shown only when the server returned zero
                    // subscriptions.
                    if (data.size > 0) {
                        emptyMessage.visibility = View.GONE
                    } else {
                        emptyMessage.visibility = View.VISIBLE
                    }
                    mAdapter = ActorFollowingsListAdapter(
                        this@FollowingsActivity,
                        dataNotification
                    )
                    val listView =
                        findViewById(R.id.followings_listview) as StickyListHeadersListViewWithGestures
                    listView.divider = resources.getDrawable(R.drawable.divider_list)
                    listView.setDividerHeight(3)
                    listView.emptyView = findViewById(R.id.empty)
                    listView.drawingListUnderStickyHeader = true
                    listView.areHeadersSticky = true
                    listView.adapter = mAdapter as StickyListHeadersAdapter
                    listView.enhancedListView.setDismissCallback { listView, reverseSortedPositions ->
                        // remove item from the server and from the adapter
                        removeSubscription(reverseSortedPositions)
                        // The row leaves the adapter whether or not the delete request is sent or
                        // succeeds. The list is only reloaded from the server on the next resume.
                        mAdapter!!.remove(reverseSortedPositions)
                    }
                    listView.enhancedListView.setOnItemClickListener { adapter, view, pos, id ->
                        goToFollow(id)
                    }
                    // A long press opens the same chart as a tap. Returning true consumes the
                    // press so no click follows it.
                    listView.enhancedListView.setOnItemLongClickListener { adapter, view, pos, id ->
                        goToFollow(id)
                        true
                    }
                    // Rows are dismissed by swiping toward the start edge. Only the swiping_layout
                    // view moves with the finger.
                    listView.enhancedListView.enableSwipeToDismiss()
                    listView.enhancedListView.setSwipeDirection(EnhancedListView.SwipeDirection.START)
                    listView.enhancedListView.setSwipingLayout(R.id.swiping_layout)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@FollowingsActivity)
                } else {
                    // Shares the retry budget with deleteFollowing. A failed delete uses up
                    // attempts that a later reload would otherwise get.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@FollowingsActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@FollowingsActivity)
            }
            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Method to post the request to the given url.
         *
         * @param myurl   Url to execute adding the parameters, if is necessary.
         * @return Result of the process.
         * @see Object
         */
        @Throws(IOException::class)
        private fun GetContentResponseFromUrl(myurl: String): List<NotificationSubscriber>? {
            var result: List<NotificationSubscriber>? = null
            var `is`: InputStream? = null
            val serverUrl = myurl
            try {
                //connection timeout in milliseconds
                val httpParameters = BasicHttpParams()
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val client = RestServiceClient().getNewHttpClient(httpParameters)
                val post = HttpPost(serverUrl)
                //set and order the Header of the POST
                post.setHeader("Accept", "application/json")
                post.setHeader("Content-type", "application/json")

                //Create the JSON to post to the Webservice
                val json = "{\"sessionInfo\":" + sessionInfo + "}"
                post.setEntity(StringEntity(json))
                // Execute the new POST to the service Rest
                val response = client.execute(post)
                `is` = response.entity.content
                result = ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
            } finally {
                if (`is` != null) {
                    `is`.close()
                }
            }
            return result
        }

        /**
         * Method used to parse and convert a json to object given the stream.
         *
         * @param is Stream to be converted.
         * @return Object used for the decode.
         * @see NotificationSubscriber
         */
        @Throws(IOException::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream?): List<NotificationSubscriber> {
            val reader = InputStreamReader(`is`, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer { json, typeOfT, context ->
                    deserializeDate(
                        json,
                        typeOfT,
                        context
                    )
                })
            val gson = gsonBuilder.create()
            val array =
                gson.fromJson(reader, Array<NotificationSubscriber>::class.java)
            // Arrays.asList gives a fixed-size list. onPostExecute copies it into an ArrayList so
            // the adapter can remove rows on swipe.
            return Arrays.asList(*array)
        }

        /**
         * Method use to convert the date format used in the json from the Webservice to a Date object.
         *
         * @param json    Element to be converted.
         * @param typeOfT Type of the object.
         * @param context Context of the execution.
         * @return Date object, or the current date if it can't be parsed.
         */
        private fun deserializeDate(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Date {
            // Same conversion as in deleteFollowing. The whole value is parsed with milliseconds
            // and zone when the third-to-last character is '-'. Otherwise the whole value is parsed
            // without milliseconds or zone. Both formats use the device's default time zone and
            // locale.
            val item = json.asJsonPrimitive.toString()
            val `val` = item.replace("\"", "")
            val nextIndex = `val`.length - 3
            if (`val`[nextIndex] == '-') {
                var d1: Date = Date()
                val date = `val` + "00"
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                try {
                    d1 = format.parse(date)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return d1
            } else {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                var d1: Date = Date()
                try {
                    d1 = format.parse(`val`)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                return d1
            }
        }
    }

    companion object {
        /**
         * The constant DISPLAY_MESSAGE_ACTION.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Counter of the times a request is retried after a failure.
         */
        var retry = 0

        /**
         * Method to pad a number to two digits for the date format.
         *
         * @param c Int to be converted.
         * @return The number as a string of at least two digits.
         */
        private fun pad(c: Int): String {
            // Adds a leading zero below 10, so 3 becomes "03" and 12 stays "12".
            return if (c >= 10) c.toString() else "0$c"
        }
    }
}
