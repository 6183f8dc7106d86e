/*
 * Base for the app's screens: it applies the theme and helper parameters on create, and when the
 * device is online it runs a version check on entry screens, calls an audit-log hook and starts a
 * streaming fetch. Network calls report start and finish to a shared counter, so one lazily built
 * spinner dialog stays up while any call is pending. Click handlers either delegate to
 * ActivityHelper or start other activities with animations. A URL stored by setStreamingUrl is
 * later handed to VideoActivity, and the visibility flag lives in the companion so every screen
 * reads the same value.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu
import android.view.View

import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.StreamingFetchDelegate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityAnimator
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController

import java.util.Date

abstract class ActivityBase : Activity(), HruActivity {
    /**
     * Built at construction; onCreate rebuilds it if it is null.
     */
    private var helperActivity: ActivityHelper? = ActivityHelper(this)
    private var AndroidUrlStreaming: String? = null
    override var context: Context = this
    @JvmName("context") fun getContext() = context
    @JvmName("context") fun setContext(context: Context) { this.context = context }

    /**
     * Stores the URL for streamingOnClick and sets the flag that all screens share.
     */
    override fun setStreamingUrl(pUrl: String) {
        AndroidUrlStreaming = pUrl
        isStreamingVisible = true
    }

    private var anim: ActivityAnimator? = null
    /**
     * Created on first access and reused for the rest of this activity's life.
     */
    val animator: ActivityAnimator
        get() {
            if (anim == null) {
                anim = ActivityAnimator()
            }
            return anim!!
        }

    /**
     * Number of connections still pending.
     */
    private var waitingForConnection: Long = 0
    private var progressDialog: ProgressDialog? = null
    /**
     * The dialog shows only when the count goes from 0 to 1, so two overlapping calls show it once
     * and it stays up until both have finished.
     */
    override fun notifyConnectionStart() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage(resources.getString(R.string.loading_message))
            progressDialog!!.setIndeterminate(false)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCancelable(true)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (waitingForConnection == 0L) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show()
            }
        }
        waitingForConnection++
    }

    /**
     * Must follow a notifyConnectionStart, which creates the dialog dereferenced here.
     */
    override fun notifyConnectionFinish() {
        waitingForConnection--
        if (waitingForConnection == 0L) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onCreate(pSavedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any layout is inflated.
        setTheme(R.style.DefaultTheme)
        super.onCreate(pSavedInstanceState)
        if (helperActivity == null) {
            helperActivity = ActivityHelper(this)
        }
        helperActivity!!.setParameterValues()
        if (CommonUtilities.isOnline(applicationContext, true)) {
            // The version check runs only on these entry screens.
            if (this is LoginActivity || this is UserLoginViewController
                || this is RegisterActivity || this is MainActivity) {
                helperActivity!!.CheckVersion(this)
            }
            insertAuditLog()
            checkStreaming()
        }
    }

    /**
     * Hook for subclasses, called only when online; by default it does nothing.
     */
    open fun insertAuditLog() {}
    override fun onPause() {
        super.onPause()
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return (helperActivity as Any) == menu
    }

    open fun notifications(view: View?) {
        helperActivity!!.notifications(view)
    }

    open fun SearchOnClick(view: View?) {
        helperActivity!!.SearchOnClick(view)
    }

    fun BetsOnClick(view: View) {
        helperActivity!!.BetsOnClick(view)
    }

    open fun LoginOnClick(view: View?) {
        startActivity(Intent(this, UserLoginViewController::class.java))
        animator.appearBottomRightAnimation(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Runs the base back behaviour and then finishes this activity.
     */
    fun backOnClick(view: View?) {
        super.onBackPressed()
        finish()
    }

    /**
     * Deprecated Date getters count the year from 1900 and the month from zero, so a month index
     * of 2 becomes "03", giving yyyy-MM-ddT00:00:00.
     */
    val todayConversionDate: String
        get() {
            val date: Date = Date()
            val year: Int = 1900 + date.year
            return year.toString() + "-" + pad(date.month + 1) + "-" + pad(date.date) + "T00:00:00"
        }

    /**
     * Left-pads to two digits: 7 gives "07", while 12 stays "12".
     */
    private fun pad(c: Int): String {
        return if (c >= 10)
            c.toString()
        else
            "0" + c.toString()
    }

    open fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes activities above an existing dashboard instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    open fun streamingOnClick(view: View?){
        val intent = Intent(this, VideoActivity::class.java)
        // Passes the URL from setStreamingUrl, which is null if it was never set.
        intent.putExtra("AndroidUrlStreaming", AndroidUrlStreaming)
        animator.disappearTopLeftAnimation(this)
        startActivity(intent)
    }

    /**
     * Static state shared by every screen; JvmField exposes these as plain Java static fields.
     */
    companion object {
        @JvmField
        var isStreamingVisible: Boolean = false
        @JvmField
        var retry: Int=0
    }

    /**
     * Runs the streaming fetch only when an active network reports itself as connected, with this
     * activity as the delegate's context.
     */
    private fun checkStreaming(){
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivity.activeNetworkInfo

        if (info != null)
            if (info.isConnected) {
                val fetchDelegateBuilder = StreamingFetchDelegate.Builder()
                        .setContext(this)!!

                val fetchDelegate = fetchDelegateBuilder.build()!!

                fetchDelegate.run()
            }
    }
}
