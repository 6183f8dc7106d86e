/*
 * Provides shared screen helpers for the app's activities: navigation to the notification and
 * search screens, a startup version check against the REST service, update dialogs that send the
 * user to the app store, and toast and dialog utilities. Most instance methods act on the
 * companion's shared _activity, not on the constructor argument, so setActivity or CheckVersion
 * must assign it before navigation or dialogs reach the current screen. CheckVersion runs the
 * getVersion task and waits for its result. It then caches server status in the AndroidSSO_data
 * preferences and picks a forced update, a suggested update or a plain toast from the first
 * returned message. The companion holds the one tracked AlertDialog and the retry counter, and
 * every instance shares both.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.AsyncTask
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.Toast

import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationListActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.SearchActorsActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResultSystemVersion
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.MessageItem
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ServerStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.SystemVersion
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.concurrent.ExecutionException

/**
 * The _activity constructor property is stored, but the methods below read Companion._activity,
 * which has the same name, through the explicit Companion qualifier.
 */
class ActivityHelper(var _activity: Activity) {
    /**
     * Reassigned on each run of CheckVersion or GoToStore and only used locally inside those
     * calls.
     */
    private var mPrefs: SharedPreferences? = null
    /**
     * Same file name as the companion's STATICFILENAME, so instance and companion code read and
     * write one preferences file.
     */
    private val FILENAME: String = "AndroidSSO_data"

    /**
     * Pushes the application context and resources into the Parameter singleton, then calls
     * setBackupServerIPs, in that order.
     */
    fun setParameterValues() {
        Parameter.getInstance().setGlobalContext(_activity.applicationContext)
        Parameter.getInstance().setAppResource(_activity.getResources())
        Parameter.getInstance().setBackupServerIPs()
    }

    /**
     * Starts NotificationListActivity from the shared companion activity; the view argument is
     * ignored.
     */
    fun notifications(view: View?) {
        if (Companion._activity != null) {
            val intent: Intent =Intent(Companion._activity, NotificationListActivity::class.java)
            Companion._activity.startActivity(intent)
        }
    }

    /**
     * Starts SearchActorsActivity from the shared companion activity; the view argument is
     * ignored.
     */
    fun SearchOnClick(view: View?) {
        if (Companion._activity != null) {
            val intent: Intent =
                Intent(Companion._activity, SearchActorsActivity::class.java)
            Companion._activity.startActivity(intent)
        }
    }

    fun BetsOnClick(view: View?) {
    }

    /**
     * Replaces the activity shared by every ActivityHelper instance and by the companion's
     * fallbacks in CreateAlertDialog and GetDisplayMetrics.
     */
    fun setActivity(activity: Activity) {
        Companion._activity = activity
    }

    /**
     * Calls the CHECKSYSTEMVERSION endpoint off the main thread, sending componentId and
     * currentVersionCode as query parameters.
     */
    private inner class getVersion(var mComponentId: Int, var mVersion: String) : AsyncTask<String?, String?, Any?>() {
        protected override fun onPreExecute() {
        }

        /**
         * Any exception from the client is swallowed here, so a failed call returns null instead
         * of an Exception object.
         */
        protected override fun doInBackground(vararg params: String?): Any? {
            var response: Any? = null
            try {
                val queryParams: HashMap<String?, Any?> =HashMap()
                queryParams["componentId"] = mComponentId
                queryParams["currentVersionCode"] = mVersion
                response = RestServiceClient.getInstance()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.CHECKSYSTEMVERSION, queryParams)
            } catch (ex: Exception) {
            }
            return response
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A typed result needs no handling here, because CheckVersion reads it itself
                // through get().
                if (result is OperationResultSystemVersion) {
                } else if (result is Exception) {
                    ShowMessage(TOAST_MESSAGE_NoInformation, Companion._activity)
                } else {
                    // Trace: retry starts at 0, and each failed result with retry from 0 to 4
                    // raises it and launches one more task, which gives up to five extra attempts.
                    // A failure seen with retry at 5 shows the server error toast.
                    if (retry > 4) {
                        ShowMessage(TOAST_MESSAGE_ServerError, Companion._activity)
                    } else {
                        retry = retry + 1
                        // A new task instance is created because an AsyncTask can be executed only
                        // once. These retries finish after CheckVersion's get() has returned, so
                        // their results do not reach the preference or dialog code.
                        getVersion(mComponentId, mVersion).execute()
                    }
                }
            } catch (ex: Exception) {
                ShowMessage(TOAST_MESSAGE_NoInformation, Companion._activity)
            }
        }
    }

    /**
     * Sets the shared activity, resets the retry budget, and when the device is online runs the
     * version check synchronously. It then caches server settings and reacts to the first server
     * message.
     */
    fun CheckVersion(activity: Activity) {
        Companion._activity = activity
        retry = 0
        // When offline, nothing runs and no toast is shown.
        if (CommonUtilities.isOnline(activity.getApplicationContext(), false)) {
            try {
                // Resources.NotFoundException from this lookup is caught below and shown as the
                // check-version error toast.
                val mVersion: String = Companion._activity.getResources().getString(R.string.app_version)
                val clientResult: AsyncTask<String?, String?, Any?> =
                    getVersion(APP_CONTENT_ID, mVersion).execute()
                // get() blocks the calling thread until doInBackground returns. A null result
                // (failed request) skips both the caching and the dialogs.
                val operationResult: OperationResultSystemVersion? =
                    clientResult.get() as OperationResultSystemVersion?
                if (operationResult != null) {
                    mPrefs = Companion._activity.getApplicationContext()
                        .getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
                    if (mPrefs != null && operationResult.Data != null) {
                        val editor: SharedPreferences.Editor = mPrefs!!.edit()
                        // Data is cast to SystemVersion; preferences are written only when both
                        // the preferences object and Data are non-null.
                        val systemVersion: SystemVersion =
                            operationResult.Data!! as SystemVersion
                        // A missing status defaults to ServerStatusEnum.Up(), and a missing status
                        // message defaults to the maintenance text.
                        editor.putString(
                            "serverStatus",
                            if (systemVersion.serverStatus != null) systemVersion.serverStatus else ServerStatusEnum.Up()
                        )
                        editor.putString(
                            "serverStatusMessage",
                            if (systemVersion.serverStatusMessage != null) systemVersion.serverStatusMessage else TOAST_MESSAGE_ServerUnderManteinance
                        )
                        editor.putInt("systemVersionId", systemVersion.id)
                        editor.putBoolean(
                            "facebookLoginEnabled",
                            systemVersion.facebookLoginEnabled
                        )
                        // apply() writes asynchronously, so the values are visible in memory at
                        // once but may not be on disk yet.
                        editor.apply()
                    }
                    // Only the first message decides which branch runs; on the informative branch,
                    // all messages are shown.
                    val messages: List<MessageItem>? = operationResult.MessageList as List<MessageItem>?
                    if (operationResult.Success) {
                        if (messages != null && messages.size > 0) {
                            // Message type: 0 forces the update, 1 suggests it, 2 is only informative
                            if (messages[0].messageType == 0) {
                                forceUpdate(messages[0].message)
                            } else if (messages[0].messageType == 1) {
                                suggestUpdate(messages[0].message)
                            } else if (messages[0].messageType == 2) {
                                // Concatenates every message into one long toast.
                                ShowMessage(messages, Companion._activity, Toast.LENGTH_LONG)
                            }
                        }
                    } else {
                        // An unsuccessful result always forces an update; with no messages,
                        // forceUpdate falls back to the required-update resource text.
                        forceUpdate(messages?.firstOrNull()?.message)
                    }
                }
            } catch (ex: Resources.NotFoundException) {
                // These three failures all surface as the same check-version error toast.
                ShowMessage(TOAST_MESSAGE_CheckVersionError, Companion._activity)
            } catch (ex: InterruptedException) {
                ShowMessage(TOAST_MESSAGE_CheckVersionError, Companion._activity)
            } catch (ex: ExecutionException) {
                ShowMessage(TOAST_MESSAGE_CheckVersionError, Companion._activity)
            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose Yes button opens the store and whose No button only
     * dismisses it. A null or empty server message is replaced by the suggest-update resource
     * string.
     */
    private fun suggestUpdate(serviceMessage: String?) {
        val positiveListener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, which -> GoToStore() }
        val negativeListener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, id -> dialog.cancel() }
        CreateAlertDialog(
            Companion._activity,
            Companion._activity.getResources().getString(R.string.maronas_mobile),
            if (serviceMessage != null && serviceMessage != "") serviceMessage else Companion._activity.getResources()
                .getString(R.string.suggest_download_newversion_message),
            false,
            Companion._activity.getResources().getString(R.string.message_yes),
            Companion._activity.getResources().getString(R.string.message_no),
            positiveListener,
            negativeListener
        )
    }

    /**
     * Same dialog as suggestUpdate, but No finishes the shared activity, so the user cannot stay
     * on the screen without going to the store. A null or empty message falls back to the
     * required-update string.
     */
    private fun forceUpdate(serviceMessage: String?) {
        val positiveListener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, which -> GoToStore() }
        val negativeListener: DialogInterface.OnClickListener? =
            DialogInterface.OnClickListener { dialog, id -> Companion._activity.finish() }
        CreateAlertDialog(
            Companion._activity,
            Companion._activity.getResources().getString(R.string.maronas_mobile),
            if (serviceMessage != null && serviceMessage != "") serviceMessage else Companion._activity.getResources()
                .getString(R.string.required_download_newversion_message),
            false,
            Companion._activity.getResources().getString(R.string.message_yes),
            Companion._activity.getResources().getString(R.string.message_no),
            positiveListener,
            negativeListener
        )
    }

    /**
     * Marks the session closed, opens the app's store listing, then finishes the shared activity.
     */
    private fun GoToStore() {
        mPrefs = Companion._activity.getApplicationContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE)
        if (mPrefs != null) {
            // sessionOpen is cleared whenever getSharedPreferences returns an object; the
            // preferences themselves are not changed.
            AuthHelper.sessionOpen = false
        }
        // The current package name builds both store URIs, so the listing matches this app.
        val appPackageName: String = Companion._activity.getPackageName()
        try {
            Companion._activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Used when no installed app handles the market scheme; the same listing opens through
            // a web URL instead.
            Companion._activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
        // Runs after either store intent has been started, closing the screen behind the store.
        Companion._activity.finish()
    }

    companion object {
        /**
         * The one dialog tracked across all callers; CreateAlertDialog cancels it before showing a
         * new one.
         */
        var alertDialog: AlertDialog? = null
        /**
         * Counts the retries started from getVersion.onPostExecute; CheckVersion resets it to 0.
         */
        var retry: Int = 0
        /**
         * Holds a MainActivity instance created directly until setActivity or CheckVersion assigns
         * the real screen.
         */
        var _activity: Activity = MainActivity()
        private const val APP_CONTENT_ID: Int = 2
        private const val SERVICE_CONTENT_ID: Int = 1
        var AlertDialog_PositiveButton: String = "Si"
        var AlertDialog_NegativeButton: String = "No"
        private const val TOAST_MESSAGE_NoConnection: String = "No hay conexi\u00f3n a internet"
        private const val TOAST_MESSAGE_CheckVersionError: String =
            "Se ha producido un error al consultar por nueva versi\u00f3n"
        private const val TOAST_MESSAGE_ServerUnderManteinance: String =
            "En estos momentos el servidor se encuentra bajo mantenimiento. Intente nuevamente en unos minutos."
        @JvmField
        var TOAST_MESSAGE_NoInformation: String = "No se pudo obtener la informaci\u00f3n"
        @JvmField
        var TOAST_MESSAGE_ServerError: String = "Se ha producido un error de conexi\u00f3n con el servidor"
        @JvmField
        var TOAST_MESSAGE_NotificationError: String =
            "Se ha producido un error al recibir notificaciones"
        @JvmField
        var TOAST_MESSAGE_InvalidUserPassword: String = "Usuario o contrase\u00f1a inv\u00e1lidos"
        @JvmField
        var SC: String = " - S C"
        @JvmField
        var L: String = " - L"
        @JvmField
        var G1: String = " - G 1"
        @JvmField
        var G2: String = " - G 2"
        @JvmField
        var G3: String = " - G 3"
        @JvmField
        var URUG1: String = " - URU G1"
        @JvmField
        var URUG2: String = " - URU G2"
        @JvmField
        var URUG3: String = " - URU G3"
        @JvmField
        var STAKE: String = "stake"
        @JvmField
        var CONDITION: String = "Condici\u00f3n "
        @JvmField
        var WINNER: String = "Ganador "
        private const val STATICFILENAME = "AndroidSSO_data"

        /**
         * Returns the display width in pixels, using the shared activity when the argument is
         * null.
         */
        fun GetDisplayMetrics(_act: Activity?): Int {
            var act: Activity? = _act
            if (act == null) {
                act = _activity
            }
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            act!!.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }

        @JvmStatic
        fun isTablet(context: Context): Boolean {
            return ((context.getResources().getConfiguration().screenLayout
                    and Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE)
        }

        @JvmStatic
        fun CreateAlertDialog(
            activity: Activity?, title: String?,
            message: String?, setCancelable: Boolean,
            postiveButton: String?, negativeButton: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?
        ) {
            if (alertDialog != null && alertDialog!!.isShowing) {
                alertDialog!!.cancel()
            }
            var builder: AlertDialog.Builder? = null
            // Prefers the given activity and falls back to the shared companion activity.
            if (activity != null) {
                builder = AlertDialog.Builder(activity)
            } else if (_activity != null) {
                builder = AlertDialog.Builder(_activity)
            }
            if (builder != null) {
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setCancelable(setCancelable)
                // A button is added only when its listener is non-null, so passing a null listener
                // hides that button even if its label is given.
                if (positiveListener != null) {
                    builder.setPositiveButton(postiveButton, positiveListener)
                }
                if (negativeListener != null) {
                    builder.setNegativeButton(negativeButton, negativeListener)
                }
                alertDialog = builder.create()
                alertDialog!!.show()
            }
        }

        @JvmStatic
        fun NoHayConexion(activity: Activity?) {
            if (activity != null) {
                val toast: Toast = Toast.makeText(
                    activity.getApplicationContext(),
                    "No hay conexi\u00f3n a internet",
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * Centered short toast for any Context; a null context shows nothing.
         */
        fun ShowMessage(message: String?, context: Context?) {
            if (context != null) {
                val toast: Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * Calls passing a non-null String and an Activity resolve to this overload rather than the
         * Context one. It appends the activity's local class name when the signed-in email
         * contains "devteam".
         */
        fun ShowMessage(message: String, activity: Activity?) {
            if (activity != null) {
                val context: Context? = activity.getApplicationContext()
                val activityName: String = activity.getLocalClassName()
                var _message: String = message
                // The preferences object is only null-checked; no value is read from it.
                val prefs: SharedPreferences? = activity.getApplicationContext()
                    .getSharedPreferences(STATICFILENAME, Context.MODE_PRIVATE)
                if (prefs != null) {
                    // With no stored email ("") the activity name is never appended.
                    val firstName: String? = AuthHelper.email
                    if (firstName != null && firstName.contains("devteam")) {
                        _message += " en Activity: $activityName"
                    }
                }
                val toast: Toast = Toast.makeText(context, _message, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * Joins all message texts with no separator, so messages "A" and "B" show as "AB". A null
         * list shows an empty short toast.
         */
        fun ShowMessage(messages: List<MessageItem>?, activity: Activity?) {
            if (activity != null) {
                val context: Context? = activity.getApplicationContext()
                val sb: StringBuilder = StringBuilder()
                if (messages != null) {
                    for (item: MessageItem in messages) {
                        sb.append(item.message)
                    }
                }
                val toast: Toast = Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * Same concatenation as the previous overload, but the toast length comes from the caller,
         * such as Toast.LENGTH_LONG from CheckVersion.
         */
        fun ShowMessage(messages: List<MessageItem>?, activity: Activity?, duration: Int) {
            if (activity != null) {
                val context: Context? = activity.getApplicationContext()
                val sb: StringBuilder = StringBuilder()
                if (messages != null) {
                    for (item: MessageItem in messages) {
                        sb.append(item.message)
                    }
                }
                val toast: Toast = Toast.makeText(context, sb.toString(), duration)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        @JvmStatic
        fun GetRaceTrackName(raceTrackId: Int): String {
            when (raceTrackId) {
                4 -> return "SINT Colonia"
                9 -> return "SINT Florida"
                13 -> return "Las Piedras"
                16 -> return "SINT Melo"
                8 -> return "SINT Flores"
                21 -> return "SINT Paysand\u00fa"
                22 -> return "SINT Rocha"
            }
            return "Maro\u00f1as"
        }
    }
}
