/*
 * Gives fragment-hosting screens their shared start-up and loading behaviour. onCreate sets the
 * theme, loads parameter values and, only when online, runs the audit hook and looks up the
 * streaming URL. Screens call notifyConnectionStart and notifyConnectionFinish in pairs around
 * each request, and a counter keeps a single spinner dialog up while any request is pending. The
 * streaming flag and retry value are stored on ActivityBase, and the companion reads and writes
 * them there, so both screen families see one value.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Fragment

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.Menu

import com.rallelor.hrumobile.L1_ClientLayer.Activity.ActivityBase
import com.rallelor.hrumobile.L1_ClientLayer.HruActivity
import com.rallelor.hrumobile.L3_BusinessLayer.FetchDelegate.StreamingFetchDelegate
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.R

import java.util.Date

/**
 * ActivityBase for screens that host fragments: theme, parameters, audit log, streaming lookup,
 * the counted progress dialog and the header's click handlers, on a FragmentActivity.
 */
abstract class FragmentActivityBase : HruFragmentActivity(), HruActivity {
    override var context: Context = this
    /**
     * Java callers reach the property as context() and context(Context).
     */
    @JvmName("context") fun getContext() = context
    @JvmName("context") fun setContext(context: Context) { this.context = context }
    /**
     * Same preferences file name that AccountTest fills with the session_open flag.
     */
    open var FILENAME: String = "AndroidSSO_data"
    var mPrefs: SharedPreferences? = null

    /** Subclasses register and unregister their own receiver. */
    open val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {}
    }

    override fun setStreamingUrl(pUrl: String) = super.setStreamingUrl(pUrl)

    /**
     * Number of requests started and not yet finished; for example two starts and one finish leave
     * 1, so the dialog stays up until the second finish brings it to 0.
     */
    private var waitingForConnection: Long = 0
    private var progressDialog: ProgressDialog? = null

    override fun notifyConnectionStart() {
        if (progressDialog == null) {
            // Built on the first request and reused afterwards; the user can dismiss it with back,
            // but not by touching outside it.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage(resources.getString(R.string.loading_message))
            progressDialog!!.isIndeterminate = false
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCancelable(true)
            progressDialog!!.setCanceledOnTouchOutside(false)
        }
        if (waitingForConnection == 0L && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        waitingForConnection++
    }

    override fun notifyConnectionFinish() {
        waitingForConnection--
        if (waitingForConnection == 0L && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    open fun notifyConnectionResponse(response: Any?, name: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that it applies to the views inflated afterwards.
        setTheme(R.style.DefaultTheme)
        super.onCreate(savedInstanceState)
        ActivityHelper(this).setParameterValues()
        if (CommonUtilities.isOnline(applicationContext, true)) {
            insertAuditLog()
            checkStreaming()
        }
    }

    open fun insertAuditLog() {}

    override fun onPause() {
        super.onPause()
        // Dismissed here and again in onDestroy so the dialog's window does not outlive the
        // screen.
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean = false

    val todayConversionDate: String
        get() {
            val date = Date()
            // Date counts years from 1900 and months from 0, so month index 2 becomes "03"; the
            // result is today at midnight in yyyy-MM-ddT00:00:00 form.
            return (1900 + date.year).toString() + "-" + pad(date.month + 1) + "-" + pad(date.date) + "T00:00:00"
        }

    private fun pad(c: Int): String = if (c >= 10) c.toString() else "0$c"

    /** Shares ActivityBase's values, which every screen reads. */
    companion object {
        var isStreamingVisible: Boolean
            get() = ActivityBase.isStreamingVisible
            set(value) { ActivityBase.isStreamingVisible = value }
        var retry: Int
            get() = ActivityBase.retry
            set(value) { ActivityBase.retry = value }
    }

    private fun checkStreaming() {
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivity.activeNetworkInfo
        if (info != null && info.isConnected) {
            // Runs only when there is an active, connected network, with this screen as the
            // delegate's context.
            StreamingFetchDelegate.Builder().setContext(this)!!.build()!!.run()
        }
    }
}
