/*
 * Shows a two-tab screen, prices and hours, for one item picked from a content list fetched over
 * REST, plus a notification badge, a login or notifications icon and a streaming button. onCreate
 * registers a badge receiver and, when online, starts getSectionContent, which fills the title,
 * and getContent, which fills the name, tag and image arrays, builds both tabs, starts an image
 * download and builds the popup chooser. Picking a popup entry stores an id in shared preferences,
 * updates the name and image, and rebuilds both tabs for the chosen tag. onResume refreshes the
 * badge and fetches streaming info each time. All three fetch tasks share one companion retry
 * counter, which only onCreate resets.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.app.TabActivity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TabHost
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
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * The dropdown listener reads the lateinit arrays namesFold, tagsFold and imagesFold, and the
 * popup it belongs to is only created by getContent, after those arrays are filled from a
 * non-empty result.
 */
class PricesHoursActivity : TabActivity() {

    /**
     * Assigned by the receiver, by onResume when logged in, and by getContent before the popup
     * exists, so the listener's mPrefs!! has a value by the time a popup entry can be clicked.
     */
    private var mPrefs: SharedPreferences? = null
    /**
     * Name of the private preferences file that holds the "active_raceTrackId" int, written by the
     * dropdown listener and read by getContent.
     */
    var FILENAME = "AndroidSSO_data"
    private var mTracker: Tracker? = null
    var pricesTitle: TextView? = null
    /**
     * Set only by getStreamingInfo when streaming is on; it stays null until then and keeps its
     * last value if streaming later turns off.
     */
    private var AndroidUrlStreaming: String? = null
    /**
     * Each entry has the form "title::id"; menuAdapter splits on "::" to get the shown text and
     * the view tag.
     */
    lateinit var popUpContents: Array<String>
    var popupWindowMenu: PopupWindow? = null
    /**
     * Set to the application context in both onCreate and onResume before the login check uses it.
     */
    private var context: Context? = null
    var buttonShowDropDown: LinearLayout? = null
    /**
     * namesFold, tagsFold and imagesFold are parallel arrays indexed by position in the content
     * list; an imagesFold slot stays null when that item has no images.
     */
    lateinit var namesFold: Array<String?>
    lateinit var tagsFold: Array<String?>
    lateinit var imagesFold: Array<String?>


    fun notifications(view: View) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    /**
     * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy; it repeats
     * onResume's badge refresh but without the login check, holding a wake lock from start to end.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null list size counts as 0, so the badge shows nothing instead of failing.
            val badgeCount = if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0

            // The count is formatted to a string, parsed back for the launcher badge and compared
            // with "0" for visibility; for example 3 gives "3" and a visible counter, while null
            // gives "0" and a hidden one.
            val message = String.format(Locale.getDefault(), "%d", badgeCount)

            CommonUtilities.setBadgeCount(context, message.toInt())

            // Uses the outer activity's findViewById because the receiver's own context parameter
            // shadows the activity.
            val notificationCounter = this@PricesHoursActivity.findViewById<View>(R.id.notification_counter) as TextView
            notificationCounter.text = message
            if (message == "0") {
                // INVISIBLE keeps the counter's layout space, so the header does not shift when
                // the count drops to zero.
                notificationCounter.visibility = View.INVISIBLE
            } else {
                notificationCounter.visibility = View.VISIBLE
            }

            // Release the wake lock
            WakeLocker.release()
        }
    }

    /**
     * Builds a fresh PopupWindow on each call from the current popUpContents; it shares its name
     * with the popupWindowMenu property, and getContent stores the result there so the listener
     * can dismiss it.
     */
    fun popupWindowMenu(): PopupWindow {
        val popUpContents = popUpContents

        // initialize a pop up window type
        val popupWindow = PopupWindow(this)

        // the drop down list is a list view
        val listViewSort = ListView(this)

        // set our adapter and pass our pop up window contents
        listViewSort.adapter = menuAdapter(popUpContents)
        // set on item click
        listViewSort.setOnItemClickListener(MenuDropdownOnItemClickListener())

        // some other visual settings for popup window
        popupWindow.isFocusable = true
        // The popup spans the window width, and its height follows the list's content.
        popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT

        // set the list view as pop up window content
        popupWindow.contentView = listViewSort
        return popupWindow
    }

    // adapter
    private fun menuAdapter(menuArray: Array<String>): ArrayAdapter<String> {

        // setup our adapter
        return object : ArrayAdapter<String>(this@PricesHoursActivity, android.R.layout.simple_list_item_1, menuArray) {
            /**
             * Ignores convertView and builds a new TextView for every row; "Pista::36" shows
             * "Pista" with tag "36", "A::B::7" shows "A" with tag "B", and an entry without "::"
             * throws at parts[1].
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = getItem(position)
                val parts = item!!.split("::").toTypedArray()
                val text = parts[0]
                val tag = parts[1]
                val listItem = TextView(this@PricesHoursActivity)
                listItem.text = text
                listItem.tag = tag
                listItem.textSize = 22f
                listItem.width = LinearLayout.LayoutParams.MATCH_PARENT
                listItem.gravity = Gravity.CENTER
                listItem.setPadding(10, 10, 10, 10)
                // -0x1 is the ARGB int 0xFFFFFFFF, opaque white text.
                listItem.setTextColor(-0x1)
                return listItem
            }
        }
    }


    /**
     * Handles a click on a popup row: it stores a preference id, refreshes the name and image, and
     * rebuilds both tabs around the clicked tag.
     */
    inner class MenuDropdownOnItemClickListener : AdapterView.OnItemClickListener {
        var TAG = "MenuDropdownOnItemClickListener.java"

        override fun onItemClick(arg0: AdapterView<*>?, v: View, arg2: Int, arg3: Long) {
            // The cast holds because getView creates each row's TextView with this activity as its
            // context.
            val activity: PricesHoursActivity = v.context as PricesHoursActivity

            // load the animation
            val anim = AnimationUtils.loadAnimation(v.context, android.R.anim.fade_in)
            // A 10 ms fade is just a brief flash on the clicked row before the popup closes.
            anim.duration = 10

            // apply the animation
            v.startAnimation(anim)

            // dismiss the pop up
            activity.popupWindowMenu!!.dismiss()
            // The tag is the id part of the "title::id" entry that getView put on the row.
            val tag: String = (v as TextView).tag.toString()
            // Tags "33" and "39" both store 1, "36" stores 13, and any other tag keeps the default
            // 1; getContent later maps a stored 13 to list index 1 and everything else to index 0.
            var active_RacetrackId = 1
            if (tag.equals("33", ignoreCase = true)) {
                active_RacetrackId = 1
            } else if (tag.equals("39", ignoreCase = true)) {
                active_RacetrackId = 1
            } else if (tag.equals("36", ignoreCase = true)) {
                active_RacetrackId = 13
            }

            val prefsEditor = mPrefs!!.edit()
            prefsEditor.putInt("active_raceTrackId", active_RacetrackId)
            // commit writes synchronously on the UI thread, unlike the apply call in getContent.
            prefsEditor.commit()

            // update the description and image
            var contador = 0
            // tagsFold holds getIdString() values while the popup tag comes from
            // getId().toString(), so a match needs both to give the same text; every matching
            // index starts its own download and sets the name.
            for (id in tagsFold) {
                if (id!!.compareTo(tag) == 0) {
                    GetImageFromServer().execute(imagesFold[contador])
                    val racetrack_name = findViewById<View>(R.id.racetrack_name) as TextView
                    racetrack_name.text = namesFold[contador]
                }
                contador++
            }
            // Clears the existing tabs and adds two new ones whose intents carry the clicked tag
            // as "PricesId" and "HoursId".
            val tabHost = findViewById<TabHost>(android.R.id.tabhost)

            tabHost.currentTab = 0

            tabHost.clearAllTabs()

            val spec: TabHost.TabSpec = tabHost.newTabSpec("Precios")
            spec.setIndicator("Precios", resources.getDrawable(R.drawable.pic_subh_22))
            // FLAG_ACTIVITY_CLEAR_TOP is added only here, not on the first tab build in
            // getContent.
            val intent: Intent = Intent(this@PricesHoursActivity, PricesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("PricesId", tag)
            spec.setContent(intent)

            val spec2: TabHost.TabSpec = tabHost.newTabSpec("Horarios")
            spec2.setIndicator("Horarios", resources.getDrawable(R.drawable.preciosyhorarios_52))
            val intent2: Intent = Intent(this@PricesHoursActivity, HoursActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent2.putExtra("HoursId", tag)
            spec2.setContent(intent2)

            tabHost.addTab(spec)
            tabHost.addTab(spec2)

            // Switching to the second tab and back passes through both tabs and leaves the first
            // one selected.
            tabHost.currentTab = 1
            tabHost.currentTab = 0
        }
    }



    /**
     * Runs after onCreate and on every return: it refreshes the badge and toggles between the
     * notifications and login icons by login state, then requests streaming info again.
     */
    override fun onResume() {
        super.onResume()
        val notificationImage = findViewById<View>(R.id.notifications_image) as ImageView
        context= applicationContext
        if (CommonUtilities.isLoggedIn(context!!)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val badgeCount = if (AuthHelper.notificationListSize() != null) AuthHelper.notificationListSize() else 0

            val message = String.format(Locale.getDefault(), "%d", badgeCount)

            CommonUtilities.setBadgeCount(context, message.toInt())

            val notificationCounter = findViewById<View>(R.id.notification_counter) as TextView
            notificationCounter.text = message
            if (message == "0") {
                notificationCounter.visibility = View.INVISIBLE
            } else {
                notificationCounter.visibility = View.VISIBLE
            }
            notificationImage.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        }else {
            notificationImage.visibility = View.GONE
            val loginImage = findViewById<View>(R.id.login_image) as ImageView
            loginImage.visibility = View.VISIBLE
        }

        // Streaming state is refetched on every resume, so the button follows server changes while
        // the screen stays open.
        chequearStreaming()
    }

    /**
     * Pairs with the registerReceiver call in onCreate, so the receiver is removed before the
     * activity goes away.
     */
    public override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Registers the badge receiver, resets the shared retry counter and starts both content tasks
     * if online; offline only shows a toast, and onResume does not start them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // The counter lives in the companion object, so without this reset an earlier instance's
        // failed retries would carry over.
        retry = 0
        setContentView(R.layout.activity_prices_hours)
        pricesTitle = findViewById<View>(R.id.pricehours_title) as TextView

        val cm: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected()) {
            // Both tasks go through AsyncTask.execute, which queues them on the default serial
            // executor, so the section title request runs before the content list request.
            getSectionContent().execute()
            getContent().execute()
        } else {
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // The screen-view hit is sent once per onCreate under the screen name set just before it.
        val application = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Horarios y precios")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())


        // Sets the notification icon early; onResume sets it again together with the badge and the
        // login icon.
        val notificationImage = findViewById<View>(R.id.notifications_image) as ImageView
        context= applicationContext
        if (CommonUtilities.isLoggedIn(context!!)) {
            notificationImage.visibility = View.VISIBLE
        }else{
            notificationImage.visibility = View.GONE

        }
    }

    /**
     * The inflated menu is never shown, because onPrepareOptionsMenu returns false.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.prices_hours, menu)
        return true
    }

    fun LoginOnClick(view: View) {
        val userLoginViewController = Intent(this, UserLoginViewController::class.java)
        startActivity(userLoginViewController)
    }

    /**
     * Closes this screen and returns to whatever activity is below it.
     */
    fun pricesOnClick(view: View) {
        finish()
    }

    fun homeOnClick(view: View) {
        val intent: Intent = Intent(this, DashboardActivity::class.java)
        // With CLEAR_TOP, an existing DashboardActivity in the task has the activities above it
        // removed rather than getting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent);
    }

    fun SearchOnClick(view: View) {
        val videoActivity = Intent(this, SearchActorsActivity::class.java)
        startActivity(videoActivity)
    }

    fun streamingOnClick(view: View) {
        val videoActivity = Intent(this, VideoActivity::class.java)
        // The extra is null when streaming info has not arrived yet or streaming was never on.
        videoActivity.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        startActivity(videoActivity)
    }


    /**
     * Skips the request when offline, so the streaming icon keeps whatever visibility it had.
     */
    private fun chequearStreaming() {
        val cm: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected()) {
            getStreamingInfo().execute()
        }
    }


    /**
     * Returning false keeps the options menu from being displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }


    /**
     * Downloads bitmaps off the UI thread for the given URLs and shows only the first one in the
     * racetrack icon.
     */
    private inner class GetImageFromServer : AsyncTask<String?, Void, List<Bitmap?>>() {

        override fun doInBackground(vararg params: String?): List<Bitmap?> {
            val bmp = mutableListOf<Bitmap?>()
            // Null URLs are skipped, so execute(null) produces an empty list.
            for(param in params ){
                // content without an image has no url to download
                if (param != null) {
                    bmp.add(downloadImage(param));
                }
            }
            return bmp
        }

        /**
         * An empty list leaves the current icon unchanged; a null first bitmap, from a failed
         * decode, clears the icon.
         */
        override fun onPostExecute(result: List<Bitmap?>) {
            try {
                val img = findViewById<View>(R.id.racetrack_icon) as? ImageView ?: throw NullPointerException("null cannot be cast to non-null type android.widget.ImageView")
                if(result.size>0) {
                    img.setImageBitmap(result[0])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Returns null when the connection fails, the status is not 200 or decoding fails; every
         * exception is printed and swallowed.
         */
        private fun downloadImage(URL: String): Bitmap? {
            var bitmap: Bitmap? = null
            var stream: InputStream? = null
            val bmOptions = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1
            try {
                stream = getHttpConnection(URL)
                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions)
                // The stream is only closed after a decode that did not throw.
                stream?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()

            } catch (e1: Exception) {
                e1.printStackTrace()

            }

            return bitmap
        }

        /**
         * Returns the response body stream on HTTP 200 and leaves the connection open so the
         * caller can read it; any other status or any error disconnects and returns null.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var `in`: InputStream? = null
            val response: Int?
            val url = URL(urlString)
            val conn = url.openConnection()
            try {
                // This system property is process-wide, so it also turns off keep-alive for every
                // later HttpURLConnection in the app.
                System.setProperty("http.keepAlive", "false")
                val httpConn = conn as? HttpURLConnection ?: throw NullPointerException("null cannot be cast to non-null type java.net.HttpURLConnection")
                httpConn.requestMethod = "GET"
                httpConn.connect()

                response = httpConn.responseCode
                if (response == HttpURLConnection.HTTP_OK) {
                    `in` = httpConn.inputStream
                } else {
                    httpConn.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                (conn as? HttpURLConnection)?.disconnect()
            }

            return `in`
        }
    }


    /**
     * Fetches the content list for section 11 behind a progress dialog, then fills the arrays,
     * builds the tabs for the stored item, starts the icon download and sets up the popup chooser.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {

        /**
         * Created when the task object is built, which happens on the UI thread in onCreate or in
         * the retry branch.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@PricesHoursActivity)

        override fun onPreExecute() {
            progDailog.setMessage(getResources().getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can dismiss the spinner, but that does not cancel the running request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Yields the service result as is or the caught exception, so onPostExecute can tell a
         * list, an error and anything else apart.
         */
        override fun doInBackground(vararg aurl: String?): Any? {

            var result: Any? = null
            try {
                var parameters = HashMap<String, Any?>()
                parameters["contentId"] = 0
                parameters["seccionId"] = 11
                parameters["parentContentId"] = 0
                parameters["withDetailText"] = 0
                parameters["sessionInfo"] = SessionHelper.getSessionInfoDict()
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, parameters)
            } catch (e: Exception) {
                Log.d("Debug", "getContent failed", e)
                result = e
            }

            return result
        }

        protected override fun onPostExecute(result: Any?) {
            try {
                when (result) {
                    is List<*> -> {
                        // The cast is unchecked; a non-Content element would only fail inside the
                        // loop below, where the outer catch turns it into the NoInformation toast.
                        var data: List<Content>? = result as List<Content>

                        // Holds the preselected item's first image URL; it stays null when that
                        // item has none, which makes the later download return an empty list.
                        val ActorsId = arrayOfNulls<String>(1)
                        val content: List<Content>? = data

                        // An empty list skips the arrays and tabs, but the popup is still built
                        // with no entries and the download runs with null.
                        if (content!!.size > 0) {
                            imagesFold = arrayOfNulls<String>(content.size)
                            namesFold = arrayOfNulls<String>(content.size)
                            tagsFold = arrayOfNulls<String>(content.size)

                            var a = 0
                            for (element in content ) {
                                // Only the first image of each item is kept as its icon URL.
                                if(!element.getContentImages().isEmpty()) {
                                    imagesFold[a] = element.getContentImages().elementAt(0).getImage().getImageSrc()
                                }
                                namesFold[a] = element.getTitleText()!!.getText()
                                tagsFold[a] = element.getIdString()
                                a++
                            }
                            mPrefs = applicationContext.getSharedPreferences(FILENAME, MODE_PRIVATE)
                            // Defaults to 1 when nothing has been stored yet.
                            val active_RacetrackId = mPrefs!!.getInt("active_raceTrackId", 1)
                            //if active Id don't exist select initial racetrack
                            var prefArray = 0

                            // A stored 13 selects index 1 and any other value selects index 0;
                            // with a one-item list and a stored 13, content[1] throws and the
                            // outer catch shows the toast before any tab is built.
                            if (active_RacetrackId == 13) {
                                prefArray = 1
                            } else if (active_RacetrackId == 4 || active_RacetrackId == 9 || active_RacetrackId == 16 || active_RacetrackId == 21) {
                                val prefsEditor = mPrefs!!.edit()
                                prefsEditor.putInt("active_raceTrackId", active_RacetrackId)
                                prefsEditor.apply()
                            }

                            if (content[prefArray].getContentImages().size > 0) {
                                ActorsId[0] = content[prefArray].getContentImages().elementAt(0).getImage().getImageSrc()
                            }

                            val racetrack_name = findViewById<View>(R.id.racetrack_name) as TextView

                            racetrack_name.text = content[prefArray].getTitleText()!!.getText()

                            // Tabs are added without clearing first, which is only sound because
                            // this branch runs once per successful load.
                            val tabHost = findViewById<TabHost>(android.R.id.tabhost)

                            // Tab Spec instance
                            val spec: TabHost.TabSpec = tabHost.newTabSpec("Precios")
                            spec.setIndicator("Precios", resources.getDrawable(R.drawable.pic_subh_22))
                            // Intent instance
                            val `in`: Intent = Intent(this@PricesHoursActivity, PricesActivity::class.java)
                            // PricesActivity and HoursActivity receive the preselected item's id
                            // string under "PricesId" and "HoursId".
                            `in`.putExtra("PricesId", content[prefArray].getIdString())
                            spec.setContent(`in`)

                            val spec2: TabHost.TabSpec = tabHost.newTabSpec("Horarios")
                            spec2.setIndicator("Horarios", resources.getDrawable(R.drawable.preciosyhorarios_52))
                            val in2: Intent = Intent(this@PricesHoursActivity, HoursActivity::class.java)
                            in2.putExtra("HoursId", content[prefArray].getIdString())
                            spec2.setContent(in2)

                            // Adding all TabSpec to TabHost
                            tabHost.addTab(spec)
                            tabHost.addTab(spec2)

                        }

                        // The spread operator passes the one-slot array as the task's varargs.
                        GetImageFromServer().execute(*ActorsId)

                        // build the popup entries as title::id
                        val hashList = ArrayList<String>()
                        // Popup ids come from getId().toString(), while tagsFold was filled from
                        // getIdString().
                        for (record in content) {
                            val title = record.getTitleText()!!.getText()
                            val id = record.getId().toString()
                            hashList.add("$title::$id")
                        }
                        popUpContents = hashList.toTypedArray()

                        // The popup is built only after popUpContents is set, because
                        // popupWindowMenu() reads it.
                        popupWindowMenu = popupWindowMenu()

                        // Only the filter_pop view opens the popup, centered over the prices_front
                        // layout.
                        val imageClickListener = View.OnClickListener { v ->
                            if (v.id == R.id.filter_pop) {
                                val layout = findViewById<View>(R.id.prices_front) as LinearLayout
                                popupWindowMenu!!.showAtLocation(layout, Gravity.CENTER, 0, 0)
                            }
                        }

                        buttonShowDropDown = findViewById<View>(R.id.filter_pop) as LinearLayout? ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout")
                        buttonShowDropDown!!.setOnClickListener(imageClickListener)
                    }
                    is Exception -> ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesHoursActivity)
                    else -> if (retry > 4) {
                        // The retry counter is shared with the other two tasks; above 4 it shows
                        // the server error, otherwise it starts a new getContent with its own
                        // dialog while this one is dismissed below. From 0 that allows up to five
                        // retries, fewer if other tasks used some.
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@PricesHoursActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                // Any failure while building the list, tabs or popup ends in the same
                // NoInformation toast.
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesHoursActivity)
            }

            try {
                // Dismissal is wrapped so a dialog whose window is already gone only logs instead
                // of throwing.
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }


    /**
     * Fetches section 11's content without a dialog and shows the first item's title in
     * pricesTitle.
     */
    private inner class getSectionContent : AsyncTask<String, String, Any>() {


        override fun doInBackground(vararg aurl: String?): Any? {

            var result: Any? = null
            try {
                var parameters = HashMap<String, Any?>()
                parameters["seccionId"] = 11
                parameters["withDetailText"] = 0
                parameters["sessionInfo"] = SessionHelper.getSessionInfoDict()
                result = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETSECCIONCONTENT, parameters)
            } catch (e: Exception) {
            }

            // A thrown exception is swallowed, so failure arrives as null and goes through the
            // retry branch instead of the Exception branch.
            return result
        }

        protected override fun onPostExecute(result: Any?) {
            try {
                when (result) {
                    is List<*> -> {
                        var data: List<Content>? = result as List<Content>
                        // An empty list throws on [0], and the catch below turns that into the
                        // NoInformation toast.
                        pricesTitle!!.text = data!![0].getTitleText()!!.getText()
                    }
                    is Exception -> {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesHoursActivity)
                        return
                    }
                    else -> if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@PricesHoursActivity)
                    } else {
                        // Takes from the same shared counter as getContent and getStreamingInfo.
                        retry++
                        getSectionContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesHoursActivity)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }


    /**
     * Asks the service whether streaming is on and shows or hides image_streaming to match.
     */
    private inner class getStreamingInfo : AsyncTask<String, String, Any>() {


        override fun onPreExecute() {

        }

        override fun doInBackground(vararg aurl: String?): Any? {

            var result: Any? = null
            try {
                // Any exception leaves the result null, which onPostExecute handles in its retry
                // branch.
                result = RestServiceClient.getInstance().fetchStreamingInfo()
            } catch (e: IOException) {
            } catch (e: Exception) {
            }

            return result
        }

        protected override fun onPostExecute(result: Any?) {
            val ImageStreaming = findViewById<View>(R.id.image_streaming) as ImageView?
            try {
                when (result) {
                    is StreamingInfo -> {
                        val data: StreamingInfo? = result
                        if (data!!.getStreamingOn()) {
                            // The URL is updated only while streaming is on; turning it off hides
                            // the button but keeps the last URL.
                            AndroidUrlStreaming = data!!.getAndroidUrlStreaming()
                            ImageStreaming!!.visibility = View.VISIBLE
                        } else {
                            ImageStreaming!!.visibility = View.GONE
                        }
                    }
                    is Exception -> {
                        ImageStreaming!!.visibility = View.GONE
                        return
                    }
                    else -> if (retry > 4) {
                        // Once the shared counter passes 4 the button just stays hidden with no
                        // further request.
                        ImageStreaming!!.visibility = View.GONE
                    } else {
                        // The button is hidden while the retried request is pending.
                        ImageStreaming!!.visibility = View.GONE
                        retry++
                        getStreamingInfo().execute()
                    }
                }
            } catch (ex: Exception) {
                ImageStreaming!!.visibility = View.GONE
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }


    /**
     * DISPLAY_MESSAGE_ACTION is the broadcast the badge receiver listens for, and retry, being in
     * the companion, is shared by every instance and all three tasks.
     */
    companion object {

        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        var retry = 0
    }
}
