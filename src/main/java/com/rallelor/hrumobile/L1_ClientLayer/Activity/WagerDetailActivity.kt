/*
 * Shows the detail screen for one content item, whose id arrives as the "WagerId" intent extra.
 * onCreate registers a broadcast receiver, checks connectivity and starts getContent, which asks
 * the REST client for the content off the main thread. Its onPostExecute fills the title and a
 * body-text list, then starts one GetImageFromServer task per image source. Each image task
 * creates or extends a shared ImageAdapter behind the ViewPager and its indicator. The
 * notification badge is refreshed from AuthHelper in onResume and again whenever the receiver
 * fires, and a companion retry counter bounds repeated requests.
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
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.BodyTextListAdapter
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.LayoutHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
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

/**
 * Activity for a single item's detail page; the image tasks share the pager, adapter and indicator
 * fields declared further down.
 */
class WagerDetailActivity : FragmentActivityBase() {

    /** Called when notifications icon event occurs  */
    override fun notifications(view: View) {
        val i = Intent(this, NotificationListActivity::class.java)
        startActivity(i)
    }

    /**
     * Name of the private shared-preferences file loaded into mPrefs by onResume and by the
     * receiver.
     */
    override var FILENAME: String = "AndroidSSO_data"

    override fun onResume() {
        super.onResume()

        val img = findViewById<View>(R.id.notifications_image) as ImageView

        val context = applicationContext
        setContext(context)

        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = context.getSharedPreferences(
                FILENAME,
                Context.MODE_PRIVATE
            )
            // A null list size counts as zero. The count is kept as formatted text, so the zero
            // test below compares against the string "0".
            val notificationListCount = AuthHelper.notificationListSize() ?: 0
            val count = String.format(Locale.getDefault(),"%d", notificationListCount)

            CommonUtilities.setBadgeCount(context, Integer.parseInt(count))
            val badgeCount = findViewById<View>(R.id.notification_counter) as TextView
            badgeCount.text = count
            // Only the exact text "0" hides the badge. INVISIBLE keeps the badge's layout space,
            // unlike GONE.
            if (count.compareTo("0") == 0)
                badgeCount.visibility = View.INVISIBLE
            else
                badgeCount.visibility = View.VISIBLE

            // The notifications icon and the login icon are shown as alternatives, depending on
            // whether the user is logged in.
            img.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.login_image).visibility = View.GONE
        } else {
            img.visibility = View.GONE
            findViewById<ImageView>(R.id.login_image).visibility = View.VISIBLE
        }


        val  headerFrameLayout: FrameLayout = findViewById<FrameLayout>(R.id.wager_detail_frameLayout_ViewPager)
        // Reapplies LayoutHelper's ASPECT_169 ratio to the frame holding the image pager on every
        // resume.
        LayoutHelper.SetLayoutAspectRatio(LayoutHelper.ASPECT_169, headerFrameLayout, this)

        // This only ever makes the streaming image visible; nothing in this class hides it again.
        if(isStreamingVisible){
            findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate, so the receiver is registered for
        // exactly the activity's lifetime.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Receiving push messages
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Holds a wake lock while the badge is rebuilt, using the same steps as onResume, and
        // releases it at the end.
        override fun onReceive(context: Context, intent: Intent) {
            // Waking up mobile if it is sleeping
            WakeLocker.acquire(applicationContext)

            val context1 = applicationContext
            mPrefs = context1.getSharedPreferences(
                FILENAME,
                Context.MODE_PRIVATE
            )

            val notificationListCount = AuthHelper.notificationListSize() ?: 0
            val count = String.format(Locale.getDefault(),"%d", notificationListCount)

            CommonUtilities.setBadgeCount(context, Integer.parseInt(count))
            val badgeCount = findViewById<View>(R.id.notification_counter) as TextView
            badgeCount.text = count
            if (count.compareTo("0") == 0)
                badgeCount.visibility = View.INVISIBLE
            else
                badgeCount.visibility = View.VISIBLE

            WakeLocker.release()
        }
    }

    /**
     * Assigned only after a list result arrives, so reading it before then throws.
     */
    lateinit var urls: ArrayList<String>
    var tagId: String? = null
    var wagerTitle: TextView? = null
    var bodyTextListView: ListView? = null
    private var mTracker: Tracker? = null
    var listAdapter: BodyTextListAdapter? = null

    //Variables para hacer el binding
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    /**
     * Matched to FROM by position: getBodyTextString fills list_item_paragraph, getIntroTextString
     * fills list_item_intro, and getTitleTextString fills list_item_title.
     */
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register receiver
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // retry lives in the companion object and is shared by every instance, so each new screen
        // starts its retry budget from zero here.
        retry = 0

        setContentView(R.layout.activity_wager_detail)
        // Parsed as an integer in the background task. A missing or non-numeric id throws there,
        // leaves the result null, and so takes the retry path.
        tagId = intent.getStringExtra("WagerId")

        wagerTitle = findViewById<View>(R.id.wager_list_title) as TextView
        bodyTextListView = findViewById<View>(R.id.bodyText_listview) as ListView

        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // Loading starts only when an active network is connected; otherwise a toast is shown and
        // the screen stays empty.
        if (networkInfo != null && networkInfo.isConnected) {
            getContent().execute()
        } else {
            // display error
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Detalle como apostar")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val img = findViewById<View>(R.id.notifications_image) as ImageView
        val context = applicationContext
        setContext(context)
        // Sets the icon early. onResume repeats the check and also sets the badge.
        if (CommonUtilities.isLoggedIn(context))
            img.visibility = View.VISIBLE
        else
            img.visibility = View.GONE

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.wager_detail, menu)
        return true
    }

    /** Goes back to the previous screen  */
    fun wagerOnClick(view: View) {
        // Runs the default back behaviour and then also finishes this activity explicitly.
        super.onBackPressed()
        finish()
    }

    /** Called when the user click the home button  */
    override fun homeOnClick(view: View) {
        val intent = Intent(this, DashboardActivity::class.java)
        // If the dashboard is already in the back stack, CLEAR_TOP finishes every activity above
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun SearchOnClick(view: View) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Each execution, including each retry, builds its own progress dialog. The dialog is
     * dismissed in onPostExecute.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {

        var progDailog = ProgressDialog(this@WagerDetailActivity)

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key can close the dialog, but a touch outside cannot. Closing the dialog
            // does not cancel the task.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg params: String): Any? {

            var result: Any? = null
            // Every exception is swallowed here and the result stays null. Null falls into the
            // retry branch of onPostExecute.
            try {
                val parameters = HashMap<String, Any>()
                parameters.put("contentId", Integer.parseInt(tagId!!))
                parameters.put("seccionId", 10)
                parameters.put("parentContentId", 0)
                parameters.put("withDetailText", 1)
                parameters.put("sessionInfo", SessionHelper.getSessionInfoDict())

                val rest = RestServiceClient.getInstance()
                // The return type is Any: a list means content arrived, an Exception means no
                // information, and anything else is retried.
                result = rest.fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, parameters)

            } catch (ex: Exception) {
            }

            return result
        }


        override fun onPostExecute(result: Any?) {

            if(isStreamingVisible)
            findViewById<ImageView>(R.id.image_streaming).visibility = View.VISIBLE;

            try {
                // Retries happen while retry is 4 or less. After the first failure it becomes 1;
                // once it reaches 5, the next failure shows the server error. That makes six
                // requests in all.
                if (result is List<*>) {
                    // An empty list throws at index 0. The outer catch turns that into the
                    // no-information message.
                    val contents = result as List<Content>?

                    wagerTitle!!.text = contents!![0].titleText!!.text
                    // Only the first content's details feed the text list, while images are
                    // collected from every content.
                    val contentDetails = contents[0].contentDetails

                    listAdapter = BodyTextListAdapter(
                        bodyTextListView!!.context,
                        R.layout.body_list_item,
                        contentDetails.toMutableList(),
                        FROM,
                        TO
                    )
                    bodyTextListView!!.adapter = listAdapter

                    //Construir la lista de urls de las imágenes
                    val urlsLista = ArrayList<String>()
                    // i counts the collected image sources and serves only as the initial capacity
                    // of urls.
                    var i = 0
                    for (content in contents) {
                        for (contentImage in content.contentImages) {
                            urlsLista.add(
                                contentImage.image.imageSrc
                            )
                            i++
                        }
                    }
                    urls = ArrayList(i)
                    for (url in urlsLista)
                        urls.add(url)
                    for (url in urls)
                        // One download task per URL. Pages are appended in the order those tasks
                        // finish.
                        GetImageFromServer().execute(url)
                } else {
                    if (result is Exception)
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WagerDetailActivity)
                    else {
                        if (retry > 4) {
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@WagerDetailActivity)
                        } else {
                            retry++
                            getContent().execute()
                        }
                    }
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@WagerDetailActivity)
            }

            // Kept in its own try so the dialog is dismissed even after a display error. The
            // isShowing check covers a dialog the user already cancelled.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (exc: Exception) {
                Log.d("Debug", exc.localizedMessage)
            }

        }
    }

    /**
     * Shared by all GetImageFromServer tasks: the first task to finish creates the adapter, and
     * later ones append to it.
     */
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    var mAdapter: ImageAdapter? = null

    private inner class GetImageFromServer : AsyncTask<String, Void, ArrayList<Bitmap>>() {
        lateinit var myUrls: ArrayList<String>

        override fun doInBackground(vararg params: String): ArrayList<Bitmap> {
            // Only the url this task was started with.
            myUrls = arrayListOf(params[0])
            val result = ArrayList<Bitmap>()

            for (url in myUrls) {
                val image = downloadImage(url)
                result.add(image)
            }
            return result
        }

        override fun onPostExecute(bitmaps: ArrayList<Bitmap>) {
            try {
                mIndicator = findViewById<View>(R.id.indicator) as CirclePageIndicator
                mPager = findViewById<View>(R.id.pager) as ViewPager?

                if (mPager!!.adapter != null) {
                    val indexedList = ArrayList<String>(mAdapter!!.mUrls.size + myUrls.size)

                    for (url in mAdapter!!.mUrls) {
                        indexedList.add(url)
                    }

                    for (url in myUrls) {
                        indexedList.add(url)
                    }

                    mAdapter!!.mUrls = indexedList
                    mAdapter!!.mBits.addAll(bitmaps)
                } else {

                    mAdapter = ImageAdapter(supportFragmentManager)

                    mAdapter!!.setImages(myUrls, bitmaps)


                    mPager!!.adapter = mAdapter
                }


                // The page count always follows the total URL count, whichever branch ran.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)

                mIndicator!!.notifyDataSetChanged()
                // Rebinding the indicator after each change keeps its dots in step with the grown
                // adapter.
                mIndicator!!.setViewPager(mPager)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun downloadImage(url: String): Bitmap {
            // Starts with the bundled logo drawable, which is returned whenever the download or
            // decode fails. A null stream makes decodeStream return null, the !! throws, and the
            // catch keeps the logo.
            var bm: Bitmap = BitmapFactory.decodeResource(this@WagerDetailActivity.resources, R.drawable.maronas_official_logo)
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes the image at full resolution.
            options.inSampleSize = 1

            var resObject: InputStream? = null

            try {
                resObject = getHttpConnection(url)
                bm = BitmapFactory.decodeStream(resObject, null, options)!!
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Closing in a separate try means a failed decode still releases the stream.
            try {
                if (resObject != null) {
                    resObject.close()
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bm
        }

        // Makes HttpURLConnection and returns InputStream
        private fun getHttpConnection(urlString: String): InputStream? {
            var stream: InputStream
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // Sets a process-wide system property, so keep-alive is turned off for later URL
                // connections as well, not just this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()

                // Only HTTP 200 returns a stream. Any other code disconnects and returns null, and
                // an exception also ends in null.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                    return stream
                }
                httpConnection.disconnect()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return null
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false means the options menu is not displayed, even though onCreateOptionsMenu
        // inflates it.
        return false
    }

    companion object {
        /**
         * Static counter read and advanced by every getContent task, in any instance; onCreate
         * resets it.
         */
        var retry = 0
        /**
         * Action string that the push-message receiver is registered to listen for.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }
}
