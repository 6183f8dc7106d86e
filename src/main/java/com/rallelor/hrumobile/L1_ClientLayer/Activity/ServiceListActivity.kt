/*
 * Shows a services screen made of an image carousel and a content list, both filled by background
 * tasks started in onCreate when a network is connected. The section task posts to the section
 * endpoint, sets the title and starts one image download per image URL; each download appends its
 * bitmap to a pager adapter, which the first finished download creates. The content task fetches
 * the list and binds it to the list view behind a progress dialog. Both content tasks re-run
 * themselves on a null result and share the static retry counter, while onResume and a broadcast
 * receiver keep the notification badge and counter in step with the notification list size.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ServiceListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.LayoutHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

class ServiceListActivity : FragmentActivityBase() {
    /**
     * Property names handed to ServiceListAdapter together with TO; entries pair by position, so
     * "getTitleText" goes with list_item_title and "getIdString" with static_list_item_block, and
     * both arrays must keep the same length and order.
     */
    val FROM = arrayOf("getTitleText", "getIdString")

    val TO =
        intArrayOf(R.id.list_item_title, R.id.static_list_item_block)

    /**
     * Image URLs from the section response; assigned only after the section task succeeds, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>

    /**
     * The indicator, adapter and pager are looked up or created in
     * GetImageFromServer.onPostExecute, not in onCreate; mAdapter stays null until the first image
     * download finishes.
     */
    var mIndicator: PageIndicator? = null
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null

    /**
     * Taken from the application object in onCreate and used there to send the screen-view hit.
     */
    private var mTracker: Tracker? = null

    var serviceListView: ListView? = null

    var listAdapter: ServiceListAdapter? = null

    var serviceTitle: TextView? = null
    override fun notifications(view: View) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Name of the private shared-preferences file opened into mPrefs before each badge update.
     */
    override var FILENAME: String = "AndroidSSO_data"

    // Updates the notification badge and counter when a message broadcast arrives.
    override val mHandleMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The wake lock is acquired before the badge update and released once it is done.
                WakeLocker.acquire(applicationContext)
                mPrefs = getApplicationContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
                (if (AuthHelper.notificationListSize() == null) 0 else AuthHelper.notificationListSize()).apply {
                    var numberOfNotifs = String.format(
                        Locale.getDefault(),
                        "%d",
                        this
                    )
                    var num = numberOfNotifs.toInt()
                    CommonUtilities.setBadgeCount(context, num)
                    val counter = findViewById<TextView>(R.id.notification_counter)
                    counter.text = numberOfNotifs
                    if (numberOfNotifs.compareTo("0") == 0) {
                        counter.visibility = View.INVISIBLE
                    } else {
                        counter.visibility = View.VISIBLE
                    }
                }
                WakeLocker.release()
            }
        }

    /**
     * Runs each time the screen comes to the front and repeats the receiver's badge logic, so the
     * counter is current even when no broadcast arrived.
     */
    override fun onResume() {

        super.onResume()

        val notificationImage = findViewById<ImageView>(R.id.notifications_image)


        context = applicationContext

        // Logged-in users see the notification bell and counter; logged-out users see the login
        // image instead.
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            (if (AuthHelper.notificationListSize() == null) 0 else AuthHelper.notificationListSize()).apply {
                val numberOfNotifs = String.format(
                    Locale.getDefault(),
                    "%d",
                    this
                )
                val num = numberOfNotifs.toInt()
                CommonUtilities.setBadgeCount(context, num)
                val counter = findViewById<TextView>(R.id.notification_counter)
                counter.text = numberOfNotifs
                if (numberOfNotifs.compareTo("0") == 0) {
                    counter.visibility = View.INVISIBLE
                } else {
                    counter.visibility = View.VISIBLE
                }
            }
            notificationImage.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationImage.visibility = View.GONE

            findViewById<ImageView>(R.id.login_image).visibility = View.VISIBLE
        }

        // Sets the pager frame to the LayoutHelper.ASPECT_169 ratio on every resume, before any
        // image may have loaded.
        LayoutHelper.SetLayoutAspectRatio(
            LayoutHelper.ASPECT_169,
            findViewById<FrameLayout>(R.id.service_list_frameLayout_ViewPager),
            this
        )

        // The streaming image is only ever made visible, here and after the content list loads;
        // nothing hides it again.
        if (isStreamingVisible) {
            findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
        }
    }

    /**
     * Pairs with the registration in onCreate; unregistering a receiver that was never registered
     * throws IllegalArgumentException, so the two calls must stay together.
     */
    override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole activity lifetime, so broadcasts are handled even while the
        // screen is stopped.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // Resets the shared counter so each new screen starts with the full set of retries.
        retry = 0
        setContentView(R.layout.activity_service_list)
        serviceTitle = findViewById(R.id.service_list_title)

        serviceListView = findViewById(R.id.service_listview)

        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo

        // Both tasks start only if a connected network exists at creation; otherwise a centered
        // toast is shown and neither list nor carousel is filled later.
        if (networkInfo != null && networkInfo.isConnected) {

            getSectionContent().execute()
            getContent().execute()
        } else {
            val msg =
                Toast.makeText(
                    getApplicationContext(),
                    "No hay conexión a internet",
                    Toast.LENGTH_SHORT
                )

            msg.setGravity(
                Gravity.CENTER,
                0,
                0
            )

            msg.show()
        }

        // The cast throws ClassCastException unless the application object is an HRUApplication.
        val application =
            application as HRUApplication
        mTracker = application
            .defaultTracker

        Log.d("Debug", "Setting analytics")

        // The screen name is set before the hit is built so the screen view is recorded under
        // "Servicios".
        mTracker!!.setScreenName("Servicios")

        mTracker!!.send(
            HitBuilders.ScreenViewBuilder().build()
        )

        // Same login check as onResume, which runs right after and also toggles the login image.
        val notificationImage = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext

        if (CommonUtilities.isLoggedIn(context)) {
            notificationImage.visibility = View.VISIBLE
        } else {
            notificationImage.visibility = View.GONE
        }
    }

    /**
     * Posts the fixed section request and returns the parsed List<Content>, or null when anything
     * fails, since every exception is caught in doInBackground.
     */
    private inner class getSectionContent : AsyncTask<String, String, Any?>() {
        override fun doInBackground(vararg params: String): Any? {
            var response: Any? = null

            try {
                response =
                    GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/MobileCMSRestService.svc/GetSeccionContent")
            } catch (e: IOException) {
                // Unable to download the page.
            } catch (e: Exception) {
            }
            return response
        }

        /**
         * A list fills the title and starts the image downloads; a null result re-runs the task
         * until retry passes 4.
         */
        override fun onPostExecute(result: Any?) {
            try {
                when {
                    result is List<*> -> {
                        // The title comes from the first element only; an empty list throws
                        // IndexOutOfBoundsException, which the outer catch turns into the
                        // no-information toast.
                        serviceTitle!!.text =
                            (result[0] as Content).titleText!!.text

                        val msrc = ArrayList<String>()
                        var size: Int = 0

                        // Gathers every image source of every content, in list order; size counts
                        // them so urls can be created with that capacity.
                        for (i in result) {
                            for (j in (i as Content).contentImages) {
                                msrc.add(j.image.imageSrc)
                                size++
                            }
                        }

                        urls = ArrayList(size)

                        for (url in msrc) {
                            urls.add(url)
                        }

                        // One download task per URL; each adds its image when it finishes, so the
                        // carousel order follows completion order.
                        for (url in urls) {
                            GetImageFromServer().execute(url)
                        }
                    }
                    result is Exception -> {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_NoInformation,
                            this@ServiceListActivity
                        )
                    }
                    // With retry starting at 0, null results re-run the task with retry 1 through
                    // 5, and the next null shows the server-error toast; getContent increments the
                    // same counter, so their retries add up.
                    retry > 4 -> {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@ServiceListActivity
                        )
                    }
                    else -> {
                        retry++
                        getSectionContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ServiceListActivity
                )
            }
        }

        @Throws(Exception::class)
        private fun GetContentResponseFromUrl(myurl: String): List<Content>? {
            var contents: List<Content>? = null

            var `is`: InputStream? = null
            try {
                val httpParameters = BasicHttpParams()
                // Bounds only the connection phase to 5000 ms; reading the response is not limited
                // by these parameters.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)

                val client =
                    RestServiceClient().getNewHttpClient(httpParameters)

                val httppost = HttpPost(myurl)

                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")

                httppost.entity = StringEntity(
                    "{seccionId:3, withDetailText:0, sessionInfo: null}"
                )

                val response = client.execute(httppost)

                val entity = response.entity
                `is` = entity.content

                contents = ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
                // I/O failures yield whatever was parsed so far.
            } finally {
                if (`is` != null) {
                    `is`.close()
                }
            }
            return contents
        }

        @Throws(Exception::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream): List<Content> {
            val reader = InputStreamReader(`is`, "UTF-8")
            val myBuilder = GsonBuilder()

            myBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { json, _, _ ->
                    val str = json.asJsonPrimitive.toString()

                    // str is the quoted JSON text, so start is the third character from the end
                    // counting the closing quote; for a 30-character str, start is 27.
                    val start = str.length - 3

                    var date =
                        Date()

                    // When that character is '-', a takes characters 1 to 25 (dropping the opening
                    // quote and the character at 26) and b takes everything from 27, and the
                    // joined text is parsed with the offset pattern; otherwise the unquoted string
                    // is parsed without an offset.
                    if (str[start] == '-') {
                        val a = str.substring(1, start - 1)
                        val b = str.substring(start)
                        try {
                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(a + b)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(json.asString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    // If parsing fails, the stack trace is printed and the current time set at the
                    // start is returned.
                    date

                }
            )

            val gson = myBuilder.create()
            // An empty body makes fromJson return null, so toList throws NullPointerException; it
            // is not an IOException, so it reaches doInBackground's catch and the result becomes
            // null.
            return gson.fromJson(reader, Array<Content>::class.java).toList()
        }

    }

    /**
     * The menu is inflated here, but onPrepareOptionsMenu below keeps it from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.service_list, menu)
        return true
    }

    fun serviceOnClick(v: View) {
        // Runs the default back handling, then calls finish on this activity.
        super.onBackPressed()
        finish()
    }

    override fun homeOnClick(v: View) {
        val i = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP reuses an existing dashboard in the task and closes every activity above it,
        // this one included.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
    }

    override fun SearchOnClick(view: View) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    companion object {
        /**
         * Action the receiver listens for; a sender must broadcast exactly this string for the
         * badge to update.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * Kept in the companion, so both content tasks and every instance share it, and it keeps
         * its value until the next onCreate resets it.
         */
        var retry = 0
    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false stops the options menu from being displayed.
        return false
    }

    /**
     * doInBackground downloads the one url it was started with. Results are appended to the pager
     * adapter, or used to create it on the first run.
     */
    private inner class GetImageFromServer : AsyncTask<String, Void, ArrayList<Bitmap>>() {
        /**
         * Holds the single URL of this task; set in doInBackground and read in onPostExecute to
         * extend the adapter's URL list.
         */
        lateinit var myUrls: ArrayList<String>

        override fun doInBackground(vararg params: String): ArrayList<Bitmap>? {
            // Only params[0] is used; other arguments are ignored, and calling with none throws
            // ArrayIndexOutOfBoundsException.
            myUrls = arrayListOf(params[0])
            var bits = ArrayList<Bitmap>()
            for (url in myUrls) {
                bits.add(downloadImage(url))
            }
            return bits
        }

        /**
         * Runs on the UI thread, so the adapter's lists are extended one task at a time.
         */
        override fun onPostExecute(bits: ArrayList<Bitmap>) {
            try {

                mIndicator =
                    findViewById<CirclePageIndicator>(R.id.indicator)

                mPager = findViewById(R.id.pager)

                // With an adapter in place, the new URL list is the old one plus this URL, and the
                // bitmaps go to the end of mBits, keeping mUrls and mBits aligned index by index.
                if (mPager!!.adapter != null) {
                    val newUrls = ArrayList<String>(mAdapter!!.mUrls.size + myUrls.size)
                    for (url in mAdapter!!.mUrls) {
                        newUrls.add(url)
                    }
                    for (url in myUrls) {
                        newUrls.add(url)
                    }

                    mAdapter!!.mUrls = newUrls
                    for (bit in bits) {
                        mAdapter!!.mBits.add(bit)
                    }
                } else {
                    // The first finished download creates the adapter from its own URL and bitmap
                    // and binds it to the pager.
                    mAdapter = ImageAdapter(supportFragmentManager)

                    mAdapter!!.setImages(myUrls, bits)

                    mPager!!.adapter = mAdapter

                }

                // count is set to the URL count on both paths, then the indicator is refreshed and
                // rebound so its dots match the pages.
                mAdapter!!.count = mAdapter!!.mUrls.size
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                // Failures here, such as a missing view, are only printed; that image is not
                // added.
                e.printStackTrace()
            }
        }

        /**
         * Starts from the logo bitmap as the fallback and decodes the download at full size
         * (sample size 1); on any failure the logo is returned.
         */
        private fun downloadImage(url: String): Bitmap {

            var resource = BitmapFactory.decodeResource(
                resources,
                R.drawable.maronas_official_logo
            )

            val options = BitmapFactory.Options()
            options.inSampleSize = 1
            try {
                val stream = getHttpConnection(url)
                // A null stream makes decodeStream return null, so the !! throws and the catch
                // below keeps the logo.
                resource = stream.use { BitmapFactory.decodeStream(it, null, options) }!!
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return resource

        }

        /**
         * Opens a GET connection and returns its stream only for HTTP 200; any other code
         * disconnects and returns null, and thrown exceptions are printed and also give null.
         */
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()

            try {
                // Sets a process-wide system property, so it applies to every later
                // HttpURLConnection in the app, not just this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()

                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return stream
        }
    }

    /**
     * Fetches the content list through RestServiceClient while a progress dialog is shown, and
     * binds the result to the list view.
     */
    private inner class getContent : AsyncTask<String, String, Any?>() {
        /**
         * Created when the task is constructed, which happens on the UI thread in onCreate or in a
         * retry.
         */
        var progDailog = ProgressDialog(this@ServiceListActivity)

        /**
         * Back can cancel the dialog but a touch outside cannot; closing the dialog does not stop
         * the task.
         */
        override fun onPreExecute() {
            progDailog.setMessage(
                resources.getString(R.string.loading_message)
            )
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            var response: Any?

            try {
                // Request for the contents of section 3 with no parent and no detail text, sent as
                // a map.
                val jsonMap = HashMap<String, Any>()
                jsonMap["contentId"] = 0
                jsonMap["seccionId"] = 3
                jsonMap["parentContentId"] = 0
                jsonMap["withDetailText"] = 0
                // The session string is parsed by Gson into a generic object so the map holds JSON
                // structure rather than text.
                jsonMap["sessionInfo"] = GsonBuilder().serializeNulls().create()
                    .fromJson(sessionInfo, Any::class.java)

                val restClient = RestServiceClient()

                response = restClient.fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETCONTENTS,
                    jsonMap
                )
            } catch (e: Exception) {
                // Any failure gives null, which sends onPostExecute into the retry branch.
                response = null
            }

            return response
        }

        override fun onPostExecute(result: Any?) {

            // The streaming image is shown as soon as the content request finishes, whatever the
            // result.
            if (isStreamingVisible) {
                findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
            }

            try {
                when {
                    result is List<*> -> {
                        // The list is copied into a mutable list for the adapter; the cast is
                        // unchecked, so non-Content items fail only when used.
                        listAdapter = ServiceListAdapter(
                            serviceListView!!.context,
                            R.layout.static_list_item, (result as List<Content>).toMutableList(), FROM, TO
                        )

                        serviceListView!!.adapter = listAdapter
                    }
                    result is Exception -> {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_NoInformation,
                            this@ServiceListActivity
                        )
                    }
                    retry > 4 -> {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@ServiceListActivity
                        )
                    }
                    else -> {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ServiceListActivity
                )
            }

            // The dialog is closed after the result is handled, and any exception while closing is
            // only logged.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        /**
         * Read again on each access, so every request uses the session info stored at that moment.
         */
        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)

        @Throws(Exception::class)
        private fun GetContentResponseFromUrl(myurl: String): List<Content>? {
            var contents: List<Content>? = null

            var `is`: InputStream? = null
            try {
                val httpParameters = BasicHttpParams()
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)

                val client =
                    RestServiceClient().getNewHttpClient(httpParameters)

                val httppost = HttpPost(myurl)

                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")

                httppost.entity = StringEntity(
                    "{contentId:0, seccionId:3, parentContentId:0, withDetailText:0, sessionInfo: " + sessionInfo + "}"
                )

                val response = client.execute(httppost)

                val entity = response.entity
                `is` = entity.content

                contents = ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
                // I/O failures yield whatever was parsed so far.
            } finally {
                `is`?.close()
            }
            return contents
        }

        @Throws(Exception::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream): List<Content> {
            val reader = InputStreamReader(`is`, "UTF-8")
            val myBuilder = GsonBuilder()

            myBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { json, _, _ ->
                    val str = json.asJsonPrimitive.toString()

                    val start = str.length - 3

                    var date =
                        Date()

                    if (str[start] == '-') {
                        val a = str.substring(1, start - 1)
                        val b = str.substring(start)
                        try {
                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(a + b)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                    } else {
                        try {
                            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(json.asString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    date

                }
            )

            val gson = myBuilder.create()
            return gson.fromJson(reader, Array<Content>::class.java).toList()
        }
    }


}
