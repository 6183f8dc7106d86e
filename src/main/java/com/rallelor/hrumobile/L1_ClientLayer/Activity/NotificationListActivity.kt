/*
 * Shows the signed-in user's notifications in a sticky-header list, and opens the screen each one
 * points to or deletes it. onResume checks connectivity and runs getContent, which posts the
 * session to the server and parses each Notification's comma-separated data into a
 * NotificationObject. It then builds the adapter and list and resets the unread count. A tap
 * stores the row in the shared nobject and runs SetNotificationStatusToRead, which lowers the
 * count and then routes by notification type or resource token, sometimes through getRaceToScratch
 * to look up a race first. A swipe runs SetNotificationAsDeleted. The tasks share the companion's
 * retry counter, nobject and the ForScratched hand-off fields, so each of these must be set before
 * the task that reads it starts.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.PendingNotificationsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.FollowTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Notification
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationMessage
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationObject
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import se.emilsjolander.stickylistheaders.EnhancedListView
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
import se.emilsjolander.stickylistheaders.StickyListHeadersListViewWithGestures
import java.io.IOException
import java.util.Date
import java.util.Locale

class NotificationListActivity : FragmentActivityBase(), StickyListHeadersListViewWithGestures.OnHeaderClickListener
{
    // Analytics tracker taken from HRUApplication in onCreate; it sends one screen view each time
    // the activity is created.
    private var mTracker: Tracker? = null
    // Built anew by LoadStickyList after every successful fetch. readNotification and
    // removeNotification index its mNotifications, so they can only work once a list has loaded.
    private var mAdapter: PendingNotificationsListAdapter? = null
    // Name of the SharedPreferences file opened into mPrefs in onResume and after a fetch; the
    // Scratched route writes active_raceTrackId into it.
    override var FILENAME = "AndroidSSO_data"



    override fun onPause()
    {
        super.onPause()
    }

    // Runs on every return to the foreground, so the list is fetched again each time and a fresh
    // retry budget starts before the first request.
    override fun onResume()
    {
        super.onResume()

        val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        if (mNetworkInfo != null && mNetworkInfo.isConnected)
        {
            retry = 0
            getContent().execute()
        }
        else
        {
            ActivityHelper.NoHayConexion(this)
        }

        // The notification icon shows only for a logged-in user. The counter's text and the app
        // badge both come from the stored unread count.
        val vMessageImage = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext

        if (CommonUtilities.isLoggedIn(context))
        {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            // A null count becomes 0. The count is formatted and parsed back, so 4 gives badge 4
            // with a visible counter, and 0 gives "0" with the counter hidden.
            val msg = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            val appBadgeCount = msg.toInt()
            CommonUtilities.setBadgeCount(context, appBadgeCount)
            val vTextBadge = findViewById<View>(R.id.notification_counter) as TextView
            vTextBadge.text = msg
            if (msg == "0")
                // INVISIBLE hides the counter but keeps its space in the layout, unlike GONE.
                vTextBadge.visibility = View.INVISIBLE
            else
                vTextBadge.visibility = View.VISIBLE
            vMessageImage.visibility = View.VISIBLE
        }
        else
            vMessageImage.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The companion fields outlive any one instance, so a retry count or selected notification
        // left by an earlier instance is cleared here.
        retry = 0
        nobject = null

        setContentView(R.layout.activity_notification_list)

        //region Analytics Implementation
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Notificaciones")

        //Envio de Eventos
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        // Same login check as onResume, so the icon is right before the first onResume.
        val vMessageImage = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext

        if (CommonUtilities.isLoggedIn(context))
        {
            vMessageImage.visibility = View.VISIBLE
        }
        else
            vMessageImage.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.notification_list, menu)
        return true
    }

    // Returning false keeps the options menu from showing, so the menu inflated above never
    // appears.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean
    {
        return false
    }

    override fun homeOnClick(view: View?)
    {
        // CLEAR_TOP finishes any activities above an existing DashboardActivity in the back stack
        // instead of stacking a new copy on top.
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun NotifOnClick(view: View?)
    {
        // Runs the default back handling, then finish ensures this screen closes either way.
        super.onBackPressed()
        finish()
    }

    override fun SearchOnClick(view: View?)
    {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    // Date.year counts from 1900 and Date.month from 0, so both are shifted. Month index 2 becomes
    // pad(3), "03", and the result reads yyyy-MM-ddT00:00:00 at midnight of today.
    fun getConversionDate() = Date().let { "${it.year+1900}-${pad(it.month+1)}-${pad(it.date)}T00:00:00" }

    // Fetches the notification list. Each fetch or retry needs a new instance, because an
    // AsyncTask runs only once.
    private inner class getContent: AsyncTask<String, String, Any?>()
    {
        var progDailog = ProgressDialog(this@NotificationListActivity)
        override fun onPreExecute()
        {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can dismiss the spinner but an outside touch cannot. Dismissing it does not
            // stop the background request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Turns server Notifications into NotificationObjects and wires the list's click,
         * long-click and swipe handlers. It runs on the UI thread from onPostExecute, so any
         * exception here is caught there and shows the NoInformation message.
         */
        protected fun LoadStickyList(content: List<Notification>, countUnread: Int)
        {
            val myListOfItems = ArrayList<NotificationObject>()
            for (t in content)
            {
                val newItem = NotificationObject()
                // The server id becomes an Int and the type becomes a Byte, matching the
                // NotificationObject fields that NotificationNavigation compares against
                // NotificationTypesEnum.
                newItem.notificationId = t.id.toInt()
                newItem.NotificationType = t.notificationTypeId.toByte()
                newItem.NotificationState = t.notificationStateId
                // Each notification needs at least one message; only the first one's text is
                // shown.
                val nm = t.notificationMessages[0]
                newItem.NotificationMessage = nm.messageText
                // %td and %tm give two-digit day and month, %tY a four-digit year, and %tR 24-hour
                // HH:mm, so the text reads dd/MM/yyyy HH:mm.
                val dia = String.format("%td", t.createdDate)
                val mes = String.format("%tm", t.createdDate)
                val ano = String.format("%tY", t.createdDate)
                val hora = String.format("%tR", t.createdDate)
                newItem.createDateTime = "$dia/$mes/$ano " + hora

                val notState = t.notificationStateId

                // Parse the key=value pairs carried in the notification data
                if (t.data != null)
                {
                    var d = t.data!!
                    // Data that is blank, and any notification of type 3, is not parsed, so those
                    // items keep the NotificationObject defaults.
                    if (!d.trim { it <= ' ' }.equals("", ignoreCase = true) && t.notificationTypeId != 3)
                    {
                        // Example: "Ordinal = 3, RaceTrackId=7" splits into "Ordinal = 3" and "
                        // RaceTrackId=7". Each key is lowercased and trimmed, so raceOrdinal
                        // becomes 3 and raceTrackId becomes 7.
                        val s = t.data!!.split(",").toTypedArray()
                        for (x in s)
                        {
                            val h = x.split("=").toTypedArray()
                            h[0] = h[0].toLowerCase()
                            h[0] = h[0].trim { it <= ' ' }
                            // Each comma-separated piece must contain "="; otherwise h[1] is out
                            // of range and the whole load fails into onPostExecute's catch.
                            h[1] = h[1].trim { it <= ' ' }

                            // The keys are tested independently. Unknown keys are ignored, a
                            // repeated key keeps its last value, and a non-numeric value for an
                            // Int field throws NumberFormatException.
                            if (h[0] == "date")
                                newItem.convertedDate = h[1]
                            if (h[0] == "ordinal")
                                newItem.raceOrdinal = h[1].toInt()
                            if (h[0] == "followtypeid")
                                newItem.FollowType = h[1].toInt()
                            if (h[0] == "followid")
                                newItem.actorId = h[1].toInt()
                            if (h[0] == "racetrackid")
                                newItem.raceTrackId = h[1].toInt()
                            if (h[0] == "resourcetoken")
                                newItem.resourceToken = h[1]
                            if (h[0] == "actiontoken")
                                newItem.actionToken = h[1]
                        }
                    }
                }
                myListOfItems.add(newItem)
            }

            // The adapter holds the parsed list in order; the handlers below reach rows through
            // its mNotifications.
            mAdapter = PendingNotificationsListAdapter(this@NotificationListActivity, myListOfItems)
            val stickyList = findViewById<View>(R.id.notifications_listview) as StickyListHeadersListViewWithGestures
            stickyList.divider = resources.getDrawable(R.drawable.divider_list)
            stickyList.dividerHeight = 3
            // The list shows the empty view in place of its rows when the adapter has no items.
            stickyList.emptyView = findViewById(R.id.empty)
            stickyList.isDrawingListUnderStickyHeader = true
            stickyList.setAreHeadersSticky(true)
            stickyList.setAdapter(mAdapter as StickyListHeadersAdapter)
            stickyList.enhancedListView
                .setDismissCallback(EnhancedListView.OnDismissCallback { listView, position ->
                    removeNotification(position)
                    mAdapter!!.remove(position)
                })

            // Listener for a single list item click
            stickyList.enhancedListView
                .onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                readNotification(id.toInt())
            }


           // Returning true consumes the long press, so the ordinary click listener does not also
           // run readNotification for the same touch.
           stickyList.enhancedListView
               .setOnItemLongClickListener(object : AdapterView.OnItemLongClickListener
                {
                override fun onItemLongClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ): Boolean {
                    readNotification(id.toInt())
                    return true
                }

            })

            // Swipes run only toward the start edge, and only the view with id swiping_layout
            // inside each row moves.
            stickyList.enhancedListView.enableSwipeToDismiss()
            stickyList
                .enhancedListView.setSwipeDirection(EnhancedListView.SwipeDirection.START)
            stickyList
                .enhancedListView.setSwipingLayout(R.id.swiping_layout)
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any?
        {            var ret: Any? = null
            try
            {
                val postDataParams = HashMap<String, Any?>()
                // sessionInfo is a JSON string. Parsing it into a generic object lets the request
                // send it as a nested structure rather than as quoted text.
                postDataParams["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)
                // Any exception leaves ret null, and onPostExecute treats null as a reason to
                // retry.
                ret = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETNOTIFICATIONS,postDataParams)
            }
            catch (e: Exception) { }
            return ret
        }

         override fun onPostExecute(result: Any?)
        {
            try
            {
                // The branches are checked in order: a list, then an Exception result, then the
                // retry limit, then a retry. retry is shared by all four tasks and reset in
                // onCreate and onResume. After five retries in total, further failures show the
                // server-error message instead.
                when
                {
                    result is List<*> ->
                    {
                        // The cast is unchecked; each element is taken to be a Notification, and a
                        // different element type fails inside LoadStickyList.
                        val list = result as List<Notification>
                        val m = findViewById<View>(R.id.empty_message_label) as TextView
                        if (list.size > 0)
                            m.visibility = View.GONE
                        else
                            m.visibility = View.VISIBLE

                        // The empty-message label is set first, then the list is rebuilt.
                        LoadStickyList(list,  0)

                        mPrefs = getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
                        // Opening the list counts as having seen every notification, so the stored
                        // count goes to 0 and the counter ends up blank.
                        AuthHelper.setNotificationListSize(0)
                        val cNotifCount = findViewById<View>(R.id.notification_counter) as TextView
                        cNotifCount.text = 0.toString()
                        cNotifCount.text = ""
                    }

                    result is Exception ->
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
                    retry > 4 ->
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@NotificationListActivity)
                    else ->
                    {
                        retry = retry + 1
                        getContent().execute()
                    }
                }
            }
            catch (e: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
            }

            // The dismissal sits in its own try, so the spinner still closes when the branch above
            // throws.
            try
            {
                if (progDailog.isShowing)
                    progDailog.dismiss()

            }
            catch (e: Exception)
            {
                Log.d("Debug", e.localizedMessage)
            }
        }
        /**
         * Read from application storage on each access, so a retry picks up the current session.
         */
        val sessionInfo: String
            get()
            {
                val applicationContext = applicationContext
                return CommonUtilities.getSessionInfo(applicationContext)
            }
    }

    // Finds the race a Follow or RaceFinished notification refers to, then opens its results or
    // its details. Its inputs are the ForScratched fields, which NotificationNavigation sets
    // before it starts the task.
    private inner class getRaceToScratch: AsyncTask<String, String, Any?>()
    {
        var progDailog = ProgressDialog(this@NotificationListActivity)

        override fun onPreExecute()
        {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any?
        {
            var race: Race? = null
            try
            {
                val postDataParams = HashMap<String, Any?>()
                // From and to are the same date, so only races on that day come back, across all
                // race tracks.
                postDataParams["raceTrackId"] = null
                postDataParams["from"] = convertedDateForScratched
                postDataParams["to"] = convertedDateForScratched
                postDataParams["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)
                val result = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETRACES,
                    postDataParams
                )
                if (result is List<*>)
                {
                    for (r in result)
                    {
                        if (r is Race)
                        {
                            // A race matches only when both its number and its track equal the
                            // stored values. If several match, the last one wins.
                            if (r.numberString == ordinalForScratched!! && r.raceTrackId == raceTrackIdForScratched!!)
                                race = r
                        }
                    }
                }
            }
            catch (e: IOException)
            {
            }
            catch (e: Exception)
            {
            }

            // No match, an error, or a non-list reply all return null, which onPostExecute retries
            // until retry exceeds 4.
            return race
        }

        override fun onPostExecute(result: Any?)
        {
            try
            {
                val race: Race
                if (result is Race)
                {
                    race = result
                    // statusString must parse as an Int; otherwise the catch below shows the
                    // NoInformation message.
                    val s = race.statusString.toInt()
                    val intent: Intent


                    // Official or Final races open the results screen with the final time and
                    // track state. Any other status opens the details screen.
                    if (s == RaceStatusEnum.Official() || s == RaceStatusEnum.Final())
                    {
                        intent = Intent(this@NotificationListActivity, RaceResultsActivity::class.java)

                        intent.putExtra("raceId", race.id.toString())
                        intent.putExtra("ordinal", ordinalForScratched)
                        intent.putExtra("raceTrackId", raceTrackIdForScratched)
                        intent.putExtra("runningRaceTrackId", race.runningRaceTrackId)
                        intent.putExtra("finalTime", race.raceFinalTime)
                        intent.putExtra("name", race.Name)
                        intent.putExtra("distance", race.distanceString)
                        intent.putExtra("conditions", race.conditionTextString)
                        intent.putExtra("time", race.runDateTimeString)
                        intent.putExtra("trackState", race.raceTrackState)
                        intent.putExtra("dateConversion", convertedDateForScratched)
                        intent.putExtra("purse", race.purseAndPhmnr)
                        intent.putExtra("dateFormatted", race.RacingDate?.FormattedDate)
                        intent.putExtra("trackWind", race.windTypeDescription)
                    }
                    else
                    {
                        intent = Intent(this@NotificationListActivity, RaceDetailsActivity::class.java)
                        intent.putExtra("raceId", race.id.toString())
                        intent.putExtra("ordinal", ordinalForScratched)
                        intent.putExtra("raceTrackId", raceTrackIdForScratched)
                        intent.putExtra("runningRaceTrackId", race.runningRaceTrackId)
                        intent.putExtra("conditions", race.conditionTextString)
                        intent.putExtra("name", race.Name)
                        intent.putExtra("distance", race.distanceString)
                        intent.putExtra("time", race.runDateTimeString)
                        intent.putExtra("purse", race.purseAndPhmnr)
                        intent.putExtra("wagerText", race.wagerText)
                        intent.putExtra("dateConversion", convertedDateForScratched)
                        intent.putExtra("dateFormatted", race.RacingDate?.FormattedDate)
                        // Passed only on the details route, marking that the screen was reached
                        // from a notification.
                        intent.putExtra("fromNotification", "1")
                        intent.putExtra("raceSurfaceType", race.surfaceTypeDescription)
                        // The wind description is only added when windType is present, so
                        // RaceDetailsActivity must tolerate a missing trackWind extra.
                        if (race.windType != null)
                        {
                            intent.putExtra("trackWind", race.windType?.windTypeDescription)
                        }
                    }
                    this@NotificationListActivity.startActivity(intent)
                }
                else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,this@NotificationListActivity)
                }
                else if (retry > 4)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError,this@NotificationListActivity)
                }
                else
                {
                    retry = retry + 1
                    // Each retry is a new task that reads the same ForScratched fields, so they
                    // must not change while it is pending.
                    this@NotificationListActivity.getRaceToScratch().execute()
                }
            }
            catch (e: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,this@NotificationListActivity)
            }
            try
            {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            }
            catch (e: Exception)
            {
                Log.d("Debug", e.localizedMessage)
            }
        }
        val sessionInfo: String
            get()
            {
                val applicationContext = applicationContext
                return CommonUtilities.getSessionInfo(applicationContext)
            }
    }

    // Marks nobject as read on the server; only after success does it lower the count and
    // navigate.
    private inner class SetNotificationStatusToRead: AsyncTask<String, String, Any?>()
    {
        var progDailog = ProgressDialog(this@NotificationListActivity)

        override fun onPreExecute()
        {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any?
        {
            var ret: Any? = null
            try
            {
                val postDataParams = HashMap<String, Any?>()
                // nobject must be set, as readNotification does before starting this task; a null
                // throws, is swallowed, and leads to the retry path.
                postDataParams["notificationId"] = nobject!!.notificationId
                postDataParams["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)
                ret = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.SETNOTIFICATIONSTATUSTOREAD, postDataParams)
            }
            catch (e: Exception)
            {
            }
            return ret
        }

        /**
         * Without a resource token, the route follows NotificationType. With one, the route
         * follows the token and actorId.
         */
        private fun NotificationNavigation()
        {
            val nte = NotificationTypesEnum()
            val fte = FollowTypesEnum()

            // The type checks below are separate ifs, not else-ifs, so each type is tested in
            // turn. In practice one type matches, since each NotificationType is compared to
            // different enum values.
            if (nobject!!.resourceToken == null || nobject!!.resourceToken!!.isEmpty())
            {
                //region Is a News Notification
                if (nobject!!.NotificationType == nte.News())
                {
                    val intent = Intent(this@NotificationListActivity, NewsActivity::class.java)
                    this@NotificationListActivity.startActivity(intent)
                }
                //endregion

                //region Is a title selected from an actor or from a Follow notification or Race Finished
                if (nobject!!.NotificationType == nte.Follow() || nobject!!.NotificationType == nte.RaceFinished())
                {
                    // These fields hand the race key to getRaceToScratch; they must be set before
                    // execute, which reads them in the background.
                    convertedDateForScratched = nobject!!.convertedDate
                    ordinalForScratched = nobject!!.raceOrdinal.toString()
                    raceTrackIdForScratched = nobject!!.raceTrackId.toString()
                    val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                    if (mNetworkInfo != null && mNetworkInfo.isConnected)
                        this@NotificationListActivity.getRaceToScratch().execute()
                    else
                        ActivityHelper.NoHayConexion(this@NotificationListActivity)
                }
                //endregion

                //region Is the Racing Program Finished or Pre-Program Finished notification
                if (nobject!!.NotificationType == nte.ProgramFinished() || nobject!!.NotificationType == nte.PreProgramFinished())
                {
                    val intent = Intent(this@NotificationListActivity, RaceActivity::class.java)
                    intent.putExtra("dateFormatted", "xXx")
                    intent.putExtra("dateConversion", nobject!!.convertedDate)
                    this@NotificationListActivity.startActivity(intent)
                }
                //endregion

                //region Scratced
                if (nobject!!.NotificationType == nte.Scratched())
                {
                    // commit writes synchronously, so active_raceTrackId is stored before
                    // ScratchedActivity starts. mPrefs must have been opened in onResume or after
                    // a fetch.
                    var editor = mPrefs!!.edit()
                    editor.putInt("active_raceTrackId", nobject!!.raceTrackId)
                    editor.commit()
                    val intent = Intent(this@NotificationListActivity, ScratchedActivity::class.java)
                    intent.putExtra("dateFormatted", "xXx")
                    intent.putExtra("dateConversion", nobject!!.convertedDate)
                    this@NotificationListActivity.startActivity(intent)
                }
                //endregion
            }
            else
            {

                // A token with actorId 0 opens nothing: the read is recorded and the user stays on
                // the list.
                if (nobject!!.actorId != 0)
                {
                    if (nobject!!.convertedDate == null || nobject!!.convertedDate!!.isEmpty())
                        // Without a date from the data, the chart opens at today's conversion
                        // date.
                        nobject!!.convertedDate = todayConversionDate// Date Of the day
                    val containerId = nobject!!.actorId.toString()
                    val chartType = ConvertResourceToken(nobject!!.resourceToken!!)
                    val intent: Intent
                    // The chart type comes from ConvertResourceToken: "JockeyCard" gives 4, which
                    // opens JockeyChartActivity with jockeyId. An unknown token gives 0 and opens
                    // the dashboard with no extras.
                    when (chartType)
                    {
                        1 ->
                        {
                            intent = Intent(this@NotificationListActivity, HorseChartActivity::class.java)
                            intent.putExtra("dateConversion", nobject!!.convertedDate)
                            intent.putExtra("horseId", containerId)
                        }
                        2 ->
                        {
                            intent = Intent(this@NotificationListActivity, TrainerChartActivity::class.java)
                            intent.putExtra("dateConversion", nobject!!.convertedDate)
                            intent.putExtra("trainerId", containerId)
                        }
                        3 ->
                        {
                            intent = Intent(this@NotificationListActivity, BreederChartActivity::class.java)
                            intent.putExtra("dateConversion", nobject!!.convertedDate)
                            intent.putExtra("breederId", containerId)
                        }
                        4 ->
                        {
                            intent = Intent(this@NotificationListActivity, JockeyChartActivity::class.java)
                            intent.putExtra("dateConversion", nobject!!.convertedDate)
                            intent.putExtra("jockeyId", containerId)
                        }
                        5 ->
                        {
                            intent = Intent(this@NotificationListActivity, StudChartActivity::class.java)
                            intent.putExtra("dateConversion", nobject!!.convertedDate)
                            intent.putExtra("studId", containerId)
                        }
                        else ->
                        {
                            intent = Intent(this@NotificationListActivity, DashboardActivity::class.java)
                        }
                    }
                    this@NotificationListActivity.startActivity(intent)
                }
            }
        }

        /**
         * Matching is exact and case-sensitive, so "horsecard" gives 0.
         */
        private fun ConvertResourceToken(resourceToken: String): Int
        {
            return when (resourceToken)
            {
                "HorseCard" -> 1
                "TrainerCard" -> 2
                "BreederCard" -> 3
                "JockeyCard" -> 4
                "StudCard" -> 5
                else  -> 0
            }
        }

        override fun onPostExecute(result: Any?)
        {
            try
            {
                // Only an OperationResult counts as success. An Exception shows NoInformation, and
                // a null retries until retry exceeds 4.
                if (result is OperationResult<*>)
                {
                    val editor = mPrefs!!.edit()
                    val msg = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
                    var appBadgeCount = 0
                    if(msg != null) appBadgeCount = msg.toInt()
                    // Notifications in state 6 do not lower the count. Otherwise a stored count of
                    // 4 becomes 3, and 0 stays 0.
                    if(nobject!!.NotificationState!=6) {
                        AuthHelper.setNotificationListSize(maxOf(appBadgeCount -1, 0))
                    }
                    editor.commit()


                    // Navigation runs after the count is updated, so the next screen sees the
                    // lowered value.
                    NotificationNavigation()
                }
                else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
                }
                else if (retry > 4)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@NotificationListActivity)
                }
                else
                {
                    retry = retry + 1
                    // The retry reads nobject again, so a tap on another row before it runs
                    // changes which notification is marked read.
                    this@NotificationListActivity.SetNotificationStatusToRead().execute()
                }
            }
            catch (e: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
            }

            try
            {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            }
            catch (e: Exception)
            {
                Log.d("Debug", e.localizedMessage)
            }
        }

        val sessionInfo: String
            get()
            {
                val applicationContext = applicationContext
                return CommonUtilities.getSessionInfo(applicationContext)
            }
    }

    // Deletes on the server the notification nobject held when the task was created. The row is
    // already gone from the adapter, so success needs no further action.
    private inner class SetNotificationAsDeleted: AsyncTask<String, String, Any?>()
    {
        /**
         * Captured at construction, so taps that later replace nobject do not change the id sent.
         */
        private var target: NotificationObject? = nobject
        var progDailog = ProgressDialog(this@NotificationListActivity)

        /**
         * No spinner is shown for deletes, so isShowing stays false and the dismissal below does
         * nothing.
         */
        override fun onPreExecute()
        {
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): Any?
        {
            var ret: Any? = null
            try
            {
                val postDataParams = HashMap<String, Any?>()
                postDataParams["notificationId"] = target!!.notificationId
                postDataParams["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(sessionInfo, Any::class.java)
                ret = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.SETNOTIFICATIONASDELETED, postDataParams)
            }
            catch (e: Exception)
            {
            }
            return ret
        }

        override fun onPostExecute(result: Any?)
        {
            try
            {
                if (result is OperationResult<*>)
                {

                }
                else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
                }
                else if (retry > 4)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@NotificationListActivity)
                }
                else
                {
                    retry = retry + 1
                    val t = target
                    // A new task first copies nobject in its initializer; apply then puts back the
                    // original target, so every retry deletes the same notification.
                    this@NotificationListActivity.SetNotificationAsDeleted().apply { target = t }.execute()
                }
            }
            catch (e: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationListActivity)
            }

            try
            {
                if (progDailog.isShowing)
                    progDailog.dismiss()
            }
            catch (e: Exception)
            {
                Log.d("Debug", e.localizedMessage)
            }
        }

        val sessionInfo: String
            get()
            {
                val applicationContext = applicationContext
                return CommonUtilities.getSessionInfo(applicationContext)
            }
    }

    // Used by both click and long click. It receives the list's item id and uses it as an index
    // into mNotifications, so the adapter's ids must equal row positions.
    private fun readNotification(pos: Int)
    {
        nobject = mAdapter!!.mNotifications[pos]
        val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        if (mNetworkInfo != null && mNetworkInfo.isConnected)
            SetNotificationStatusToRead().execute()
        else
            ActivityHelper.NoHayConexion(this@NotificationListActivity)
    }

    // Called from the swipe callback with the row position, before the adapter drops that row.
    private fun removeNotification(pos: Int)
    {
        nobject = mAdapter!!.mNotifications[pos]
        val mConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo = mConnectivityManager.activeNetworkInfo
        if (mNetworkInfo != null && mNetworkInfo.isConnected)
            SetNotificationAsDeleted().execute()
        else
            ActivityHelper.NoHayConexion(this)
    }

    override fun onHeaderClick(l: StickyListHeadersListViewWithGestures, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean)
    {
    }

    // State shared by the activity and its tasks. Being in the companion, it outlives any one
    // activity instance, so onCreate clears retry and nobject.
    companion object
    {
        // Shared by all four tasks; retries stop once it exceeds 4, and onCreate and onResume
        // reset it.
        var retry = 0
        // The notification being read or deleted. readNotification and removeNotification set it,
        // and the tasks read it in the background.
        var nobject: NotificationObject? = null
        // This field and the other ForScratched fields carry the date, race number and track from
        // NotificationNavigation to getRaceToScratch.
        var convertedDateForScratched: String? = null
        var formattedDateForScratched: String? = null
        var ordinalForScratched: String? = null
        var raceTrackIdForScratched: String? = null

        // Left-pads a single digit to two characters: 7 gives "07" and 12 stays "12". Only
        // non-negative input is expected.
        private fun pad(c: Int): String
        {
            return if (c >= 10)
                c.toString()
            else
                "0$c"
        }
    }
}
