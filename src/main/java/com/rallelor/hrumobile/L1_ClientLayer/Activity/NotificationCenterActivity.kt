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
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FollowingsActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient.RestEndpoints
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultNotificationSubscriber
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultUserConfiguration
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper.Companion.TOAST_MESSAGE_NoInformation
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper.Companion.TOAST_MESSAGE_ServerError
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriber
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationSubscriberOperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationTypesEnum
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.HashMap
import java.util.Locale

/**
 * Extends ActivityBase, which supplies context, animator, isStreamingVisible and the click
 * handlers overridden here. State that must outlive one instance, or be shared with the inner
 * tasks, lives in the companion object at the end.
 */
class NotificationCenterActivity : ActivityBase() {

    /**
     * Reopened from FILENAME in onCreate, onResume and the receiver. FirstOnClick asserts it
     * non-null, so that handler relies on onCreate having already run.
     */
    private var mPrefs: SharedPreferences? = null
    /**
     * Name of the preferences file, opened with mode 0, the private mode. Because it is a public
     * var, changing it before onCreate changes which file mPrefs points to.
     */
    var FILENAME = "AndroidSSO_data"

    /**
     * lateinit: assigned from HRUApplication.defaultTracker near the end of onCreate, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mTracker: Tracker

    /**
     * Opens the notification list. ActivityBase declares this handler, and this screen only
     * supplies the target activity.
     */
    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    /**
     * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy. Each
     * matching broadcast refreshes the unread count on the launcher badge and on this screen's
     * counter.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acquired with the application context and released at the end of onReceive, so the
            // lock spans only the badge and counter update.
            WakeLocker.acquire(getApplicationContext())

            mPrefs = getApplicationContext()
                .getSharedPreferences(FILENAME, 0)

            // A null list size from AuthHelper counts as zero, so the badge and counter always
            // receive a number.
            var _notificationCount = AuthHelper.notificationListSize()?:0

            // Formats the count as a decimal string, e.g. 7 becomes "7". The same string is shown
            // in the counter and parsed back with toInt for the badge.
            val _notificationCountValue =  String.format(Locale.getDefault(), "%d", _notificationCount)


            CommonUtilities.setBadgeCount(context, _notificationCountValue.toInt())

            //show notification count
            val tv_NotificationCount  = findViewById<TextView>(R.id.notification_counter)
            // findViewById runs on every broadcast, so this needs the content view set in onCreate
            // to still be in place.
            tv_NotificationCount.text = _notificationCountValue

            // Only the exact string "0" hides the counter. INVISIBLE keeps its layout space, so
            // neighbouring views do not shift as the count changes.
            if (_notificationCountValue.compareTo("0") == 0){
                tv_NotificationCount.visibility = View.INVISIBLE
            }else{
                tv_NotificationCount.visibility = View.VISIBLE
            }

            // Release the wake lock.
            WakeLocker.release()
        }
    }

    override
    /**
     * The flags and retry live in the companion, so they survive from earlier instances of this
     * screen; they are cleared here before any listener or task can read them. Listeners are
     * attached before the initial ticks further down, so those ticks do reach the listeners, which
     * ignore them because the boxes are not pressed.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        retry = 0
        fromChildProgram = false
        fromChildPreProgram = false
        fromChildDeleted = false
        fromParentProgram1 = false
        fromParentProgram2 = false
        fromParentProgram3 = false
        fromParentPreProgram1 = false
        fromParentPreProgram2 = false
        fromParentPreProgram3 = false
        fromParentDeleted1 = false
        fromParentDeleted2 = false
        fromParentDeleted3 = false
        fromParentRaceFinishedMRN = false
        fromParentRaceFinishedLP = false
        fromParentRaceFinishedSINT = false
        fromChildRaceFinished = false

        super.onCreate(savedInstanceState)

        // Every findViewById below needs this layout; the ids belong to
        // activity_notification_center.
        setContentView(R.layout.activity_notification_center)

        // isStreamingVisible comes from ActivityBase, and the !! throws if it is still null. This
        // screen can only make the streaming icon visible; otherwise the icon keeps its layout
        // visibility.
        if (isStreamingVisible!!) {
            val imgStreaming = findViewById<ImageView>(R.id.image_streaming)
            imgStreaming.visibility = View.VISIBLE
        }

        //notifications
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        //categories
        val checkPreProgram = findViewById<CheckBox>(R.id.checkPreProgram)
        // Each group has a parent box and three track boxes. The Maronas and Piedras boxes send
        // track ids 1 and 13, while the parent and SINT boxes use raceTrack -1, which the tasks
        // turn into a null track id.
        val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
        val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
        val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
        val checkProgram = findViewById<CheckBox>(R.id.checkProgram)
        val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
        val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
        val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
        val checkDeleted = findViewById<CheckBox>(R.id.checkDeleted)
        val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
        val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
        val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)
        val checkRaceFinished = findViewById<CheckBox>(R.id.checkRaceFinished)
        val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
        val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
        val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)
        val checkNews = findViewById<CheckBox>(R.id.checkNews)
        // The push box is not part of any group; it talks to the user-configuration endpoints
        // rather than the subscription ones.
        val checkReceivePushNotification = findViewById<CheckBox>(R.id.checkReceivePushNotification)


        // Parent listeners pass callAll true, so one tap adds or removes the type on all track ids
        // in a single request. A request goes out only for a user press while fromChildPreProgram
        // is down, and the flag is cleared on every callback, so a raised flag swallows exactly
        // one change.
        checkPreProgram.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromChildPreProgram) {
                // type and raceTrack must be set before CallSetDeleteAllFollowing, because the
                // task it creates copies both values in its field initializers.
                type = 6
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, true)
            }
            fromChildPreProgram = false
        }
        // Child listeners pass callAll false: one subscription for this type and track. When it
        // succeeds, setFollowing or deleteFollowing re-derives the parent box from the three track
        // boxes.
        checkPreProgramMaronas.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentPreProgram1) {
                type = 6
                raceTrack = 1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            // Cleared after every callback, including a real press, so a flag raised by
            // deleteAllFollowing or setAllFollowing covers only the change it was raised for.
            fromParentPreProgram1 = false
        }
        checkPreProgramPiedras.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentPreProgram2) {
                type = 6
                raceTrack = 13
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentPreProgram2 = false
        }
        // Uses raceTrack -1 like the parent, so this single request carries a null raceTrackId
        // rather than a numbered track.
        checkPreProgramSINT.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentPreProgram3) {
                type = 6
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentPreProgram3 = false
        }
        // Same pattern as the pre-program group, using type 1 and the fromChildProgram and
        // fromParentProgram1 to 3 flags.
        checkProgram.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromChildProgram) {
                type = 1
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, true)
            }
            fromChildProgram = false
        }
        checkProgramMaronas.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentProgram1) {
                type = 1
                raceTrack = 1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentProgram1 = false
        }
        checkProgramPiedras.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentProgram2) {
                type = 1
                raceTrack = 13
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentProgram2 = false
        }
        checkProgramSINT.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentProgram3) {
                type = 1
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentProgram3 = false
        }
        // Same pattern again for the deleted group, with type 2.
        checkDeleted.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromChildDeleted) {
                type = 2
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, true)
            }
            fromChildDeleted = false
        }
        checkDeletedMaronas.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentDeleted1) {
                type = 2
                raceTrack = 1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentDeleted1 = false
        }
        checkDeletedPiedras.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentDeleted2) {
                type = 2
                raceTrack = 13
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentDeleted2 = false
        }
        checkDeletedSINT.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentDeleted3) {
                type = 2
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentDeleted3 = false
        }

        // News has no track boxes and no flag; only the isPressed check keeps the ticks from
        // getContent and the first-time setup from sending requests.
        checkNews.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) {
                type = 3
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, false)
            }
        }
        // Sends the new state with allDevices true. The connectivity check is repeated here
        // because this box does not go through CallSetDeleteAllFollowing.
        checkReceivePushNotification.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed) {
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo

                if (networkInfo != null && networkInfo.isConnected) {
                    SetUserConfiguration(buttonView.isChecked, true ).execute()
                } else {
                    // With no connection the box keeps its new state although nothing was sent.
                    ActivityHelper.NoHayConexion(this)
                }
            }
        }
        // Race-finished group, type 5; its flags use the MRN, LP and SINT suffixes instead of
        // numbers.
        checkRaceFinished.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromChildRaceFinished) {
                type = 5
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, true)
            }
            fromChildRaceFinished = false
        }

        checkRaceFinishedMaronas.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentRaceFinishedMRN) {
                type = 5
                raceTrack = 1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentRaceFinishedMRN = false
        }
        checkRaceFinishedPiedras.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentRaceFinishedLP) {
                type = 5
                raceTrack = 13
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentRaceFinishedLP = false
        }
        checkRaceFinishedSINT.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isPressed && !fromParentRaceFinishedSINT) {
                type = 5
                raceTrack = -1
                CallSetDeleteAllFollowing(buttonView, false)
            }
            fromParentRaceFinishedSINT = false
        }

        // Connectivity is read once for the start-up loads. With no active connection neither
        // branch below runs, and the boxes keep their layout defaults.
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        // AuthHelper.email is "" when no email is stored, so the !! below never throws.
        mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0)
        //check whether the first configuration was already done
        var email = AuthHelper.email

        var _followingCount = 0
        // firstConfig(email) is read as three states: null and false both give 0, only true gives
        // 1. E.g. a user who never finished setup gets 0 and takes the first-time path.
        if(AuthHelper.firstConfig(email!!)!=null){
            _followingCount = if(AuthHelper.firstConfig(email)==true) 1 else 0

        }
        // Turned into a string and compared with "0" twice below; "0" selects both the first-time
        // requests and the first-time button.
        val _firstConfig = String.format(Locale.getDefault(), "%d", _followingCount)

        if (networkInfo != null && networkInfo.isConnected) {
            // First time: every group except pre-program is ticked in the UI before any reply,
            // firstConfig switches setAllFollowing to its fixed sequence, and push is enabled on
            // all devices. AsyncTask.execute queues tasks on one background thread by default, so
            // the two requests run one after the other.
            if(_firstConfig.compareTo("0")==0) {
                //setup categories
                checkPreProgram.isChecked = false
                checkPreProgramMaronas.isChecked = false
                checkPreProgramPiedras.isChecked = false
                checkPreProgramSINT.isChecked = false
                checkProgram.isChecked = true
                checkProgramMaronas.isChecked = true
                checkProgramPiedras.isChecked = true
                checkProgramSINT.isChecked = true
                checkDeleted.isChecked = true
                checkDeletedMaronas.isChecked = true
                checkDeletedPiedras.isChecked = true
                checkDeletedSINT.isChecked = true
                checkRaceFinished.isChecked = true
                checkRaceFinishedMaronas.isChecked = true
                checkRaceFinishedPiedras.isChecked = true
                checkRaceFinishedSINT.isChecked = true
                checkNews.isChecked = true
                checkReceivePushNotification.isChecked = true
                // Must be set before setAllFollowing runs its doInBackground, because that method
                // reads it to choose the first-time sequence.
                firstConfig = true
                // setAllFollowing copies type at construction but ignores it while firstConfig is
                // true.
                setAllFollowing().execute()
                SetUserConfiguration(true, true).execute()
            }
            else{
                // Returning user: the boxes are filled from the stored subscriptions and the push
                // box from the server. getContent only ever ticks boxes and never unticks them.
                getContent().execute()
                GetUserConfiguration().execute()
            }
        } else {
            ActivityHelper.NoHayConexion(this)
        }

        // button_first replaces button_normal only while setup is not recorded as done; this
        // choice is made even when there is no connection.
        val button_normal = findViewById<Button>(R.id.button_normal)
        val button_first = findViewById<Button>(R.id.button_first)
        if ((_firstConfig).compareTo("0") == 0) {
            button_normal.visibility = View.GONE
            button_first.visibility = View.VISIBLE
        }else {
            button_normal.visibility = View.VISIBLE
            button_first.visibility = View.GONE
        }

        // The cast throws ClassCastException if the running Application is not an HRUApplication.
        val application = application as HRUApplication
        mTracker = application.defaultTracker

        Log.d("Debug", "Setting analytics")
        // A screen view under this fixed name is sent each time onCreate runs, including when the
        // activity is recreated.
        mTracker.setScreenName("Configuración Notificaciones")
        mTracker.send(HitBuilders.ScreenViewBuilder().build())

        val handleNotifications = findViewById<ImageView>(R.id.notifications_image)
        //verify is logged
        context = getApplicationContext()
        // context is an ActivityBase field, overwritten here with the application context before
        // the login check; only a logged-in user sees the notifications icon.
        if(CommonUtilities.isLoggedIn(context)) handleNotifications.visibility = View.VISIBLE
        else handleNotifications.visibility = View.GONE

    }

    override fun insertAuditLog() {
        // Logs access under the name "NotificationCenter" with both extra arguments null.
        LogManager.getInstance().sendAccessLogAsync("NotificationCenter", null, null)
    }

    override fun SearchOnClick(v: View?) {
        // Opens the actor search while keeping this screen in the back stack.
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    override fun homeOnClick(v: View?) {
        super.homeOnClick(v)
        // Closes this screen after the base handler has run, so it is not left under the next
        // screen in the back stack.
        this.finish()
    }

    /**
     * Records first configuration as done for the current email, so the next onCreate loads stored
     * subscriptions instead of repeating setup, then opens DashboardActivity and closes this
     * screen. mPrefs must already be set by onCreate.
     */
    fun FirstOnClick(view: View) {

        val editor = mPrefs!!.edit()
        val email = AuthHelper.email
        // The stored true flag is what later makes firstConfig(email) return true and _firstConfig
        // become "1".
        AuthHelper.setFirstConfig(email!!, true)
        editor.apply()


        // The dashboard is started before this screen finishes, so the user lands there rather
        // than on whatever was below.
        startActivity(Intent(this, DashboardActivity::class.java))
        // Cargamos la animación para el efecto
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out))
        // Le añadimos el efecto cargado
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))
        // finish only schedules the close; the lines after it still run, including the flip
        // transition.
        this.finish()

        //LEFT ANIMATION
        animator.flipHorizontalAnimation(this)
    }


    override
    fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.notification_center, menu)
        // Returning true lets the inflated menu be displayed.
        return true
    }

    /**
     * Opens FollowingsActivity with the same fade and flip effects as FirstOnClick, but leaves
     * this screen in the back stack.
     */
    fun followings(view: View) {
        // Cargamos la animación para el efecto
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out))
        // Le añadimos el efecto cargado
        view.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in))

        startActivity(Intent(this, FollowingsActivity::class.java))
        //LEFT ANIMATION
        animator.flipHorizontalAnimation(this)
    }

    // Subscribes or unsubscribes depending on the new state of the checkbox; callAll covers every race track
    private fun CallSetDeleteAllFollowing(buttonView: CompoundButton, callAll: Boolean) {
        // isChecked already holds the state after the tap, so an unticked box means remove and a
        // ticked one means add. Unticked with callAll runs deleteAllFollowing, unticked alone
        // deleteFollowing, ticked with callAll setAllFollowing, and ticked alone setFollowing.
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {
            if (!buttonView.isChecked) {
                if (callAll) {
                    deleteAllFollowing().execute()
                } else {
                    deleteFollowing().execute()
                }
            } else if (callAll) {
                setAllFollowing().execute()
            } else {
                setFollowing().execute()
            }
        } else {
            // With no connection no task starts and the box stays in the state the user gave it.
            ActivityHelper.NoHayConexion(this)
        }
    }


    /**
     * Reads the PushNotificationEnabled property for this user and device and mirrors it into the
     * push box. It is started only on the returning-user path and by its own retries.
     */
    private inner class GetUserConfiguration : AsyncTask<String, String, Any>() {

        /**
         * Each instance owns its dialog. A retry creates a new task whose onPreExecute shows a new
         * dialog before this one is dismissed.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can cancel the dialog but a touch outside cannot. Cancelling only hides it; the
            // request still runs and onPostExecute still updates the screen.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        /**
         * Any exception, including one from the REST call, is swallowed and yields null, which
         * onPostExecute treats as a retryable failure.
         */
        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                val args = HashMap<String, Any?>()

                // User and device ids are read on the background thread at the moment the task
                // runs, not when it was created.
                args["userId"] = AuthHelper.getUserId()
                args["deviceIdent"] = AuthHelper.getDeviceId()

                val endpoint = RestEndpoints.GETUSERCONFIGURATION
                // Only PushNotificationEnabled is requested, as a one-element array under
                // "properties".
                val propertiesCollection = arrayOf("PushNotificationEnabled")
                args["properties"] = propertiesCollection

                val rsc = RestServiceClient.getInstance()

                result = rsc.fetchContentResponse(endpoint, args)

            }
            catch (ex: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {

            try {
                // Outcomes: a configuration result updates the box or reports its messages; an
                // Exception object returned by the client shows the no-information toast; anything
                // else, null included, retries until retry passes 4.
                if (result !is OperationResultUserConfiguration){

                    if (result is Exception) {

                        ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)
                    }else if(retry > 4)
                    {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)

                    }else{
                        // retry is the shared companion counter. Starting from 0, five relaunches
                        // bring it to 5 and the sixth failure shows the server error instead;
                        // failures in other tasks of this screen draw on the same budget.
                        retry += 1
                        GetUserConfiguration().execute()
                    }
                }
                else{
                    if(result.Success) {
                        //Recibir Notificaciones
                        val setNotifications = java.lang.Boolean.parseBoolean(result.Data!!["PushNotificationEnabled"] as String?)

                        val checkReceivePushNotification = findViewById<CheckBox>(R.id.checkReceivePushNotification)
                        // A change made by code, so the push listener sees an unpressed box and
                        // sends nothing back.
                        checkReceivePushNotification.isChecked = setNotifications
                    }
                    else ActivityHelper.ShowMessage(result.MessageList, this@NotificationCenterActivity)
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)
            }

            // Dismissal sits in its own try so it runs even when the result handling above threw.
            try {

                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Writes the push setting; receivePushNotification and allDevices travel as the strings "true"
     * or "false". Both callers in this screen, the push box and first-time setup, pass allDevices
     * true.
     */
    private inner class SetUserConfiguration(_recivePushNotifications: Boolean = false, _allDevices: Boolean = false) : AsyncTask<String, String, Any>() {

        private var _RecievePushNotifications: Boolean = false
        private var _AllDevices: Boolean = false

        /**
         * The constructor arguments are kept in fields so a retry can pass the same two values to
         * a new instance.
         */
        init {

            this._RecievePushNotifications = _recivePushNotifications
            this._AllDevices = _allDevices
        }

        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                // The properties map holds strings only, e.g. a ticked box with allDevices true
                // sends "true" and "true".
                val properties = HashMap<String, String>()
                properties["receivePushNotification"] = _RecievePushNotifications.toString()
                properties["allDevices"] = _AllDevices.toString()

                val args = HashMap<String, Any?>()

                args["userId"] = AuthHelper.getUserId()
                args["deviceIdent"] = AuthHelper.getDeviceId()
                args["properties"] = properties

                val endpoint = RestEndpoints.SETUSERCONFIGURATION

                val rsc = RestServiceClient.getInstance()

                result = rsc.fetchContentResponse(endpoint, args)

            } catch (ex: Exception) {
            }

            return result
        }

        /**
         * On success the UI is left alone, since the box already shows the state that was sent;
         * only a result with Success false reports its messages.
         */
        override fun onPostExecute(result: Any?) {

            try {

                if (result is OperationResultUserConfiguration) {
                    if (!result.Success) ActivityHelper.ShowMessage(result.MessageList, this@NotificationCenterActivity)


                } else if (result is Exception) {

                    // An Exception object from the client is reported once and not retried.
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

                } else {
                    if (retry > 4) {
                        // After the shared budget is spent the push box keeps its new state even
                        // though the server did not confirm it.
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        retry++
                        SetUserConfiguration(_RecievePushNotifications, _AllDevices).execute()
                    }
                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {

                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Adds one subscription for the copied type and track, then re-derives every group's parent
     * box from its three track boxes.
     */
    private inner class setFollowing : AsyncTask<String, String, Any>() {

        // Type and track are taken when the task is created, so a later tap cannot change them.
        private var taskType: Byte = type
        /**
         * Copied at construction and passed on to a retry through also, so every retry sends the
         * same pair.
         */
        private var taskRaceTrack = raceTrack

        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                val args = HashMap<String, Any?>()

                args["notificationType"] = taskType.toString()
                // A positive track is sent as its text, e.g. 13 becomes "13"; -1 or 0 is sent as
                // null.
                args["raceTrackId"] = if (taskRaceTrack > 0) taskRaceTrack.toString() else null
                args["sessionInfo"] = SessionHelper.sessionInfoDict

                val endpoint = RestEndpoints.ADDSUBSCRIPTION

                val rsc = RestServiceClient.getInstance()

                // The response type decides the branch in onPostExecute; a null from a swallowed
                // exception falls through to the retry branch.
                result = rsc.fetchContentResponse(endpoint, args)

            } catch (ex: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {

            try {

                // On success all four groups are recomputed, whichever one was tapped. News has no
                // parent to recompute.
                if (result is OperationResultNotificationSubscriber) {
                    if (result.Success) {

                        val checkPreProgram = findViewById<CheckBox>(R.id.checkPreProgram)
                        val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
                        val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
                        val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
                        val checkProgram = findViewById<CheckBox>(R.id.checkProgram)
                        val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
                        val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
                        val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
                        val checkDeleted = findViewById<CheckBox>(R.id.checkDeleted)
                        val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
                        val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
                        val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)
                        val checkRaceFinished = findViewById<CheckBox>(R.id.checkRaceFinished)
                        val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
                        val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
                        val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)

                        // Rule per group: the parent is ticked exactly when all three track boxes
                        // are ticked. E.g. ticking Piedras while Maronas and SINT are already
                        // ticked ticks the parent. The flag is raised only when the parent really
                        // changes, because setChecked with an unchanged state fires no callback
                        // and the raised flag would then swallow the user's next tap on the
                        // parent.
                        if(checkPreProgramMaronas.isChecked
                            && checkPreProgramPiedras.isChecked
                            && checkPreProgramSINT.isChecked){
                            if(!checkPreProgram.isChecked){
                                fromChildPreProgram = true
                                checkPreProgram.isChecked = true
                            }
                        }else{
                            if(checkPreProgram.isChecked) {
                                fromChildPreProgram = true
                                checkPreProgram.isChecked = false
                            }
                        }

                        if(checkProgramMaronas.isChecked
                            && checkProgramPiedras.isChecked
                            && checkProgramSINT.isChecked){
                            if(!checkProgram.isChecked){
                                fromChildProgram = true
                                checkProgram.isChecked = true
                            }
                        }else{
                            if(checkProgram.isChecked) {
                                fromChildProgram = true
                                checkProgram.isChecked = false
                            }
                        }

                        if(checkRaceFinishedMaronas.isChecked
                            && checkRaceFinishedPiedras.isChecked
                            && checkRaceFinishedSINT.isChecked){
                            if(!checkRaceFinished.isChecked){
                                fromChildRaceFinished = true
                                checkRaceFinished.isChecked = true
                            }
                        }else{
                            if(checkRaceFinished.isChecked) {
                                fromChildRaceFinished = true
                                checkRaceFinished.isChecked = false
                            }
                        }

                        if(checkDeletedMaronas.isChecked
                            && checkDeletedPiedras.isChecked
                            && checkDeletedSINT.isChecked){
                            if(!checkDeleted.isChecked){
                                fromChildDeleted = true
                                checkDeleted.isChecked = true
                            }
                        }else{
                            if(checkDeleted.isChecked) {
                                fromChildDeleted = true
                                checkDeleted.isChecked = false
                            }
                        }
                    } else ActivityHelper.ShowMessage("El seguimiento ya se encuentra habilitado.", this@NotificationCenterActivity)


                } else if (result is Exception) {

                    // An Exception object from the client is reported once and not retried.
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        // The retry runs as a new instance with the same type and raceTrack.
                        retry++
                        setFollowing().also { it.taskType = taskType; it.taskRaceTrack = taskRaceTrack }.execute()
                    }
                }

            } catch (e: Exception) {
                // Any throw in the handling above, such as a missing view, ends up as the
                // no-information toast.
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {

                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Same as setFollowing but against DELETESUBSCRIPTION: removes one subscription, then applies
     * the same parent-from-children rule, which unticks a parent whose group was full before the
     * removal.
     */
    private inner class deleteFollowing : AsyncTask<String, String, Any>() {

        /**
         * Copied at construction, like setFollowing, and handed to a retry through also.
         */
        private var taskType: Byte = type
        private var taskRaceTrack = raceTrack

        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                val args = HashMap<String, Any?>()

                args["notificationType"] = taskType.toString()
                // The same track rule as setFollowing: a positive id becomes its text and anything
                // else becomes null.
                args["raceTrackId"] = if (taskRaceTrack > 0) taskRaceTrack.toString() else null
                args["sessionInfo"] = SessionHelper.sessionInfoDict

                val endpoint = RestEndpoints.DELETESUBSCRIPTION

                val rsc = RestServiceClient.getInstance()

                result = rsc.fetchContentResponse(endpoint, args)

            } catch (ex: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {

            try {

                if (result is OperationResultNotificationSubscriber) {
                    if (result.Success) {

                        val checkPreProgram = findViewById<CheckBox>(R.id.checkPreProgram)
                        val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
                        val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
                        val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
                        val checkProgram = findViewById<CheckBox>(R.id.checkProgram)
                        val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
                        val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
                        val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
                        val checkDeleted = findViewById<CheckBox>(R.id.checkDeleted)
                        val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
                        val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
                        val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)
                        val checkRaceFinished = findViewById<CheckBox>(R.id.checkRaceFinished)
                        val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
                        val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
                        val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)

                        // After a removal at least one track box is unticked, so for the tapped
                        // group this branch usually falls to the else side and clears the parent.
                        if(checkPreProgramMaronas.isChecked
                            && checkPreProgramPiedras.isChecked
                            && checkPreProgramSINT.isChecked){
                            if(!checkPreProgram.isChecked){
                                fromChildPreProgram = true
                                checkPreProgram.isChecked = true
                            }
                        }else{
                            if(checkPreProgram.isChecked) {
                                fromChildPreProgram = true
                                checkPreProgram.isChecked = false
                            }
                        }

                        if(checkProgramMaronas.isChecked
                            && checkProgramPiedras.isChecked
                            && checkProgramSINT.isChecked){
                            if(!checkProgram.isChecked){
                                fromChildProgram = true
                                checkProgram.isChecked = true
                            }
                        }else{
                            if(checkProgram.isChecked) {
                                fromChildProgram = true
                                checkProgram.isChecked = false
                            }
                        }

                        if(checkRaceFinishedMaronas.isChecked
                            && checkRaceFinishedPiedras.isChecked
                            && checkRaceFinishedSINT.isChecked){
                            if(!checkRaceFinished.isChecked){
                                fromChildRaceFinished = true
                                checkRaceFinished.isChecked = true
                            }
                        }else{
                            if(checkRaceFinished.isChecked) {
                                fromChildRaceFinished = true
                                checkRaceFinished.isChecked = false
                            }
                        }

                        if(checkDeletedMaronas.isChecked
                            && checkDeletedPiedras.isChecked
                            && checkDeletedSINT.isChecked){
                            if(!checkDeleted.isChecked){
                                fromChildDeleted = true
                                checkDeleted.isChecked = true
                            }
                        }else{
                            if(checkDeleted.isChecked) {
                                fromChildDeleted = true
                                checkDeleted.isChecked = false
                            }
                        }
                    } else ActivityHelper.ShowMessage("El seguimiento ya se encuentra habilitado.", this@NotificationCenterActivity)


                } else if (result is Exception) {

                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        // Uses the shared counter; the new instance carries the same type and
                        // track.
                        retry++
                        deleteFollowing().also { it.taskType = taskType; it.taskRaceTrack = taskRaceTrack }.execute()
                    }
                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Adds a type on several track ids through ADDSUBSCRIPTIONS in one request or, while
     * firstConfig is true, runs the fixed first-time sequence. On success it ticks the track boxes
     * of the group that matches taskType.
     */
    private inner class setAllFollowing : AsyncTask<String, String, Any>() {

        /**
         * A var because the first-time branch overwrites it with the last type sent, which
         * onPostExecute then uses to pick the group.
         */
        private var taskType: Byte = type

        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()

        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                val args = HashMap<String, Any?>()

                // Set once and kept in the map for every request below, including all four
                // first-time calls.
                args["sessionInfo"] = SessionHelper.sessionInfoDict

                val endpoint = RestEndpoints.ADDSUBSCRIPTIONS
                // firstConfig is read on the background thread; onCreate sets it before execute,
                // so the first-time sequence is chosen.
                if (!firstConfig) {
                    args["notificationType"] = taskType.toString()
                    // News (type 3) has no track boxes and is sent with a single null track; every
                    // other type goes to 1, 13 and null, one id for each box of a group.
                    val raceTrackIdCollection = if (taskType == 3.toByte()) arrayOf<Int?>(null) else arrayOf<Int?>(1, 13, null)
                    args["raceTrackIds"] = raceTrackIdCollection
                    val rsc = RestServiceClient.getInstance()
                    result = rsc.fetchContentResponse(endpoint, args)
                } else {
                    // first configuration: subscribe to news, program, race finished and scratched
                    raceTrack = -1
                    // The requests are type 3 on [null], then 1, 5 and 2 on [1, 13, null]. The
                    // same args map is reused, so the type-1 track list carries into types 5 and
                    // 2. A response to any of the first three that is not a subscriber result
                    // ends the sequence and is returned to be retried or reported. type is left
                    // at 2 when all four are sent.
                    type = 3
                    args["notificationType"] = type.toString()
                    args["raceTrackIds"] = arrayOf<Int?>(null)

                    // Each first-time call is made on this background thread, one after another,
                    // so a slow step delays the rest.
                    val result1 = RestServiceClient.getInstance().fetchContentResponse(endpoint, args)
                    if (result1 !is OperationResultNotificationSubscriber) return result1

                    type = 1
                    args["notificationType"] = type.toString()
                    args["raceTrackIds"] = arrayOf<Int?>(1, 13, null)

                    val result2 = RestServiceClient.getInstance().fetchContentResponse(endpoint, args)
                    if (result2 !is OperationResultNotificationSubscriber) return result2

                    type = 5
                    args["notificationType"] = type.toString()

                    val result5 = RestServiceClient.getInstance().fetchContentResponse(endpoint, args)
                    if (result5 !is OperationResultNotificationSubscriber) return result5

                    type = 2
                    taskType = type
                    args["notificationType"] = type.toString()

                    // Only the fourth response is stored in result; the earlier ones are kept only
                    // long enough to check their type.
                    result = RestServiceClient.getInstance().fetchContentResponse(endpoint, args)
                }
            } catch (ex: Exception) {
            }

            // In the first-time branch result stays null until the fourth call, so an exception in
            // any call returns null and leads to a retry of the whole sequence.
            return result
        }

        override fun onPostExecute(result: Any?) {

            try {

                // Any subscriber result ends first-time mode and triggers the ticking below.
                if (result is OperationResultNotificationSubscriber) {

                    // Cleared on success, on an Exception result and after the last retry. A retry
                    // keeps it true, so the retried task resends the whole first-time sequence.
                    firstConfig = false

                    val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
                    val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
                    val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
                    val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
                    val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
                    val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
                    val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
                    val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
                    val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)
                    val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
                    val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
                    val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)

                    // Only the group whose code equals taskType is ticked. After first
                    // configuration that is the last type sent. Children are ticked with their
                    // fromParent* flag raised, so their listeners do not add single-track requests
                    // on top of the bulk one. News has no branch here.
                    if (taskType == NotificationTypesEnum().ProgramFinished()) {
                        if(!checkProgramMaronas.isChecked){
                            fromParentProgram1 = true
                            checkProgramMaronas.isChecked = true
                        }
                        if(!checkProgramPiedras.isChecked){
                            fromParentProgram2 = true
                            checkProgramPiedras.isChecked = true
                        }
                        if(!checkProgramSINT.isChecked){
                            fromParentProgram3 = true
                            checkProgramSINT.isChecked = true
                        }
                    }
                    // Pre-program boxes are never ticked by first-time setup, so this branch runs
                    // only after a tap on the pre-program parent.
                    if (taskType == NotificationTypesEnum().PreProgramFinished()) {
                        if(!checkPreProgramMaronas.isChecked){
                            fromParentPreProgram1 = true
                            checkPreProgramMaronas.isChecked = true
                        }
                        if(!checkPreProgramPiedras.isChecked){
                            fromParentPreProgram2 = true
                            checkPreProgramPiedras.isChecked = true
                        }
                        if(!checkPreProgramSINT.isChecked){
                            fromParentPreProgram3 = true
                            checkPreProgramSINT.isChecked = true
                        }
                    }
                    if (taskType == NotificationTypesEnum().RaceFinished()) {
                        if(!checkRaceFinishedMaronas.isChecked){
                            fromParentRaceFinishedMRN = true
                            checkRaceFinishedMaronas.isChecked = true
                        }
                        if(!checkRaceFinishedPiedras.isChecked){
                            fromParentRaceFinishedLP = true
                            checkRaceFinishedPiedras.isChecked = true
                        }
                        if(!checkRaceFinishedSINT.isChecked){
                            fromParentRaceFinishedSINT = true
                            checkRaceFinishedSINT.isChecked = true
                        }
                    }
                    if (taskType == NotificationTypesEnum().Scratched()) {
                        if(!checkDeletedMaronas.isChecked){
                            fromParentDeleted1 = true
                            checkDeletedMaronas.isChecked = true
                        }
                        if(!checkDeletedPiedras.isChecked){
                            fromParentDeleted2 = true
                            checkDeletedPiedras.isChecked = true
                        }
                        if(!checkDeletedSINT.isChecked){
                            fromParentDeleted3 = true
                            checkDeletedSINT.isChecked = true
                        }
                    }

                } else if (result is Exception) {

                    // An Exception result also ends first-time mode, so a later parent tap is sent
                    // as an ordinary bulk request.
                    firstConfig = false
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

                } else {
                    if (retry > 4) {
                        firstConfig = false
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        // The copied taskType is ignored while firstConfig is still true, since
                        // doInBackground then sends its fixed sequence.
                        retry++
                        setAllFollowing().also { it.taskType = taskType }.execute()
                    }
                }

            } catch (e: Exception) {
                // Any throw in the handling above ends up as the no-information toast; firstConfig
                // keeps whatever value it had at that point.
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {

                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Removes a type on track ids 1, 13 and null through DELETESUBSCRIPTIONS, then unticks that
     * group's track boxes with their fromParent* flags raised.
     */
    private inner class deleteAllFollowing : AsyncTask<String, String, Any>() {

        private var taskType: Byte = type

        var progDialog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.isIndeterminate = false
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()

        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                // The map here takes non-null values, and notificationType is put as the Byte
                // value itself; the single-track tasks put its string form.
                val args = HashMap<String, Any>()

                args["notificationType"] = taskType
                // News never reaches this task, because its listener passes callAll false.
                val raceTrackIdCollection = arrayOf<Int?>(1, 13, null)

                args["raceTrackIds"] = raceTrackIdCollection
                args["sessionInfo"] = SessionHelper.sessionInfoDict

                val endpoint = RestEndpoints.DELETESUBSCRIPTIONS

                val rsc = RestServiceClient.getInstance()

                result = rsc.fetchContentResponse(endpoint, args)

            } catch (ex: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {

            try {

                // Success is recognised by the NotificationSubscriberOperationResult type; any
                // other value that is not an Exception, null included, is retried.
                if (result is NotificationSubscriberOperationResult) {

                    val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
                    val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
                    val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
                    val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
                    val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
                    val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
                    val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
                    val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
                    val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)
                    val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
                    val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
                    val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)

                    // Each track box is unticked only if it is ticked, and its flag raised only
                    // then, so no flag stays raised without a callback to clear it. The parent
                    // itself was already unticked by the user's tap that started this task.
                    if (taskType == NotificationTypesEnum().ProgramFinished()) {
                        if(checkProgramMaronas.isChecked){
                            fromParentProgram1 = true
                            checkProgramMaronas.isChecked = false
                        }
                        if(checkProgramPiedras.isChecked){
                            fromParentProgram2 = true
                            checkProgramPiedras.isChecked = false
                        }
                        if(checkProgramSINT.isChecked){
                            fromParentProgram3= true
                            checkProgramSINT.isChecked = false
                        }
                    }
                    if (taskType == NotificationTypesEnum().PreProgramFinished()) {
                        if(checkPreProgramMaronas.isChecked){
                            fromParentPreProgram1 = true
                            checkPreProgramMaronas.isChecked = false
                        }
                        if(checkPreProgramPiedras.isChecked){
                            fromParentPreProgram2 = true
                            checkPreProgramPiedras.isChecked = false
                        }
                        if(checkPreProgramSINT.isChecked){
                            fromParentPreProgram3 = true
                            checkPreProgramSINT.isChecked = false
                        }
                    }
                    if (taskType == NotificationTypesEnum().RaceFinished()) {
                        if(checkRaceFinishedMaronas.isChecked){
                            fromParentRaceFinishedMRN = true
                            checkRaceFinishedMaronas.isChecked = false
                        }
                        if(checkRaceFinishedPiedras.isChecked){
                            fromParentRaceFinishedLP = true
                            checkRaceFinishedPiedras.isChecked = false
                        }
                        if(checkRaceFinishedSINT.isChecked){
                            fromParentRaceFinishedSINT = true
                            checkRaceFinishedSINT.isChecked = false
                        }
                    }
                    if (taskType == NotificationTypesEnum().Scratched()) {
                        if(checkDeletedMaronas.isChecked){
                            fromParentDeleted1 = true
                            checkDeletedMaronas.isChecked = false
                        }
                        if(checkDeletedPiedras.isChecked){
                            fromParentDeleted2 = true
                            checkDeletedPiedras.isChecked = false
                        }
                        if(checkDeletedSINT.isChecked){
                            fromParentDeleted3 = true
                            checkDeletedSINT.isChecked = false
                        }
                    }
                } else if (result is Exception) {

                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        // Shared counter; the new instance keeps the same taskType.
                        retry++
                        deleteAllFollowing().also { it.taskType = taskType }.execute()
                    }
                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {

                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    /**
     * Loads the user's current subscriptions, leaving out follow subscriptions, and ticks the
     * matching boxes. It runs once at start-up for a returning user and again on its own retries.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {

        var progDailog: ProgressDialog = ProgressDialog(this@NotificationCenterActivity)

        override fun onPreExecute() {

            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg aurl: String): Any? {
            var result: Any? = null
            try {
                val args = HashMap<String, Any?>()

                // A null notificationType asks for subscriptions of every type in one response.
                args["notificationType"] = null
                args["includeFollowSubscriptions"] = "false"
                args["sessionInfo"] = SessionHelper.sessionInfoDict

                val endpoint = RestEndpoints.GETSUBSCRIPTIONS

                val rsc = RestServiceClient.getInstance()

                result = rsc.fetchContentResponse(endpoint, args)

            } catch (ex: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            try {
                // Any list counts as success. The cast is unchecked, so an element of another type
                // throws inside the loop and the outer catch shows the no-information toast.
                if (result is List<*>) {
                    val res = result as List<NotificationSubscriber>

                    val checkPreProgram = findViewById<CheckBox>(R.id.checkPreProgram)
                    val checkPreProgramMaronas = findViewById<CheckBox>(R.id.checkPreProgramMaronas)
                    val checkPreProgramPiedras = findViewById<CheckBox>(R.id.checkPreProgramPiedras)
                    val checkPreProgramSINT = findViewById<CheckBox>(R.id.checkPreProgramSINT)
                    val checkProgram = findViewById<CheckBox>(R.id.checkProgram)
                    val checkProgramMaronas = findViewById<CheckBox>(R.id.checkProgramMaronas)
                    val checkProgramPiedras = findViewById<CheckBox>(R.id.checkProgramPiedras)
                    val checkProgramSINT = findViewById<CheckBox>(R.id.checkProgramSINT)
                    val checkDeleted = findViewById<CheckBox>(R.id.checkDeleted)
                    val checkDeletedMaronas = findViewById<CheckBox>(R.id.checkDeletedMaronas)
                    val checkDeletedPiedras = findViewById<CheckBox>(R.id.checkDeletedPiedras)
                    val checkDeletedSINT = findViewById<CheckBox>(R.id.checkDeletedSINT)
                    val checkRaceFinished = findViewById<CheckBox>(R.id.checkRaceFinished)
                    val checkRaceFinishedMaronas = findViewById<CheckBox>(R.id.checkRaceFinishedMaronas)
                    val checkRaceFinishedPiedras = findViewById<CheckBox>(R.id.checkRaceFinishedPiedras)
                    val checkRaceFinishedSINT = findViewById<CheckBox>(R.id.checkRaceFinishedSINT)
                    val checkNews = findViewById<CheckBox>(R.id.checkNews)

                    val notificationTypes = NotificationTypesEnum()

                    // Per-group counts of matched track entries; a parent is ticked only when its
                    // group reaches three.
                    var pm = 0
                    var prgm = 0
                    var rc = 0
                    var del = 0

                    for (notification in res) {
                        val notificationType = notification.notificationTypeId
                        // raceTrackId as text: "1" ticks the Maronas box, "13" the Piedras box,
                        // and anything else, including "null" for a missing id, ticks the SINT
                        // box. E.g. program entries with ids 1, 13 and null tick all three and
                        // bring prgm to 3.
                        val typeId = notification.raceTrackId.toString()

                        val program = notificationTypes.ProgramFinished()
                        val news = notificationTypes.News()
                        val deleted = notificationTypes.Scratched()

                        // The type branches are independent ifs, so each entry is tested against
                        // every type; an entry matching none of them is skipped.
                        if (notificationType == notificationTypes.PreProgramFinished()) {
                            if (typeId.compareTo("1") == 0) {
                                checkPreProgramMaronas.isChecked = true
                                pm++
                            }
                            if (typeId.compareTo("13") == 0) {
                                checkPreProgramPiedras.isChecked = true
                                pm++
                            }
                            if (typeId.compareTo("1") != 0 && typeId.compareTo("13") != 0) {
                                checkPreProgramSINT.isChecked = true
                                pm++
                            }
                        }

                        if (notificationType == program) {
                            if (typeId.compareTo("1") == 0) {
                                checkProgramMaronas.isChecked = true
                                prgm++
                            }

                            if (typeId.compareTo("13") == 0) {
                                checkProgramPiedras.isChecked = true
                                prgm++
                            }

                            if (typeId.compareTo("1") != 0 && typeId.compareTo("13") != 0) {
                                checkProgramSINT.isChecked = true
                                prgm++
                            }
                        }

                        if (notificationType == notificationTypes.RaceFinished()) {
                            if (typeId.compareTo("1") == 0) {
                                checkRaceFinishedMaronas.isChecked = true
                                rc++
                            }

                            if (typeId.compareTo("13") == 0) {
                                checkRaceFinishedPiedras.isChecked = true
                                rc++
                            }

                            if (typeId.compareTo("1") != 0 && typeId.compareTo("13") != 0) {
                                checkRaceFinishedSINT.isChecked = true
                                rc++
                            }
                        }

                        if (notificationType == deleted) {
                            if (typeId.compareTo("1") == 0) {
                                checkDeletedMaronas.isChecked = true
                                del++
                            }

                            if (typeId.compareTo("13") == 0) {
                                checkDeletedPiedras.isChecked = true
                                del++
                            }

                            if (typeId.compareTo("1") != 0 && typeId.compareTo("13") != 0) {
                                checkDeletedSINT.isChecked = true
                                del++
                            }
                        }

                        // News needs no track: any news entry ticks its box, whatever its
                        // raceTrackId.
                        if (notificationType == news) {
                            checkNews.isChecked = true
                        }

                    }


                    // The counts include repeats, so two entries for the same track plus one more
                    // also reach 3. Boxes are only ever ticked here; a box ticked by the layout
                    // stays ticked whatever the server returns.
                    if (pm >= 3) checkPreProgram.isChecked = true
                    if (prgm >= 3) checkProgram.isChecked = true
                    if (rc >= 3) checkRaceFinished.isChecked = true
                    if (del >= 3) checkDeleted.isChecked = true

                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)
                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(TOAST_MESSAGE_ServerError, this@NotificationCenterActivity)
                    } else {
                        // Shared counter with the other tasks; the retry repeats the same
                        // unfiltered request.
                        retry++
                        getContent().execute()
                    }
                }

            } catch (e: Exception) {
                ActivityHelper.ShowMessage(TOAST_MESSAGE_NoInformation, this@NotificationCenterActivity)

            }

            try {

                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(this@NotificationCenterActivity.getApplicationContext())
        }


    }

    override
    fun onResume() {
        // Repeats the receiver's badge and counter refresh each time the screen comes back to the
        // front, but only for a logged-in user. Otherwise the notifications icon is hidden and the
        // counter keeps its last state.
        super.onResume()

        //verify notification button
        var handleNotifications = findViewById<ImageView>(R.id.notifications_image)

        //verify is logged
        context = getApplicationContext()
        if(CommonUtilities.isLoggedIn(context)) {
            mPrefs = getApplicationContext()
                .getSharedPreferences(FILENAME, 0)

            // A null size counts as zero, as in the receiver, so the counter never shows an empty
            // string.
            var _notificationCount = AuthHelper.notificationListSize()?:0

            val _notificationCountValue = String.format(Locale.getDefault(), "%d", _notificationCount)


            // The badge is set from the parsed string, e.g. "0" clears it to a zero count.
            CommonUtilities.setBadgeCount(context, _notificationCountValue.toInt())

            //show notification count
            val tv_NotificationCount = findViewById<TextView>(R.id.notification_counter)
            tv_NotificationCount.text = _notificationCountValue

            if (_notificationCountValue.compareTo("0") == 0) {
                tv_NotificationCount.visibility = View.INVISIBLE
            } else {
                tv_NotificationCount.visibility = View.VISIBLE
            }

            handleNotifications.visibility = View.VISIBLE
        }
        else handleNotifications.visibility = View.GONE
    }

    public override
    fun onDestroy() {
        // Pairs with registerReceiver in onCreate. Unregistering before super.onDestroy stops
        // broadcasts from touching the views of a destroyed screen.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Static state shared by every instance of this screen and by the inner tasks. Listeners and
     * onPostExecute change it on the main thread, while the first-time branch of setAllFollowing
     * also writes type and raceTrack from its background thread.
     */
    companion object {

        /**
         * fromChild* flags mark a parent box change made by setFollowing or deleteFollowing; the
         * parent's listener skips its request once and clears the flag.
         */
        var fromChildProgram = false
        var fromChildPreProgram = false
        var fromChildDeleted = false
        /**
         * fromParent* flags mark a track box change made by a bulk task. The numbers 1 to 3 follow
         * the Maronas, Piedras and SINT boxes, as do the MRN, LP and SINT suffixes of the
         * race-finished flags.
         */
        var fromParentProgram1 = false
        var fromParentProgram2 = false
        var fromParentProgram3 = false
        var fromParentPreProgram1 = false
        var fromParentPreProgram2 = false
        var fromParentPreProgram3 = false
        var fromParentDeleted1 = false
        var fromParentDeleted2 = false
        var fromParentDeleted3 = false
        var fromParentRaceFinishedMRN = false
        var fromParentRaceFinishedLP = false
        var fromParentRaceFinishedSINT = false
        var fromChildRaceFinished = false
        /**
         * This is true only between the first-time path in onCreate and the first subscriber
         * result, or final failure, of setAllFollowing. While it is true, setAllFollowing ignores type and sends its
         * fixed sequence.
         */
        var firstConfig = false

        /**
         * Intent used to display a message in the screen.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Notification type code used by the next subscription task. Each task takes it when it
         * is created, so a later tap does not change what an earlier task sends. The listeners use
         * 6 for pre-program, 1 for program, 2 for deleted, 5 for race finished and 3 for news.
         */
        var type: Byte = 0

        /**
         * 1 or 13 for the numbered track boxes and -1 for parents, SINT and news. Values of 0 or
         * below become a null raceTrackId, and the bulk tasks do not read it at all.
         */
        var raceTrack = 0

        /**
         * Shared retry counter for every task, reset only in onCreate. A task relaunches itself
         * while the counter is 4 or less and shows the server error once it passes 4.
         */
        var retry = 0
    }

}
