/*
 * Loads content for an hours screen from a REST service and shows one item's detail entries in a
 * ListView. Each onResume or ChangeFilter call checks connectivity, resets the shared retry
 * counter and starts a getContent task. That task posts a JSON request on a background thread and
 * parses the reply with Gson, using a custom Date reader. Back on the UI thread it builds a
 * BodyTextListAdapter from the second Content's details, or starts a fresh task if nothing was
 * returned. tagId and retry live in the companion object, so every instance of the activity shares
 * them.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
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
import java.io.UnsupportedEncodingException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

class HoursActivity : ActivityBase() {

    var bodyTextListView: ListView? = null
    /**
     * FROM and TO are given to the adapter together; the getter name at each index sits beside the
     * view id at the same index in TO.
     */
    val FROM = arrayOf("getBodyTextString", "getIntroTextString", "getTitleTextString")
    val TO = intArrayOf(R.id.list_item_paragraph, R.id.list_item_intro, R.id.list_item_title)

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("RacetrackHours", null, null)
    }

    override fun onResume() {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network, so both checks are needed
        // before loading.
        if (networkInfo != null && networkInfo.isConnected) {
            // Resetting here gives each visible load its own full set of retries.
            retry = 0
            getContent().execute()
        } else {
            Toast.makeText(
                applicationContext, "No hay conexión a internet",
                Toast.LENGTH_SHORT
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retry = 0
        setContentView(R.layout.activity_hours)
        // The filter comes from the "HoursId" extra and stays null if the intent lacks it; it is
        // written into the companion object, so it replaces any value left by another instance.
        tagId = intent.getStringExtra("HoursId")
        bodyTextListView = findViewById(R.id.bodyText_listview) as ListView
    }

    /**
     * Switches the filter and reloads in the same way onResume does, but does not toast or reload
     * through the lifecycle.
     */
    fun ChangeFilter(value: String?) {
        tagId = value
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            retry = 0
            getContent().execute()
        } else {
            Toast.makeText(
                applicationContext, "No hay conexión a internet",
                Toast.LENGTH_SHORT
            ).apply {
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hours, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false tells Android not to show the options menu, even though
        // onCreateOptionsMenu inflated one.
        return false
    }

    var listAdapter: BodyTextListAdapter? = null

    private inner class getContent : AsyncTask<String, String, Any?>() {

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg urls: String): Any? {
            return try {
                GetContentResponseFromUrl(CommonUtilities.getServiceURL() + "/MobileCMSRestService.svc/GetContents")
            } catch (e: IOException) {
                null
            } catch (e: Exception) {
                null
            }
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A non-list result is retried by a new task while retry is at most 4. Starting
                // from 0, five retries run, and the sixth failure, with retry at 5, shows the
                // server error.
                if (result !is List<*>) {
                    if (result is Exception) {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@HoursActivity)
                    } else {
                        if (retry > 4)
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@HoursActivity)
                        else {
                            retry++
                            getContent().execute()
                        }
                    }
                } else {
                    val contentResult: List<Any?> = result
                    // Only the second element is shown; a reply with fewer than two items throws,
                    // and the catch below shows the no-information message.
                    val content = contentResult[1] as Content
                    // toMutableList builds a new list, so the adapter does not hold the Content's
                    // own collection.
                    val contentDetails: MutableList<ContentDetail> = content.contentDetails.toMutableList()
                    
                    listAdapter = BodyTextListAdapter(
                        bodyTextListView!!.context,
                        R.layout.body_list_item,
                        contentDetails,
                        FROM,
                        TO
                    )
                    bodyTextListView!!.adapter = listAdapter
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@HoursActivity)
            }
        }

        private fun GetContentResponseFromUrl(myurl: String): MutableList<Content>? {
            var `is`: InputStream? = null
            var contentResult: MutableList<Content>? = null

            try {
                var httpGet: HttpPost? = null
                val myHttpParams = BasicHttpParams()
                // Only the connection wait is capped, at 5000 ms; reading the reply has no timeout
                // set here.
                HttpConnectionParams.setConnectionTimeout(myHttpParams, 5000)

                val httpClient = RestServiceClient().getNewHttpClient(myHttpParams)
                httpGet = HttpPost(myurl)
                httpGet!!.setHeader("Accept", "application/json")
                httpGet.setHeader("Content-type", "application/json")

                // tagId and the session info are inserted as-is, with no quoting, so a null tagId
                // becomes the bare word null in the body.
                val postData = "{contentId:null, seccionId:null, parentContentId:${tagId}, withDetailText:1, sessionInfo: ${getSessionInfo()}}"
                val postStr = StringEntity(postData)
                httpGet.setEntity(postStr)

                val response = httpClient.execute(httpGet)
                `is` = response.entity.content
                contentResult = ParseConfigurationResponseJSON(`is`!!)

                return contentResult

            } catch (e: IOException) {
            } finally {
                // The stream is closed on every path, including after the early return above.
                `is`?.close() // Safely close `is` if it is not null
            }

            // Reached only after an IOException, so this returns null; other exceptions pass up to
            // doInBackground.
            return contentResult
        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        @Throws(UnsupportedEncodingException::class)
        private fun ParseConfigurationResponseJSON(`is`: InputStream): MutableList<Content> {
            val inputStreamReader = InputStreamReader(`is`, "UTF-8")

            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { deserializer, _, _ ->
                val stringDate = deserializer.asJsonPrimitive.toString()
                val indexMinSign = stringDate.length - 3
                val stringDate1: String
                // When the third character from the end is '-', the opening quote and the
                // character before the '-' are removed, the tail from the '-' is appended, and the
                // result is parsed with milliseconds and a zone.
                if (stringDate[indexMinSign] == '-') {
                    stringDate1 = stringDate.substring(1, indexMinSign - 1)
                    val stringDate2 = stringDate.substring(indexMinSign)
                    val javaDate = stringDate1 + stringDate2
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    return@JsonDeserializer try {
                        simpleDateFormat.parse(javaDate)
                    } catch (ex: ParseException) {
                        ex.printStackTrace()
                        // A date that cannot be parsed becomes the current time instead of failing
                        // the whole response.
                        Date()
                    }
                } else {
                    // Other values lose their quotes and are parsed without zone, for example
                    // "2021-03-04T10:15:00" becomes that local time.
                    stringDate1 = stringDate.trim('"')
                }

                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                try {
                    simpleDateFormat.parse(stringDate1)
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                    Date()
                }
            })
            val gson = gsonBuilder.create()
            val contents = gson.fromJson(inputStreamReader, Array<Content>::class.java)
            // Arrays.asList wraps the array in a fixed-size list, so adding or removing items
            // throws despite the MutableList type.
            return Arrays.asList(*contents)
        }
    }

    companion object {
        var tagId: String? = null
        /**
         * Counts retries since the last reset; it is shared by all tasks, so overlapping loads
         * advance the same counter.
         */
        var retry = 0
    }
}
