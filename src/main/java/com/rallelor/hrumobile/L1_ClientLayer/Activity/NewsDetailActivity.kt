/*
 * Shows one news item. onCreate reads the "NewsId" extra, checks connectivity and starts
 * getContent, which fetches the content on a background thread and fills the title and the body
 * list. getContent then collects the urls of images whose imageTypeId is 2 and starts one
 * GetImageFromServer task per url. Each of those tasks downloads its bitmap and adds it to the
 * shared ImageAdapter behind the ViewPager and its circle indicator. A null response re-runs
 * getContent and counts attempts in the companion's retry, while the broadcast receiver and
 * onResume keep the notification badge and counter in step with AuthHelper's list size.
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
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.BodyTextListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator
import androidx.viewpager.widget.ViewPager
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class NewsDetailActivity : FragmentActivityBase() {

    // Load all necessary elements from the view
    var bodyTextListView: ListView? = null
    var newsTitle: TextView? = null
    /**
     * Read from the "NewsId" extra in onCreate; doInBackground converts it with toInt, so it must
     * be a decimal integer string.
     */
    var tagId: String? = null

    /**
     * Sends the access log asynchronously under the "NewsDetails" label.
     */
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("NewsDetails")
    }

    //Notifications controller
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for each DISPLAY_MESSAGE_ACTION broadcast while the receiver is registered, between
        // onCreate and onDestroy. It recomputes the count and sets both the app badge and the
        // on-screen counter, holding the WakeLocker between acquire and release; a null list size
        // counts as 0.
        override fun onReceive(context: Context, intent: Intent) {

            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val count: Int = AuthHelper.notificationListSize() ?: 0
            val txtCount = String.format(Locale.getDefault(), "%d", count)

            CommonUtilities.setBadgeCount(context, txtCount.toInt())
            val notificationCounter = findViewById<TextView>(R.id.notification_counter)
            notificationCounter.text = txtCount
            // The text is compared as a string, so the counter hides only when the count is
            // exactly 0; for example, a count of 3 gives "3" and stays visible.
            if (txtCount.compareTo("0") == 0) {
                notificationCounter.visibility = View.INVISIBLE
            } else {
                notificationCounter.visibility = View.VISIBLE
            }

            WakeLocker.release()
        }
    }

    override fun onResume() {
        super.onResume()
        val iv = findViewById<ImageView>(R.id.notifications_image)
        // context is refreshed before isLoggedIn is checked. When the user is not logged in, the
        // notifications icon is removed from the layout (GONE) and the counter is not touched.
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)

            val count: Int = AuthHelper.notificationListSize() ?: 0
            val txtCount = String.format(Locale.getDefault(), "%d", count)

            CommonUtilities.setBadgeCount(context, txtCount.toInt())
            val notificationCounter = findViewById<TextView>(R.id.notification_counter)
            notificationCounter.text = txtCount
            if (txtCount.compareTo("0") == 0) {
                notificationCounter.visibility = View.INVISIBLE
            } else {
                notificationCounter.visibility = View.VISIBLE
            }
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }

        // This activity only ever sets the streaming image to VISIBLE, here and in both getContent
        // callbacks; nothing in it hides the image again.
        if (isStreamingVisible) {
            findViewById<View>(R.id.image_streaming).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate, and both use the same receiver object.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerReceiver(mHandleMessageReceiver, IntentFilter(
            DISPLAY_MESSAGE_ACTION
        ))
        // retry lives in the companion object and is shared by all instances, so it is reset here
        // before the first fetch of each new screen.
        retry = 0
        setContentView(R.layout.activity_news_detail)

        // Get Extras
        tagId = intent.getStringExtra("NewsId")

        //Load data from View
        newsTitle = findViewById<View>(R.id.news_list_title) as TextView
        bodyTextListView = findViewById<ListView>(R.id.bodyText_listview)
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo

        //Make final Calls
        if (activeNetwork != null && activeNetwork.isConnected) {
            // An AsyncTask instance can execute only once, so a new getContent is built for this
            // run and for every retry.
            getContent().execute()
        } else {
            // Without an active, connected network no fetch starts, so the title, body and gallery
            // stay empty.
            ActivityHelper.NoHayConexion(this)
        }

        //Analytics Tracker
        mTracker = (application as HRUApplication).defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Detalle de novedades")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val iv = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.news_detail, menu)
        return true
    }

    /**
     * Performs the base back navigation and then finishes this activity.
     */
    fun newsOnClick(view: View) {
        super.onBackPressed()
        finish()
    }

    override fun homeOnClick(view: View) {
        // With FLAG_ACTIVITY_CLEAR_TOP, if a DashboardActivity is already in the task, the
        // activities above it, this one included, are closed rather than a new copy being stacked
        // on top.
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    // Augmented element for listview
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    /**
     * Both arrays hold three entries and are handed together to BodyTextListAdapter for the body
     * list rows.
     */
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)

    /**
     * Created in getContent.onPostExecute from the first content's detail list.
     */
    var listAdapter: BodyTextListAdapter? = null

    /**
     * Conjunto de elementos para la habilitación del gallery view.
     */
    var mIndicator: PageIndicator? = null
    /**
     * Created by whichever GetImageFromServer task finishes first; each later task appends to it.
     */
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null
    /**
     * Assigned only when a content list arrives, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>

    private inner class getContent : AsyncTask<String, String, Any?>() {
        // Built together with the task object. The user can cancel it with the back key but not by
        // touching outside it.
        var progDailog = ProgressDialog(this@NewsDetailActivity)

        override fun onPreExecute() {
            if (isStreamingVisible) {
                findViewById<View>(R.id.image_streaming).visibility = View.VISIBLE
            }
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {
            var response: Any? = null
            try {
                val args = HashMap<String, Any?>()
                // The remaining arguments are fixed values, and sessionInfo is read from
                // SessionHelper on each call.
                args["contentId"] = tagId!!.toInt()
                args["seccionId"] = 6
                args["parentContentId"] = 0
                args["withDetailText"] = 1
                args["sessionInfo"] = SessionHelper.getSessionInfoDict()

                // Execute
                response = RestServiceClient.getInstance().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETCONTENTS,
                    args
                )

            } catch (e: Exception) {
                e.printStackTrace()
                response = e
            }

            // A thrown exception, including a missing or non-numeric "NewsId" extra in
            // tagId!!.toInt(), is returned as the result and shown as no information.
            return response
        }

        // Results are told apart by type: a List is content, an Exception is a failure caught in
        // doInBackground, and anything else goes to the retry branch.
        override fun onPostExecute(result: Any?) {
            if (isStreamingVisible) {
                findViewById<View>(R.id.image_streaming).visibility = View.VISIBLE
            }
            try {
                // Get Results
                if (result is List<*>) {

                    // This is an unchecked cast. An empty list makes contents[0] throw, and the
                    // outer catch turns that into the no-information message.
                    val contents = result as List<Content>

                    // Set title
                    newsTitle!!.text = contents[0].titleText!!.text

                    // set ListView
                    listAdapter = BodyTextListAdapter(
                        bodyTextListView!!.context,
                        R.layout.body_list_item,
                        contents[0].contentDetails.toMutableList(),
                        FROM,
                        TO
                    )
                    bodyTextListView!!.adapter = listAdapter

                    // Obtener listado de imagenes
                    val cGaleria: Int
                    val newImages = ArrayList<String>()
                    var cont = 0

                    // Images are gathered from every content in the list, not only the first. A
                    // null contentImages throws and ends in the no-information message.
                    for (c in contents) {
                        for (i in c.contentImages!!) {
                            if (i.image != null) {
                                if (i.image != null && i.image!!.imageTypeId == 2) {
                                    i.image?.imageSrc?.let { newImages.add(it) }
                                    // cont counts type-2 images even when imageSrc is null, so it
                                    // can exceed the number of urls collected. For example, three
                                    // type-2 images with one null src give cont 3 and two urls;
                                    // cont is used only as the initial capacity of urls.
                                    ++cont
                                }
                            }
                        }
                    }

                    // Asignar imagenes via http
                    cGaleria = cont
                    urls = ArrayList(cGaleria)
                    for (newImage in newImages) {
                        urls.add(newImage)
                    }

                    // One task runs per url, so each image is downloaded and added to the pager on
                    // its own. With no type-2 images no task starts and the pager keeps no
                    // adapter.
                    for (url in urls) {
                        val imagesTask = GetImageFromServer()
                        imagesTask.execute(url)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@NewsDetailActivity
                    )
                } else {
                    // This branch handles a null result, which doInBackground returns when the
                    // service gives no response. Starting from 0, five re-executions happen (retry
                    // becomes 1..5), and the sixth null result shows the server error, so there
                    // are six attempts in all.
                    if (retry > 4) {
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@NewsDetailActivity
                        )
                    } else {
                        // Because retry is the companion field, the count is shared with any other
                        // instance until onCreate resets it. The new task shows its own dialog,
                        // and this task's dialog is dismissed below.
                        retry++
                        getContent().execute()
                    }

                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@NewsDetailActivity
                )
            }


            //Clear ProgressDialog
            try {
                // Runs after every branch, retries included; an error while dismissing is only
                // logged.
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (err: Exception) {
                Log.d("Debug", err.localizedMessage)
            }

        }
    }

    // Tracker de analitica
    private var mTracker: Tracker? = null

    //Get images from server and set them into ImageAdapter
    private inner class GetImageFromServer : AsyncTask<String, Void, ArrayList<Bitmap>>() {

        /**
         * Set in doInBackground and read in onPostExecute, which runs after it on the main thread.
         */
        lateinit var myUrls: ArrayList<String>

        /**
         * Only url[0] is used, and getContent always calls execute with a single url.
         */
        override fun doInBackground(vararg url: String): ArrayList<Bitmap> {
            // Only the url this task was started with.
            myUrls = arrayListOf(url[0])
            val images = ArrayList<Bitmap>()
            for (i in myUrls) {
                images.add(downloadImage(i))
            }
            return images
        }

        override fun onPostExecute(result: ArrayList<Bitmap>) {
            try {
                // The views are looked up again for each finished task. The first task creates the
                // adapter and attaches it, and later tasks extend it.
                mIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator
                mPager = findViewById<View>(R.id.pager) as ViewPager

                if (mPager!!.adapter != null) {
                    // Copies the adapter's urls into a new list sized for both and then appends
                    // this task's url. For example, an adapter with 2 urls plus 1 new one gives
                    // capacity 3, and count becomes 3 below.
                    val newUrls = ArrayList<String>(mAdapter!!.mUrls.size + myUrls.size)
                    for (s in mAdapter!!.mUrls) {
                        newUrls.add(s)
                    }
                    for (s in myUrls) {
                        newUrls.add(s)
                    }
                    mAdapter!!.mUrls = newUrls
                    for (b in result) {
                        mAdapter!!.mBits.add(b)
                    }
                } else {
                    mAdapter = ImageAdapter(supportFragmentManager)
                    mAdapter!!.setImages(myUrls, result)
                    mPager!!.adapter = mAdapter
                }

                // count follows the url list size, so it grows by one for each finished task.
                mAdapter!!.count = mAdapter!!.mUrls.size

                // notifyDataSetChanged followed by setViewPager makes the indicator redraw with
                // the new page count.
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Always returns a bitmap: the downloaded one when it decodes, otherwise the bundled logo,
         * which is decoded on every call before the download starts.
         */
        private fun downloadImage(url: String): Bitmap {
            //Prepare to download image
            val logoDefault: Bitmap = BitmapFactory.decodeResource(
                this@NewsDetailActivity.resources,
                R.drawable.maronas_official_logo
            )
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full size.
            options.inSampleSize = 1

            try {
                val imageStream = getHttpConnection(url)
                // A non-200 response gives a null stream. decodeStream then returns null, and
                // after the stream is closed the logo is returned.
                val map = BitmapFactory.decodeStream(imageStream, null, options)

                try {
                    imageStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (map != null) return map
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return logoDefault
        }

        /* Opens a GET connection and returns its stream when the response is HTTP 200 */
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            // Exceptions from setting up the connection, connecting or reading the response code
            // are caught below and yield null. A malformed url throws from the URL constructor
            // before the try and reaches downloadImage's catch.
            var stream: InputStream? = null
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // This sets a process-wide system property, so it affects the app's other HTTP
                // connections too, not only this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.setRequestMethod("GET")
                httpConnection.connect()

                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    // Only a non-200 connection is disconnected here; for a 200 response the
                    // stream is returned and downloadImage closes it.
                    httpConnection.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return stream
        }
    }

    /**
     * Names the SharedPreferences file that both badge updates open into mPrefs.
     */
    override var FILENAME: String = "AndroidSSO_data"

    companion object {
        // Broadcast action for incoming notifications
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"

        /**
         * As a companion field, it is shared by every instance of this activity rather than kept
         * per screen.
         */
        var retry = 0
    }
}
