/*
 * Shows a price list for a content tag. Whenever the screen resumes or ChangeFilter picks a new
 * tag, and the device reports a connection, a background task posts the tag and session info to
 * the GetContents service. It parses the JSON reply with Gson into Content objects and fills the
 * list view with the detail entries of the first one. The tag and the retry count live in the
 * companion object, so every instance shares them. A failed load is retried from onPostExecute
 * until the retry counter passes four, and then an error message shows. onCreate must run first,
 * since it reads the tag and binds the list view that onPostExecute uses.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ListView
import android.widget.Toast
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.BodyTextListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ContentDetail
import com.rallelor.hrumobile.R
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

class PricesActivity : ActivityBase() {

    /**
     * Getter names and view ids handed together to BodyTextListAdapter; the two arrays hold three
     * entries each, listed in the same order.
     */
    public val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title )


    var bodyTextListView: ListView? = null
    var listAdapter: BodyTextListAdapter? = null



    companion object{
        /**
         * Set from the PricesId intent extra in onCreate and by ChangeFilter, and read when the
         * request body is built. Because it sits in the companion, all instances share it.
         */
        var tagId : String? = null
        /**
         * Shared by all instances. It is reset in onCreate and before each load in onResume and
         * ChangeFilter.
         */
        var retry: Int = 0;
    }

    /**
     * Records an access entry labelled RacetrackPricing through LogManager without waiting for it
     * to finish.
     */
    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacetrackPricing")
    }

    override fun onResume() {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        // Resets the retry count before each load, so retries left over from an earlier load don't
        // cut this one short. Without a connection only a toast shows, and the list keeps whatever
        // adapter it already has.
        if (networkInfo != null && networkInfo.isConnected) {
            retry = 0
            getContent().execute()
        }else{
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        super.onResume()
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retry = 0;
        setContentView(R.layout.activity_prices)
        tagId = intent.getStringExtra("PricesId");
         bodyTextListView = findViewById<View>(R.id.bodyText_listview) as ListView;
    }



    /**
     * Replaces the shared tag and reloads with the same connection check as onResume; the new tag
     * is read when the task builds its request body.
     */
    fun ChangeFilter(value:String?)
    {
        tagId = value;

        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {
            retry = 0
            getContent().execute()
        }else{
            val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    private inner class getContent : AsyncTask<String, String, Any>(){

        /**
         * Returns the parsed list, or null when anything throws; onPostExecute treats null as a
         * failure and retries.
         */
        override fun doInBackground(vararg params: String?): Any? {
            try {
                return GetContentResponseFromUrl(CommonUtilities.serviceURL + "/MobileCMSRestService.svc/GetContents")
            } catch (ex: IOException) {
                return null;
            } catch (ex: Exception) {
                return null;
            }

        }

        fun getSessionInfo():String{
            return CommonUtilities.getSessionInfo(applicationContext);
        }

        private fun GetContentResponseFromUrl(myurl: String): List<Content>? {
            var inputStream:InputStream? = null;

            try {
                val httpParameters = BasicHttpParams()
                // Only the connection timeout is set here, to 5000 ms.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000)
                var httpClient = RestServiceClient().getNewHttpClient(httpParameters)

                var httpPost = HttpPost(myurl)
                httpPost.setHeader("Accept", "application/json")
                httpPost.setHeader("Content-type", "application/json")

                // The body is built by joining strings, with tagId left unquoted: tag 12 gives
                // parentContentId:12, and a null tag gives parentContentId:null.
                var jsonEntity = ("{contentId:null, seccionId:null, parentContentId:"+tagId+", withDetailText:1, sessionInfo: "+ getSessionInfo() +"}");

                httpPost.entity = StringEntity(jsonEntity)
                var result = httpClient.execute(httpPost)

                inputStream = result.entity.content
                // The reply is parsed here, before the finally block closes the stream.
                return ParseConfigurationResponseJSON(inputStream)
            } catch (e:IOException) {
                // Only IOExceptions become null here; other exceptions reach the catch in
                // doInBackground, which also yields null.
                return null
            } finally {
                inputStream?.close()
            }
        }

        private fun ParseConfigurationResponseJSON(inputStream: InputStream): List<Content>{
            var inputStreamReader: Reader = InputStreamReader(inputStream, "UTF-8");
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ ->
                val date = json.asJsonPrimitive.toString();
                // The primitive's toString keeps the JSON quotes, so this index is three
                // characters before the end of the quoted text, and both branches drop the
                // quotes before parsing.
                val unixTimeIndex = date.length - 3;
                // When the third character from the end is '-', the text is parsed with a
                // zone-offset pattern; otherwise it is parsed as a local date-time without a zone.
                // A ParseException in either branch falls through to the line after this block.
                if(date[unixTimeIndex] == '-'){
                    try {
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        return@JsonDeserializer formatter.parse(date.substring(1, unixTimeIndex - 1) + date.substring(unixTimeIndex));
                    } catch (e: ParseException) {
                        e.printStackTrace();
                    }

                }else{
                    try {
                        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        return@JsonDeserializer formatter.parse(date.substring(1, date.length - 1));
                    } catch (e: ParseException) {
                        e.printStackTrace();
                    }
                }
                // Reached only after a ParseException, and the current time is returned.
                Date();
            })
            val gson = gsonBuilder.create()
            val content = gson.fromJson(inputStreamReader, Array<Content>::class.java)
            // Arrays.asList wraps the parsed array as a fixed-size list.
            return Arrays.asList(*content)
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A List means the call succeeded; a null result falls through to the retry
                // branches.
                if(result is List<*>)
                {
                    var result = result as List<Content>;
                    // Only the first Content's details are shown. An empty list makes this index
                    // throw, and the outer catch turns that into the no-information message.
                    var contentDetails : ArrayList<ContentDetail> = result[0].getContentDetails();

                    listAdapter = BodyTextListAdapter(
                            bodyTextListView!!.getContext(),
                            R.layout.body_list_item, contentDetails.toMutableList(), FROM, TO)
                    bodyTextListView!!.setAdapter(listAdapter);
                }
                else if(result is Exception){
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesActivity);
                }
                else if(retry>4){
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@PricesActivity);
                }else{
                    retry++;
                    // Each retry starts a new task, because an AsyncTask instance can run only
                    // once.
                    getContent().execute();
                }

            }catch (ex: Exception)
            {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@PricesActivity);
            }


        }
    }

   override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.prices, menu)
        return true
    }

    /**
     * Returning false keeps the options menu from being displayed, even though onCreateOptionsMenu
     * inflates it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false;
    }
}
