/*
 * Shows a list of saloon content items under a title and a paged image carousel, and keeps a
 * notification badge current. onCreate starts two background REST calls when the device is online:
 * getSectionContent sets the title and gathers image URLs, and getContent fills the ListView. For
 * each image URL a GetImageFromServer task downloads one bitmap and appends it to a shared
 * ImageAdapter that backs the ViewPager. Both REST tasks share the companion retry counter, which
 * onCreate resets to zero. The broadcast receiver and onResume each redraw the badge from
 * AuthHelper's notification count.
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
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.SaloonListAdapter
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
import java.util.Locale

class SaloonListActivity : FragmentActivityBase() {

    var saloonTitle: TextView? = null

    var saloonListView: ListView? = null
    var listAdapter: SaloonListAdapter? = null
    private var mTracker: Tracker? = null
    /**
     * Name of the shared preferences file that the receiver and onResume open in private mode
     * (mode 0).
     */
    override var FILENAME: String = "AndroidSSO_data"

    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    /**
     * Set only once getSectionContent has a result, and then handed to the image tasks, so it must
     * not be read before that.
     */
    lateinit var urls: ArrayList<String>
    /**
     * FROM and TO each hold two entries and are passed together to SaloonListAdapter for every
     * list row.
     */
    val FROM = arrayOf("getTitleText", "getIdString")
    val TO = intArrayOf(R.id.list_item_title, R.id.static_list_item_block)

    /**
     * Runs on each DISPLAY_MESSAGE_ACTION broadcast and holds a wake lock while it redraws the
     * badge, releasing it at the end.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)

            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            // A null count is treated as zero; the formatted string feeds both the launcher badge
            // and the on-screen counter.
            val counter: String = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0 )
            CommonUtilities.setBadgeCount(context, counter.toInt())

            val notification_counter = findViewById<TextView>(R.id.notification_counter)
            notification_counter.setText(counter)

            // A count of "0" hides the counter but keeps its space in the layout; any other count
            // shows it.
            if(counter.compareTo("0") == 0)
                notification_counter.visibility = View.INVISIBLE
            else
                notification_counter.visibility = View.VISIBLE

            // Releasing wake lock
            WakeLocker.release()
        }
    }

    companion object {
        /**
         * Shared by both REST tasks across every instance of this activity, because it lives in
         * the companion object.
         */
        var retry = 0
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }

    override fun notifications(view: View) {
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }


    /**
     * The badge is redrawn on every resume, so a count that changed while the activity was in the
     * background shows up on return.
     */
    override fun onResume() {
        super.onResume()

        val notifications_image = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // When logged in, the notification icon and counter are shown and the login icon is
        // hidden; when logged out, the reverse happens.
        if(CommonUtilities.isLoggedIn(context!!)) {

            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            val counter: String = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0 )
            CommonUtilities.setBadgeCount(context!!, counter.toInt())

            val notification_counter = findViewById<TextView>(R.id.notification_counter)
            notification_counter.setText(counter)

            if(counter.compareTo("0") == 0)
                notification_counter.visibility = View.INVISIBLE
            else
                notification_counter.visibility = View.VISIBLE

            notifications_image.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notifications_image.visibility = View.GONE
            val login_image = findViewById<ImageView>(R.id.login_image)
            login_image.visibility = View.VISIBLE
        }

        // The pager frame is resized to LayoutHelper.ASPECT_169 on each resume.
        LayoutHelper.SetLayoutAspectRatio(LayoutHelper.ASPECT_169, findViewById<FrameLayout>(R.id.saloon_list_frameLayout_ViewPager), this)

        if (isStreamingVisible) {
            val streamingImage = findViewById<ImageView>(R.id.image_streaming)
            streamingImage.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Matches the registerReceiver call in onCreate, so the receiver stops once the activity
        // is gone.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         /*
        * Call this function to register our broadcast receiver
        * so that app can receive messages
        * */
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // Reset here because the counter keeps its value from any earlier instance of this
        // activity.
        retry = 0
        setContentView(R.layout.activity_saloon_list)

        saloonTitle = findViewById(R.id.saloon_list_title) as TextView
        saloonListView = findViewById(R.id.saloon_listview) as ListView

        val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        // Both REST tasks run only when there is an active, connected network; otherwise a
        // centered short toast is shown and nothing is loaded.
        if (networkInfo != null && networkInfo.isConnected)
        {
            getSectionContent().execute()
            getContent().execute()
        }
        else
        {
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // Obtain the shared Tracker instance.
        mTracker = (application as HRUApplication).getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        // Records a screen view named "Salones" through the application's shared analytics
        // tracker.
        mTracker!!.setScreenName("Salones")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notifications_image = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if(CommonUtilities.isLoggedIn(context!!))
        notifications_image.visibility = View.VISIBLE
        else notifications_image.visibility = View.GONE
    }

    fun saloonOnClick(view: View) {
        // Runs the base back behaviour and then finishes, so this activity is closed either way.
        super.onBackPressed()
        this.finish()
    }

    override fun homeOnClick(view: View) {
        val intent = Intent(this, DashboardActivity::class.java)
        // With CLEAR_TOP, an existing DashboardActivity in the task is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.saloon_list, menu)
        return true
    }

    override fun SearchOnClick(view: View) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false means the menu inflated in onCreateOptionsMenu is never displayed.
        return false
    }

    /**
     * Loads the saloon content list for section 4 and binds it to the ListView, showing a
     * cancelable spinner while the call runs.
     */
    private inner class getContent : AsyncTask<String, String, Any?>() {
        var progDailog: ProgressDialog

        init {
            // The dialog is built in the constructor, so each retry creates a new dialog of its
            // own.
            progDailog = ProgressDialog(this@SaloonListActivity)
        }

        override fun onPreExecute() {
            progDailog!!.setMessage(getResources().getString(R.string.loading_message))
            progDailog!!.isIndeterminate = false
            progDailog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog!!.setCancelable(true)
            progDailog!!.setCanceledOnTouchOutside(false)
            progDailog!!.show()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var obj: Any? = null
            try {
                val parametersList = HashMap<String, Any>()
                parametersList.put("contentId", 0)
                parametersList.put("seccionId", 4)
                parametersList.put("parentContentId", 0)
                parametersList.put("withDetailText", 0)
                // The stored session info JSON is parsed into a generic object so that it is sent
                // as a nested value and not as a string.
                parametersList.put("sessionInfo", GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Any::class.java))
                obj = RestServiceClient().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, parametersList)
            } catch (e: Exception) {
            }

            return obj
        }

        override fun onPostExecute(result: Any?) {
            if (isStreamingVisible) {
                val streamingImage = findViewById(R.id.image_streaming) as ImageView
                streamingImage.visibility = View.VISIBLE
            }

            try {
                if (result is List<*>) {
                    // A list result is used as Content items, and a copy of it is given to a new
                    // adapter that replaces any earlier one.
                    val content_list = result as List<Content>
                    listAdapter = SaloonListAdapter(saloonListView!!.context, R.layout.static_list_item, content_list.toMutableList(), FROM, TO)
                    saloonListView!!.setAdapter(listAdapter)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,  this@SaloonListActivity)
                } else {
                    // With retry starting at 0, up to five retries run across both tasks together;
                    // when a failure arrives with retry at 5, the server error message is shown.
                    // For example, two section failures and three content failures use up all five
                    // retries.
                    if (retry > 4)
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError,  this@SaloonListActivity)
                    else {
                        retry = retry + 1
                        // The new task shows its own dialog, and this task's dialog is still
                        // dismissed below.
                        getContent().execute()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,  this@SaloonListActivity)
            }

            try {
                // Dismissal is wrapped in its own try so that a dialog whose window is already
                // gone cannot stop the method.
                if (progDailog!!.isShowing()) {
                    progDailog!!.dismiss()
                }
            } catch (e: Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }

        fun getSessionInfo(): String? {
            return CommonUtilities.getSessionInfo(this@SaloonListActivity.applicationContext)
        }

    }

    //Get Section content
    private inner class getSectionContent : AsyncTask<String, String, Any?>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg strings: String): Any? {
            var obj: Any? = null
            try {
                val parametersList = HashMap<String, Any>()
                parametersList.put("seccionId", 4)
                parametersList.put("withDetailText", 1)
                parametersList.put("sessionInfo", GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Any::class.java))
                obj = RestServiceClient().fetchContentResponse(RestServiceClient.RestEndpoints.GETSECCIONCONTENT, parametersList)
            } catch (e: Exception) {
            }

            return obj
        }

        override fun onPostExecute(result: Any?) {
            try {
                if (result is List<*>) {
                    val content_list = result as List<Content>
                    // The title comes from the first item, so an empty list throws here, and the
                    // catch below shows the no-information message.
                    saloonTitle!!.text = content_list[0].titleText!!.text

                    // Every image of every content item is collected in order, and i counts them.
                    // For example, items with two images and one image give i = 3.
                    var i = 0
                    val tempList = ArrayList<String>()
                    val it = content_list.iterator()
                    while (it.hasNext()) {
                        val contentImages = it.next().contentImages
                        val imagesIt = contentImages.iterator()
                        while (imagesIt.hasNext()) {
                            val currentImage = imagesIt.next()
                            tempList.add(currentImage.image.imageSrc)
                            i++
                        }
                    }
                    // i is used as the initial capacity, so urls receives exactly the collected
                    // URLs in the same order.
                    urls = ArrayList(i)
                    val iter = tempList.iterator()
                    while (iter.hasNext()) {
                        val currentUrl = iter.next()
                        urls.add(currentUrl)
                    }
                    val it2 = urls.iterator()
                    while (it2.hasNext()) {
                        val currentUrl = it2.next()
                        // One download task starts per URL and fetches only that URL.
                        GetImageFromServer().execute(currentUrl)
                    }

                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,  this@SaloonListActivity)
                } else {
                    if (retry > 4)
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError,  this@SaloonListActivity)
                    else {
                        retry = retry + 1
                        getSectionContent().execute()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation,  this@SaloonListActivity)
            }

        }

        fun getSessionInfo(): String? {
            return CommonUtilities.getSessionInfo(this@SaloonListActivity.applicationContext)
        }

    }

    /**
     * Downloads one image and adds it to the carousel, creating the pager adapter if this is the
     * first download to finish.
     */
    private inner class GetImageFromServer : AsyncTask<String, Void, List<Bitmap?>>() {
        lateinit var myUrls: ArrayList<String>

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String?): List<Bitmap?> {
            val bmpList = ArrayList<Bitmap?>()
            // Only the url this task was started with.
            myUrls = arrayListOf(p0[0]!!)

            for (url in myUrls)
                // downloadImage falls back to the logo on any failure, so the bitmap list has
                // exactly one entry per URL and its positions match myUrls.
                bmpList.add(downloadImage(url))

            return bmpList
        }

        override fun onPostExecute(list: List<Bitmap?>) {
            try {
                mIndicator = this@SaloonListActivity.findViewById(R.id.indicator) as CirclePageIndicator
                mPager = this@SaloonListActivity.findViewById(R.id.pager) as ViewPager

                // Later tasks append their URL and bitmap to the existing adapter, so pages appear
                // in the order the tasks finish and not in the order of urls.
                if (mPager!!.adapter != null) {
                    val oldUrls = mAdapter!!.mUrls
                    // Capacity is the old count plus this task's URLs. For example, two existing
                    // pages plus one new URL give a capacity of three.
                    val newUrls = ArrayList<String?>(oldUrls!!.size + myUrls.size)
                    var i = 0
                    for (oldUrl in mAdapter!!.mUrls!!) {
                        newUrls.add(oldUrl)
                        i++
                    }
                    for (newUrl in myUrls) {
                        newUrls.add(newUrl)
                        i++
                    }
                    mAdapter!!.mUrls = newUrls as ArrayList<String>
                    // One bitmap is added per URL appended above, which keeps mBits aligned with
                    // mUrls.
                    for (oldBits in list)
                        mAdapter!!.mBits.add(oldBits!!)
                } else {
                    mAdapter = ImageAdapter(supportFragmentManager)
                    // bmpList is built as an ArrayList, so this cast holds for the list returned
                    // by doInBackground.
                    mAdapter!!.setImages(myUrls, list as ArrayList<Bitmap>)
                    mPager!!.adapter = mAdapter
                }

                // This propagates our image count change to every fragment
                mAdapter!!.setCount(mAdapter!!.mUrls!!.size)

                // Propagating the data change to the page indicator
                mIndicator!!.notifyDataSetChanged()

                // The indicator is attached again after each change so that it follows the current
                // pager.
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Any failure, including a null URL or a null stream, leads to the bundled logo, so the
         * caller always gets a bitmap.
         */
        private fun downloadImage(URL: String?): Bitmap? {
            var bitmap: Bitmap? = null
            val `is`: InputStream?
            try {
                val options = BitmapFactory.Options()
                // A sample size of 1 decodes the image at its full resolution.
                options.inSampleSize = 1
                `is` = getHttpConnection(URL!!)
                bitmap = BitmapFactory.decodeStream(`is`, null, options)
                // The stream is closed only after a successful decode; if decoding throws, the
                // catch blocks below skip this close.
                `is`?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
        }

        // Makes HttpURLConnection and returns InputStream
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            val url = URL(urlString)
            val conn = url.openConnection()

            try {
                // This system property applies to the whole process, so it disables keep-alive for
                // every later HttpURLConnection, not only this one.
                System.setProperty("http.keepAlive", "false")

                // A URL whose connection is not an HttpURLConnection fails this cast, which the
                // catch turns into a null return.
                val conn = conn as HttpURLConnection

                conn.requestMethod = "GET"
                conn.connect()

                val response = conn.responseCode
                // Any status other than 200 falls through to return null.
                // BitmapFactory.decodeStream then returns null, and the logo stands in.
                if (response == HttpURLConnection.HTTP_OK) {
                    // The connection stays open so the caller can read the body; closing the
                    // stream is left to downloadImage.
                    return conn.inputStream
                }
                conn.disconnect()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return null
        }
    }

}
