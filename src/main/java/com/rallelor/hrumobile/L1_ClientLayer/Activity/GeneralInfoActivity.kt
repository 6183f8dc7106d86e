/*
 * Shows a general-information screen backed by a remote content service. onCreate registers a
 * push-message receiver and, if a network is connected, starts getContent, which POSTs a JSON
 * request, parses the reply into Content objects with Gson, and fills a title and a paragraph list
 * from the first item. getContent then starts one GetImageFromServer task per image URL. Each of
 * those tasks downloads one bitmap and appends it to the single ImageAdapter shared by the
 * ViewPager and its circle indicator. onResume and the receiver both refresh the notification
 * badge and the login or notification icons from AuthHelper's list size.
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
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.BodyTextListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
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
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

class GeneralInfoActivity : FragmentActivityBase() {
    var generalInfoTitle: TextView? = null
    var bodyTextListView: ListView? = null
    var listAdapter: BodyTextListAdapter? = null
    private var mTracker: Tracker? = null
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    /**
     * Assigned only in getContent.onPostExecute when a list result arrives; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>
    var tagId: String? = null
    /**
     * FROM and TO are parallel arrays handed to BodyTextListAdapter: entry i of FROM pairs with
     * view id TO[i], so both must keep the same length and order.
     */
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)

    override fun insertAuditLog() {
        // Records each access to this screen through the LogManager singleton under the
        // "GeneralInfo" key.
        LogManager.getInstance().sendAccessLogAsync("GeneralInfo")
    }

    /**
     * Open NotificationList Activity
     *
     * @param view
     */
    override fun notifications(view: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Name of the private SharedPreferences file opened in onResume and in the broadcast receiver.
     */
    override var FILENAME = "AndroidSSO_data"

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    override fun onResume() {
        super.onResume()
        val mImNotifications = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null size from AuthHelper counts as zero, so the badge is hidden rather than
            // failing.
            val notificationListSize = AuthHelper.notificationListSize() ?: 0
            val formattedNotificationCounter = String.format(Locale.getDefault(), "%d", notificationListSize)
            CommonUtilities.setBadgeCount(context!!, formattedNotificationCounter.toInt())
            val mNotificationCounter = findViewById<TextView>(R.id.notification_counter)
            mNotificationCounter.text = formattedNotificationCounter
            // The counter is hidden only when the text is exactly "0"; INVISIBLE keeps its layout
            // space so the icons do not shift. For a size of 3 the text is "3" and it is shown.
            if (formattedNotificationCounter.compareTo("0") == 0) {
                mNotificationCounter.visibility = View.INVISIBLE
            } else {
                mNotificationCounter.visibility = View.VISIBLE
            }
            mImNotifications.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            mImNotifications.visibility = View.GONE
            val mIbLogin = findViewById<ImageView>(R.id.login_image)
            mIbLogin.visibility = View.VISIBLE
        }
        val scrollView = findViewById<FrameLayout>(R.id.general_frameLayout_ViewPager)
        // Re-applied on every resume so the frame holding the image pager keeps a 16:9 shape.
        LayoutHelper.SetLayoutAspectRatio(LayoutHelper.ASPECT_169, scrollView, this)

        // If image streaming is present
        if (isStreamingVisible) {
            val streamingImage = findViewById<ImageView>(R.id.image_streaming)
            streamingImage.visibility = View.VISIBLE
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    override fun onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Receiving push messages
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs on the main thread, so it may touch views directly; the badge logic mirrors
        // onResume so a push updates the counter without waiting for a resume.
        override fun onReceive(context: Context, intent: Intent) {

            // Acquire the power lock for the event handler
            WakeLocker.acquire(applicationContext)

            // Preferences intent
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            // Update GUI elements
            val notificationListSize = AuthHelper.notificationListSize() ?: 0
            // Example: a list size of 12 formats as "12", the launcher badge is set to 12, and the
            // counter becomes visible.
            val formattedNotificationCounter = String.format(Locale.getDefault(), "%d", notificationListSize)
            CommonUtilities.setBadgeCount(context, formattedNotificationCounter.toInt())
            val mNotificationCounter = findViewById<TextView>(R.id.notification_counter)
            mNotificationCounter.text = formattedNotificationCounter
            if (formattedNotificationCounter.compareTo("0") == 0) {
                mNotificationCounter.visibility = View.INVISIBLE
            } else {
                mNotificationCounter.visibility = View.VISIBLE
            }

            // Release the power lock for the event handler
            WakeLocker.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retry lives in the companion object and is shared by every instance, so it is reset here
        // to stop an earlier screen's attempts from counting against this one.
        retry = 0

        /***
         * Set main layout: activity_general_info.xml located at Res/layout
         */
        setContentView(R.layout.activity_general_info)

        /***
         * Long lived broadcast receivers to receive notifications.
         */
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        /***
         * Id references
         */
        generalInfoTitle = findViewById<View>(R.id.general_description_title) as TextView
        // Both views must exist before getContent finishes, because its onPostExecute writes to
        // them.
        bodyTextListView = findViewById<View>(R.id.bodyText_listview) as ListView

        /***
         * Start an async task to show the list.
         */
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network; in that case only a centered toast
        // is shown and this method starts no load.
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            getContent().execute()
        } else {
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        //********************
        // Analytics
        //********************
        val application = application as HRUApplication
        // The screen name is set before the hit is sent so the view is attributed to this screen.
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.screenName = "Información general"
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        // Unlike onResume, this only toggles the notification icon; the badge count is left for
        // onResume, which runs right after onCreate.
        val mImNotifications = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mImNotifications.visibility = View.VISIBLE
        } else {
            mImNotifications.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.general_info, menu)
        return true
    }

    fun greatStandOnClick(view: View?) {
        // Performs the normal back behaviour, then finishes this activity.
        super.onBackPressed()
        finish()
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes any activities above an existing dashboard in the back stack instead
        // of stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false stops the options menu inflated above from being displayed.
        return false
    }

    /***
     * Task to retrieve the general info contents.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Each task instance builds its own dialog, so every retry shows and dismisses a separate
         * spinner.
         */
        var progDailog = ProgressDialog(this@GeneralInfoActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Every failure becomes null, and onPostExecute treats a null result as the cue to retry.
         */
        override fun doInBackground(vararg params: String?): Any? {
            try {
                return GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/MobileCMSRestService.svc/GetContents")
            } catch (e: IOException) {
                return null
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Read on each access, so every request carries the session info current at that moment.
         */
        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(this@GeneralInfoActivity.getApplicationContext())

        override fun onPostExecute(result: Any?) {
            if (isStreamingVisible) {
                val streamingImage = findViewById<ImageView>(R.id.image_streaming)
                streamingImage.visibility = View.VISIBLE
            }
            try {
                // Trace of the retry path: with retry at 0, a null result raises it to 1 and
                // starts a new task. The fifth retry sets it to 5, and the next null result shows
                // the server-error toast. That gives six requests in total.
                if (result is List<*>) {
                    val lista = result as List<Content>
                    // Only the first Content supplies the title and paragraphs. An empty list
                    // throws IndexOutOfBoundsException here, which the outer catch turns into the
                    // no-information toast.
                    generalInfoTitle!!.text = lista[0].titleText!!.text
                    val contentDetails = lista[0].contentDetails
                    listAdapter = BodyTextListAdapter(bodyTextListView!!.context, R.layout.body_list_item, contentDetails!!.toMutableList(), FROM, TO)
                    bodyTextListView!!.adapter = listAdapter
                    // Get total count of images to initialize url list
                    var totalImagesCount = 0
                    val lstUrl = ArrayList<String>()
                    for (content in lista) {
                        // A null contentImages throws here after the title and list are already
                        // filled, so those stay visible while the toast reports no information.
                        for (ci in content.contentImages!!) {
                            if (ci.image != null) {
                                if (ci.image!!.imageSrc != null) lstUrl.add(ci.image!!.imageSrc!!)
                            }
                            totalImagesCount++
                        }
                    }
                    urls = ArrayList(totalImagesCount)
                    for (u in lstUrl) {
                        urls.add(u)
                    }
                    // Each task started here downloads only its own str.
                    for (str in urls) {
                        // With execute(), the platform's serial executor runs these tasks one
                        // after another, so the pager pages are appended in URL order.
                        val task = GetImageFromServer()
                        task.execute(str)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@GeneralInfoActivity)
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@GeneralInfoActivity)
                } else {
                    retry++
                    val task = getContent()
                    task.execute()
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@GeneralInfoActivity)
            }
            // This runs after every branch, including a retry, so this task's dialog closes while
            // the retry task shows its own.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }
        //method to convert json stream to java objects
        private fun GetContentResponseFromUrl(myURL: String): List<Content>? {
            // Always null; it is returned only when an IOException is swallowed below. Other
            // exceptions propagate to doInBackground, which also yields null.
            val lst: List<Content>? = null
            var httpclient: HttpClient? = null

            //initialize input stream
            var `is`: InputStream? = null
            try {
                val url = myURL
                val httpParameters: HttpParams = BasicHttpParams()
                // Only the connect timeout of 5000 ms is set here; reading the response has no
                // limit set in this method.
                val timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                httpclient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(url)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // The body is built by string concatenation with unquoted keys, and sessionInfo is
                // inserted as-is; a null value becomes the text null.
                val json = "{contentId:0, seccionId:1, parentContentId:0, withDetailText:1, sessionInfo: " + sessionInfo + "}"
                val se = StringEntity(json!!)
                request.setEntity(se)
                val response = httpclient.execute(request)
                //get response content and transform it to inputstream
                val entity = response.entity
                //get content from the input stream
                `is` = entity.content
                // Parsing finishes before the finally block closes the stream, so the whole
                // response is consumed first.
                return ParseConfigurationResponseJSON(`is`)
            } catch (e: IOException) {
            } finally {
                //close the inputStream in finally block
                `is`?.close()
            }
            return lst
        }

        /**
         * Expects the response to be a top-level JSON array of Content objects.
         */
        private fun ParseConfigurationResponseJSON(`is`: InputStream?): List<Content> {
            val reader: Reader = InputStreamReader(`is`, "UTF-8")
            val gsonBuilder = GsonBuilder()
            // Dates may come with or without a trailing timezone offset
            gsonBuilder.registerTypeAdapter(Date::class.java,
                JsonDeserializer { json, typeOfT, context ->
                    val date = json.asJsonPrimitive.toString()
                    val i = date.length - 3
                    val temp = Date()
                    var parsedDate: Date
                    // When that character is '-', the text from index 1 up to i-2 is joined with
                    // everything from i onward and parsed with a millisecond pattern ending in an
                    // offset. Otherwise the unquoted asString is parsed at seconds precision. Both
                    // use the device's default locale and time zone.
                    if (date[i] == '-') {
                        val pos = 1
                        val withoutTicks = date.substring(pos, i - 1)
                        val timeZone = date.substring(i)
                        parsedDate = try {
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS" + "Z")
                            format.parse(withoutTicks + timeZone)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            // A value that fails to parse becomes the current time instead of
                            // aborting the whole Gson parse.
                            return@JsonDeserializer temp
                        }
                    } else {
                        parsedDate = try {
                            // DateFormat.parse(String) need not consume the whole text, so
                            // trailing fractional seconds after the seconds field are ignored
                            // rather than rejected.
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                            format.parse(json.asString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            return@JsonDeserializer temp
                        }
                    }
                    parsedDate
                })
            val gson = gsonBuilder.create()
            val array = gson.fromJson(reader, Array<Content>::class.java)
            // Returns a fixed-size list backed by the parsed array; an empty JSON array gives an
            // empty list, which onPostExecute reports as no information.
            return Arrays.asList(*array)
        }
    }

    /**
     * Handles exactly one URL per task. myUrls is set in doInBackground and read in onPostExecute,
     * which AsyncTask runs afterwards on the main thread.
     */
    private inner class GetImageFromServer : AsyncTask<String?, Void?, ArrayList<Bitmap>>() {
        lateinit var myUrls: ArrayList<String>
        override fun doInBackground(vararg params: String?): ArrayList<Bitmap> {
            // Only the url this task was started with.
            myUrls = arrayListOf(params[0]!!)
            var count = 0
            val bmp = ArrayList<Bitmap>()
            for (url in myUrls) {
                // The loop body runs once, since myUrls holds a single URL and count stays in step
                // with it.
                val bitmap = downloadImage(myUrls[count])
                bmp.add(bitmap)
                count++
            }
            return bmp
        }

        /**
         * Called on the UI thread after the background computation finishes.
         * A result returned by doInBackground() is passed as a parameter to this function.
         */
        override fun onPostExecute(result: ArrayList<Bitmap>) {
            try {
                mIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator
                mPager = findViewById<View>(R.id.pager) as ViewPager

                // The first finished task creates the adapter and every later one appends.
                // mAdapter is set together with the pager's adapter, so it is non-null whenever
                // this branch runs.
                if (mPager!!.adapter != null) {
                    // Example: an adapter holding 2 URLs plus this task's 1 gives 3 URLs, and the
                    // bitmap is added at index 2, keeping mUrls and mBits index-aligned.
                    val newUrls = ArrayList<String>(mAdapter!!.mUrls.size + myUrls.size)
                    var i = 0
                    for (str in mAdapter!!.mUrls) {
                        newUrls.add(str)
                        i++
                    }
                    for (str in myUrls) {
                        newUrls.add(str)
                        i++
                    }
                    mAdapter!!.mUrls = newUrls
                    for (bitmap in result) {
                        mAdapter!!.mBits.add(bitmap)
                    }
                } else {
                    //Set the ViewPagerAdapter into ViewPager
                    mAdapter = ImageAdapter(supportFragmentManager)
                    mAdapter!!.setImages(myUrls, result)
                    mPager!!.adapter = mAdapter
                }

                // The count must match the URL list before the indicator is refreshed and
                // re-bound, or the dots and pages disagree.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                // A failure here is only printed, and this task's image is left out of the pager.
                e.printStackTrace()
            }
        }

        //compose a GET [Get] request to fetch an Image.
        private fun downloadImage(url: String): Bitmap {
            var httpConn: InputStream? = null
            // The fallback logo is decoded on every call, even when the download succeeds.
            val defaultImage = BitmapFactory.decodeResource(this@GeneralInfoActivity.resources,
                R.drawable.maronas_official_logo)
            val bmOptions = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1
            try {
                // call the method to get input stream
                httpConn = getHttpConnection(url)
                //decode the input stream into a bitmap
                val bitmap = BitmapFactory.decodeStream(httpConn, null, bmOptions)
                // If decoding returns null, for example for unreadable data, the bundled logo is
                // shown instead; any exception also yields the logo.
                return bitmap ?: defaultImage
            } catch (e1: IOException) {
                e1.printStackTrace()
                return defaultImage
            } catch (e: Exception) {
                e.printStackTrace()
                return defaultImage
            } finally {
                // The stream is closed here on every path; errors while closing are only printed.
                if (httpConn != null) {
                    try {
                        httpConn.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        //compose a GET [Get] Request and get the input stream containing response from server
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                //disable http keep alive from preventing ioexception ECONNRESET
                System.setProperty("http.keepAlive", "false")
                //obtain http url connection
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Only a 200 response returns a stream, and the caller must close it. Any other
                // code disconnects and returns null, so the default image is used.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    //get input stream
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

    companion object {
        /**
         * Intent action used to broadcast push messages to the UI.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Shared by all instances of this activity for the process lifetime. Only onCreate resets
         * it, and only getContent.onPostExecute increments it.
         */
        var retry = 0
    }
}
