/*
 * Shows one grandstand section: a title, an image pager and a list of content items, all loaded
 * from the REST service by background tasks that post their results back to the views. onCreate
 * checks connectivity, then starts getSectionContent, which fills the title and launches one
 * GetImageFromServer per image URL, and getContent, which binds the item list. onResume refreshes
 * the notification badge and login icon and starts getStreamingInfo to show or hide the streaming
 * button. A broadcast receiver, registered in onCreate and unregistered in onDestroy, updates the
 * badge. The three fetch tasks share the static retry counter in the companion object.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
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

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.GrandStandListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.LayoutHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * A FragmentActivity is needed because the image pager's ImageAdapter is built on
 * supportFragmentManager.
 */
class GreatStandListActivity : FragmentActivity() {


    private var mTracker: Tracker? = null
    private var context: Context? = null
    /**
     * Name of the private SharedPreferences file that onResume and the broadcast receiver open.
     */
    var FILENAME = "AndroidSSO_data"

    //**** UI Elements ****
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    var grandstandTitle: TextView? = null
    var grandstandListView: ListView? = null

    var listAdapter: GrandStandListAdapter? = null
    /**
     * FROM and TO are passed together to GrandStandListAdapter and line up by index: the first
     * getter name pairs with list_item_title, the second with static_list_item_block.
     */
    val FROM =
        arrayOf("getTitleText", "getIdString")
    val TO = intArrayOf(R.id.list_item_title, R.id.static_list_item_block)
    /**
     * Assigned only when the section content arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>

    private var mPrefs: SharedPreferences? = null
    /**
     * Runs after onCreate and each time the screen returns to the foreground, so the badge, icons
     * and streaming button are refreshed on every return.
     */
    override fun onResume() {
        super.onResume()
        val notificationsImage = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context!!)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            // A null list size is formatted as 0, so the badge and counter always get a number.
            val sCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            CommonUtilities.setBadgeCount(context, sCount.toInt())
            //set the number of notifications inside the badge:
            val txtCount = findViewById<TextView>(R.id.notification_counter)
            txtCount.text = sCount
            // The counter is hidden only when the text equals "0"; INVISIBLE keeps its space in
            // the layout. For example, 3 notifications show "3" and make the counter visible.
            if (sCount.compareTo("0") == 0) {
                txtCount.visibility = View.INVISIBLE
            } else {
                txtCount.visibility = View.VISIBLE
            }
            notificationsImage.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            notificationsImage.visibility = View.GONE
            val login = findViewById<ImageView>(R.id.login_image)
            login.visibility = View.VISIBLE
        }
        LayoutHelper.SetLayoutAspectRatio(
            LayoutHelper.ASPECT_169,
            findViewById<FrameLayout>(R.id.great_stand_list_frameLayout_ViewPager),
            this
        )
        // The streaming check repeats on every resume, so the button follows the server's current
        // state.
        chequearStreaming()
    }

    public override fun onDestroy() {
        // Undoes the registration made in onCreate; it happens before super.onDestroy while the
        // activity is still valid.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("Debug", "Tribunas seleccionadas.")
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // use it.
        setTheme(R.style.DefaultTheme)
        super.onCreate(savedInstanceState)
        // From here until onDestroy the receiver gets broadcasts with DISPLAY_MESSAGE_ACTION.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Resets the retry budget shared by all three fetch tasks; it is static, so another
        // instance of this screen that runs onCreate also resets it.
        retry = 0
        setContentView(R.layout.activity_great_stand_list)

        grandstandTitle = findViewById(R.id.grandstand_list_title)
        grandstandListView = findViewById(R.id.grandstand_listview)

        //¿Hay conexión?
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // The two fetches start only when a network is connected; otherwise a toast is shown and
        // this onCreate starts no later attempt.
        if (netInfo != null && netInfo.isConnected) {
            getSectionContent().execute()
            getContent().execute()
        } else {
            val toast =
                Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }


        // Obtain the shared Tracker instance.
        val hruApplication = application as HRUApplication
        // Each onCreate records one screen view named "Tribunas" on the application's shared
        // tracker.
        mTracker = hruApplication.defaultTracker

        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Tribunas")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        val notificationsImage = findViewById<ImageView>(R.id.notifications_image)
        context = applicationContext
        // Sets the notification icon early; onResume runs afterwards and sets the same icon again
        // together with the login icon.
        if (CommonUtilities.isLoggedIn(context!!)) {
            notificationsImage.visibility = View.VISIBLE
        } else {
            notificationsImage.visibility = View.GONE
        }
    }

    fun greatStandOnClick(view: View?) {
        // Closes this screen and returns to the activity below it.
        finish()
    }

    fun homeOnClick(view: View?) {
        val intent =
            Intent(this@GreatStandListActivity, DashboardActivity::class.java)
        // With CLEAR_TOP, any activities above an existing DashboardActivity in the task are
        // removed instead of stacking another dashboard on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun notifications(view: View?) {
        val intent =
            Intent(this@GreatStandListActivity, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.great_stand_list, menu)
        return true
    }

    /**
     * Returning false means the menu inflated above is never displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    fun LoginOnClick(view: View?) {
        val intent = Intent(this@GreatStandListActivity, UserLoginViewController::class.java)
        startActivity(intent)
    }

    /**
     * Downloads one image on a worker thread and merges it into the pager on the UI thread.
     * Because each merge runs in onPostExecute on the main thread, the adapter is never changed by
     * two tasks at once.
     */
    private inner class GetImageFromServer : AsyncTask<String?, Void?, List<Bitmap?>>() {


        lateinit var myUrls: ArrayList<String>
        /**
         * Each task downloads only the url it was started with.
         */
        override fun doInBackground(vararg params: String?): List<Bitmap?> {
            // Only the first argument is used; a null argument fails on the !! in the background.
            myUrls = arrayListOf(params[0]!!)
            val bits = ArrayList<Bitmap?>()
            for (url in myUrls) {
                bits.add(downloadImage(url))
            }
            return bits
        }

        /**
         * The first task to finish creates the adapter and later ones append to it, so pages
         * appear in the order the tasks finish. For example, with three URLs the first result
         * gives a count of 1 and the next two raise it to 2 and then 3.
         */
        override fun onPostExecute(result2: List<Bitmap?>) {
            try {
                mIndicator = findViewById<CirclePageIndicator>(R.id.indicator)
                mPager = findViewById(R.id.pager)
                if (mPager!!.adapter != null) {
                    // Builds a new URL list with the old URLs first and this task's URL after
                    // them, sized for both.
                    val sz = mAdapter!!.mUrls.size
                    val images = ArrayList<String>(sz + myUrls.size)
                    for (url in mAdapter!!.mUrls) {
                        images.add(url)
                    }
                    for (url in myUrls) {
                        images.add(url)
                    }
                    mAdapter!!.mUrls = images
                    for (bmp in result2) {
                        mAdapter!!.mBits.add(bmp!!)
                    }
                } else {
                    mAdapter = ImageAdapter(supportFragmentManager)
                    // The cast holds because doInBackground builds an ArrayList.
                    mAdapter!!.setImages(myUrls, result2 as ArrayList<Bitmap?>)
                    mPager!!.adapter = mAdapter
                }
                // The count is updated before the indicator is told to redraw, so the dots match
                // the number of pages.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)
                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun downloadImage(url: String): Bitmap? {
            var bitmap: Bitmap? = null
            var iStream: InputStream? = null
            // inSampleSize is the factor by which the decoded bitmap is reduced
            val bmOptions = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full resolution.
            bmOptions.inSampleSize = 1
            try {
                iStream = getHttpConnection(url)
                bitmap = BitmapFactory.decodeStream(iStream, null, bmOptions)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    iStream?.close()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
            // When the connection or decoding fails, the bundled logo is returned, so that page
            // still gets an image.
            return bitmap ?: BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
        }

        // Create an InputStream based on HTTP URL link
        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream? = null
            // A malformed URL throws here, outside the try below, and the exception reaches
            // downloadImage, which catches it.
            val url = URL(urlString)
            val connection =
                url.openConnection()
            try {
                // This system property applies to every HTTP connection in the process, not only
                // this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Only a 200 response yields a stream; any other code disconnects and returns
                // null, which decodeStream turns into a null bitmap and downloadImage into the
                // logo.
                if (httpConnection.responseCode ==
                    HttpURLConnection.HTTP_OK
                ) {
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
     * Loads the item list for section 2 while a spinner dialog is shown, then binds the list to
     * the ListView.
     */
    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * The dialog is created when the task object is constructed, which happens on the UI
         * thread before execute.
         */
        var progDailog = ProgressDialog(this@GreatStandListActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can dismiss the dialog, but touches outside it cannot; dismissing it does not
            // stop the task.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String?): Any? {
            try {
                val request: MutableMap<String, Any?> = HashMap()
                request["contentId"] = 0
                request["seccionId"] = 2
                request["parentContentId"] = 0
                request["withDetailText"] = 0
                val gson =
                    GsonBuilder().serializeNulls().create()
                // The session JSON is parsed into generic maps and lists, so it is nested in the
                // request as an object rather than as a string.
                request["sessionInfo"] = gson.fromJson(sessionInfo, Any::class.java)
                val result =
                    RestServiceClient().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, request)
                return result
            } catch (exception: Exception) {
                // Any failure becomes null, which onPostExecute handles in its retry branch.
                return null
            }
        }

        override fun onPostExecute(resultObject: Any?) {
            try {
                // A List is bound, an Exception shows the no-information toast, and any other
                // value, null included, is retried.
                if (resultObject is List<*>) {
                    //Se obtuvo contenido correctamente
                    val contentList = resultObject as List<Content>
                    listAdapter = GrandStandListAdapter(
                        grandstandListView!!.context,
                        R.layout.static_list_item,
                        contentList.toMutableList(),
                        FROM,
                        TO
                    )
                    grandstandListView!!.adapter = listAdapter
                } else if (resultObject is Exception) {
                    //What if there is no information
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@GreatStandListActivity
                    )
                } else {
                    // retry > 4 lets the counter climb from 0 to 5, so at most five retries follow
                    // the first attempt before the server-error toast. The counter is shared, so
                    // retries by the other tasks use up the same budget.
                    if (retry > 4) {
                        //TODO Show a dialog with message
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@GreatStandListActivity
                        )
                    } else {
                        retry++
                        //try to fetch again
                        getContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@GreatStandListActivity
                )
            }
            // The dialog is dismissed on every outcome; a retry starts a new task, which shows its
            // own dialog.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        /**
         * Read again on each access, so each request uses the session stored at that moment.
         */
        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    // **********************************
    private inner class getSectionContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Requests section 2 with detail text, which supplies the title and the image URLs for the
         * pager.
         */
        override fun doInBackground(vararg params: String?): Any? {
            val resultObject: Any?
            try {
                val request: MutableMap<String, Any?> = HashMap()
                request["seccionId"] = 2
                request["withDetailText"] = 1
                val gson =
                    GsonBuilder().serializeNulls().create()
                request["sessionInfo"] = gson.fromJson(sessionInfo, Any::class.java)
                resultObject =
                    RestServiceClient().fetchContentResponse(
                        RestServiceClient.RestEndpoints.GETSECCIONCONTENT,
                        request
                    )
                return resultObject
            } catch (exception: Exception) {
                return null
            }
        }

        override fun onPostExecute(resultObject: Any?) {
            try {
                if (resultObject is List<*>) {
                    //Se obtuvo contenido correctamente
                    val contentList = resultObject as List<Content?>
                    // The title comes from the first element; an empty list throws here and is
                    // caught below, showing the no-information toast.
                    grandstandTitle!!.text = (contentList[0]!!.titleText!!.text)

                    var urlsTemp = ArrayList<String>()
                    var totalURLs = 0
                    // Gathers the image source of every image of every content item. totalURLs
                    // also counts images without a source, so it can be larger than the list; for
                    // example, items with 2 and 1 images, one of them missing a source, give
                    // totalURLs 3 and two URLs.
                    for (cont in contentList) {
                        for (imagesContent in cont!!.contentImages) {
                            val imgurl: String? = imagesContent.image?.imageSrc
                            imgurl?.let { urlsTemp.add(it) }
                            totalURLs++
                        }
                    }
                    urls = ArrayList(totalURLs)
                    for (urlT in urlsTemp) {
                        urls.add(urlT)
                    }
                    // Starts one download task per URL; each task adds its own page when it
                    // finishes.
                    for (url in urls) {
                        val asyncTask = GetImageFromServer()
                        asyncTask.execute(url)
                    }
                } else if (resultObject is Exception) {
                    //What if there is no information
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@GreatStandListActivity
                    )
                } else {
                    // Uses the same shared retry limit as getContent.
                    if (retry > 4) {
                        //TODO Show a dialog with message
                        ActivityHelper.ShowMessage(
                            ActivityHelper.TOAST_MESSAGE_ServerError,
                            this@GreatStandListActivity
                        )
                    } else {
                        retry++
                        //try to fetch again
                        getSectionContent().execute()
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@GreatStandListActivity
                )
            }
        }

        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)
    }

    /**
     * Set only when the server reports streaming on, and null until then; it is passed to
     * VideoActivity under the extra key "AndroidUrlStreaming".
     */
    private var AndroidUrlStreaming: String? = null

    //***** Streaming
    fun streamingOnClick(view: View?) {
        val startStreaming =
            Intent(this@GreatStandListActivity, VideoActivity::class.java)
        startStreaming.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        startActivity(startStreaming)
    }

    /**
     * When offline nothing is fetched and the button keeps its current visibility.
     */
    private fun chequearStreaming() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            // la operacion asincrona que establece el streaming
            val getStreaming =
                getStreamingInfo()
            getStreaming.execute()
        }
    }

    /**
     * Asks the service whether streaming is on and shows or hides the streaming button from the
     * answer.
     */
    private inner class getStreamingInfo : AsyncTask<String?, String?, Any?>() {
        override fun doInBackground(vararg params: String?): Any? {
            try {
                // Any exception becomes null, which onPostExecute handles in its retry branch.
                return RestServiceClient().fetchStreamingInfo()
            } catch (e: IOException) {
                return null
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * The button is shown only for a StreamingInfo with streamingOn set; every other result or
         * failure hides it.
         */
        override fun onPostExecute(resultObject: Any?) {
            val streamingButton =
                findViewById<ImageView>(R.id.image_streaming)
            try {
                if (resultObject is StreamingInfo) {
                    val streamingInfo = resultObject
                    //Se obtuvo contenido correctamente
                    if (streamingInfo.streamingOn) {
                        //El streaming está disponible
                        //mostrar el botón
                        AndroidUrlStreaming = streamingInfo.androidUrlStreaming
                        streamingButton.visibility = View.VISIBLE
                    } else {
                        //Se determina que no está disponible el streaming
                        streamingButton.visibility = View.GONE
                    }
                } else if (resultObject is Exception) {
                    //ALGO SALIÓ MAL
                    streamingButton.visibility = View.GONE
                } else {
                    // Both branches hide the button; only the second starts another attempt, and
                    // it uses the shared retry budget.
                    if (retry > 4) {
                        streamingButton.visibility = View.GONE
                    } else {
                        streamingButton.visibility = View.GONE
                        retry++
                        //try to fetch again
                        getStreamingInfo().execute()
                    }
                }
            } catch (ex: Exception) {
                //ALGO SALIÓ MAL
                streamingButton.visibility = View.GONE
            }
        }

        val sessionInfo: String
            get() = CommonUtilities.getSessionInfo(applicationContext)

        override fun onPreExecute() {}
    }


//region Broadcast Receiver
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Each broadcast recomputes the badge from the current notification list size, the same
        // way onResume does.
        override fun onReceive(context: Context, intent: Intent) {

            // A wake lock is held while the badge and counter are updated and released at the end.
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            val sCount = String.format(
                Locale.getDefault(), "%d",
                AuthHelper.notificationListSize() ?: 0
            )
            // Uses the context passed to the receiver, not the activity's field.
            CommonUtilities.setBadgeCount(context, sCount.toInt())
            //set the number of notifications inside the badge:
            val txtCount = findViewById<TextView>(R.id.notification_counter)
            txtCount.text = sCount
            if (sCount.compareTo("0") == 0) {
                txtCount.visibility = View.INVISIBLE
            } else {
                txtCount.visibility = View.VISIBLE
            }

            WakeLocker.release()
        }
    }
//endregion

    companion object {
        /**
         * Broadcasts must use exactly this action string to reach the receiver registered in
         * onCreate.
         */
        const val DISPLAY_MESSAGE_ACTION =
            "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Static, so one counter is shared by getContent, getSectionContent and getStreamingInfo
         * across all instances of this activity.
         */
        var retry = 0
    }
}
