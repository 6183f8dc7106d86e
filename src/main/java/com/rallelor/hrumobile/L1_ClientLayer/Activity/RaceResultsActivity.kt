/*
 * Shows the official results of one race: a header built from the launching Intent's extras, then
 * a sticky-header list of participants fetched in the background. onCreate copies the race keys
 * (track id, date, ordinal) from the extras into companion statics, builds three header objects
 * and the list adapter, and starts the getContent task when a network is connected. The task reads
 * those statics, calls the REST client, sorts the participants and binds them to the list. Tapping
 * a participant opens a menu of chart screens. A broadcast receiver and onResume keep the
 * notification badge current, and onPause/onResume save and restore the statics per instance.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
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
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RaceHeaderAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.RaceResultsListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.databinding.ActivityRaceResultsBinding
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

class RaceResultsActivity : FragmentActivityBase(), AdapterView.OnItemClickListener,
    StickyListHeadersListView.OnHeaderClickListener {
    /**
     * Per-instance copies of the companion race keys. onPause fills them, onResume writes back
     * only the non-null ones, and onCreate clears them so that fresh extras win.
     */
    var mRaceTrackId: String? = null
    var mOrdinal: String? = null
    var mDateConversion: String? = null
    var mDateFormatted: String? = null
    /**
     * Any non-null value of this extra makes the races button and Back open DashboardActivity with
     * CLEAR_TOP instead of just finishing.
     */
    var fromNotification: String? = null
    /**
     * Set only in onCreate, and only when the raceVideoUrl extra is non-empty. It decides whether
     * the play button shows and what openVideoPlayer works from.
     */
    private var RaceUrlStreaming: String? = null
    /**
     * Created in onCreate before the fetch starts. onPostExecute and onItemClick dereference it
     * with !!, so nothing may reach them before onCreate has run.
     */
    private var mAdapter: RaceResultsListAdapter? = null
    private lateinit var view: ActivityRaceResultsBinding
    /**
     * Name of the SharedPreferences file opened in mode 0 (private) by the receiver and by
     * onResume.
     */
    override var FILENAME = "AndroidSSO_data"
    override fun notifications(view: View?) {
        val notifications = Intent(this, NotificationListActivity::class.java)
        startActivity(notifications)
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RaceResult")
    }
    fun help(view: View?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.help_message)
        dialog.setTitle("       MARONAS MOVIL       ")
        val dialogButton = dialog.findViewById<Button>(R.id.dialogButtonOK)
        dialogButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Does nothing when the application reports YouTube as unavailable. Otherwise it opens
     * CustomLightboxActivity with the extracted id, or shows the no-video alert when the URL is
     * empty or yields no 11-character id.
     */
    fun openVideoPlayer(view: View?) {
        if ((application as HRUApplication).isYouTubeAvailable()) {
            var youtubeVideoId = ""
            if (RaceUrlStreaming != null && RaceUrlStreaming != "") {
                youtubeVideoId =
                    getYoutubeVideoId(RaceUrlStreaming)
                if (youtubeVideoId != "") {
                    val intent =
                        Intent(this, CustomLightboxActivity::class.java)
                    intent.putExtra(
                        "KEY_VIDEO_ID",
                        youtubeVideoId
                    )
                    startActivity(intent)
                } else {
                    showNoVideoAlert()
                }
            } else {
                showNoVideoAlert()
            }
        }
    }

    fun showNoVideoAlert() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Información")
        alertDialog.setMessage("El vídeo de la carrera no ha sido publicado aún.")
        alertDialog.setButton(
            AlertDialog.BUTTON_NEUTRAL, "Ok"
        ) { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    /**
     * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy. It holds a
     * wake lock while it refreshes the launcher badge and the on-screen counter from the stored
     * notification count, with a null count treated as 0.
     */
    override val mHandleMessageReceiver : BroadcastReceiver = object : BroadcastReceiver() {
         override fun onReceive(context: Context, intent: Intent) {
             WakeLocker.acquire(applicationContext)
             mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
             val storedNotifications = String.format(
                 Locale.getDefault(),
                 "%d", AuthHelper.notificationListSize() ?: 0
             )
             CommonUtilities.setBadgeCount(context, storedNotifications.toInt())
             val notificationCounter = findViewById<TextView>(R.id.notification_counter)
             notificationCounter.text = storedNotifications
             // This is true only for the exact string "0". A count of 3 formats as "3" and makes
             // the counter visible.
             if (storedNotifications.compareTo("0") == 0) {
                 notificationCounter.visibility = View.INVISIBLE
             } else {
                 notificationCounter.visibility = View.VISIBLE
             }
             WakeLocker.release()
         }
     }

    /**
     * Restores the race keys this instance saved in onPause, in case another instance of the
     * activity overwrote the shared statics meanwhile. It then shows either the notification badge
     * or the login image, depending on login state.
     */
    public override fun onResume() {
        super.onResume()
        if (mOrdinal != null) {
            ordinal = mOrdinal
        }
        if (mDateConversion != null) {
            dateConversion = mDateConversion
        }
        if (mDateFormatted != null) {
            dateFormatted = mDateFormatted
        }
        if (mRaceTrackId != null) {
            raceTrackId = mRaceTrackId
        }
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(
                FILENAME,
                0
            )
            val storedNotifications = String.format(
                Locale.getDefault(),
                "%d", AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, storedNotifications.toInt())
            view.notificationCounter.text = storedNotifications
            if (storedNotifications.compareTo("0") == 0) {
                view.notificationCounter.visibility = View.INVISIBLE
            } else {
                view.notificationCounter.visibility = View.VISIBLE
            }
            view.notificationsImage.visibility = View.VISIBLE
            view.loginImage.visibility = View.GONE
        } else {
            view.notificationsImage.visibility = View.GONE
            view.loginImage.visibility = View.VISIBLE
        }
    }

    /**
     * Snapshots the shared statics before pausing, so that onResume can put this screen's race
     * back.
     */
    public override fun onPause() {
        mOrdinal = ordinal
        mDateConversion = dateConversion
        mDateFormatted = dateFormatted
        mRaceTrackId = raceTrackId
        super.onPause()
    }

    public override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * The order matters here: the binding must be inflated before any view access, the statics
     * must be set from the extras before getContent reads them, and retry is reset so that each
     * screen gets its own retry budget.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        retry = 0
        view = ActivityRaceResultsBinding.inflate(layoutInflater)
        setContentView(view.root)
        val intent = intent
        fromNotification = intent.getStringExtra("fromNotification")
        ordinal = intent.getStringExtra("ordinal")
        dateConversion = intent.getStringExtra("dateConversion")
        dateFormatted = intent.getStringExtra("dateFormatted")
        raceTrackId = intent.getStringExtra("raceTrackId")
        mOrdinal = null
        mDateConversion = null
        mDateFormatted = null
        mRaceTrackId = null
        // This local shadows the companion ordinal. Both are read from the same extra.
        val ordinal = intent.getStringExtra("ordinal")
        val wagerText = intent.getStringExtra("wagerText")
        //Setting Party Title
        view.rallyListTitle.text =
            view.rallyListTitle.text.toString() + " $ordinal"
        view.raceDateTitle.text = dateFormatted
        val arrayTypes: ArrayList<RaceHeaderObject> = ArrayList<RaceHeaderObject>()
        val rId = intent.getStringExtra("raceTrackId")
        val name = intent.getStringExtra("trackName")
        val distance = intent.getStringExtra("distance")
        val raceName = intent.getStringExtra("name")
        val finalTime = intent.getStringExtra("finalTime")
        val conditions = intent.getStringExtra("conditions")
        val trackState = intent.getStringExtra("trackState")
        val purse = intent.getStringExtra("purse")
        val trackWind = intent.getStringExtra("trackWind")
        val surfaceType = intent.getStringExtra("raceSurfaceType")
        val isExternal = intent.getStringExtra("isExternal")
        val runningRaceTrackCountryCustomCode = intent.getStringExtra("runningRaceTrackCountryCustomCode")
        val headerObject = RaceHeaderObject()

        //EXTERNAL
        val runningRaceTrackId = intent.getStringExtra("runningRaceTrackId")
        if (runningRaceTrackId != null) headerObject.setRunningRaceTrackId(runningRaceTrackId)
        val runningRaceTrackName = intent.getStringExtra("runningRaceTrackName")
        if (runningRaceTrackName != null) headerObject.setRunningRaceTrackName(runningRaceTrackName)
        // Header type "2" carries the track and race data, type "1" the conditions and purse, and
        // type "3" the wager text, added in that order.
        headerObject.RaceHeaderType = "2"

        //END EXTERNAL
        headerObject.RaceName = raceName!!
        headerObject.RaceOrdinal = ordinal!!
        headerObject.RaceTrackDistance = distance!!
        headerObject.RaceTrackId = rId!!
        headerObject.RaceTrackName = name
        headerObject.RaceResultFinalTime = finalTime!!
        headerObject.RaceTrackState = trackState!!
        // Wind, surface, external flag and country code may be absent, and only wind is defaulted,
        // to an empty string.
        headerObject.raceTrackWind = trackWind ?: ""
        headerObject.RaceSurfaceTypeDesc = surfaceType
        headerObject.isExternal = isExternal
        headerObject.runningRaceTrackCountryCustomCode = runningRaceTrackCountryCustomCode

        val streaming = intent.getStringExtra("raceVideoUrl")
        if (streaming != null && streaming.length > 0) {
            RaceUrlStreaming = streaming
            headerObject.raceUrlStreaming = RaceUrlStreaming ?: ""
        }
        //ImageURL
        val DistanceImageSrc = intent.getStringExtra("distanceImageSrc")
        if (DistanceImageSrc != null && DistanceImageSrc != "") {
            headerObject.DistanceImageSrc = DistanceImageSrc
        }
        Log.d("Debug", "distanceImageSrc $DistanceImageSrc")
        arrayTypes.add(headerObject)
        val headerObject2 = RaceHeaderObject()
        headerObject2.RaceHeaderType = "1"
        headerObject2.RaceConditions = conditions!!
        if (purse != null) {
            headerObject2.RacePurse = purse
        }
        arrayTypes.add(headerObject2)
        val headerObject3 = RaceHeaderObject()
        headerObject3.RaceHeaderType = "3"
        headerObject3.RaceWagerText = wagerText
        arrayTypes.add(headerObject3)
        // The adapter gets two header keys and the three header objects. Its header adapter needs
        // this activity's supportFragmentManager.
        val headers = arrayOf("header_1", "header_2")
        mAdapter = RaceResultsListAdapter(this, headers, arrayTypes)
        mAdapter!!.mHeaderAdapter = RaceHeaderAdapter(supportFragmentManager)
        // Without an active connection the task never runs and the participant list stays unbound,
        // so only the no-connection helper is shown.
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {
            ActivityHelper.NoHayConexion(this)
        }
        //Analytics
        val application: Application = application
        val t = (application as HRUApplication).defaultTracker
        Log.d("Debug", "Setting analytics")
        t.setScreenName("Resultado oficial")
        t.send(HitBuilders.ScreenViewBuilder().build())
        //Notification
        val applicationContext = applicationContext
        context = applicationContext

        if (CommonUtilities.isLoggedIn(context)) {
            view.notificationsImage.visibility = View.VISIBLE
        } else {
            view.notificationsImage.visibility = View.GONE
        }
        // RaceUrlStreaming was set above only from a non-empty extra, so the play button appears
        // only when a video URL was passed.
        if (RaceUrlStreaming != null && RaceUrlStreaming != "") {
            view.playButton.visibility = View.VISIBLE
        } else {
            view.playButton.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.race_results, menu)
        return true
    }

    /**
     * Returning false keeps the options menu from being displayed, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }
    fun racesOnClick(view: View?) {
        if (fromNotification != null) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * Matches racesOnClick: when the screen was opened from a notification, Back returns to the
     * dashboard instead of to the previous screen.
     */
    override fun onBackPressed() {
        if (fromNotification != null) {
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }
    /**
     * Entries of the form "TYPE::id", kept at the same positions as the labels shown in the
     * dialog. The click lambda reads this field when an item is tapped.
     */
    lateinit var popUpContents: Array<String>
    /**
     * The row id, not the position, indexes mRaceParticipants. A participant with status 2 goes
     * straight to its horse chart. Otherwise a menu is built with the horse whenever one is
     * present, plus breeder, jockey, trainer and stud only when their id is above 0. Example:
     * horse present, breeder id 0, jockey id 12, no trainer or stud gives the labels Equino and
     * Jockey and the entries "EQUINO::<horse id>" and "JOCKEY::12".
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        val pos = id.toInt()
        val list: MutableList<String> = ArrayList()
        val listStr: MutableList<String> = ArrayList()
        if (mAdapter!!.mRaceParticipants!![pos].statusId != 2) {
            if (mAdapter!!.mRaceParticipants!![pos].horse != null) {
                list.add("EQUINO::" + mAdapter!!.mRaceParticipants!![pos].horse!!.id)
                listStr.add("Equino")
                if (mAdapter!!.mRaceParticipants!![pos].horse!!.breeder != null) {
                    if (mAdapter!!.mRaceParticipants!![pos].horse!!.breeder!!.id > 0) {
                        list.add("CRIADOR::" + mAdapter!!.mRaceParticipants!![pos].horse!!.breeder!!.id)
                        listStr.add("Criador")
                    }
                }
            }
            if (mAdapter!!.mRaceParticipants!![pos].jockey != null) {
                if (mAdapter!!.mRaceParticipants!![pos].jockey!!.id > 0) {
                    list.add("JOCKEY::" + mAdapter!!.mRaceParticipants!![pos].jockey!!.id)
                    listStr.add("Jockey")
                }
            }
            if (mAdapter!!.mRaceParticipants!![pos].trainer != null) {
                if (mAdapter!!.mRaceParticipants!![pos].trainer!!.id > 0) {
                    list.add("CUIDADOR::" + mAdapter!!.mRaceParticipants!![pos].trainer!!.id)
                    listStr.add("Cuidador")
                }
            }
            if (mAdapter!!.mRaceParticipants!![pos].stud != null) {
                if (mAdapter!!.mRaceParticipants!![pos].stud!!.id > 0) {
                    list.add("STUD::" + mAdapter!!.mRaceParticipants!![pos].stud!!.id)
                    listStr.add("Stud")
                }
            }
            popUpContents = list.toTypedArray()
            val popUpStrings = listStr.toTypedArray()
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Seleccione una ficha")
                .setIcon(R.drawable.pic_listados_bullet_39)
                .setItems(popUpStrings
                ) { dialog, which ->
                    val popUp = popUpContents[which]
                    // Index 1 of the split is the id text; for example "JOCKEY::12" gives "12".
                    val popUpComponents = popUp.split("::").toTypedArray()
                    val id = popUpComponents[1]
                    // The chosen label, compared case-insensitively, selects the chart screen.
                    // Every chart receives the id under its own key together with the current
                    // dateConversion.
                    if (popUpStrings[which].equals("Equino", ignoreCase = true)) {
                        //seguir equino
                        val horseChart = Intent(this, HorseChartActivity::class.java)
                        horseChart.putExtra("horseId", id)
                        horseChart.putExtra("dateConversion", dateConversion)
                        startActivity(horseChart)
                    } else if (popUpStrings[which].equals("Jockey", ignoreCase = true)) {
                        //seguir jockey
                        val jockeyChart = Intent(this, JockeyChartActivity::class.java)
                        jockeyChart.putExtra("jockeyId", id)
                        jockeyChart.putExtra("dateConversion", dateConversion)
                        startActivity(jockeyChart)
                    } else if (popUpStrings[which].equals("Cuidador", ignoreCase = true)) {
                        //seguir cuidador
                        val trainerChart = Intent(this@RaceResultsActivity, TrainerChartActivity::class.java)
                        trainerChart.putExtra("trainerId", id)
                        trainerChart.putExtra("dateConversion", dateConversion)
                        startActivity(trainerChart)
                    } else if (popUpStrings[which].equals("Stud", ignoreCase = true)) {
                        //seguir stud
                        val studChart = Intent(this, StudChartActivity::class.java)
                        studChart.putExtra("studId", id)
                        studChart.putExtra("dateConversion", dateConversion)
                        startActivity(studChart)
                    } else if (popUpStrings[which].equals("Criador", ignoreCase = true)) {
                        //seguir criadores
                        val breederChart =
                            Intent(this@RaceResultsActivity, BreederChartActivity::class.java)
                        breederChart.putExtra("breederId", id)
                        breederChart.putExtra("dateConversion", dateConversion)
                        startActivity(breederChart)
                    }
                }

            // Forces the dialog window to the center of the screen before showing it.
            val dialog = builder.create()
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
            dialog.show()
        } else {
            // For status 2 this assumes the participant has a horse; the !! throws otherwise.
            val horseId = mAdapter!!.mRaceParticipants!![pos].horse!!.id.toString()
            val horseChart =
                Intent(this, HorseChartActivity::class.java)
            horseChart.putExtra("horseId", horseId)
            horseChart.putExtra("dateConversion", dateConversion)
            startActivity(horseChart)
        }
    }

    override fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Left empty so that header taps have no effect.
     */
    override fun onHeaderClick(
        l: StickyListHeadersListView, header: View,
        itemPosition: Int, headerId: Long, currentlySticky: Boolean
    ) {
    }

    /**
     * Loads participants off the main thread. onPreExecute shows a cancelable spinner,
     * doInBackground asks the REST client using the companion race keys, and onPostExecute binds
     * the result, reports an error, or schedules a retry.
     */
    private inner class getContent : AsyncTask<String?, String?, Any>()  {
        var progDialog = ProgressDialog(this@RaceResultsActivity)
        protected override fun onPreExecute() {
            progDialog.setMessage(resources.getString(R.string.loading_message))
            progDialog.setIndeterminate(false)
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog.setCancelable(true)
            progDialog.setCanceledOnTouchOutside(false)
            progDialog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any? {
            var result: Any? = null
            try {
                // The request carries raceTrackId, date (the dateConversion value), ordinal and
                // the session info dictionary.
                val args: MutableMap<String, Any?> = HashMap()
                args["raceTrackId"] = raceTrackId
                args["date"] = dateConversion
                args["ordinal"] = ordinal
                args["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val Client: RestServiceClient = RestServiceClient.getInstance()
                result = Client.fetchContentResponse(RestServiceClient.RestEndpoints.GETRACEPARTICIPANTS, args)
            } catch (_: Exception) {
            }
            return result
        }

        @Suppress("UNCHECKED_CAST")
        override fun onPostExecute(result: Any?) {
            try {
                // Collections.sort is stable, so the comparator only moves status-2 participants
                // behind the rest and keeps the order within each group. Example: statuses
                // [2,1,2,1] become [1,1,2,2].
                if ((result != null) && (result is List<*>)) {
                    val participants = result as MutableList<RaceParticipant>
                    if (participants.size > 0) {
                        // Participants with status 2 are moved to the end of the list
                        Collections.sort<RaceParticipant>(participants,
                            Comparator<RaceParticipant> { value1: RaceParticipant, value2: RaceParticipant ->
                                if (value1.statusId != 2 && value2.statusId == 2) {
                                    return@Comparator -1
                                } else if (value1.statusId == 2 && value2.statusId != 2) {
                                    return@Comparator 1
                                } else {
                                    return@Comparator 0
                                }
                            })
                    }
                    // The participants are handed to the adapter before the adapter is attached.
                    // The list uses R.id.empty as its empty view, draws a 3-pixel divider and has
                    // non-sticky headers.
                    mAdapter!!.SetRaceParticipants(participants)
                    val stickyList =
                        findViewById<View>(R.id.participants_listview) as StickyListHeadersListView
                    stickyList.setDivider(getResources().getDrawable(R.drawable.divider_list))
                    stickyList.setDividerHeight(3)
                    stickyList.setOnItemClickListener(this@RaceResultsActivity)
                    stickyList.setEmptyView(findViewById(R.id.empty))
                    stickyList.setDrawingListUnderStickyHeader(true)
                    stickyList.setAreHeadersSticky(false)
                    stickyList.setAdapter(mAdapter)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@RaceResultsActivity)
                } else {
                    // retry starts at 0, so null results at retry 0 through 4 each start a new
                    // task (five retries). When retry has reached 5, the sixth null result shows
                    // the server error. Each new task shows its own progress dialog, while this
                    // one is dismissed below.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@RaceResultsActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@RaceResultsActivity)
            }
            // Dismissing is wrapped so that a failure here is only logged and does not escape
            // onPostExecute.
            try {
                if (progDialog.isShowing) {
                    progDialog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.toString())
                if (e.localizedMessage != null) {
                    Log.d("Debug", e.localizedMessage)
                }
            }
        }

        /**
         * Reads the session info string from CommonUtilities using the application context.
         */
        val sessionInfo: String
            get() {
                return CommonUtilities.getSessionInfo(applicationContext)
            }
    }

    /**
     * Shared by every instance of the activity. getContent reads the race keys from here, which is
     * why onPause and onResume shuttle them through the instance fields.
     */
    companion object {
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Returns an empty string unless the input is non-blank, starts with "http"
         * (case-sensitive) and matches the pattern. Group 7 captures the characters after
         * "youtu.be/", "v/", "/u/w/", "embed/" or "watch?" (plus an optional "v="), up to the
         * first #, & or ?.
         */
        fun getYoutubeVideoId(youtubeUrl: String?): String {
            var video_id = ""
            if (youtubeUrl != null && youtubeUrl.trim { it <= ' ' }.length > 0 && youtubeUrl.startsWith(
                    "http"
                )
            ) {
                val expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*"
                val input: CharSequence = youtubeUrl
                val pattern = Pattern.compile(
                    expression,
                    Pattern.CASE_INSENSITIVE
                )
                val matcher = pattern.matcher(input)
                if (matcher.matches()) {
                    val groupIndex1 = matcher.group(7)
                    // A capture is accepted only when it is exactly 11 characters. A 10-character
                    // capture leaves the result empty, and the caller then shows the no-video
                    // alert.
                    if (groupIndex1 != null && groupIndex1.length == 11) video_id = groupIndex1
                }
            }
            return video_id
        }

        /**
         * Counts fetch retries across the whole chain of getContent tasks. onCreate resets it to
         * 0.
         */
        var retry: Int = 0
        var raceTrackId: String? = null
        var ordinal: String? = null
        var dateConversion: String? = null
        var dateFormatted: String? = null
    }
}
