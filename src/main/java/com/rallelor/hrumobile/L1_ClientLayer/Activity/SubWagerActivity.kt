/*
 * Shows the child contents of a parent content whose id arrives in the intent, under a heading
 * made from a fixed section's first title plus a title extra. When a network connection exists,
 * onCreate starts two background tasks: one fetches the section content for the heading, and the
 * other fetches the child contents and binds them to the list through an adapter built from FROM
 * and TO. Both tasks share the companion retry counter. Each task relaunches itself on a result
 * that is neither a list nor an exception. The notification badge is refreshed in onResume and by
 * a broadcast receiver that is registered in onCreate and unregistered in onDestroy.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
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

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.rallelor.hrumobile.L3_BusinessLayer.Adapter.SubWagerListAdapter
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.SessionHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Content
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Locale

class SubWagerActivity : ActivityBase() {
    var tagId: String? = null
    var title: String? = null
    var wagerListView: ListView? = null
    var wagerTitle: TextView? = null
    var listAdapter: SubWagerListAdapter? = null
    private var mPrefs: SharedPreferences? = null
    private var mTracker: Tracker?=null

    /**
     * Getter names handed to SubWagerListAdapter together with the TO view ids. The adapter
     * receives both arrays and decides how to pair them; the last name appears twice here.
     */
    val FROM = arrayOf(
        "getTitleText",
        "getIdString",
        "getFirstContentImage",
        "getFirstContentDetail",
        "getFirstContentDetail"
    )

    val TO = intArrayOf(
        R.id.sub_wager_title,
        R.id.sub_wager_option,
        R.id.sub_wager_image,
        R.id.sub_wager_description
    )

    /**
     * Name of the shared preferences file, opened in private mode by onResume and by the broadcast
     * receiver.
     */
    var FILENAME = "AndroidSSO_data"

    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    override fun insertAuditLog() {
        // The access log entry is tagged "HowToWager" for this screen.
        LogManager.getInstance().sendAccessLogAsync("HowToWager")
    }

    override fun onResume() {
        super.onResume()
        var notifications: ImageView = findViewById(R.id.notifications_image) as ImageView
        val ctx = applicationContext
        setContext(ctx)
        if (CommonUtilities.isLoggedIn(getContext())){
            mPrefs = applicationContext?.getSharedPreferences(
                FILENAME,
                Context.MODE_PRIVATE
            )
            // A null list size counts as 0. The number is formatted and then parsed back for the
            // badge. For example, a size of 3 gives "3", so the badge is set to 3 and the counter
            // is shown.
            var str_number  = String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(getContext(), Integer.parseInt(str_number))
            var numberView: TextView = findViewById(R.id.notification_counter)
            numberView.setText(str_number)
            // compareTo returning 0 means the text equals "0". The counter is then made INVISIBLE,
            // so it keeps its layout space, while the bell itself is GONE only when logged out.
            if(str_number.compareTo("0") == 0){
                numberView.visibility = View.INVISIBLE
            }
            else{
                numberView.visibility = View.VISIBLE
            }
            notifications.visibility = View.VISIBLE
        }else{
            notifications.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate, so broadcasts stop reaching this
        // destroyed activity.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))
        // Resets the shared counter on every create. Because it lives in the companion object, one
        // budget covers both tasks and all instances.
        retry = 0
        setContentView(R.layout.activity_sub_wager)
        val intent = intent

        // tagId is parsed as an int in getContent. A missing or non-numeric value throws there,
        // and the task returns null.
        tagId = intent.getStringExtra("WagerId")
        title = intent.getStringExtra("TitleValue")

        wagerTitle = findViewById(R.id.wager_list_title) as TextView
        wagerListView = findViewById(R.id.wagers_listview) as ListView

        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // Nothing is loaded without a connection; only the toast is shown, and no retry is
        // scheduled.
        if (netInfo != null && netInfo.isConnected) {
            // Both tasks run on AsyncTask's default serial executor, so the section request
            // finishes before the content request starts.
            getSectionContent().execute()
            getContent().execute()
        } else {
            var toast: Toast = Toast.makeText(applicationContext, "No hay conexi\u00f3n a internet", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }

        val application: HRUApplication = application as HRUApplication
        mTracker = application.getDefaultTracker()
        Log.d("Debug", "Setting analytics")
        // The non-null assertion throws if the application returns no tracker.
        mTracker!!.setScreenName("Detalle como apostar")
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        var notifications: ImageView = findViewById(R.id.notifications_image) as ImageView
        val ctx = applicationContext
        setContext(ctx)
        if (CommonUtilities.isLoggedIn(getContext())){
            notifications.visibility = View.VISIBLE
        }else{
            notifications.visibility = View.GONE
        }
    }


    fun wagerOnClick(view: View?) {
        onBackPressed()
        finish()
    }


    override fun homeOnClick(view: View?) {
        val myIntent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes any activities above an existing dashboard in the task instead of
        // stacking a new dashboard on top.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(myIntent)
    }

    private inner class getContent : AsyncTask<String?, String?, Any?>() {
        /**
         * Each task instance owns its own dialog, so a retry shows a fresh dialog, and the old one
         * is dismissed after the retry is launched.
         */
        var progDailog = ProgressDialog(this@SubWagerActivity)

        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog!!.isIndeterminate = false
            progDailog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key can close the dialog but cannot cancel the running task; touches
            // outside the dialog are ignored.
            progDailog!!.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog!!.show()
        }

        /**
         * Asks for the children of tagId with detail text, using 0 for both contentId and
         * seccionId. Any exception is swallowed, and null falls through to the retry branch.
         */
        override fun doInBackground(vararg param: String?): Any? {
            try {
                val requestDic: HashMap<String, Any> = HashMap<String, Any>()
                requestDic.put("contentId", 0)
                requestDic.put("seccionId", 0)
                requestDic.put("parentContentId", Integer.parseInt(tagId!!))
                requestDic.put("withDetailText", 1)
                requestDic.put("sessionInfo", SessionHelper.getSessionInfoDict())
                return RestServiceClient.getInstance().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETCONTENTS, requestDic
                )
            } catch (e: Exception) {
            }
            return null
        }
        override fun onPostExecute(result: Any?) {


            try {
                // A List is bound to the list view, and an Exception value returned by the client
                // shows the no-information message. Anything else, including null, is retried.
                // Starting from 0, empty results raise retry to 5 across five relaunches; the
                // sixth empty result sees 5 > 4 and shows the server error.
                if (result is List<*>) {
                    // The unchecked cast accepts any list, which is copied into a mutable list for
                    // the adapter.
                    listAdapter = SubWagerListAdapter(wagerListView!!.getContext(), R.layout.sub_wag_list_item, (result as List<Any>).toMutableList(), FROM, TO)
                    wagerListView!!.setAdapter(listAdapter)
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@SubWagerActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@SubWagerActivity
                    )
                } else {
                    // Empty response: try again while the shared retry budget lasts
                    retry++
                    getContent().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@SubWagerActivity
                )
            }
            // Kept in its own try, so the dialog is dismissed whichever branch ran above. A
            // failure to dismiss is only logged.
            try {
                if (progDailog.isShowing) progDailog!!.dismiss()
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

    }

    private inner class getSectionContent : AsyncTask<String?, String?, Any?>() {


        /**
         * Requests fixed section 10 without detail text. No progress dialog is shown for this
         * request.
         */
        override fun doInBackground(vararg param: String?): Any? {
            try {
                val requestDic: HashMap<String, Any> = HashMap<String, Any>()
                requestDic.put("seccionId", 10)
                requestDic.put("withDetailText", 0)
                requestDic.put("sessionInfo", SessionHelper.getSessionInfoDict())
                return RestServiceClient.getInstance().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETSECCIONCONTENT, requestDic
                )
            } catch (e: Exception) {
            }
            return null
        }
        override fun onPostExecute(result: Any?) {

            try {
                if (result is List<*>){
                    // Uses only the first element's title. An empty list throws and is caught
                    // below as no information. A null title is concatenated as the text "null".
                    wagerTitle!!.text = (result as List<Content>).get(0).titleText!!.getText() + " - " + title
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@SubWagerActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@SubWagerActivity
                    )
                } else {
                    // Draws on the same retry budget as getContent, so failures in either task
                    // shorten the other's retries.
                    retry++
                    getSectionContent().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@SubWagerActivity
                )
            }

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.sub_wager, menu)
        return true
    }

    override fun SearchOnClick(view: View?) {
        val myIntent = Intent(this, SearchActorsActivity::class.java)
        startActivity(myIntent)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }
    companion object {
        var retry: Int = 0
        /**
         * The action string the receiver's IntentFilter matches.
         */
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    }

    /**
     * Recomputes the badge the same way onResume does whenever a DISPLAY_MESSAGE_ACTION broadcast
     * arrives. The work runs between WakeLocker.acquire and WakeLocker.release.
     */
    private val mHandleMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val ctx = applicationContext
            WakeLocker.acquire(ctx)
            mPrefs = applicationContext?.getSharedPreferences(
                FILENAME,
                MODE_PRIVATE
            )
            val number =  AuthHelper.notificationListSize() ?: 0
            var str_number  = String.format(Locale.getDefault(), "%d", number)
            // The receiver's own context is used for the badge here, while onResume uses the
            // stored application context.
            CommonUtilities.setBadgeCount(context!!, Integer.parseInt(str_number))
            var numberView: TextView = findViewById(R.id.notification_counter)
            numberView.setText(str_number)
            if(str_number.compareTo("0") == 0){
                numberView.visibility = View.INVISIBLE
            }
            else{
                numberView.visibility = View.VISIBLE
            }
            WakeLocker.release()
        }
    }
}
