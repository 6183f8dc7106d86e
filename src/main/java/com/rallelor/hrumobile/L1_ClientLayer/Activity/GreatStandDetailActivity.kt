/*
 * Shows the detail screen for one grandstand. onCreate takes the grandstand id from the launching
 * intent, checks the network and starts getContent, whose result fills a title, a paragraph list
 * and, through one GetImageFromServer task per image url, a paged image carousel with a circle
 * indicator. The notification badge is refreshed in onResume and whenever a DISPLAY_MESSAGE_ACTION
 * broadcast arrives; the receiver is registered in onCreate and unregistered in onDestroy. The
 * count of failed content requests lives in the companion object, so it is shared by every
 * instance and is reset in onCreate.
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
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentDetail
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class GreatStandDetailActivity : FragmentActivityBase() {
    var mAdapter: ImageAdapter? = null
    var mPager: ViewPager? = null
    var mIndicator: PageIndicator? = null
    /**
     * Filled only by getContent.onPostExecute after a list response; as a lateinit it throws if
     * read before that.
     */
    lateinit var urls: ArrayList<String>

    var tagId: String? = null
    var grandstandTitle: TextView? = null
    var bodyTextListView: ListView? = null
    /**
     * FROM and TO are handed together to BodyTextListAdapter and pair up by position:
     * getBodyTextString with list_item_paragraph, getIntroTextString with list_item_intro,
     * getTitleTextString with list_item_title.
     */
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)
    var listAdapter: BodyTextListAdapter? = null
    private var mTracker: Tracker? = null
    companion object {
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * Counts re-requests after non-list, non-exception responses; when retry is 0 through 4 a
         * new request is sent, so at most six requests go out before the server error toast.
         */
        var retry = 0
    }
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("GreatStand")
    }

    /**
     * Abre la lista de notificaciones.
     */
    override fun notifications(view: View? ) {
        val intent = Intent(this@GreatStandDetailActivity, NotificationListActivity::class.java)
        startActivity(intent)
    }
    override fun onResume() {
        super.onResume()
        val notificationsImageView = findViewById<View>(R.id.notifications_image) as ImageView
        setContext(applicationContext)
        if (CommonUtilities.isLoggedIn(context)) {
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            var fmt: String

            // The lambda ignores mPrefs and takes the count from AuthHelper; a null size counts as
            // 0.
            val count = mPrefs.let{AuthHelper.notificationListSize()?:0}
            fmt = String.format(Locale.getDefault(), "%d", count);
            CommonUtilities.setBadgeCount(context, Integer.parseInt(fmt))
            val singleNotification = findViewById<View>(R.id.notification_counter) as TextView
            singleNotification.text = fmt
            // The badge hides at zero; INVISIBLE keeps its layout space, unlike GONE.
            if (fmt.compareTo("0") == 0)
                singleNotification.visibility = View.INVISIBLE
            else
                singleNotification.visibility = View.VISIBLE
            notificationsImageView.visibility = View.VISIBLE
            (findViewById<View>(R.id.login_image) as ImageView).visibility = View.GONE
        } else {
            notificationsImageView.visibility = View.GONE
            val loginImageView = findViewById<View>(R.id.login_image) as ImageView
            loginImageView.visibility = View.VISIBLE
        }

        // Sizes the frame that holds the image pager to the ASPECT_169 ratio each time the screen
        // resumes.
        LayoutHelper.SetLayoutAspectRatio(LayoutHelper.ASPECT_169, findViewById<View>(R.id.great_stand_detail_frameLayout_ViewPager) as FrameLayout, this@GreatStandDetailActivity)
        if (isStreamingVisible) {
            val streamingImage = findViewById<View>(R.id.image_streaming) as ImageView
            streamingImage.visibility = View.VISIBLE
        }
    }
    /**
     * Repeats the badge update from onResume, holding a wake lock while it runs and releasing it
     * at the end.
     */
    override val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
            var fmt: String = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize()?:0)
            CommonUtilities.setBadgeCount(context, Integer.parseInt(fmt))
            val singleNotification = findViewById<View>(R.id.notification_counter) as TextView
            singleNotification.text = fmt
            if (fmt.compareTo("0") == 0)
                singleNotification.visibility = View.INVISIBLE
            else
                singleNotification.visibility = View.VISIBLE
            WakeLocker.release()
        }
    }
    /**
     * Name of the shared preferences file opened in onResume and in the receiver.
     */
    override var FILENAME = "AndroidSSO_data"

    override fun onDestroy() {
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }
    /**
     * Loads the grandstand content off the main thread, showing a spinner dialog from onPreExecute
     * until onPostExecute finishes.
     */
    private inner class getContent : AsyncTask<String, String, Any>() {

        var progDailog = ProgressDialog(this@GreatStandDetailActivity)

        override fun onPreExecute() {

            progDailog.setMessage(this@GreatStandDetailActivity.resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can dismiss the dialog but a touch outside cannot; dismissing does not stop the
            // request.
            progDailog.setCancelable (true)
            progDailog.setCanceledOnTouchOutside(false)

            progDailog.show()
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext )
        }

        /**
         * Requests content for tagId in section 2 with parent 0 and detail text included. Any
         * exception returns null, which onPostExecute treats as a case to retry.
         */
        override fun doInBackground(vararg strings: String): Any? {
            try {
                val params: MutableMap<String, Any?> = HashMap()
                params["contentId"] = tagId
                params["seccionId"] = 2
                params["parentContentId"] = 0
                params["withDetailText"] = 1
                // Parses the session JSON string into a generic Gson object of maps and lists, so
                // params holds a nested structure rather than raw text.
                params["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(getSessionInfo(), Any::class.java)
                val resp = RestServiceClient().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, params)
                return resp
            } catch (e: Exception) {
                return null
            }

        }

        /**
         * Chooses by response type: a List fills the screen, an Exception shows the no-information
         * toast, and anything else, null included, triggers a retry or the server error toast.
         */
        override fun onPostExecute(resp: Any?) {
            if (isStreamingVisible) {
                val streamingIcon = findViewById<View>(R.id.image_streaming) as ImageView
                streamingIcon.visibility = View.VISIBLE
            }
            try {
                if (resp is List<*>) {
                    val respList : List<Content> = resp as List<Content>
                    // Title and paragraphs come only from the first Content; an empty list throws
                    // here and is caught below, showing the no-information toast.
                    grandstandTitle!!.text = respList[0].titleText!!.text
                    val details: List<ContentDetail> = respList[0].contentDetails
                    listAdapter = BodyTextListAdapter(bodyTextListView!!.context, R.layout.body_list_item,
                            details.toMutableList(), FROM, TO)
                    bodyTextListView!!.adapter = listAdapter

                    val stringList: MutableList<String> = mutableListOf()
                    // size counts every image entry, including those without a source, so it is
                    // only a capacity hint. With three images where one lacks imageSrc, size is 3
                    // and urls holds 2.
                    var size = 0
                    for (i in respList) {
                        for (j in i.contentImages!!) {
                            if(j.image != null && j.image!!.imageSrc != null)
                                stringList.add(j.image!!.imageSrc!!)
                            size++
                        }
                    }
                    urls = ArrayList(size)
                    for (i in stringList) {
                        urls.add(i)
                    }
                    for (url in urls) {
                        // Each url gets its own task, and each task adds its image to the carousel
                        // when it finishes.
                        GetImageFromServer().execute(url)
                    }
                } else {
                    if (resp is java.lang.Exception) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@GreatStandDetailActivity)
                    } else {
                       // Trace: retry goes 0→1→…→5 over five retries; the next non-list result
                       // sees 5 > 4 and stops.
                       if (retry > 4){
                           ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@GreatStandDetailActivity)
                       }else{
                           retry++
                           getContent().execute()
                       }

                    }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@GreatStandDetailActivity)
            }

            // A failure while dismissing is only logged, so it cannot escape onPostExecute.
            try {
                if (progDailog.isShowing()) {
                    progDailog.dismiss()
                }
            } catch (e: java.lang.Exception) {
                Log.d("Debug", e.localizedMessage)
            }

        }
    }

    /**
     * Métodos overriden
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the content load so badge updates arrive as soon as the screen exists.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // retry is shared through the companion object, so each new screen starts its own count
        // here.
        retry = 0
        setContentView(R.layout.activity_great_stand_detail)

        val intent = intent
        // A missing extra leaves tagId null, and it is sent as a null contentId.
        tagId = intent.getStringExtra("GrandStandId")
        grandstandTitle = findViewById<View>(R.id.grandstand_list_title) as TextView
        bodyTextListView = findViewById<View>(R.id.bodyText_listview) as ListView

        val connectivityManager = getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null with no network; offline, only a toast appears and nothing is
        // loaded later.
        val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected

        if (isConnected) {
            getContent().execute()
        } else {

            val toast = Toast.makeText(applicationContext,
                    "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        // Obtain the shared Tracker instance.
        val application = application as HRUApplication
        // One screen view hit is sent for each onCreate, so it is sent again whenever the activity
        // is recreated.
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Detalle tribunas")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        val notificationsImageView = findViewById<View>(R.id.notifications_image) as ImageView
        setContext(applicationContext)
        // Only the notifications icon is set here; the login icon and the badge are handled in
        // onResume.
        if (CommonUtilities.isLoggedIn(context))
            notificationsImageView.visibility = View.VISIBLE
        else
            notificationsImageView.visibility = View.GONE

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.great_stand_detail, menu)
        return true
    }

    /**
     * Acción del botón de atrás.
     */
    fun greatStandOnClick(v: View?) {
        super.onBackPressed()
        finish()
    }
    /**
     * Método sobrescrito del intent del botón Home.
     */
    override fun homeOnClick(v: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP closes the activities above an existing dashboard, this one included, instead
        // of stacking a new dashboard on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Método sobrescrito del intent del botón de búsqueda de actores.
     * @param v View
     */
    override fun SearchOnClick(v: View?) {
        val intent = Intent(this, SearchActorsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Returning false keeps the options menu from being shown, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Clase para obtener imagenes desde internet para almacenarlas en un lista que será
     * pasada como parametro para el ImageAdapter.
     */
    private inner class GetImageFromServer : AsyncTask<String, Void, List<Bitmap?>>() {
        /**
         * Lista de Strings.
         */
        lateinit var myUrls: ArrayList<String>

        override fun doInBackground(vararg strings: String): List<Bitmap?> {
            // Each task downloads only the url it was started with.
            myUrls = arrayListOf(strings[0])
            // One entry per url, in the same order, so bitmaps line up with myUrls.
            val bits: MutableList<Bitmap?> = ArrayList()
            for (url in myUrls) {
                val myBmp = downloadImage(url)
                bits.add(myBmp)
            }
            return bits
        }

        /**
         * The first task to finish creates the adapter and attaches it to the pager; each later
         * task appends its urls and bitmaps to that adapter. Any failure is only printed, so that
         * image is left out.
         */
        override fun onPostExecute(bits: List<Bitmap?>) {
            try {
                mIndicator = this@GreatStandDetailActivity.findViewById(R.id.indicator) as CirclePageIndicator
                mPager = this@GreatStandDetailActivity.findViewById(R.id.pager) as ViewPager

                // The pager's adapter is checked rather than mAdapter; the else branch sets both
                // together.
                if (mPager!!.adapter != null) {
                    // Example: the adapter holds 2 urls and this task brings 1, so newUrls holds 3
                    // and the count becomes 3.
                    val newUrls: ArrayList<String> = ArrayList(
                            mAdapter!!.mUrls.size + myUrls.size)
                    for (url in mAdapter!!.mUrls) {
                        newUrls.add(url)
                    }
                    for (url in myUrls) {
                        newUrls.add(url)
                    }
                    mAdapter!!.mUrls = newUrls
                    for (bit in bits) {
                        mAdapter!!.mBits.add(bit!!)
                    }
                } else {
                    mAdapter = ImageAdapter(supportFragmentManager)
                    // The cast holds because doInBackground builds bits as an ArrayList.
                    mAdapter!!.setImages(myUrls, bits as ArrayList<Bitmap?>)
                    mPager!!.adapter = mAdapter
                }
                // Sets the page count to the url count, then refreshes the indicator and binds it
                // again so it shows the new number of pages.
                mAdapter!!.setCount(mAdapter!!.mUrls.size)

                mIndicator!!.notifyDataSetChanged()
                mIndicator!!.setViewPager(mPager)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        private fun downloadImage(url: String): Bitmap? {
            var myBitmap: Bitmap? = null
            var input: InputStream? = null
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution.
            options.inSampleSize = 1
            try {
                input = getHttpConnection(url)
                // A failed download or decode gives the logo below, so bitmaps stay in step
                // with urls by position.
                myBitmap = BitmapFactory.decodeStream(input, null, options)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    input?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The bundled logo stands in whenever decoding gave null.
            return myBitmap ?: BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
        }

        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {
            var inStream: InputStream? = null
            // A malformed url throws outside the try; the exception reaches downloadImage, which
            // catches it and falls back to the logo.
            val url = URL(urlString)
            val connection = url.openConnection()
            try {
                // This is a JVM-wide system property, so it turns off keep-alive for every later
                // HttpURLConnection in the process, not just this one.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()
                // Any status other than 200, or any exception, leaves the stream null, and
                // decodeStream then yields a null bitmap, replaced by the logo.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    inStream = httpConnection.inputStream
                } else {
                    httpConnection.disconnect()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                (connection as? HttpURLConnection)?.disconnect()
            }

            return inStream
        }
    }
}
