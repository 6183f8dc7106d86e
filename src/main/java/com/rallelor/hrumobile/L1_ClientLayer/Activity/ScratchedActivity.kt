/*
 * Shows the scratched race participants for one chosen race track, and opens race details or
 * results when a row is tapped. onCreate fills the track spinner, restores the saved track from
 * shared preferences and starts a load. Later spinner selections save the new track id and start
 * the same load through CustomOnItemSelectedListener. Each load runs scratchedHorses and
 * isRaceDate as CompletableFutures on worker threads, waits for both, then moves to the UI thread,
 * where adjustContent rebuilds the list only if the track captured at start is still selected.
 * selectedRaceTrack and mPrefs are the state that ties the spinner, the preferences and the loads
 * together.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ScratchedListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceParticipant
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.databinding.ActivityScratchedBinding
import com.rallelor.hrumobile.helpers.AuthHelper
import com.rallelor.hrumobilecore.interactors.DateHelper

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors

import java9.util.concurrent.CompletableFuture

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Screen that lists scratched horses for one race track, chosen from a spinner. The list is
 * fetched on a worker thread, and the result is applied on the UI thread.
 */
class ScratchedActivity constructor(): FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener{

    private var binding: ActivityScratchedBinding? = null

    private var mDate: TextView? = null
    private var mFrameLayout: FrameLayout? = null
    private var mSelectedHipo: TextView? = null
    /**
     * Assigned in onCreate from the application's default tracker and used there to send one
     * screen view.
     */
    private var mTracker: Tracker? = null
    /**
     * A new adapter is assigned on every adjustContent call; onItemClick reads its participant
     * list, so taps index into the list last shown.
     */
    private var mAdapter: ScratchedListAdapter? = null
    /**
     * Its eight positions map to track ids in CustomOnItemSelectedListener and back to positions
     * in selectItemOnSpinner.
     */
    private var mSpinnerHipodromo: Spinner? = null


    override fun notifications(v: View) {
        val i = Intent(this, NotificationListActivity::class.java)
        startActivity(i)
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("ScratchedHorses")
    }

    /**
     * Refreshes the login-dependent icons and the notification badge each time the screen returns
     * to the foreground. When logged in, the count comes from AuthHelper, with 0 used when it is
     * null, and is written both as the app badge and as the on-screen counter.
     */
    public override fun onResume() {
        super.onResume()
        val notificationsImageView = findViewById<ImageView>(R.id.notifications_image)
        setContext(getApplicationContext())
        if (CommonUtilities.isLoggedIn(getContext())) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val notificationsSize = AuthHelper.notificationListSize() ?: 0
            var message = String.format(Locale.getDefault(), "%d", notificationsSize)
            var count = message.toInt()
            CommonUtilities.setBadgeCount(getContext(), count)
            val counterText = findViewById<TextView>(R.id.notification_counter)
            counterText.text = message
            // A count of 0 makes the counter invisible while keeping its space; any other count,
            // such as 3, shows "3".
            if (message.compareTo("0") == 0) {
                counterText.visibility = View.INVISIBLE
            } else {
                counterText.visibility = View.VISIBLE
            }

            notificationsImageView.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationsImageView.visibility = View.GONE
            findViewById<ImageView>(R.id.login_image).visibility = View.VISIBLE
        }
        // The streaming icon is only ever made visible here, never hidden.
        if (isStreamingVisible) {
            val streamingImage = findViewById<ImageView>(R.id.image_streaming)
            streamingImage.visibility = View.VISIBLE
        }
    }

    // Updates the notification counter when a push message is broadcast
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs the same badge update as onResume, between acquiring and releasing the wake lock,
        // so the device stays awake while the badge and the counter view change. The badge uses
        // the receiver's context, while the counter view is looked up in this activity.
        override fun onReceive(context: Context, intent: Intent) {

            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext())

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val notificationsSize = AuthHelper.notificationListSize() ?: 0
            var message = String.format(Locale.getDefault(), "%d", notificationsSize)
            var count = message.toInt()
            CommonUtilities.setBadgeCount(context, count)
            val counterText = findViewById<TextView>(R.id.notification_counter)
            counterText.text = message
            if (message.compareTo("0") == 0) {
                counterText.visibility = View.INVISIBLE
            } else {
                counterText.visibility = View.VISIBLE
            }

            // Releasing wake lock
            WakeLocker.release()
        }
    }

    /**
     * Unregisters the receiver that onCreate registered, before the base teardown, so the
     * registration lasts exactly as long as this activity.
     */
    public override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()

    }

    /**
     * Created in onCreate before any load can start, because progressDialog dereferences it both
     * when showing and when hiding.
     */
    var progDialog: ProgressDialog? = null

    /**
     * Name of the shared preferences file that holds active_raceTrackId; onResume, the receiver
     * and selectItemOnSpinner each reopen it into mPrefs.
     */
    override var FILENAME = "AndroidSSO_data"

    /**
     * Holds a track id, not a spinner position. selectItemOnSpinner and the spinner listener set
     * it, scratchedHorses reads it on the worker thread, and each load's completion compares
     * against it. Its initial 0 is treated as track 1 by scratchedHorses.
     */
    var selectedRaceTrack = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScratchedBinding.inflate(layoutInflater)

        // Register receiver for push notifications
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Must exist before the spinner listener can fire, since every load calls progressDialog.
        progDialog = ProgressDialog(this)

        // retry lives in the companion object, so this reset applies to every instance of the
        // activity.
        retry = 0

        setContentView(R.layout.activity_scratched)

        mDate = findViewById<TextView>(R.id.date)
        mDate!!.text = actualConversionDate

        mFrameLayout = findViewById<FrameLayout>(R.id.scratched_framefilters)

        mSpinnerHipodromo = findViewById<Spinner>(R.id.spinner_hipodromos)

        // Order matters here. The adapter must be set before selectItemOnSpinner casts it to
        // ArrayAdapter. selectItemOnSpinner also assigns mPrefs, which the listener dereferences
        // when the spinner reports its selection.
        addItemsOnSpinner(mSpinnerHipodromo!!)
        addListenerOnSpinnerItemSelection(mSpinnerHipodromo!!)
        selectItemOnSpinner(mSpinnerHipodromo!!)

        // Load the data in a background task
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active; both that case and a disconnected
        // network go to ActivityHelper.NoHayConexion and start no load.
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            progressDialog(true)
            var _scratchedList: List<RaceParticipant>?
            val track = selectedRaceTrack
            // Both requests start at once on separate worker threads. whenComplete ignores its
            // result and error arguments and reads each future with join instead.
            val scratchedFuture = scratchedHorses()
            val raceDateFuture = isRaceDate()
            CompletableFuture.allOf(scratchedFuture, raceDateFuture).whenComplete { _, _ ->
                runOnUiThread {
                    // The callback can arrive after the activity is destroyed, and in that case it
                    // returns before touching any view.
                    if (isDestroyed) return@runOnUiThread
                    // A load for a track that is no longer selected is dropped.
                    if (track == selectedRaceTrack) try {
                        // If the future completes with null, the !! throws and the empty catch
                        // swallows it, so the list and the empty message keep their previous
                        // state.
                        _scratchedList = scratchedFuture.join()
                        adjustContent(_scratchedList!!, raceDateFuture.join())
                    } catch (ex: Exception) {

                    }

                    // Runs whether the list was applied, dropped as stale or failed, so every load
                    // that completes on a live activity closes the dialog.
                    progressDialog(false)
                }
            }
        }
        else
        {
            ActivityHelper.NoHayConexion(this)
        }


        // Get tracker.
        mTracker = (application as HRUApplication).defaultTracker

        Log.d("Debug", "Setting analytics")
        // Names the screen in analytics, then sends a single screen-view hit.
        mTracker!!.setScreenName("Equinos borrados")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        // Only the notifications icon is set here; onResume runs after onCreate and also handles
        // the login icon and the badge.
        val notificationsImageView = findViewById<ImageView>(R.id.notifications_image)
        setContext(getApplicationContext())
        if (CommonUtilities.isLoggedIn(getContext())) {
            notificationsImageView.visibility = View.VISIBLE
        } else {
            notificationsImageView.visibility = View.GONE
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing DashboardActivity in the task and finishes the
     * activities above it, including this one, instead of stacking a new dashboard.
     */
    public override fun homeOnClick(v: View) {
        super.homeOnClick(v)
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Returning false here keeps the options menu from being shown, even though
     * onCreateOptionsMenu reports one.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Opens RaceResultsActivity for a finished race and RaceDetailsActivity otherwise, passing the
     * race's fields as extras. A participant without a race only gets a centered toast. The row id
     * is used as the index into the current adapter's participant list.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        val _scratchedRaceParticipants = mAdapter!!.mScratchedParticipants!!
        val participant = _scratchedRaceParticipants[id.toInt()]
        if (participant.Race != null) {

            var intent: Intent?
            val raceStatusId = participant.Race!!.StatusId
            // Status 6 opens the results screen
            if (raceStatusId == RaceStatusEnum.Final()) {
                intent = Intent(this, RaceResultsActivity::class.java)
                intent.putExtra("finalTime", participant.Race!!.raceFinalTime)
                intent.putExtra("trackState", participant.Race!!.raceTrackState)
                if (participant.Race!!.Result != null && participant.Race!!.Result!!.WindType != null)
                    intent.putExtra("trackWind", participant.Race!!.Result!!.WindType!!.WindTypeDescription)
                // Each item overwrites the previous value, so the extra carries the Url of the
                // last item of the last resource that has items. For example, resources with items
                // [a] and [b, c] give c, and no items at all leave the empty string.
                var videoUrl = ""
                if (participant.Race!!.Result != null && participant.Race!!.Result!!.MultimediaResources != null) {
                    if (participant.Race!!.Result!!.MultimediaResources!!.size > 0) {
                        val multimediaSize = participant.Race!!.Result!!.MultimediaResources!!.size
                        for (i in 0 until multimediaSize) {
                            val multimedia = participant.Race!!.Result!!.MultimediaResources!![i]
                            val multimediaResourceItems = multimedia.MultimediaResourceItems
                            val multimediaResourceItemsSize = multimediaResourceItems.size
                            for (j in 0 until multimediaResourceItemsSize) {
                                val item = multimediaResourceItems[j]
                                videoUrl = item.Url!!
                            }
                        }
                    }
                }
                intent.putExtra("raceVideoUrl", videoUrl)
            } else {
                intent = Intent(this, RaceDetailsActivity::class.java)
                intent.putExtra("wagerText", participant.Race!!.WagerText)
                intent.putExtra("press", participant.Race!!.Press)
                // preProgram is true only for the PreProgram status; every other non-final status
                // sends false.
                if (raceStatusId == RaceStatusEnum.PreProgram())
                    intent.putExtra("preProgram", true)
                else
                    intent.putExtra("preProgram", false)
                intent.putExtra("statusId", raceStatusId)
            }
            // These extras are sent to both screens. The race must have a RaceTrack here, since
            // its id is read with !!.
            intent.putExtra("ordinal", participant.Race!!.getNumberString())
            intent.putExtra("raceTrackId", participant.Race!!.RaceTrack!!.getId().toString())
            intent.putExtra("runningRaceTrackId", participant.Race!!.getRunningRaceTrackId())
            intent.putExtra("raceId", participant.Race!!.getId().toString())
            intent.putExtra("conditions", participant.Race!!.getConditionTextString())
            intent.putExtra("name", participant.Race!!.Name)
            intent.putExtra("distance", participant.Race!!.getDistanceString())
            intent.putExtra("time", participant.Race!!.getRunDateTimeString())
            intent.putExtra("purse", participant.Race!!.getPurseAndPhmnr())
            intent.putExtra("dateConversion",participant.Race!!.getConversionDate())
            intent.putExtra("trackName", participant.Race!!.raceTrackName)
            intent.putExtra("distanceImageSrc", participant.Race!!.getDistanceImage()?.getImageSrc())
            intent.putExtra("raceSurfaceType", participant.Race!!.getSurfaceTypeDescription())
            // dateFormatted is added only when a racing date exists, so the receiving screen finds
            // no such key otherwise.
            if(participant.Race?.RacingDate != null){
                intent.putExtra("dateFormatted", participant.Race?.RacingDate?.FormattedDate)
            }
            startActivity(intent)
        } else {
            // Shown centered for a participant with no Race attached; no screen is opened.
            val text = "El programa oficial para esta carrera no ha sido publicado"
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(applicationContext, text, duration)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * Applies one finished load on the UI thread. It picks the empty-message text, builds a fresh
     * ScratchedListAdapter over the list and sets up the sticky-header list again, including this
     * activity as its click listener.
     */
    fun adjustContent(scratched: List<RaceParticipant>,  isRaceDate: Boolean ){

        val emptyMessage = findViewById<TextView>(R.id.empty_message_label)
        val elementsCount = scratched.size
        // An empty list shows the message label and one or more rows hide it. The list view's own
        // empty view is the separate R.id.empty view set below.
        emptyMessage.visibility = if (elementsCount > 0) View.GONE else View.VISIBLE

        val isRaceDateResult = isRaceDate
        // A true race-date answer selects no_scratched_non_timed and false selects
        // no_scratched_timed. The text is set even while the label is hidden.
        if (isRaceDateResult)
            emptyMessage.text = this.getResources().getText(R.string.no_scratched_non_timed);
        else
            emptyMessage.text = this.getResources().getText(R.string.no_scratched_timed);

        mAdapter = ScratchedListAdapter(this, scratched)



        val stickyList: StickyListHeadersListView = findViewById(R.id.scratched_listview)
        val dividerDrawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.divider_list,null)
        stickyList.setDivider(dividerDrawable)
        stickyList.setDividerHeight(3)
        stickyList.setOnItemClickListener(this)
        val emptyView = findViewById<View>(R.id.empty)
        stickyList.setEmptyView(emptyView)
        // Rows scroll beneath the pinned header instead of starting below it.
        stickyList.setDrawingListUnderStickyHeader(true)
        stickyList.setAreHeadersSticky(true)
        stickyList.setAdapter(mAdapter)

    }

    /**
     * Header taps are accepted but do nothing; the listener interface requires this method.
     */
    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {

    }

    /**
     * Opens the actor search screen on top of this one.
     */
    override fun SearchOnClick(v: View) {
        val i = Intent(this, SearchActorsActivity::class.java)
        startActivity(i)
    }

    /**
     * Handles spinner selections by turning the position into a track id, saving it and reloading
     * the list for that track. It reaches the activity's fields directly, including mPrefs, which
     * selectItemOnSpinner must already have set.
     */
    class CustomOnItemSelectedListener(var activity: ScratchedActivity) :
            AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                    pos: Int, id: Long) {
            // Maps position to track id in the same order as the names in addItemsOnSpinner; for
            // example, position 1 sets 13. A position outside 0 to 7 keeps the previous id.
            when(pos){
                0 -> activity.selectedRaceTrack = 1
                1 -> activity.selectedRaceTrack = 13
                2 -> activity.selectedRaceTrack = 4
                3 -> activity.selectedRaceTrack = 16
                4 -> activity.selectedRaceTrack = 21
                5 -> activity.selectedRaceTrack = 9
                6 -> activity.selectedRaceTrack = 22
                7 -> activity.selectedRaceTrack = 8
            }

            // apply writes asynchronously, so the id that selectItemOnSpinner restores next time
            // is saved without blocking the UI thread.
            val editor = activity.mPrefs!!.edit()
            editor.putInt("active_raceTrackId", activity.selectedRaceTrack)
            editor.apply()

            // Load the data in a background task
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                activity.progressDialog(true)
                var _scratchedList: List<RaceParticipant>?
                val track = activity.selectedRaceTrack
                val scratchedFuture = activity.scratchedHorses()
                val raceDateFuture = activity.isRaceDate()
                CompletableFuture.allOf(scratchedFuture, raceDateFuture).whenComplete { _, _ ->
                    activity.runOnUiThread {
                        if (activity.isDestroyed) return@runOnUiThread
                        // If another selection came in and the captured track no longer matches,
                        // the completion skips both the list update and the error path.
                        if (track == activity.selectedRaceTrack) try {
                            // This is the same load as in onCreate, now for the newly selected
                            // track.
                            _scratchedList = scratchedFuture.join()
                            activity.adjustContent(_scratchedList!!, raceDateFuture.join())
                        } catch (ex: Exception) {
                            // The previous track's list is not left on screen.
                            activity.findViewById<StickyListHeadersListView>(R.id.scratched_listview).setAdapter(null)
                            // Any failure ends here and shows the server-error toast, including a
                            // null list from scratchedHorses, which makes the !! above throw.
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, activity)
                        }

                        activity.progressDialog(false)
                    }
                }
            }
            else
            {
                ActivityHelper.NoHayConexion(activity)
            }
        }

        /**
         * No action when the selection becomes empty; the last track stays selected and shown.
         */
        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }

    /**
     * Names are added in spinner-position order. The position-to-id tables in
     * CustomOnItemSelectedListener and selectItemOnSpinner depend on this order, so all three must
     * change together.
     */
    fun addItemsOnSpinner(spinnerHipodromo: Spinner) {
        val list: MutableList<String> = ArrayList()
        list.add("Maroñas")
        list.add("Las Piedras")
        list.add("SINT Colonia")
        list.add("SINT Melo")
        list.add("SINT Paysandú")
        list.add("SINT Florida")
        list.add("SINT Rocha")
        list.add("SINT Flores")
        val dataAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerHipodromo.adapter = dataAdapter
    }

    /**
     * Restores the saved track by reading active_raceTrackId, with 1 as the default, and reversing
     * the listener's table into a position; for example, a saved 16 selects position 3. An id that
     * is not in the table selects position 0, while selectedRaceTrack keeps the unknown id.
     */
    fun selectItemOnSpinner(spinnerHipodromo: Spinner) {
        val myAdap = spinnerHipodromo.adapter as ArrayAdapter<String?>

        // Also assigns mPrefs, which the spinner listener uses once the selection is reported.
        mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        selectedRaceTrack = mPrefs!!.getInt("active_raceTrackId", 1)
        var selectedIndex = 0
        if (selectedRaceTrack == 1) {
            selectedIndex = 0
        } else if (selectedRaceTrack == 13) {
            selectedIndex = 1
        } else if (selectedRaceTrack == 4) {
            selectedIndex = 2
        } else if (selectedRaceTrack == 16) {
            selectedIndex = 3
        } else if (selectedRaceTrack == 21) {
            selectedIndex = 4
        } else if (selectedRaceTrack == 9) {
            selectedIndex = 5
        } else if (selectedRaceTrack == 22) {
            selectedIndex = 6
        } else if (selectedRaceTrack == 8) {
            selectedIndex = 7
        }
        spinnerHipodromo.setSelection(selectedIndex)
    }

    fun addListenerOnSpinnerItemSelection(spinnerHipodromo: Spinner) {
        spinnerHipodromo.onItemSelectedListener = CustomOnItemSelectedListener(this)
    }

    /**
     * Formats today's date in the default locale as weekday, day number and month name, then
     * uppercases it. Spanish and English insert a connector word, quoted in the pattern so it is
     * not read as format letters; other languages use the pattern without it.
     */
    val actualConversionDate: String
        get() {

            val date = Date()
            var conector = ""
            if (Locale.getDefault().language == "es") {
                conector = "de"
            } else if (Locale.getDefault().language == "en") {
                conector = "of"
            }
            val pattern = if (conector.isEmpty()) "EEEE d MMMM" else "EEEE d '$conector' MMMM"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            return simpleDateFormat.format(date).toUpperCase()
        }

    /**
     * Asks the ISRACEDATE endpoint about today's date with no track and completes the returned
     * future from a worker of a new cached thread pool. An IOException is swallowed, and any
     * response that is not a Boolean, including that failure, completes the future with null
     * rather than exceptionally.
     */
    private fun isRaceDate(): CompletableFuture<Boolean> {

        var future = CompletableFuture<Boolean>()

        Executors.newCachedThreadPool().submit(Callable {

            val dateHelper = DateHelper();

            val requestParams = HashMap<String, Any?>()
            requestParams["raceTrackId"] = null
            requestParams["date"] = dateHelper.StringFromDate(dateHelper.today())
            requestParams["sessionInfo"] = SessionHelper.getSessionInfoDict()

            var response: Any? = null
            try {
                response = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.ISRACEDATE, requestParams)
            } catch (e: IOException) {

            }

            if (response is Boolean) {
                future.complete(response)
            } else {
                future.complete(null)
            }

        })

        return future;
    }

    /**
     * Fetches today's scratched participants for the selected track from
     * GETSCRATCHEDRACEPARTICIPANTS on a worker thread. The track is read when the task runs, not
     * when it is submitted. A non-list response or an IOException completes the future with null.
     * A list response is filtered to its RaceParticipant elements, and an empty list stays empty.
     */
    private fun scratchedHorses(): CompletableFuture<List<RaceParticipant>> {

        var future = CompletableFuture<List<RaceParticipant>>()

        Executors.newCachedThreadPool().submit(Callable {

            var ret: MutableList<RaceParticipant>? = null
            val requestParams = HashMap<String, Any?>()
            val today = Date()

            var _xRaceTrack = 0
            // Zero or a negative value, including the field's initial 0, falls back to track 1.
            if (this.selectedRaceTrack <= 0) {
                _xRaceTrack = 1 //default es Maronas (rt id 1)
            } else {
                _xRaceTrack = this.selectedRaceTrack
            }
            requestParams["raceTrackId"] = _xRaceTrack
            // Builds a local midnight timestamp from Date's deprecated fields, where the year is
            // offset from 1900 and the month is zero-based. For example, a month field of 2 and
            // day 9 become "03" and "09" after padding.
            requestParams["date"] = (today.year + 1900).toString() + "-" + pad(today.month + 1) + "-" + pad(today.date) + "T00:00:00"
            requestParams["ordinal"] = null
            requestParams["sessionInfo"] = SessionHelper.getSessionInfoDict()

            var list: List<Any?>? = null

            var response: Any? = null
            try {
                response = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETSCRATCHEDRACEPARTICIPANTS, requestParams)
            } catch (e: IOException) {

            }

            if (response is List<*>) {
                list = response as List<Any?>
                ret = ArrayList()
                run {
                    var i = 0
                    while (i < list!!.size) {
                        if (list!![i] is RaceParticipant) {
                            val item = list!![i] as RaceParticipant?
                            ret!!.add(item!!)
                        }
                        i++
                    }
                }
                future.complete(ret)
            } else {
                future.complete(null)
            }

        })

        return future;
    }

    /**
     * With true, shows a spinner dialog that the back key can cancel but touches outside cannot,
     * and shows the streaming icon when isStreamingVisible. With false, it dismisses the dialog
     * only if it is showing, so repeated false calls do nothing.
     */
    protected fun progressDialog(on: Boolean) {
        if (on) {
            if (isStreamingVisible) {
                val streamingImage = findViewById<ImageView>(R.id.image_streaming)
                streamingImage.visibility = View.VISIBLE
            }
            progDialog!!.setMessage(resources.getString(R.string.loading_message))
            progDialog!!.isIndeterminate = false
            progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDialog!!.setCancelable(true)
            progDialog!!.setCanceledOnTouchOutside(false)
            progDialog!!.show()
        } else {
            if (progDialog!!.isShowing) {
                progDialog!!.dismiss()
            }
        }
    }

    companion object {

        // Notifications
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Left-pads date fields to two digits: 9 gives "09" and 12 gives "12"; only values below
         * 10 get the extra zero.
         */
        private fun pad(c: Int): String {
            return if (c >= 10)
                c.toString()
            else
                "0" + c
        }

        /**
         * Shared by all instances through the companion object; onCreate resets it to 0.
         */
        var retry = 0
    }



}
