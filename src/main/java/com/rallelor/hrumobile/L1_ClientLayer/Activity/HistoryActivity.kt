/*
 * Shows the history section: it fetches one content request on a background task, fills a list
 * with the first content's detail texts, and feeds every image URL it finds into a paged image
 * carousel with a circle indicator. `getContent` runs the request. On success it starts one
 * `GetImageFromServer` task per URL. Each of those tasks appends its bitmap and URL to the shared
 * `mAdapter`, or creates the adapter if the pager has none yet. The notification badge is
 * refreshed in `onResume` and whenever the broadcast registered in `onCreate` arrives; `onDestroy`
 * unregisters it. The companion `retry` counter is shared by all instances and reset in
 * `onCreate`.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Build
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
import com.google.android.gms.common.util.IOUtils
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
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentDetail
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Locale

class HistoryActivity : FragmentActivityBase() {
    //listview and adapter
    var bodyTextListView: ListView? = null
    var listAdapter: BodyTextListAdapter? = null
    /**
     * FROM and TO are paired by index, so each getter name fills the view id at the same position
     * in TO; both arrays must keep the same length and order.
     */
    val FROM =
        arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO =
        intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)

    /**
     * Assigned only after a successful content request, so reading it before then throws an
     * uninitialized-property error.
     */
    lateinit var urls: ArrayList<String?>

    // Page indicator
    var mIndicator: PageIndicator? = null

    // Image carrousel
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null

    //title
    var historyTitle: TextView? = null

    //analytics
    private var mTracker // GAA auditing
            : Tracker? = null
    var tagId: String? = null

    /**
     * Name of the private shared-preferences file reopened in onResume and in the broadcast
     * receiver.
     */
    override var FILENAME = "AndroidSSO_data"

    /**
     * Records an access entry under the "RacetrackHistory" tag without waiting for the send to
     * complete.
     */
    override fun insertAuditLog() {
        val logMgr = LogManager.getInstance()
        logMgr.sendAccessLogAsync("RacetrackHistory")
    }

    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    /**
     * Runs on every return to the screen, so the badge and login icons reflect any change made
     * while another screen was in front.
     */
    override fun onResume() {
        super.onResume()

        val notifications_image = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(
                FILENAME,
                MODE_PRIVATE
            )
            // A null list size counts as zero. For example, with 3 pending notifications the badge
            // and counter both show "3".
            val size = AuthHelper.notificationListSize() ?: 0
            val msgCount = String.format(Locale.getDefault(), "%d", size)
            //Set my count to the Badge for the icons
            CommonUtilities.setBadgeCount(context, msgCount.toInt())
            //Notification count data
            val notifyCounter = findViewById<TextView>(R.id.notification_counter)
            notifyCounter.text = msgCount
            // An exact "0" hides the counter but keeps its space (INVISIBLE), so the bell icon
            // does not shift; any other count shows it.
            if ((msgCount.compareTo("0") == 0)) {
                notifyCounter.visibility = View.INVISIBLE
            } else {
                notifyCounter.visibility = View.VISIBLE
            }
            notifications_image.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notifications_image.visibility = View.GONE
            findViewById<ImageView>(R.id.login_image).visibility = View.VISIBLE
        }

        // Adjust the layout of your view.
        LayoutHelper.SetLayoutAspectRatio(
            LayoutHelper.ASPECT_169,
            findViewById<FrameLayout>(
                R.id.history_frameLayout_ViewPager
            ), this
        )

        // Only ever turns the streaming icon on; it is never hidden here.
        if (isStreamingVisible) {
            findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
        }
    }

    /**
     * Repeats onResume's badge logic for broadcasts received while the screen is alive, holding a
     * wake lock only for the duration of the update.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Acquire the lock
            WakeLocker.acquire(this@HistoryActivity.applicationContext)

            // Refresh the notification counter
            mPrefs = applicationContext.getSharedPreferences(
                FILENAME,
                MODE_PRIVATE
            )
            // Same null-to-zero rule as onResume. The badge is set through the receiver's own
            // context argument, while preferences use the activity's application context.
            val size = AuthHelper.notificationListSize() ?: 0
            val msg = String.format(Locale.getDefault(), "%d", size)
            CommonUtilities.setBadgeCount(context, msg.toInt())
            val notifyCounter = findViewById<TextView>(R.id.notification_counter)
            notifyCounter.text = msg
            if ((msg.compareTo("0") == 0)) {
                notifyCounter.visibility = View.INVISIBLE
            } else {
                notifyCounter.visibility = View.VISIBLE
            }
            // Releasing wake lock
            WakeLocker.release()
        }
    }

    /**
     * Unregisters before super.onDestroy, pairing with the registerReceiver call in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before any content loads, so a broadcast can update the counter as soon as
        // the layout is set.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION));

        // Resetting the shared static counter gives each new screen a fresh set of retries.
        retry = 0
        setContentView(R.layout.activity_history)

        historyTitle = findViewById(R.id.history_title)
        bodyTextListView = findViewById(R.id.bodyText_listview)

        // Call the REST service only if there is a network connection, otherwise a message is displayed.

        val connManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo

        // With no active connected network the request is skipped entirely, and only a toast is
        // shown; the list and carousel then stay empty.
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {

            val toast = Toast.makeText(
                applicationContext,
                "No hay conexión a internet",
                Toast.LENGTH_SHORT
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // Obtain the shared Tracker instance for auditing the app.
        val application = application as HRUApplication
        // The screen name is set on the shared tracker before the hit is built, so this screen
        // view and later hits from the tracker carry "Historia".
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Historia")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        //Notification icon visibility
        val notifications_image = findViewById<ImageView>(R.id.notifications_image)

        context = applicationContext
        // onCreate only sets the bell icon; the counter and login icon are set later in onResume.
        if (CommonUtilities.isLoggedIn(context)) {

            notifications_image.visibility = View.VISIBLE
        } else {
            notifications_image.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.history, menu)
        return true
    }

    /**
     * Goes back and then finishes this activity explicitly, so it is removed even if the back
     * handling leaves it in place.
     */
    fun historyOnClick(view: View?) {
        super.onBackPressed()
        finish()
    }

    /**
     * CLEAR_TOP removes the activities above an existing dashboard in the task instead of stacking
     * a new one on top.
     */
    override fun homeOnClick(view: View?) {
        val i = Intent(this, DashboardActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
    }

    override fun SearchOnClick(view: View?) {
        val i = Intent(this, SearchActorsActivity::class.java)
        startActivity(i)
    }

    /**
     * Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Runs the content request off the main thread. The result is either a List on success, the
     * caught Exception, or anything else, which triggers a retry.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Each task owns its own dialog. A retry shows a new dialog before this one is dismissed,
         * because execute runs onPreExecute at once on the calling thread.
         */
        var progDailog = ProgressDialog(this@HistoryActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The user can dismiss the spinner with back, but touching outside it does nothing;
            // dismissing it does not cancel the request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        protected override fun doInBackground(vararg arg0: String?): Any? {
            // Create data variable for sent values to server
            val data: MutableMap<String, Any?> =
                HashMap()
            var result: Any? = null
            try {
                // Request filters: section 5, with no specific or parent content (0), and detail
                // text included (1).
                data["contentId"] = 0
                data["seccionId"] = 5
                data["parentContentId"] = 0
                data["withDetailText"] = 1

                val gson = GsonBuilder().serializeNulls().create()
                // The cached session JSON is parsed into a generic object so that Gson nests it as
                // structured data rather than as a quoted string.
                data["sessionInfo"] =
                    gson.fromJson(sessionInfo, Any::class.java)

                result = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints
                        .GETCONTENTS, data
                )
            } catch (ex: Exception) {
                // The exception is returned as the result instead of being rethrown, so
                // onPostExecute can tell a failure apart from an empty or unexpected response.
                Log.e("HistoryActivity", "Content request failed", ex)
                result = ex
            }
            return result
        }

        override fun onPostExecute(result: Any?) {
            if (isStreamingVisible) {
                findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
            }
            try {
                // Only the first content item supplies the title and list rows. An empty list or a
                // null title throws, which the outer catch turns into the no-information message.
                if (result is List<*>) {
                    val content = result as List<Content>
                    //set title after the query.
                    historyTitle!!.text = content[0].titleText!!.text

                    //fill the adapter
                    val adapterList: MutableList<ContentDetail> =
                        content[0].contentDetails.toMutableList()

                    // Uses the list view's own context and the FROM/TO mapping to bind each
                    // ContentDetail to a body_list_item row.
                    listAdapter = BodyTextListAdapter(
                        bodyTextListView!!.context, R.layout
                            .body_list_item, adapterList, FROM, TO
                    )

                    bodyTextListView!!.adapter = listAdapter

                    // Collects image sources from every content item, not just the first, skipping
                    // entries whose image or source is null.
                    val imagesURL = ArrayList<String?>()
                    var imageLength = 0
                    for (images in content) {
                        for (image in images.contentImages!!) {
                            if (image.image != null && image.image!!.imageSrc != null) {
                                imagesURL.add(image.image!!.imageSrc)
                            }
                            // Counts every image entry, including skipped ones. For example, 4
                            // entries with 1 missing source give imageLength 4 but 3 URLs; the
                            // count only sizes the list's initial capacity.
                            imageLength++
                        }
                    }

                    urls = ArrayList<String?>(imageLength)
                    for (s in imagesURL) {
                        urls.add(s)
                    }

                    //get images from url
                    for (url in urls) {
                        // One task per URL. Each task appends to the carousel on its own
                        // completion, so images arrive one by one.
                        GetImageFromServer().execute(url)
                    }
                } else if (result is Exception) {
                    // A request that threw shows the no-information message and is not retried.
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@HistoryActivity
                    )
                } else {
                    // Any other result is retried. retry runs from 0 up to 5, so at most five
                    // retries follow the first request before the server-error message appears.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@HistoryActivity
                        )
                    } else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading the result or building the views, such as a null field
                // or an empty list, ends in the no-information message.
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@HistoryActivity
                )
            }
            // Kept in a separate try so the spinner is dismissed even after the branches above
            // show an error.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        //Get session from cache.
        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    /**
     * Downloads the images for the URLs it is started with and merges them into the shared
     * carousel adapter on the main thread.
     */
    private inner class GetImageFromServer :
        AsyncTask<String?, Void?, List<Bitmap?>>() {

        /**
         * Set in doInBackground and read in onPostExecute, so its URLs stay aligned with the
         * returned bitmaps by position.
         */
        lateinit var myUrls : ArrayList<String?>

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String?): List<Bitmap?> {
            // Only the url this task was started with.
            myUrls = arrayListOf(params[0])

            // A failed download still adds a bitmap (the logo from downloadImage), so bitmap and
            // URL counts stay equal.
            val mv : MutableList<Bitmap?> = mutableListOf()
            for(url in myUrls){
                mv.add(downloadImage(url!!))
            }

            return mv
        }


        /**
         * The first task to finish creates the adapter; later ones extend it. Any failure here is
         * printed and that image is not shown.
         */
        override fun onPostExecute(bitmaps: List<Bitmap?>) {
            try {
                mIndicator = findViewById<CirclePageIndicator>(R.id.indicator)
                mPager = findViewById<ViewPager>(R.id.pager)
                // Once an adapter exists, mUrls is rebuilt with old URLs first and new ones after,
                // matching the order in which the bitmaps are appended to mBits.
                if (mPager!!.adapter != null) {
                    // Sized exactly for the merged list; for example, 2 existing URLs plus 1 new
                    // gives capacity 3.
                    val list =
                        ArrayList<String>(mAdapter!!.mUrls.size +
                                myUrls.size)
                    for (urls in mAdapter!!.mUrls) {
                        list.add(urls)
                    }
                    for (urls in myUrls as ArrayList<String>) {
                        list.add(urls)
                    }
                    mAdapter!!.mUrls = list
                    for (bmp in bitmaps) {
                        mAdapter!!.mBits.add(bmp!!)
                    }
                } else {
                    // Built with the activity's fragment manager and only this task's URL and
                    // bitmap, then attached to the pager.
                    mAdapter = ImageAdapter(supportFragmentManager)
                    mAdapter!!.setImages(myUrls as ArrayList<String>, bitmaps as ArrayList<Bitmap>)
                    mPager!!.adapter = mAdapter
                }
                // The page count follows the number of URLs; for example, after a third image is
                // merged the count becomes 3. The indicator is then re-bound so it shows the new
                // page total.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns a decoded bitmap, or the bundled logo when the connection, the stream or
         * decoding fails.
         */
        private fun downloadImage(url: String): Bitmap? {
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution on the BitmapFactory path.
            options.inSampleSize = 1
            var bmp: Bitmap? = null
            var `is`: InputStream? = null
            try {
                `is` = getHttpConnection(url)

                // ImageDecoder needs the whole encoded image, so on API 28 and above the stream is
                // read fully into memory first. A null stream throws here and is caught, which
                // gives the logo below.
                bmp = if(Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.P){
                    val buf = IOUtils.toByteArray(`is`!!)
                    val source = ImageDecoder.createSource(ByteBuffer.wrap(buf))
                    ImageDecoder.decodeBitmap(source)
                }else{
                    BitmapFactory.decodeStream(`is`, null, options)
                }

                // The stream is closed here on success and again in finally on every path.
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Falls back to the bundled logo, so callers never receive null unless that resource
            // itself fails to decode.
            return bmp ?: BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
        }

        /**
         * A malformed URL is thrown from the URL constructor outside the try, so it propagates to
         * downloadImage's catch. Connection failures inside the try are printed and give null
         * instead.
         */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var `in`: InputStream? = null
            val response: Int
            val url = URL(urlString)
            val conn = url.openConnection()
            try {
                // Setting this system property turns off HTTP keep-alive process-wide, not just
                // for this connection, and it is set again on every call.
                System.setProperty(
                    "http.keepAlive",
                    "false"
                )
                // A URL whose connection is not an HttpURLConnection fails this cast; the
                // exception is caught below and the method returns null.
                val httpConn = conn as HttpURLConnection
                httpConn.requestMethod = "GET"
                httpConn.connect()
                response = httpConn.responseCode
                // Any status other than 200 returns null, and downloadImage then yields the logo
                // for that url.
                if (response == HttpURLConnection.HTTP_OK) {
                    `in` = httpConn.inputStream
                } else {
                    httpConn.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return `in`
        }
    }

    /**
     * retry lives in the companion, so its value is shared by every instance of this screen until
     * onCreate resets it.
     */
    companion object {
        /**
         * Broadcast action that triggers a refresh of the notification counter.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        // Number of times the content request has been retried.
        var retry = 0
    }
}
