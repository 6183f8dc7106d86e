/*
 * Shows a pager of images for one content section after checking that a network is connected. A
 * first background task asks the REST client for the section's contents, and its UI-thread
 * callback collects every image source into urls. It then starts a second task, which downloads
 * those images one by one and builds the pager adapter and circle indicator. urls must be filled
 * before the download task runs, and the retry counter lives in the companion object, so all
 * instances of this activity share it.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.FragmentActivityBase
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.ImageAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.viewpagerindicator.CirclePageIndicator
import com.viewpagerindicator.PageIndicator
import androidx.viewpager.widget.ViewPager
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ByCarActivity : FragmentActivityBase() {

    /**
     * As a lateinit field, reading this before getContent's callback assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urls: ArrayList<String>

    var mPager: ViewPager? = null

    var mAdapter: ImageAdapter? = null

    var mIndicator: PageIndicator? = null


    override fun insertAuditLog()
    {
        LogManager.getInstance().sendAccessLogAsync("GoByCar")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The counter is shared and outlives any one activity, so it is reset here to give each
        // new screen its full retry allowance.
        retry = 0
        setContentView(R.layout.activity_by_car)
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        // fetch data
        if (networkInfo != null && networkInfo.isConnected) {
            // getContent is started only when there is an active, connected network, and otherwise
            // only the no-connection helper runs.
            getContent().execute()
        }
        else
        {
            ActivityHelper.NoHayConexion(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.by_car, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {

        // Returning false here stops Android from showing the options menu, even though
        // onCreateOptionsMenu inflated it.
        return false
    }

    private inner class GetImageFromServer :
        AsyncTask<String, Void, ArrayList<Bitmap>>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String): ArrayList<Bitmap> {
            // The vararg URLs are ignored and the urls field is read instead, one URL at a time
            // and in order, so bitmaps[n] belongs to urls[n].
            var downloadedImages = ArrayList<Bitmap>()

            for (i in urls) {
                // downloadImage falls back to the logo instead of failing, so each URL adds one
                // bitmap and both lists stay the same length.
                downloadedImages.add(downloadImage(i))
            }

            return downloadedImages
        }

        override fun onPostExecute(bitmaps: ArrayList<Bitmap>) {

            try {
                // This runs on the UI thread, and any failure, such as a missing view, is only
                // printed, which leaves the pager unset.
                mAdapter = ImageAdapter(supportFragmentManager)
                mAdapter!!.setImages(urls, bitmaps)

                mPager = findViewById(R.id.pager) as ViewPager
                mPager!!.adapter = mAdapter

                mIndicator = findViewById(R.id.indicator) as CirclePageIndicator
                mIndicator!!.setViewPager(mPager)
            }
            catch (ex:Exception) {
                ex.printStackTrace()
            }
        }

        private fun downloadImage(url: String) : Bitmap {
            // default image returned when the download fails
            var bitmap = BitmapFactory.decodeResource(resources, R.drawable.maronas_official_logo)
            val options = BitmapFactory.Options()
            // A sample size of 1 decodes at full resolution, with no downsampling.
            options.inSampleSize = 1

            var httpStream:InputStream? = null;
            try {

                // defines the connection
                httpStream = getHttpConnection(url)
                // A null stream or an undecodable body makes decodeStream return null, and then the
                // default logo is kept.
                bitmap = BitmapFactory.decodeStream(httpStream, null, options) ?: bitmap

                try {
                    if(httpStream != null)
                        httpStream.close()
                }
                catch (ioEx:IOException) {

                    ioEx.printStackTrace()
                }
                catch (ex:Exception) {

                    ex.printStackTrace()
                }
            }catch (e: IOException) {

                e.printStackTrace()
            }
            catch (ex:Exception) {

                ex.printStackTrace()
            }

            return bitmap
        }

        @Throws(IOException::class)
        private fun getHttpConnection(urlString: String): InputStream? {

            var stream:InputStream? = null;
            // A malformed URL throws here, outside the try, and propagates as an IOException that
            // downloadImage catches while keeping the logo.
            var url = URL(urlString)
            var connection = url.openConnection()

            try {
                // This sets a JVM-wide system property, so it affects every later URL connection
                // in the process.
                System.setProperty("http.keepAlive", "false")
                val httpConnection = connection as HttpURLConnection
                httpConnection.requestMethod = "GET"
                httpConnection.connect()

                // Only a 200 response returns a stream, and any other status disconnects and
                // returns null.
                if (httpConnection.responseCode == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.inputStream
                }
                else
                    httpConnection.disconnect()
            }
            catch (ex:Exception) {

                ex.printStackTrace()
            }
            return stream
        }
    }

    /*
     * description: Fetch the by-car content and start downloading its images.
     */

    private inner class getContent : AsyncTask<String, String, Any>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg p0: String): Any? {
            // The result is the service response, a caught exception, or null, and onPostExecute
            // branches on which type it gets.
            var result:Any? = null
            try
            {
                var parameters = HashMap<String, Any>()

                parameters.put("contentId",  0)
                parameters.put("seccionId", 8)
                parameters.put("parentContentId", 0)
                parameters.put("withDetailText", 1)
                parameters.put("sessionInfo", SessionHelper.getSessionInfoDict())

                result = RestServiceClient.instance.fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, parameters)
            }
            catch (ex:Exception)
            {
                // The exception is returned instead of thrown so that the UI-thread callback can
                // show a message.
                result = ex
            }
            return result
        }

        @Deprecated("Deprecated in Java")
        override fun onPostExecute(result: Any?) {

            try {

                // Each element is cast to Content, and a non-Content element throws a
                // ClassCastException that the outer catch turns into the no-information message.
                if (result is List<*>) {
                    var byCarImages = ArrayList<String>()
                    var byCarContent = result
                    // i counts every image across all contents and is used only as the initial
                    // capacity of urls.
                    var i = 0
                    for (content in byCarContent) {
                        for (imagen in (content as Content).contentImages) {
                            byCarImages.add(imagen.image.imageSrc)
                            i++
                        }
                    }

                    // For example, contents with 3 and 2 images give i = 5 and an urls list of
                    // five sources in content order.
                    urls = ArrayList(i)

                    for (image in byCarImages)
                        urls.add(image)

                    // Each AsyncTask instance can run only once, so a new download task is
                    // created, and the URL varargs go unread by it.
                    GetImageFromServer().execute(*urls.toTypedArray())
                }
                else{

                    if(result is Exception)
                        ActivityHelper.ShowMessage(ActivityHelper.Companion.TOAST_MESSAGE_NoInformation, this@ByCarActivity)
                    else
                    {
                        // A result that is neither a list nor an exception, including null when
                        // the service gives no response, is retried while retry is 0 to 4. That
                        // gives five retries and six requests at most before the server error
                        // message.
                        if(retry > 4)
                            ActivityHelper.ShowMessage(ActivityHelper.Companion.TOAST_MESSAGE_ServerError, this@ByCarActivity)
                        else{
                            ++retry
                            // Each retry needs a new getContent instance, since an AsyncTask
                            // cannot be executed twice.
                            getContent().execute()
                        }
                    }
                }
            }
            catch (ex:Exception) {

                // This catch covers failures while handling the result, such as bad casts or
                // errors starting the download task.
                ActivityHelper.ShowMessage(ActivityHelper.Companion.TOAST_MESSAGE_NoInformation, this@ByCarActivity)
            }
        }

        /**
         * description: read session info.
         */

        fun getSessionInfo(): String
        {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }
    companion object {

        /**
         * Counts getContent re-requests and is compared against 4 in onPostExecute.
         */
        var retry = 0
    }
}
