/*
 * Shows a list of content details in a ListView, loaded by a background request when a network is
 * connected. onCreate resets the companion retry counter, looks up the list view and starts
 * getContent. getContent's result builds a BusListAdapter from the first returned Content.
 * Failures show a message, and a result that is neither a list nor an exception triggers a retry,
 * up to a limit.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ListView
import android.widget.Toast

import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.BusListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R

class ByBusActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retry = 0
        setContentView(R.layout.activity_by_bus)
        busListView = findViewById<View>(R.id.bus_listview) as ListView

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected)
            getContent().execute()
        else {
            val noInternetToast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
            noInternetToast.setGravity(Gravity.CENTER, 0, 0)
            noInternetToast.show()
        }
    }

    var busListView: ListView? = null
    var listAdapter: BusListAdapter? = null
    /**
     * Each array has two entries in parallel order, and both are handed together to BusListAdapter
     * with the list_item layout.
     */
    val FROM = arrayOf("getTitleTextString", "getIntroTextString")
    val TO = intArrayOf(R.id.list_item_title, R.id.list_item_description)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.by_bus, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return false
    }

    /**
     * Sends the access log asynchronously under the name GoByBus, with both remaining arguments
     * null.
     */
    override fun insertAuditLog() {
        LogManager.getInstance()
                .sendAccessLogAsync("GoByBus", null, null)
    }

    private inner class getContent : AsyncTask<String, String, Any>() {

        /**
         * Exceptions become the returned result. The request asks for seccionId 8 with contentId
         * and parentContentId 0 and withDetailText 1.
         */
        override fun doInBackground(vararg params: String): Any? {
            var resul: Any? = null
            try {
                val parameters = HashMap<String, Any>()
                parameters["contentId"] = 0
                parameters["seccionId"] = 8
                parameters["parentContentId"] = 0
                parameters["withDetailText"] = 1
                parameters["sessionInfo"] = SessionHelper.getSessionInfoDict()
                resul = RestServiceClient.getInstance().fetchContentResponse(RestServiceClient.RestEndpoints.GETCONTENTS, parameters)
            } catch (ex: Exception) {
                resul = ex
            }

            return resul
        }

        override fun onPostExecute(result: Any?) {
            try {
                when (result) {
                    is List<*> -> {
                        // Only the first Content is used. An empty list or null contentDetails
                        // throws, and the outer catch shows the no-information message. The
                        // details are copied into a mutable list for the adapter.
                        val ContentDetails = (result!![0] as Content).contentDetails
                        listAdapter = BusListAdapter(busListView!!.context, R.layout.list_item, ContentDetails!!.toMutableList(), FROM, TO)
                        busListView!!.adapter = listAdapter
                    }
                    is Exception -> ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ByBusActivity)
                    else ->
                        if (retry > 4)
                            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@ByBusActivity)
                        else {
                            retry++
                            getContent().execute()
                        }
                }
            } catch (e: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@ByBusActivity)
            }

        }

        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }
    }

    companion object {
        /**
         * Reset in each onCreate; because it lives in the companion, all instances share it.
         */
        var retry: Int = 0
    }


}
