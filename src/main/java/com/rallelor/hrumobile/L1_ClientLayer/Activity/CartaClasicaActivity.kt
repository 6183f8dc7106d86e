/*
 * Loads a calendar of stakes races from a REST service, shows it in a list with sticky date
 * headers, and opens either a race details screen or a race results screen when a row is tapped.
 * onCreate registers a broadcast receiver, checks connectivity and starts the inner getContent
 * task. That task POSTs a date range, parses the JSON reply into StakesCalendar entries and
 * flattens them into one list of Stake rows tagged with a group code. Any failed fetch yields null
 * and starts a new task, counted by the companion's shared retry field. The notification badge and
 * counter are refreshed in onResume and again each time the receiver gets DISPLAY_MESSAGE_ACTION,
 * and the receiver is unregistered in onDestroy.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.CartaClasicaListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Stake
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StakesCalendar
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/**
 * Acts as the list's item click listener and header click listener, so the adapter built in
 * getContent sends taps back to this activity.
 */
class CartaClasicaActivity : FragmentActivityBase(), AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener
{
    override fun notifications(v: View)
    {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onResume()
    {
        super.onResume()

        val notIcon: ImageView = this.findViewById<View>(R.id.notifications_image) as ImageView

        context = applicationContext
        if (CommonUtilities.isLoggedIn(context))
        {
            mPrefs = getApplicationContext().getSharedPreferences(FILENAME, 0)

            // A null list size from AuthHelper counts as 0, so the counter text is always a number
            // that parses back to an Int on the next line.
            val countNotifications = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize()?:0)

            CommonUtilities.setBadgeCount(context, Integer.parseInt(countNotifications))

            val notificationCounter: TextView = this.findViewById<View>(R.id.notification_counter) as TextView

            notificationCounter.text = countNotifications
            // A zero count hides the counter with INVISIBLE, which keeps its layout space, while
            // the icon itself is shown for every logged-in user.
            if (countNotifications.compareTo("0") == 0)
                notificationCounter.visibility = View.INVISIBLE
            else
                notificationCounter.visibility = View.VISIBLE
            notIcon.visibility = View.VISIBLE
        }
        else
        {
            // Logged-out users lose the icon entirely, since GONE also drops its layout space.
            notIcon.visibility = View.GONE
        }
    }

    // Stays null until the first successful load; onItemClick uses it with !!, which holds because
    // the click listener is only attached in the same step that sets the adapter.
    private var mAdapter: CartaClasicaListAdapter? = null
    // Used as the SharedPreferences file name both in onResume and in the receiver.
    override var FILENAME = "AndroidSSO_data"
    
    override fun onDestroy()
    {
        // Matches the registerReceiver call in onCreate, so each activity instance adds and
        // removes exactly one registration.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()

    }

    // Broadcast receiver that refreshes the notification counter
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver()
    {
        // Repeats the counter update from onResume so the badge changes while the screen is open,
        // without waiting for the next resume.
        override fun onReceive(context: Context, intent: Intent)
        {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(getApplicationContext())
            
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

            val countNotifications = String.format(Locale.getDefault(),
                "%d",
                AuthHelper.notificationListSize()?:0)

            val currentNotifications = Integer.parseInt(countNotifications)

            CommonUtilities.setBadgeCount(context, currentNotifications)

            // findViewById resolves against the enclosing activity, so the receiver only works
            // while this activity's layout is set.
            val notificationCounter = findViewById<View>(R.id.notification_counter) as TextView
            notificationCounter.text = countNotifications

            if (countNotifications.compareTo("0") == 0)
                notificationCounter.visibility = View.INVISIBLE
            else
                notificationCounter.visibility = View.VISIBLE

            WakeLocker.release()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The filter uses the companion's DISPLAY_MESSAGE_ACTION, so only broadcasts sent with
        // that exact action string reach the receiver.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // retry lives in the companion object and is shared by all instances, so each new screen
        // resets it to start with a full retry budget.
        retry = 0
        setContentView(R.layout.activity_carta_clasica)

        // Date.getYear counts years from 1900, so adding 1900 gives the calendar year appended to
        // the title.
        val year = Date().getYear()+1900
        val tv = findViewById<View>(R.id.carta_list_title) as TextView
        tv.text = tv.text.toString() + " " + year
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null &&
                activeNetwork.isConnected
        // With no active network no task starts and no retry happens; the list stays empty until
        // the activity is created again.
        if (isConnected)
            getContent().execute()
        else
        {
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Carta clásica")
        mTracker!!.send(
            HitBuilders.ScreenViewBuilder()
                .build())

        val notIcon = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        // onResume runs after onCreate and sets this visibility again, along with the counter.
        if (CommonUtilities.isLoggedIn(context))
        {
            notIcon.visibility = View.VISIBLE
        }
        else
        {
            notIcon.visibility = View.GONE
        }
    }

    override fun homeOnClick(view: View)
    {
        super.homeOnClick(view)
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP finishes any activities above an existing dashboard instance instead of
        // stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean
    {
        // Returning false keeps the options menu from being displayed, even though
        // onCreateOptionsMenu inflates it.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.carta_clasica, menu)
        return true
    }
    
    private var mTracker: Tracker? = null

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long)
    {
        // The row id, not the position, indexes mStakes, so this lookup is correct only while the
        // adapter's item ids equal indexes in that list.
        val selectedStake = mAdapter!!.mStakes[id.toInt()]
        if (selectedStake!!.getRace() != null)
        {
            // Status 6: race already run, show its results
            if (selectedStake.getRace()?.StatusId == null ||
                (selectedStake.getRace()?.StatusId != null && selectedStake.getRace()?.StatusId != RaceStatusEnum.Final()))
            {
                // A race with no status, or with any status other than Final, opens the details
                // screen with program data such as race id, surface and conditions.
                val intent = Intent(this, RaceDetailsActivity::class.java)
                intent.putExtra("ordinal", selectedStake.getRace()?.getNumberString())
                intent.putExtra("raceId", selectedStake.getRace()?.getId().toString())
                intent.putExtra("raceTrackId", selectedStake.getRace()?.RaceTrack?.getId().toString())
                // Both track extras carry the same id because the race has only one RaceTrack
                // here.
                intent.putExtra("runningRaceTrackId", selectedStake.getRace()?.RaceTrack?.getId().toString())
                intent.putExtra("raceSurfaceType", selectedStake.getRace()?.getSurfaceTypeDescription())
                intent.putExtra("conditions", selectedStake.getRace()?.getConditionTextString())
                intent.putExtra("name", selectedStake.getRace()?.Name)
                intent.putExtra("distance", selectedStake.getRace()?.getDistanceString())
                intent.putExtra("time", selectedStake.getRace()?.getRunDateTimeString())
                intent.putExtra("purse", selectedStake.getRace()?.getPurseAndPhmnr())
                
                intent.putExtra("dateConversion", selectedStake.getConversionDate())
                intent.putExtra("dateFormatted", selectedStake.FormattedDate)
                
                startActivity(intent)
            }
            else
            {
                // Final races open the results screen, which gets final time, track state and wind
                // instead of race id and surface type.
                val intent = Intent(this, RaceResultsActivity::class.java)
                intent.putExtra("ordinal", selectedStake.getRace()?.getNumberString())
                intent.putExtra("raceTrackId", selectedStake.getRace()?.RaceTrack?.getId().toString())
                intent.putExtra("runningRaceTrackId", selectedStake.getRace()?.RaceTrack?.getId().toString())
                intent.putExtra("finalTime", selectedStake.getRace()?.getRaceFinalTime())
                intent.putExtra("name", selectedStake.getRace()?.Name)
                intent.putExtra("distance", selectedStake.getRace()?.getDistanceString())
                intent.putExtra("time", selectedStake.getRace()?.getRunDateTimeString())
                intent.putExtra("trackState", selectedStake.getRace()?.getRaceTrackState())
                intent.putExtra("trackWind", selectedStake.getRace()?.windTypeDescription)
                
                intent.putExtra("dateConversion", selectedStake.getConversionDate())
                intent.putExtra("dateFormatted", selectedStake.FormattedDate)
                intent.putExtra("purse", selectedStake.getRace()?.getPurseAndPhmnr())
                intent.putExtra("conditions", selectedStake.getRace()?.getConditionTextString())
                
                startActivity(intent)
            }
        }
        else
        {
            // A stake with no race attached cannot open either screen, so only a message is shown.
            val toast = Toast.makeText(applicationContext, "El programa oficial para esta carrera no ha sido publicado", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    override fun SearchOnClick(view: View)
    {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
        
    }

    override fun onHeaderClick(l: StickyListHeadersListView, header: View, itemPosition: Int, headerId: Long, currentlySticky: Boolean)
    {
    
    }
    
    // An AsyncTask instance runs only once, which is why the retry path builds a new getContent
    // instead of calling execute again on this one.
    private inner class getContent : AsyncTask<String?, String?, Any>()
    {
        /**
         * Created with the task, so each retry shows its own dialog and each onPostExecute
         * dismisses only the dialog of its own task.
         */
        var progDailog = ProgressDialog(this@CartaClasicaActivity)
        protected override fun onPreExecute()
        {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can close the dialog, but no cancel listener is set, so closing it does not
            // stop the request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): Any?
        {
            return try
            {
                // Every failure, including parse errors thrown past GetContentResponseFromUrl,
                // ends up as null here, which onPostExecute treats as a reason to retry.
                GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/XTurfRestService.svc/GetStakesCalendar")
            }
            catch (e: IOException)
            {
                null
            }
            catch (e: Exception)
            {
                null
            }
        }

        protected override fun onPostExecute(result: Any?)
        {
            try
            {
                // Only a List counts as success; an empty list is still a success and shows the
                // empty label instead of retrying.
                if (result is List<*>) //Asociar datos con la lista si no hubo error
                {
                    val stakesCalendar: List<StakesCalendar> = result as List<StakesCalendar>

                    val emptyLabelMessage = findViewById<View>(R.id.empty_message_label) as TextView

                    if (stakesCalendar != null && stakesCalendar.size>0)
                        emptyLabelMessage.visibility = View.GONE
                    else
                        emptyLabelMessage.visibility = View.VISIBLE

                    val stakes: MutableList<Stake> = ArrayList()

                    // Counts calendar entries so every stake of one entry shares a code; entries
                    // holding 2, 0 and 3 stakes give codes 0, 0, 2, 2, 2, because the empty entry
                    // still uses code 1.
                    var formatedDateCode = 0L

                    for (sc in stakesCalendar)
                    {
                        for (s in sc.getStakes())
                        {
                            // Each stake copies its entry's date text, which the row tap later
                            // passes on as the dateFormatted extra.
                            s.FormattedDate = sc.getFormattedDate()

                            s.FormattedDateCode = formatedDateCode

                            stakes.add(s)
                        }

                        formatedDateCode++
                    }

                    mAdapter = CartaClasicaListAdapter(this@CartaClasicaActivity, stakes)

                    val list = findViewById<View>(R.id.carta_listview) as StickyListHeadersListView
                    list.divider = resources.getDrawable(R.drawable.divider_list)
                    // Divider height is set in pixels, not dp.
                    list.dividerHeight = 3
                    // The click listener is attached in the same step as the adapter, so
                    // onItemClick never runs while mAdapter is null.
                    list.setOnItemClickListener(this@CartaClasicaActivity)
                    list.setEmptyView(findViewById(R.id.empty))
                    list.isDrawingListUnderStickyHeader = true
                    list.setAreHeadersSticky(true)
                    list.adapter = mAdapter
                }
                else if (result is Exception)
                {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CartaClasicaActivity)
                }
                else
                {
                    // Starting from 0, the error is shown after the sixth failed request: one
                    // first attempt plus five retries, each raising retry by one.
                    if (retry > 4)
                    {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@CartaClasicaActivity)
                    }
                    else
                    {
                        retry++
                        getContent().execute()
                    }
                }
            }
            catch (e: Exception)
            {
                // Any exception while binding, such as a missing view or a bad cast, shows the
                // no-information message rather than crashing.
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@CartaClasicaActivity)
            }
            // Kept in its own try so the dialog is dismissed even when binding failed; a dismiss
            // error, for example after the window is gone, is only logged.
            try
            {
                if (progDailog.isShowing)
                {
                    progDailog.dismiss()
                }
            }
            catch (ex: Exception)
            {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        fun getSessionInfo(): String
        {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        @Throws(IOException::class)
        private fun GetContentResponseFromUrl(myurl: String): List<StakesCalendar>?
        {
            var `is`: InputStream? = null
            return try
            {
                val httpParameters: HttpParams = BasicHttpParams()
                // Set the timeout in milliseconds until a connection is established.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)
                // Only a connection timeout is set on these parameters.
                val httpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val postRequest = HttpPost(myurl)
                postRequest.setHeader("Accept", "application/json")
                postRequest.setHeader("Content-type", "application/json")
                val fromDate = Date()
                val currentYear = fromDate.getYear() + 1900
                val previousYear = fromDate.getYear() + 1900 - 1
                val yearEnd = "-12-31T00:00:00.000"
                // The body asks for track 1 from midnight on the last day of the previous year to
                // midnight on the last day of the current year; for a year Y it sends
                // "(Y-1)-12-31T00:00:00.000" and "Y-12-31T00:00:00.000".
                val strEntity = StringEntity("{\"raceTrackId\":1," +
                                                 "\"from\":\"" + previousYear + yearEnd + "\"," +
                                                 "\"to\":\"" + currentYear + yearEnd + "\"," +
                                                 "\"sessionInfo\": " + getSessionInfo() + "}")
                Log.d("Debug", "GetStakesCalendar()")
                postRequest.entity = strEntity
                val response = httpClient.execute(postRequest)
                val entity = response.entity
                `is` = entity.content
                // Any IOException in the request or the parse becomes null, while other exceptions
                // pass up to doInBackground.
                ParseConfigurationResponseJSON(`is`)
            }
            catch (ex: IOException)
            {
                null
            }
            finally
            {
                // Runs whether parsing succeeded or threw, so the response stream is closed on
                // every path once it was opened.
                `is`?.close()
            }
        }

        @Throws(IOException::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream?): List<StakesCalendar>
        {
            val reader: Reader = InputStreamReader(`is`, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, typeOfT, context ->
                var sDate = json.asJsonPrimitive.toString()
                sDate = sDate.replace("\"", "")
                // A value whose third-to-last character is '-' is kept whole before parsing, and
                // "00" is added so that the offset has minutes, as the 'Z' pattern needs.
                val lastPos = sDate.length - 3
                if (sDate[lastPos] == '-')
                {
                    val strFinal = sDate + "00"
                    try
                    {
                        // The Z pattern reads offsets such as "-0600", so a value ending in
                        // ".000-06" becomes ".000-0600" and parses with its offset.
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        formatter.parse(strFinal)
                    }
                    catch (e: ParseException)
                    {
                        e.printStackTrace()
                        // An unparsable date becomes the current time instead of failing the whole
                        // response.
                        Date()
                    }
                }
                else
                {
                    try
                    {
                        // This pattern has no zone, so the value is read in the device's default
                        // time zone, and parse ignores any text after the seconds.
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        formatter.parse(sDate)
                    }
                    catch (e: ParseException)
                    {
                        e.printStackTrace()
                        Date()
                    }
                }
            })
            val gson = gsonBuilder.create()
            // The reply must be a JSON array at the top level; it is copied into a read-only List
            // for onPostExecute.
            val stakesCalendars = gson.fromJson(reader, Array<StakesCalendar>::class.java)
            return listOf(*stakesCalendars)
        }

    }

    companion object
    {
        // Must match the action used by the sender of these broadcasts, because the filter in
        // onCreate compares it exactly.
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        var retry = 0

        // Left-pads one-digit numbers to two characters, so 7 gives "07" while 12 stays "12".
        private fun pad(c: Int): String
        {
            return if (c >= 10) c.toString() else "0$c"
        }
    }
}
