/*
 * Shows the detail screen for one content item, whose id comes from the "SaloonId" intent extra.
 * onCreate checks connectivity and starts getContent, which calls the REST client on a background
 * thread. Its onPostExecute fills the title and body list from the first returned Content, gathers
 * the image sources of every returned Content, and starts one GetImageFromServer per URL. Each
 * image task downloads a bitmap, falling back to a bundled logo, then either creates the pager's
 * ImageAdapter or appends to it, and rebinds the page indicator. Separately, onResume and a
 * broadcast receiver keep the notification counter in step with AuthHelper's notification count;
 * the receiver is registered in onCreate and unregistered in onDestroy.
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale

class SaloonDetailActivity : FragmentActivityBase() {

    private var mAdapter: ImageAdapter? = null
    private var mPager: ViewPager? = null
    private var mIndicator: PageIndicator? = null
    private var tagId: String? = null
    private var saloonTitle: TextView? = null
    private var bodyTextListView: ListView? = null
    private var listAdapter: BodyTextListAdapter? = null
    /**
     * FROM and TO are handed together to BodyTextListAdapter in getContent.onPostExecute; they
     * have three entries each, kept in matching order.
     */
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)
    private var mTracker: Tracker? = null
    /**
     * Assigned only when getContent receives a List, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>
    /**
     * Name of the SharedPreferences file opened in onResume and in the receiver; the result is
     * stored into mPrefs.
     */
    override var FILENAME = "AndroidSSO_data"
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("BallroomDetail")
    }

    override fun notifications(view: View?) {
        val i = Intent(this, NotificationListActivity::class.java)
        startActivity(i)
    }

    /**
     * Runs on every return to the foreground, so the counter and login/notification icons are
     * recomputed each time, not only in onCreate.
     */
    override fun onResume() {
        super.onResume()
        val imageNotification = findViewById(R.id.notifications_image) as ImageView
        context = applicationContext

        if (CommonUtilities.isLoggedIn(context)) {
            val sp = applicationContext.getSharedPreferences(FILENAME, 0)
            mPrefs = sp
            // A null count is treated as 0; the number is formatted to text for the counter and
            // parsed back to Int for the badge, e.g. 3 becomes "3" and badge 3.
            val msgNumber = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(msgNumber))
            val counter = findViewById(R.id.notification_counter) as TextView
            counter.text = msgNumber
            // True only when the text is exactly "0"; INVISIBLE hides the counter but keeps its
            // layout space.
            if ("0".compareTo(msgNumber) == 0) {
                counter.visibility = View.INVISIBLE
            } else {
                counter.visibility = View.VISIBLE
            }
            imageNotification.visibility = View.VISIBLE
            (findViewById(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            imageNotification.visibility = View.GONE
            val loginButton = findViewById(R.id.login_image) as ImageView
            loginButton.visibility = View.VISIBLE
        }
        // Re-applies LayoutHelper's ASPECT_169 sizing to the pager's frame on every resume.
        LayoutHelper.SetLayoutAspectRatio(LayoutHelper.ASPECT_169,
                findViewById(R.id.saloon_detail_frameLayout_ViewPager) as FrameLayout, this)
        // The streaming icon is only ever made visible here, never hidden.
        if (FragmentActivityBase.isStreamingVisible)
            (findViewById(R.id.image_streaming) as ImageView).visibility = View.VISIBLE

    }

    /**
     * Runs on each DISPLAY_MESSAGE_ACTION broadcast and repeats onResume's counter logic, holding
     * a wake lock from the first step to the last, without touching the login or notification
     * icons.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            WakeLocker.acquire(applicationContext)
            val sp = applicationContext.getSharedPreferences(FILENAME, 0)
            mPrefs = sp
            val notificationList = AuthHelper.notificationListSize() ?: 0
            val msgNumber = String.format(Locale.getDefault(), "%d", notificationList)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(msgNumber))
            val counter = findViewById(R.id.notification_counter) as TextView
            counter.text = msgNumber
            if ("0".compareTo(msgNumber) == 0) {
                counter.visibility = View.INVISIBLE
            } else {
                counter.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate, so the
        // receiver lives for the whole created lifetime rather than only while visible.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // retry lives in the companion object and is shared by every instance, so it is reset here
        // to give each new screen a fresh retry budget.
        retry = 0
        setContentView(R.layout.activity_saloon_detail)
        // May be null if the extra is missing; it is sent as-is as contentId in the request.
        tagId = intent.getStringExtra("SaloonId")
        saloonTitle = findViewById(R.id.saloon_list_title) as TextView
        bodyTextListView = findViewById(R.id.bodyText_listview) as ListView
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // The fetch starts only with a connected active network; otherwise a toast is shown and
        // the screen stays empty.
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {
            val toast = Toast.makeText(
                    applicationContext,
                    "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        // The !! assumes HRUApplication supplies a non-null defaultTracker.
        mTracker!!.setScreenName("Detalle salones")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val imageNotification = findViewById(R.id.notifications_image) as ImageView
        context = applicationContext
        // onResume runs right after onCreate and sets this icon again along with the counter.
        if (CommonUtilities.isLoggedIn(context)) {
            imageNotification.visibility = View.VISIBLE
        } else {
            imageNotification.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.saloon_detail, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

    fun saloonOnClick(view: View?) {
        super.onBackPressed()
        finish()
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP means that if the dashboard is already in the back stack, the activities above
        // it are removed instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * The result type is Any, so doInBackground can return a content list, the caught Exception,
     * or anything else, and onPostExecute branches on which.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {

        var progDailog: ProgressDialog = ProgressDialog(this@SaloonDetailActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back cancels the dialog but no cancel listener is set, so the request keeps running.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            var result: Any? = null

            try {
                // A fixed set of request parameters; only contentId and sessionInfo vary.
                val params: HashMap<String, Any?> = HashMap()
                params["contentId"] = getTagId()
                params["seccionId"] = 4
                params["parentContentId"] = 0
                params["withDetailText"] = 1
                // The session JSON string is parsed by Gson into a generic object, so the map
                // holds a nested structure rather than a quoted string.
                params["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Any::class.java)
                val restApi = RestServiceClient()
                result = restApi.fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, params)
            } catch (e: Exception) {
                Log.d("Debug", e.toString())
                result = e
            }
            return result

        }

        override fun onPostExecute(result: Any?) {
            if (FragmentActivityBase.isStreamingVisible)
                (findViewById(R.id.image_streaming) as ImageView).visibility = View.VISIBLE

            try {
                // With retry starting at 0, a non-list, non-exception result re-runs the task
                // while retry is 0 through 4; that is five retries and six requests before the
                // server-error message.
                if (result is List<*>) {
                    val contents = result as List<Content>
                    // Title and body come from the first Content only; an empty list throws here
                    // and the outer catch shows the no-information message.
                    saloonTitle!!.text = contents[0].titleText!!.text
                    val bodyText = contents[0].contentDetails

                    listAdapter = BodyTextListAdapter(bodyTextListView!!.context, R.layout.body_list_item, bodyText.toMutableList(), FROM, TO)
                    bodyTextListView!!.adapter = listAdapter


                    // Images are taken from every returned Content, not just the first; count ends
                    // equal to temp.size.
                    val temp = ArrayList<String>()
                    var count = 0
                    for (content in contents) {

                        val images = content.contentImages
                        for (image in images) {
                            temp.add(image.image.imageSrc)
                            count++
                        }
                    }

                    urls = ArrayList(count)

                    for (str in temp) {
                        urls.add(str)
                    }

                    // Each URL gets its own task; execute() runs AsyncTasks serially by default,
                    // so images reach the pager in URL order.
                    for (url in urls) {
                        GetImageFromServer().execute(url)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@SaloonDetailActivity)
                } else {
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@SaloonDetailActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@SaloonDetailActivity)
            }
            // The dialog is dismissed after every branch, including a retry, which shows its own
            // new dialog in onPreExecute.
            try {
                if (progDailog.isShowing)
                    progDailog.dismiss()

            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    /**
     * Each instance handles exactly one URL, urls[0]; any further arguments are ignored.
     */
    private inner class GetImageFromServer : AsyncTask<String, Void, ArrayList<Bitmap>>() {

        lateinit var myUrls: ArrayList<String>

        override fun doInBackground(vararg urls: String): ArrayList<Bitmap> {
            // Set on the background thread and read later in onPostExecute to know which URL this
            // bitmap belongs to.
            myUrls = arrayListOf(urls[0])
            val bmp = ArrayList<Bitmap>()

            for (imageUrl in myUrls) {
                bmp.add(downloadImage(imageUrl))
            }

            return bmp
        }

        override fun onPostExecute(bmp: ArrayList<Bitmap>) {

            try {
                mIndicator = findViewById(R.id.indicator) as CirclePageIndicator
                mPager = findViewById(R.id.pager) as ViewPager
                // An existing adapter means an earlier image already arrived. New URLs are
                // appended after the old ones and bitmaps to the adapter's list in the same order,
                // so indices match: 2 existing plus 1 new gives 3.
                if (mPager!!.adapter != null) {
                    var temp = ArrayList<String>(mAdapter!!.getMUrls().size + myUrls.size)
                    var newIndex = 0
                    val it2 = mAdapter!!.getMUrls().iterator()
                    while (it2.hasNext()) {
                        temp.add(it2.next())
                        newIndex++
                    }


                    val it3 = myUrls.iterator()
                    var newIndex2 = newIndex
                    while (it3.hasNext()) {
                        temp.add(it3.next())
                        newIndex2++
                    }

                    mAdapter!!.setMUrls(temp)

                    val it4 = bmp.iterator()
                    while (it4.hasNext()) {
                        mAdapter!!.getMBits().add(it4.next())

                    }
                } else {
                    // The first image to finish creates the adapter and binds it to the pager.
                    mAdapter = ImageAdapter(supportFragmentManager)
                    mAdapter!!.setImages(myUrls, bmp)

                    mPager!!.adapter = mAdapter
                }
                // Either branch ends by syncing the adapter count to the URL total and rebinding
                // the indicator so its dots match.
                mAdapter!!.setCount(mAdapter!!.getMUrls().size)
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                // Errors are only printed, so a failed image leaves the pager as it was.
                e.printStackTrace()
            }

        }

        /**
         * Always returns a bitmap: the bundled logo unless a download decodes successfully.
         */
        private fun downloadImage(url: String): Bitmap {

            // Default image returned when the download fails
            val defaultIcon = BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
            var bitmap = defaultIcon

            // Initialize a new BitmapFactory.Options object
            val options = BitmapFactory.Options()

            // A sample size of 1 decodes at full resolution.
            options.inSampleSize = 1

            try {
                val stream = getHttpConnection(url)
                try {
                    // decodeStream returns null for a null stream or undecodable data; the !! then
                    // throws, the catch below handles it, and the default logo is kept.
                    bitmap = BitmapFactory.decodeStream(stream, null, options)!!
                } finally {
                    // The stream is closed even when decoding fails.
                    stream?.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap

        }

        // Returns the response stream, or null when the server does not answer with HTTP 200
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            val connection: URLConnection = URL(urlString).openConnection()
            try {
                // This is a JVM system property, so it affects every HttpURLConnection in the
                // process, not just this one.
                System.setProperty("http.keepAlive", "false")
                // A non-HTTP URL makes this cast throw; the catch below then leaves the stream
                // null.
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    // For any status other than 200, the connection is dropped and null is
                    // returned.
                    httpConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return stream
        }

    }

    fun getMAdapter(): ImageAdapter? {
        return mAdapter
    }

    fun setMAdapter(mAdapter: ImageAdapter?) {
        this.mAdapter = mAdapter
    }

    fun getMPager(): ViewPager? {
        return mPager
    }

    fun setMPager(mPager: ViewPager?) {
        this.mPager = mPager
    }

    fun getMIndicator(): PageIndicator? {
        return mIndicator
    }

    fun setMIndicator(mIndicator: PageIndicator?) {
        this.mIndicator = mIndicator
    }

    fun getTagId(): String? {
        return tagId
    }

    fun setTagId(tagId: String?) {
        this.tagId = tagId
    }

    fun getSaloonTitle(): TextView? {
        return saloonTitle
    }

    fun setSaloonTitle(saloonTitle: TextView?) {
        this.saloonTitle = saloonTitle
    }

    fun getBodyTextListView(): ListView? {
        return bodyTextListView
    }

    fun setBodyTextListView(bodyTextListView: ListView?) {
        this.bodyTextListView = bodyTextListView
    }

    fun getListAdapter(): BodyTextListAdapter? {
        return listAdapter
    }

    fun setListAdapter(listAdapter: BodyTextListAdapter?) {
        this.listAdapter = listAdapter
    }

    /**
     * retry is shared across all instances; DISPLAY_MESSAGE_ACTION is the broadcast action the
     * receiver is registered for in onCreate.
     */
    companion object {
        var retry: Int = 0

        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }
}
