/*
 * Base screen for one actor's card (horse, jockey, trainer, breeder or stud). A subclass sets role
 * before onCreate, and that value picks the layout, the chart adapter, the intent extra holding
 * the actor id, the follow button, the audit log name and the analytics screen name. onCreate
 * connects a sticky-header list to the chosen adapter and gives that adapter to a card delegate
 * and a participants delegate, which it runs only when a network is connected. A broadcast
 * receiver, registered in onCreate and removed in onDestroy, refreshes the notification badge, and
 * onResume refreshes it too according to login state. The shared DateConversion value is saved on
 * pause and put back on resume, so each chart keeps its own date.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.analytics.HitBuilders
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.HRUApplication
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.WakeLocker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BaseChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.BreederChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.HorseChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.JockeyChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.PerformancesChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.StudChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.Chart.TrainerChartAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.CardFetchDelegate
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ChartHorsesFetchDelegate
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ChartParticipantsFetchDelegate
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.ChartPerformancesFetchDelegate
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.FollowingFetchDelegate
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.AlertManager
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CardBaseAdapter
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.DateHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.Enum.ActorRoles
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Locale

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

abstract class BaseChartActivity : FragmentActivityBase(), AdapterView.OnItemClickListener,
    StickyListHeadersListView.OnHeaderClickListener {
    /**
     * Name of the private SharedPreferences file that the receiver and onResume reopen into
     * mPrefs.
     */
    override var FILENAME = "AndroidSSO_data"

    /**
     * Id of the shown actor, read in onCreate from the role-specific extra; it must hold a decimal
     * integer because the card delegate receives it through toInt().
     */
    var actorId: String? = null
    /**
     * Adapter chosen by role in onCreate and shared by the list and the fetch delegates that fill
     * it; subclasses read its rows when handling clicks.
     */
    @JvmField
    protected var chartAdapter: BaseChartAdapter<*>? = null
    private var mAdapter: CardBaseAdapter? = null
    /**
     * Non-null when the launching intent carried a fromNotification extra; back and
     * horseChartOnClick then go to the dashboard instead of only closing this screen.
     */
    var fromNotification: String? = null
    /**
     * Date from the intent, replaced by today's conversion date when the extra is missing or
     * empty.
     */
    var dateConversion: String? = null
    /**
     * This screen's own copy of the shared DateConversion, stored in onPause and restored in
     * onResume.
     */
    var mDateConversion: String? = null
    lateinit var hideViewsIfNoResult: IntArray
    var itemLayout = 0
    /**
     * Actor role from ActorRoles; subclasses assign it in their init block, which runs before
     * onCreate, so every role switch below sees the final value.
     */
    @JvmField
    var role = 0

    /**
     * Variables and methods para notificaciones
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // For each DISPLAY_MESSAGE_ACTION broadcast it holds a wake lock, recounts notifications,
        // pushes the count to the launcher badge and the on-screen counter, and then releases the
        // lock.
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, MODE_PRIVATE)
            // A null list size counts as 0, so the badge and the counter both get "0".
            val newMessageCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, newMessageCount.toInt())
            val cr_Text = findViewById<View>(R.id.notification_counter) as TextView
            cr_Text.text = newMessageCount
            // Text equal to "0" hides the counter; a size of 3, for example, gives "3" and shows
            // it.
            if (newMessageCount.compareTo("0") == 0) {
                cr_Text.visibility = View.INVISIBLE
            } else {
                cr_Text.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    /**Auditar ficha de Trainer, Jockey, Stud y Horse */
    override fun insertAuditLog() {
        // Sends one access log named after the card type; a role outside the five listed sends
        // nothing.
        when (role) {
            ActorRoles.HORSE -> LogManager.getInstance().sendAccessLogAsync("HorseCard")
            ActorRoles.JOCKEY -> LogManager.getInstance().sendAccessLogAsync("JockeyCard")
            ActorRoles.TRAINER -> LogManager.getInstance().sendAccessLogAsync("TrainerCard")
            ActorRoles.BREEDER -> LogManager.getInstance().sendAccessLogAsync("BreederCard")
            ActorRoles.STUD -> LogManager.getInstance().sendAccessLogAsync("StudCard")
        }
    }

    /**
     * Shows a dialog with the help layout; its OK button only dismisses it.
     */
    fun help(v: View?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.help_message)
        dialog.setTitle("       MARONAS MOVIL       ")
        val dialogButton = dialog.findViewById<View>(R.id.dialogButtonOK) as Button
        dialogButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun notifications(v: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Puts back this screen's date, because another chart opened on top may have overwritten
        // the shared DateConversion.
        if (null != mDateConversion) {
            DateConversion = mDateConversion
        }
        val iv_Aux = findViewById<View>(R.id.notifications_image) as ImageView
        setContext(this@BaseChartActivity.applicationContext)
        // When logged in, shows the notifications icon with a fresh count (same count rules as the
        // receiver) and hides the login icon; when logged out, does the reverse.
        if (CommonUtilities.isLoggedIn(getContext()!!)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, MODE_PRIVATE)
            val newMessageCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(getContext(), newMessageCount.toInt())
            val cr_Text = findViewById<View>(R.id.notification_counter) as TextView
            cr_Text.text = newMessageCount
            if (newMessageCount.compareTo("0") == 0) {
                cr_Text.visibility = View.INVISIBLE
            } else {
                cr_Text.visibility = View.VISIBLE
            }
            iv_Aux.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            iv_Aux.visibility = View.GONE
            val ly_Notifications_image = findViewById<View>(R.id.login_image) as ImageView
            ly_Notifications_image.visibility = View.VISIBLE
        }

        // Streaming
        if (isStreamingVisible) {
            // Only turns the streaming button on; this method never hides it again.
            val streamingButton = findViewById<View>(R.id.image_streaming) as ImageView
            streamingButton.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        // Saves the shared date before another screen can change it, so that onResume can restore
        // it.
        mDateConversion = DateConversion
        super.onPause()
    }

    override fun onDestroy() {
        // Balances the registerReceiver call in onCreate; Android throws if a receiver is
        // unregistered without having been registered.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContext(this@BaseChartActivity.applicationContext)
        registerReceiver(
            mHandleMessageReceiver,
            IntentFilter(DISPLAY_MESSAGE_ACTION)
        )
        // Resets the shared retry counter each time a chart screen is created.
        retry = 0
        // Layout per role; it must be set before any of the findViewById calls below.
        when (role) {
            ActorRoles.JOCKEY -> setContentView(R.layout.activity_jockey_chart)
            ActorRoles.TRAINER -> setContentView(R.layout.activity_trainer_chart)
            ActorRoles.HORSE -> setContentView(R.layout.activity_horse_chart)
            ActorRoles.BREEDER -> setContentView(R.layout.activity_breeder_chart)
            ActorRoles.STUD -> setContentView(R.layout.activity_stud_chart)
        }

        val mIntent = intent
        fromNotification = mIntent.getStringExtra("fromNotification")
        dateConversion = mIntent.getStringExtra("dateConversion")
        // A null or empty extra falls back to today's conversion date; any other string is kept as
        // it is.
        if (dateConversion != null) {
            if (dateConversion!!.length == 0) {
                dateConversion = DateHelper.getInstance().todayConversionDate
            }
        } else {
            dateConversion = DateHelper.getInstance().todayConversionDate
        }
        // The list shows the card rows; with sticky headers off, headers scroll away with their
        // rows, and the empty view appears while the adapter has no rows.
        val performances = findViewById<View>(R.id.performances_listview) as StickyListHeadersListView
        performances.setDivider(resources.getDrawable(R.drawable.divider_list))
        performances.dividerHeight = 3
        performances.setOnItemClickListener(this)
        performances.emptyView = findViewById(R.id.empty)
        performances.setDrawingListUnderStickyHeader(true)
        performances.areHeadersSticky = false
        var participantsFetchDelegate: ChartParticipantsFetchDelegate<*>? = null
        var followFetchDelegate: FollowingFetchDelegate? =
            null
        var followButton: ImageView? = null
        // Each role fixes the id extra, the adapter and the follow button; for example, HORSE
        // reads "horseId" and uses horse_follow.
        when (role) {
            ActorRoles.JOCKEY -> {
                actorId = mIntent.getStringExtra("jockeyId")
                chartAdapter = JockeyChartAdapter(this, ArrayList())
                followButton = findViewById<View>(R.id.jockey_follow) as ImageView
            }
            ActorRoles.TRAINER -> {
                actorId = mIntent.getStringExtra("trainerId")
                chartAdapter = TrainerChartAdapter(this, ArrayList())
                followButton = findViewById<View>(R.id.trainer_follow) as ImageView
            }
            ActorRoles.HORSE -> {
                actorId = mIntent.getStringExtra("horseId")
                chartAdapter = HorseChartAdapter(this, ArrayList())
                followButton = findViewById<View>(R.id.horse_follow) as ImageView
            }
            ActorRoles.BREEDER -> {
                actorId = mIntent.getStringExtra("breederId")
                chartAdapter = BreederChartAdapter(this, ArrayList())
                followButton = findViewById<View>(R.id.breeder_follow) as ImageView
            }
            ActorRoles.STUD -> {
                actorId = mIntent.getStringExtra("studId")
                chartAdapter = StudChartAdapter(this, ArrayList())
                followButton = findViewById<View>(R.id.stud_follow) as ImageView
            }
        }
        performances.setAdapter(chartAdapter)
        val fetchDelegate = CardFetchDelegate()
        fetchDelegate.adapter = chartAdapter
        // The card delegate takes the id as an Int, so the id extra must be present and numeric
        // for onCreate to get past this line.
        fetchDelegate.actorId = actorId!!.toInt()
        fetchDelegate.role = role
        setContext(this@BaseChartActivity)
        // The participants delegate is chosen by the adapter's runtime type: a breeder adapter
        // gets the horses delegate and a performances adapter gets the performances delegate, and
        // both fill the same list and adapter.
        if (chartAdapter is BreederChartAdapter) {
            val breederCardFetchDelegate = ChartHorsesFetchDelegate(Button(this), performances)
            participantsFetchDelegate = breederCardFetchDelegate
            breederCardFetchDelegate.adapter = chartAdapter as BreederChartAdapter
            breederCardFetchDelegate.actorId = actorId
            breederCardFetchDelegate.role = role
            setContext(this@BaseChartActivity)
        } else if (chartAdapter is PerformancesChartAdapter) {
            val performancesFetchDelegate = ChartPerformancesFetchDelegate(Button(this), performances)
            participantsFetchDelegate = performancesFetchDelegate
            performancesFetchDelegate.adapter = chartAdapter as PerformancesChartAdapter
            performancesFetchDelegate.actorId = actorId
            performancesFetchDelegate.role = role
            setContext(this@BaseChartActivity)
        }
        // Built for every role but run only when a user is logged in.
        followFetchDelegate = FollowingFetchDelegate.Builder()
            .setActorId(actorId)
            .setRole(role)
            .setButton(followButton)
            .setContext(this)
            .build()
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // Fetches start only on a connected network; otherwise a no-connection notice appears and
        // the empty label reports that the card could not be loaded.
        if (activeNetwork != null && activeNetwork.isConnected) {
            findViewById<View>(R.id.empty_message_label).visibility = View.GONE

            fetchDelegate.run()
            participantsFetchDelegate!!.run()
            // Logged-out users see the plain follow icon, and tapping it shows a login-required
            // alert instead of following.
            if (!CommonUtilities.isLoggedIn(getContext()!!)) {
                if (followButton != null) {
                    followButton.setImageDrawable(resources.getDrawable(R.drawable.seguir))
                    followButton.setOnClickListener { AlertManager().createLoginRequiredAlert(this@BaseChartActivity).show() }
                }
            } else {
                followFetchDelegate.run()
            }
        } else {
            ActivityHelper.NoHayConexion(this)
            val emptyMessageLabel = findViewById<View>(R.id.empty_message_label) as TextView
            emptyMessageLabel.text = "No se pudo obtener la ficha."
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        val mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        // Screen name by role; any role other than the four named is reported as the stud card.
        mTracker.setScreenName("Ficha " + when (role) { ActorRoles.HORSE -> "equino"; ActorRoles.JOCKEY -> "jockey"; ActorRoles.TRAINER -> "cuidador"; ActorRoles.BREEDER -> "criador"; else -> "stud" })
        mTracker.send(HitBuilders.ScreenViewBuilder().build())
        val notifImage = findViewById<View>(R.id.notifications_image) as ImageView
        // Same login rule as onResume, applied to the notifications icon.
        if (CommonUtilities.isLoggedIn(getContext()!!)) {
            notifImage.visibility = View.VISIBLE
        } else {
            notifImage.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.stud_chart, menu)
        return true
    }

    /**
     * Returning false keeps the inflated menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    fun studClick(view: View?) {}
    /**
     * When opened from a notification, goes to the dashboard and clears the activities above it;
     * otherwise just closes this screen.
     */
    fun horseChartOnClick(v: View?) {
        if (fromNotification != null) {
            val new_Intent = Intent(this, DashboardActivity::class.java)
            new_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(new_Intent)
        } else {
            finish()
        }
    }

    /**
     * Same rule as horseChartOnClick: a launch from a notification goes to the dashboard instead
     * of going back.
     */
    override fun onBackPressed() {
        if (fromNotification != null) {
            val new_Intent = Intent(this, DashboardActivity::class.java)
            new_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(new_Intent)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun homeOnClick(v: View?) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the task and closes the screens
        // above it.
        val new_Intent = Intent(this@BaseChartActivity, DashboardActivity::class.java)
        new_Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(new_Intent)
    }

    override fun SearchOnClick(v: View?) {
        val new_Intent = Intent(this@BaseChartActivity, SearchActorsActivity::class.java)
        startActivity(new_Intent)
    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean) {
    }

    companion object {
        /**
         * Broadcast action that the notification receiver listens for.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared by all chart screens; breeder rows pass it on to the horse chart, which is why
         * each screen saves and restores its own copy.
         */
        @JvmField
        var DateConversion: String? = null
        var retry = 0
    }
}
