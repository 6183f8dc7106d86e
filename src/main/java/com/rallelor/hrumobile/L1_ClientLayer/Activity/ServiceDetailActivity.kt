/*
 * Shows the detail page of one service content item. onCreate registers a receiver that refreshes
 * the notification counter, checks connectivity and starts getContent. That task posts the content
 * id and session info to the REST client. If the reply is a list, it fills the title and body list
 * and starts one GetImageFromServer task per image URL. Each image task downloads one bitmap, then
 * either creates the pager's ImageAdapter or appends to it and re-binds the page indicator. The
 * retry counter lives in the companion object, so every instance shares it, and onCreate resets
 * it.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.annotation.SuppressLint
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
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentDetail
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ServiceDetailActivity : FragmentActivityBase() {

    /**
     * Read from the "ServiceId" extra in onCreate and sent as "contentId"; stays null if the extra
     * is absent.
     */
    var tagId: String? = null
    var serviceTitle: TextView? = null
    var bodyTextListView: ListView? = null
    var listAdapter: BodyTextListAdapter? = null
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    var mAdapter: ImageAdapter? = null
    /**
     * Assigned only when getContent receives a list result, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String?>
    private var mTracker: Tracker? = null


    /**
     * FROM and TO are passed together to BodyTextListAdapter; both hold three entries in matching
     * order.
     */
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)




    /**
     * Preferences file name, reopened by both the receiver and onResume before the badge is
     * updated.
     */
    override var FILENAME: String = "AndroidSSO_data"




    /**
     * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy, so it also
     * updates the counter while the activity is in the background.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext
                .getSharedPreferences(
                    FILENAME,
                    Context.MODE_PRIVATE)
            // The count is formatted to a string, turned back into an Int for the launcher badge,
            // and shown as text.
            var UserNotificationCount: String?
            UserNotificationCount = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(
                context, UserNotificationCount.toInt())
            val notification_counter: TextView = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = UserNotificationCount
            // The text is compared with "0": a count of 0 hides the counter (its text is still
            // set), and a count of 3 shows "3".
            if (UserNotificationCount.compareTo("0") == 0) {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }




    override fun notifications(view: View?) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("ServicesDetail")
    }

    /**
     * Runs on each return to the foreground. Logged in, it recomputes the badge and counter the
     * same way as the receiver, shows the notification button and hides the login image. Logged
     * out, it does the reverse.
     */
    override fun onResume() {
        super.onResume()
        val notification_button = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext
                .getSharedPreferences(
                    FILENAME,
                    Context.MODE_PRIVATE)

            val UserNotificationCount = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)

            CommonUtilities.setBadgeCount(
                context, UserNotificationCount.toInt())
            val notification_counter = findViewById<View>(R.id.notification_counter) as TextView
            notification_counter.text = UserNotificationCount
            if (UserNotificationCount.compareTo("0") == 0) {
                notification_counter.visibility = View.INVISIBLE
            } else {
                notification_counter.visibility = View.VISIBLE
            }
            notification_button.visibility = View.VISIBLE
            findViewById<View>(R.id.login_image).visibility = View.GONE
        } else {
            notification_button.visibility = View.GONE
            findViewById<View>(R.id.login_image).visibility = View.VISIBLE
        }
        // Sizes the frame that holds the image pager to the LayoutHelper.ASPECT_169 ratio each
        // time the screen resumes.
        val aspectRatio: Double = LayoutHelper.ASPECT_169
        LayoutHelper.SetLayoutAspectRatio(aspectRatio, findViewById(R.id.service_detail_frameLayout_ViewPager), this)

        // Only makes the streaming icon visible; nothing here hides it again.
        if (isStreamingVisible){
            findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate; unregistering before super.onDestroy keeps the
        // receiver from firing on a finished activity.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so that counter updates arrive while the content is still loading.
        registerReceiver(
            mHandleMessageReceiver, IntentFilter(
                DISPLAY_MESSAGE_ACTION
            )
        )
        // retry is shared through the companion object, so it is reset here; otherwise failures on
        // an earlier detail screen would count against this one.
        retry = 0
        setContentView(R.layout.activity_service_detail)
        tagId = intent.getStringExtra("ServiceId")
        serviceTitle = findViewById<View>(R.id.service_list_title) as TextView
        bodyTextListView = findViewById<View>(R.id.bodyText_listview) as ListView

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // The content task starts only when a network is connected. Otherwise a centred toast is
        // shown, no later attempt is made, and the screen stays empty.
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {
            val message = "No hay conexión a internet"
            val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }


        // GoogleAnalytics
        val application = application as HRUApplication

        // Obtain the shared tracker instance.
        mTracker = application.defaultTracker
        val name = "Debug"
        Log.d(name, "Setting analytics")
        mTracker!!.setScreenName("Detalle servicios")
        // Sends one screen-view hit per creation, not per resume.
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notification_button = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Sets only the notification button; onResume, which follows, also sets the counter and
        // the login image.
        if (CommonUtilities.isLoggedIn(context)) {
            notification_button.visibility = View.VISIBLE
        } else {
            notification_button.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.service_detail, menu)
        return true
    }

    fun serviceOnClick(view: View?) {
        // Runs the default back handling and then finishes, so the activity closes even if back
        // handling was intercepted.
        super.onBackPressed()
        finish()
    }

    override fun homeOnClick(view: View?) {
        val goHome = Intent(this, DashboardActivity::class.java)
        // If the Activity is already running, above intent puts the existing one to the front
        // otherwise it creates a new instance of the Activity.
        goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(goHome)
    }

    override fun SearchOnClick(view: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown, although onCreateOptionsMenu
        // inflates one.
        return false
    }

    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Created with the task, so every retry creates and shows its own dialog.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@ServiceDetailActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can cancel the dialog, but a touch outside it cannot; cancelling does not stop
            // the request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg sUrl: String?): Any? {
            var result : Any? = null
            try {
                val map = HashMap<String, Any?>()
                map["contentId"] = tagId
                // Fixed values sent with every request, next to the content id from the intent.
                map["seccionId"] = 3
                map["parentContentId"] = 0
                map["withDetailText"] = 1
                val gson = GsonBuilder().serializeNulls().create()
                val sessionInfoJson = getSessionInfo()
                // The stored session JSON is parsed into a generic Gson value, so the map holds
                // structured data rather than a JSON string.
                val sessionInfo = gson.fromJson(sessionInfoJson, Any::class.java)

                map["sessionInfo"] = sessionInfo
                val client = RestServiceClient()
                result = client.fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, map)

            } catch (ex: Exception) {
            }
            return result
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Three outcomes: a List fills the screen, an Exception shows the no-information toast,
         * and anything else, including null, is retried. The first list element gives the title
         * and body text. Images are collected from every element.
         */
        override fun onPostExecute(content: Any?) {

            if (isStreamingVisible){
                findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
            }

            try {

                // An empty list makes contentList[0] throw; the outer catch turns that into the
                // no-information toast.
                if (content is List<*>) {
                    val contentList = content
                    serviceTitle!!.text = (contentList[0] as Content).titleText!!.text
                    val contentDetails = (contentList[0] as Content).contentDetails
                    listAdapter= BodyTextListAdapter(
                        bodyTextListView!!.context, R.layout.body_list_item,
                        contentDetails.toMutableList<ContentDetail>(), FROM, TO
                    )

                    bodyTextListView!!.adapter = listAdapter
                    // URLs are gathered first and then copied into urls, which is replaced
                    // whenever a new list result arrives.
                    val urlTemp = ArrayList<String?>()
                    var imageCounter = 0
                    for (item in contentList) {
                        for (image in (item as Content).contentImages) {
                            urlTemp.add(image.image.imageSrc)
                            imageCounter++
                        }
                    }

                    urls=ArrayList(imageCounter)

                    for (url in urlTemp){
                        urls.add(url)
                    }
                    for (url in urls) {
                        // Each URL gets its own task. Each task adds its own page to the pager, so
                        // pages appear as tasks finish.
                        GetImageFromServer().execute(url)
                    }
                } else if (content is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@ServiceDetailActivity
                    )
                } else {
                    // With retry starting at 0, failures raise it from 0 to 5 and start a new
                    // request each time. The sixth failure sees 5 > 4 and shows the server-error
                    // toast: six requests in total, with no delay between them.
                    if (retry > 4) ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@ServiceDetailActivity
                    ) else {
                        retry++
                        getContent().execute()
                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ServiceDetailActivity
                )
            }
            // Kept in its own try so the dialog is dismissed even after a failed branch; isShowing
            // guards the case where the user already cancelled it.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (e: Exception) {
                val name = "Debug"
                Log.d(name, e.localizedMessage)
            }
        }
    }

    private inner class GetImageFromServer : AsyncTask<String?, Void?, ArrayList<Bitmap?>>() {
        /**
         * Set in doInBackground and read in onPostExecute; it always holds exactly the one URL
         * passed to execute.
         */
        lateinit var myUrls: ArrayList<String?>
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg sUrl: String?): ArrayList<Bitmap?> {
            // Only the url this task was started with.
            myUrls = arrayListOf(sUrl[0])
            val bitmapArrayList = ArrayList<Bitmap?>()
            for (url in myUrls) {
                bitmapArrayList.add(downloadImage(url))
            }
            return bitmapArrayList
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: ArrayList<Bitmap?>) {
            try {
                mIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator
                mPager = findViewById<View>(R.id.pager) as ViewPager
                if (mPager!!.adapter != null) {
                    var urlsArrayList = ArrayList<String?>(mAdapter!!.mUrls.size + myUrls.size)
                    var urlsArrayListCounter = 0
                    for (url in mAdapter!!.mUrls) {
                        urlsArrayList.add(url)
                        urlsArrayListCounter++
                    }
                    for (url in myUrls) {
                        urlsArrayList.add(url)
                        urlsArrayListCounter++
                    }
                    mAdapter!!.mUrls = urlsArrayList as ArrayList<String>
                    for (counter in result) {
                        mAdapter!!.mBits.add(counter)
                    }
                } else {
                    mAdapter = ImageAdapter(supportFragmentManager)
                    mAdapter!!.setImages(myUrls, result)
                    mPager!!.adapter = mAdapter
                }
                // The count is reset to the total number of URLs; after three tasks finish it is
                // 3. The indicator is then refreshed and re-bound to the pager.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @SuppressLint("ResourceType")
        private fun downloadImage(URL: String?): Bitmap? {
            // The bundled logo is decoded first as a fallback. A null stream or failed decode
            // makes decoded null, decoded!! throws, the catch logs it, and the logo is returned.
            var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
            val opt = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution, without downscaling.
            opt.inSampleSize = 1
            var `in`: InputStream? = null
            try {
                `in` = getHttpConnection(URL)
                val decoded = BitmapFactory.decodeStream(`in`, null, opt)
                if (`in` != null) {
                    `in`.close()
                }
                bitmap = decoded!!
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        // Makes HttpURLConnection and returns InputStream
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String?): InputStream? {
            var stream: InputStream? = null
            // openConnection sits outside the try, so a null or malformed URL throws to
            // downloadImage, which then returns the fallback logo.
            val url = URL(urlString).openConnection()
            try {
                // Allows us to Disable the http 1.1 keep alive
                // functionality
                System.setProperty("http.keepAlive", "false")
                val httpConnection = url as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Only HTTP 200 returns a stream. Any other code, such as 404, disconnects and
                // returns null, which downloadImage turns into the fallback logo.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return stream
        }
    }

    companion object {
        /**
         * Shared by all instances and all getContent tasks; onCreate sets it back to 0.
         */
        var retry = 0
        /**
         * The receiver's filter uses this action string, so only broadcasts sent with exactly this
         * action update the counter.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }
}
