/*
 * Shows a swipeable gallery of internal map images loaded from the content service. onCreate
 * registers a notification broadcast receiver, checks connectivity and starts getContent, which
 * requests section 9 content in the background and gathers each image source URL into urls.
 * getContent then starts GetImageFromServer, which downloads one bitmap per URL and binds urls and
 * bitmaps to an ImageAdapter shown in a ViewPager with a circle indicator. The companion retry
 * counter is shared across instances and limits how often an unusable content response is
 * re-requested. onResume and the receiver both refresh the notification badge the same way.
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
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentImage
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * Internal blueprint activity
 */
class InternalBluePrintActivity : FragmentActivityBase() {

    private var mTracker: Tracker? = null // analytics
    override var FILENAME = "AndroidSSO_data"
    /**
     * Assigned in getContent.onPostExecute before GetImageFromServer starts; that task reads this
     * field directly rather than its vararg params, so it must be set before the task executes.
     */
    lateinit var urls: ArrayList<String?>
    var internalTitle: TextView? = null

    var mIndicator: PageIndicator? = null
    var mPager: ViewPager? = null
    var mAdapter: ImageAdapter? = null

    override fun notifications(v: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("InternalMap")
    }

    /**
     * Re-reads the notification count on every resume so the badge reflects changes made while the
     * activity was paused; logged-out users see the login icon instead of the notification icon.
     */
    public override fun onResume() {
        super.onResume()
        val getNotificationsImage = findViewById<View>(R.id.notifications_image) as ImageView

        val acontext = applicationContext
        context = acontext

        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = acontext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val notSize = AuthHelper.notificationListSize() ?: 0
            // The count is formatted to a string and parsed back for the badge; with notSize 3
            // mycount is "3", and the comparison with "0" below hides the counter when there are
            // no notifications.
            val mycount = String.format(Locale.getDefault(), "%d", notSize)
            CommonUtilities.setBadgeCount(context, mycount.toInt())

            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = mycount

            if (mycount.compareTo("0") == 0) {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }

            getNotificationsImage.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            getNotificationsImage.visibility = View.GONE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.VISIBLE
        }

        // Only ever shows the streaming icon when the base class flag is set; nothing here hides
        // it again.
        if (isStreamingVisible) {
            (findViewById<View>(R.id.image_streaming) as ImageView).visibility = View.VISIBLE
        }
    }

    /**
     * Pairs with the registerReceiver call in onCreate; unregistering a receiver that was never
     * registered throws, so the two calls must stay in these matching lifecycle methods.
     */
    override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Runs on each DISPLAY_MESSAGE_ACTION broadcast and repeats onResume's badge update, holding a
     * wake lock from the acquire to the release around the update.
     */
    override val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val notSize = AuthHelper.notificationListSize() ?: 0
            val mycount = String.format(Locale.getDefault(), "%d", notSize)
            CommonUtilities.setBadgeCount(context, mycount.toInt())

            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = mycount

            if (mycount.compareTo("0") == 0) {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }

            WakeLocker.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the content request starts so notification broadcasts update the badge
        // while the images load.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // Resets the shared companion counter so each new screen starts with a full set of
        // retries.
        retry = 0

        setContentView(R.layout.activity_internal_blue_print)
        internalTitle = findViewById<View>(R.id.blueprint_title) as TextView

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // activeNetworkInfo is null when no network is available, so both checks are needed before
        // starting the request; otherwise only the no-connection message is shown.
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            getContent().execute()
        } else {
            ActivityHelper.NoHayConexion(this@InternalBluePrintActivity)
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        // Name under which this screen view is reported to analytics.
        mTracker!!.setScreenName("Mapa interno")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val getNotificationsImage = findViewById<View>(R.id.notifications_image) as ImageView

        val acontext = applicationContext
        context = acontext

        if (CommonUtilities.isLoggedIn(context)) {
            getNotificationsImage.visibility = View.VISIBLE
        } else {
            getNotificationsImage.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.internal_blue_print, menu)
        return true
    }

    /**
     * Goes back through the superclass handler and then finishes this activity.
     */
    fun blueprintOnClick(v: View?) {
        super.onBackPressed()
        finish()

    }

    override fun homeOnClick(v: View?) {
        val dashboardIntent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP reuses a dashboard already in the back stack and removes the activities above
        // it, this one included.
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(dashboardIntent)
    }

    override fun SearchOnClick(v: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // we don't need a menu here
        return false
    }

    /**
     * Fetches the content list for section 9 behind a cancelable spinner; the result is typed Any
     * because onPostExecute tells apart a List, an Exception and anything else, including the null
     * left when the request throws.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {
        var progDailog = ProgressDialog(this@InternalBluePrintActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg getparams: String): Any? {
            var result: Any? = null
            // Any exception is swallowed here and leaves result null, which onPostExecute treats
            // as a retryable failure.
            try {

                // Request parameters: zero content and parent ids, section 9, detail text enabled,
                // plus the current session information.
                val mapparams = HashMap<String, Any>()
                mapparams["contentId"] = 0
                mapparams["seccionId"] = 9
                mapparams["parentContentId"] = 0
                mapparams["withDetailText"] = 1
                mapparams["sessionInfo"] = SessionHelper.getSessionInfoDict()

                val cliente = RestServiceClient()
                result = cliente.fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, mapparams)
            } catch (e: Exception) {
            }

            return result
        }

        override fun onPostExecute(result: Any?) {
            if (FragmentActivityBase.isStreamingVisible) {
                (findViewById<View>(R.id.image_streaming) as ImageView).visibility = View.VISIBLE
            }
            try {
                if (result is List<*>){

                    val res = result
                    var contentImages: List<ContentImage>
                    val imgList = ArrayList<String?>()

                    // i counts every ContentImage, including those without an image source, so it
                    // only sets the initial capacity of urls and can exceed the number of URLs
                    // actually added.
                    var i = 0
                    for (resultItem in res) {
                        // The !! throws when a Content has no image list; the outer catch then
                        // shows the no-information message and the spinner is still dismissed
                        // below.
                        contentImages = (resultItem as Content).contentImages!!
                        for (itemImage in contentImages) {
                            itemImage.image?.imageSrc?.let { imgList.add(it) }
                            i++
                        }
                    }
                    urls = ArrayList(i)
                    for (s in imgList) {
                        urls.add(s)
                    }
                    val imgSrc = GetImageFromServer()
                    // The URLs are passed as varargs, though the download task iterates the urls
                    // field itself.
                    imgSrc.execute(*urls.toTypedArray())
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@InternalBluePrintActivity)
                } else {
                    // Retries while retry is 0 through 4, so up to five new requests follow the
                    // first; at retry 5 the server error message is shown. Because retry lives in
                    // the companion, the count carries across instances until onCreate resets it.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@InternalBluePrintActivity)
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@InternalBluePrintActivity)
            }
            // Dismissal is guarded because the dialog may already be closed, for example when the
            // user canceled it.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }
    }

    /**
     * Downloads the images one after another on the background thread and builds the pager on the
     * main thread, keeping bitmaps in the same order as urls.
     */
    private inner class GetImageFromServer : AsyncTask<String, Void, ArrayList<Bitmap>>() {

        override fun doInBackground(vararg params: String): ArrayList<Bitmap> {
            val bmpList = ArrayList<Bitmap>()
            for (url in urls) {
                // downloadImage always returns a bitmap, so bmpList ends with exactly one entry
                // per URL.
                bmpList.add(downloadImage(url!!))
            }
            return bmpList
        }

        /**
         * Adapter, pager and indicator are created only here, after every image has been
         * downloaded; a failure is just logged and leaves the pager without an adapter.
         */
        override fun onPostExecute(bitmaps: ArrayList<Bitmap>) {
            try {
                mAdapter = ImageAdapter(supportFragmentManager)
                mAdapter!!.setImages(urls, bitmaps)
                mPager = findViewById<View>(R.id.pager) as ViewPager
                mPager!!.adapter = mAdapter
                mIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator
                mIndicator!!.setViewPager(mPager)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Starts from the bundled logo so a failed connection, a non-200 response or undecodable
         * data still yields a bitmap; decodeStream returns null for a null stream or bad data, and
         * the !! turns that into an exception caught below, keeping the logo.
         */
        private fun downloadImage(URL: String): Bitmap {
            // fallback image when the download fails
            var bitmap: Bitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.maronas_official_logo)

            val options = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full resolution.
            options.inSampleSize = 1

            var `in`: InputStream? = null
            try {
                `in` = getHttpConnection(URL)
                bitmap = BitmapFactory.decodeStream(`in`, null, options)!!

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    `in`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            return bitmap
        }

        /**
         * Returns the response stream only for HTTP 200; for any other status the connection is
         * disconnected and null is returned, as it also is when the request throws.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            val `in`: InputStream? = null

            val url = URL(urlString)
            val urlConnection = url.openConnection()
            try {
                // Sets a process-wide system property that turns off HTTP keep-alive for this and
                // later connections.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = urlConnection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    return httpConnection.inputStream
                }
                httpConnection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return `in`
        }
    }

    companion object {
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        var retry = 0
    }
}
