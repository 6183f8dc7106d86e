/*
 * Tracks whether any of the app's activities is in the foreground, and runs server-status and
 * version checks on activity lifecycle events. A resume marks the app as foreground and cancels
 * any pending background check. A pause posts a delayed Runnable that switches to background only
 * if no resume arrives within CHECK_DELAY, so moving between activities is not reported as a
 * transition. Listeners are told of each transition, and any exception they throw is swallowed.
 * When checkServerStatus fails, a dialog offers a way back to DashboardActivity. init must
 * register the single instance with the Application before any of this runs.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton tracking foreground/background state of an Android application.
 *
 *
 * You can use it to restrict some functionality to be enabled only when your application is
 * in foreground or only when your application is in background. Especially useful is
 * being able to distinguish if an Activity is being paused due to the
 * next one being opened or due to the background transition.
 *
 *
 * To use it you have to call [init] from one of your Application's
 * onCreate methods
 * Then you can use it like this
 * [Foreground]
 * .get()
 * .isForeground()
 * - or -
 * [Foreground]
 * .get()
 * .isBackground()
 *
 *
 * You can also listen to foreground/background events with a [Listener] interface.
 *
 */
class Foreground : Application.ActivityLifecycleCallbacks {
    /**
     * Every pause sets this to true and every resume sets it to false; the delayed check reads it
     * to tell a real move to background from a switch between two activities.
     */
    private var paused: Boolean = true
    /**
     * A Handler built with no Looper binds to the creating thread's looper, so the instance must
     * be created on a looper thread such as the main thread, where lifecycle callbacks arrive.
     */
    private val handler = Handler()
    /**
     * Iteration runs over a snapshot, so listeners may add or remove themselves during
     * notification without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    /**
     * Holds the background check posted by the latest pause; it is null until the first pause.
     */
    private var check: Runnable? = null
    var isForeground = false
        private set

    /**
     * The first activity seen by create, start or resume builds this and calls setParameterValues
     * once; a resume from background later replaces it with one bound to that activity.
     */
    private var helperActivity: ActivityHelper? = null

    /**
     * Records the activity that already has the maintenance dialog, which stops a second dialog
     * from stacking on the same activity.
     */
    private var maintenanceShownFor: Activity? = null

    val isBackground: Boolean
        get() = !isForeground

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Hands the server address from the string resource to AuthHelper.setServerRootUrl.
     */
    fun setPrimaryServerOnLoad(activity: Activity) {
        val primaryServerIp = activity.resources.getString(R.string.server_ip_value)
        val sharePreferences = activity.applicationContext.getSharedPreferences("AndroidSSO_data", Context.MODE_PRIVATE)
        val prefEditor = sharePreferences.edit()

        AuthHelper.setServerRootUrl(primaryServerIp)
        prefEditor.apply()
    }

    override fun onActivityResumed(activity: Activity) {

        if (helperActivity == null) {
            helperActivity = ActivityHelper(activity)
            helperActivity!!.setParameterValues()
        }

        paused = false
        // Captured before isForeground changes; it is also true on the very first resume, because
        // isForeground starts false.
        val wasBackground = !isForeground
        isForeground = true

        // Cancelling the check from the preceding pause keeps the app in foreground; for example,
        // A pauses, B resumes 100 ms later, and the 500 ms check never runs.
        if (null != check)
            handler.removeCallbacks(check!!)

        // Server and version checks run only when returning from background, not on every switch
        // between activities.
        if (wasBackground) {
            if (!CommonUtilities.checkServerStatus(activity.applicationContext, activity)) {

                showManteinanceServerMsg(activity)

            } else {

                this.helperActivity = ActivityHelper(activity)

                if (CommonUtilities.isOnline(activity.applicationContext, false)) {
                    helperActivity!!.CheckVersion(activity)
                }
                else {
                    // When offline, any activity other than the dashboard is replaced by
                    // DashboardActivity, and finishAffinity closes the rest of the task's stack.
                    if (activity !is DashboardActivity) {

                        val intent = Intent(activity, DashboardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                        activity.finishAffinity()
                    }
                }
            }

            // Listeners are notified after the checks, whatever their outcome.
            for (l in listeners) {
                try {
                    l.onBecameForeground()
                } catch (exc: Exception) {
                }

            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        paused = true
        // Clearing this lets the same activity show the dialog again when it later resumes with
        // the server still down.
        maintenanceShownFor = null

        if (check != null)
            handler.removeCallbacks(check!!)


        // Report the background transition only if no activity resumes within CHECK_DELAY
        check = Runnable {
            // paused rules out a resume since the post, and isForeground stops a second background
            // notification.
            if (isForeground && paused) {
                isForeground = false
                for (l in listeners) {
                    try {
                        l.onBecameBackground()
                    } catch (exc: Exception) {
                    }

                }
            }
        }

        handler.postDelayed(check, CHECK_DELAY)
    }


    /**
     * The dashboard skips the server check here. Elsewhere a failed check shows the dialog and
     * returns, which skips both the version check and the offline redirect.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (helperActivity == null) {
            helperActivity = ActivityHelper(activity)
            helperActivity!!.setParameterValues()
        }

        val isNotDashboard = activity !is DashboardActivity

        if(isNotDashboard) {
            if (!CommonUtilities.checkServerStatus(activity.applicationContext, activity)) {
                showManteinanceServerMsg(activity)
                return
            }
        }

        if(CommonUtilities.isOnline(activity.applicationContext, false)){
            helperActivity!!.CheckVersion(activity)
        }
        else {
            if (isNotDashboard) {

                val intent = Intent(activity, DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                activity.finish()
                activity.finishAffinity()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if(helperActivity == null) {
            helperActivity = ActivityHelper(activity)
            helperActivity!!.setParameterValues()
        }

        // Unlike create, start checks every activity, including the dashboard.
        if (!CommonUtilities.checkServerStatus(activity.applicationContext, activity)) {
            showManteinanceServerMsg(activity)
            return
        }
    }

    fun showManteinanceServerMsg(activity: Activity) {
        // Create, start and resume may each find the server down: one dialog per showing.
        if (maintenanceShownFor === activity) return
        maintenanceShownFor = activity
        val alertDialog = AlertDialog.Builder(activity).create()
        alertDialog.setTitle("Atención")

        val msg = CommonUtilities.getServerStatusMsg(activity.applicationContext)
        alertDialog.setMessage(msg)

        // The single neutral button routes through CustomOnClickListener, which leaves for the
        // dashboard.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Aceptar", CustomOnClickListener(activity))

        alertDialog.show()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    interface Listener {
        fun onBecameForeground()

        fun onBecameBackground()
    }

    companion object {
        val TAG = Foreground::class.java.name
        /**
         * Milliseconds a pause waits for a following resume before the app counts as backgrounded.
         */
        const val CHECK_DELAY = 500L
        private var instance: Foreground? = null
        private var appCtx: Context? = null

        /**
         * The instance is created and registered only once, and later calls return the same
         * object; application must not be null on the first call, or the !! throws.
         */
        @JvmStatic fun init(application: Application?): Foreground? {
            if (instance == null) {
                instance = Foreground()
                application!!.registerActivityLifecycleCallbacks(instance)
            }
            return instance
        }

        operator fun get(application: Application?): Foreground? {
            if (instance == null) {
                init(application)
            }
            return instance
        }

        /**
         * When no instance exists, this initialises one from the application context if that
         * context is an Application, and shows the error message whenever the instance was null on
         * entry.
         */
        operator fun get(ctx: Context): Foreground? {
            if (instance == null) {
                appCtx = ctx.applicationContext
                if (appCtx is Application) {
                    init(appCtx as Application)
                }
                ActivityHelper.ShowMessage("Se ha producido un error en Foreground", ctx)
            }
            return instance
        }

        /**
         * This never initialises, so it returns null until init has run; it shows the error
         * message only if get(ctx) stored appCtx.
         */
        fun get(): Foreground? {
            if (instance == null && appCtx != null) {
                ActivityHelper.ShowMessage("Se ha producido un error en Foreground", appCtx!!)
            }

            return instance
        }
    }

    /**
     * Opens DashboardActivity with CLEAR_TOP, finishes the activity and its affinity stack, then
     * dismisses the dialog.
     */
    inner class CustomOnClickListener(var activity: Activity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            val intent = Intent(this.activity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            this.activity.startActivity(intent)
            this.activity.finish()
            this.activity.finishAffinity()

            dialog.dismiss()
        }
    }
}
