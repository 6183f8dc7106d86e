/*
 * Lets a user change their password: buttonOnClick reads three text fields, validates them
 * locally, checks connectivity and starts the ChangePassword task. That task posts the old and new
 * password, the stored login name and the session info as JSON, then parses the reply with Gson
 * into an OperationResult. onPostExecute shows a success dialog, a wrong-password toast or an
 * error message, and re-runs the task after a failed request, counting attempts in the shared
 * retry field that buttonOnClick resets. Separately, onResume and a broadcast receiver keep the
 * push-notification counter and app badge in step with AuthHelper's list size.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.AlertDialog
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
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.LogManager
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.http.HttpEntity
import org.apache.http.HttpResponse
import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams
import org.json.JSONObject

class ChangePasswordActivity : ActivityBase() {
    /**
     * Login name sent as loginName; onCreate loads it from preferences, falling back to a single
     * space when the key is absent.
     */
    var emailValue: String? = null
    /**
     * The three values below are copied from the text fields by buttonOnClick and read later by
     * the background task when it builds the request body.
     */
    var oldValue: String? = null
    var newValue: String? = null
    var repeatValue: String? = null
    private var mPrefs: SharedPreferences? = null
    /**
     * Name of the SharedPreferences file that holds the user info, opened in private mode (0)
     * wherever mPrefs is assigned.
     */
    var FILENAME = "AndroidSSO_data"
    private var mTracker: Tracker? = null

    override fun insertAuditLog() {
        LogManager.getInstance().sendAccessLogAsync("ChangePassword")
    }

    override fun notifications(view: View?) {
        startActivity(Intent(this, NotificationListActivity::class.java))
    }

    override fun onResume() {
        super.onResume()

        // icono de las notificaciones push
        val Image = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {

            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)

            // contador de las notificaciones push
            val notificationCounterFieldText =
                "%d".format(Locale.getDefault(), AuthHelper.notificationListSize() ?: 0)
            CommonUtilities.setBadgeCount(context, notificationCounterFieldText.toInt())
            val notificationCounterField = findViewById<View>(R.id.notification_counter) as TextView
            notificationCounterField.text = notificationCounterFieldText

            // A count of "0" hides the label but keeps its layout space (INVISIBLE rather than
            // GONE).
            if (notificationCounterFieldText.compareTo("0") == 0)
                notificationCounterField.visibility = View.INVISIBLE
            else
                notificationCounterField.visibility = View.VISIBLE

            Image.visibility = View.VISIBLE
        } else {
            Image.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in onCreate; leaving the receiver registered would
        // leak this activity after it is destroyed.
        unregisterReceiver(mHandleMessageReceiver)
        super.onDestroy()
    }

    /**
     * Runs on each DISPLAY_MESSAGE_ACTION broadcast and repeats the counter refresh from onResume
     * while the activity is alive, holding a wake lock for the duration of the update.
     */
    private val mHandleMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WakeLocker.acquire(applicationContext)
            mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
            // contador de las notificaciones push
            val notificationCounterFieldText =
                "%d".format(Locale.getDefault(), AuthHelper.notificationListSize() ?: 0)
            // Here context is the receiver's parameter, which shadows the activity's context
            // field.
            CommonUtilities.setBadgeCount(
                context,
                notificationCounterFieldText.toInt()
            )
            val notificationCounterField = findViewById<View>(R.id.notification_counter) as TextView
            notificationCounterField.text = notificationCounterFieldText
            if (notificationCounterFieldText.compareTo("0") == 0)
                notificationCounterField.visibility = View.INVISIBLE
            else
                notificationCounterField.visibility = View.VISIBLE

            // Releasing wake lock
            WakeLocker.release()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // Registered for this activity's whole life, from onCreate to onDestroy, not only while it
        // is in the foreground.
        registerReceiver(mHandleMessageReceiver, IntentFilter(DISPLAY_MESSAGE_ACTION))

        // obteniendo las preferencias (UserInfo)
        mPrefs = applicationContext.getSharedPreferences(FILENAME, 0)
        emailValue = mPrefs!!.getString("com.rallelor.hrumobile/user.email", " ")

        //Referenced to access for property Tracker for GoogleAnalytis
        val application = application as HRUApplication
        // The tracker comes from the application object, so the screen-view hit below is reported
        // under the name set on it just before.
        mTracker = application.getDefaultTracker()

        //Google Analyticis SetUp
        Log.d("Debug", "Setting analytics")
        mTracker!!.setScreenName("Cambio de contraseña")

        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())

        // icono de las notificaciones push
        val Image = findViewById<View>(R.id.notifications_image) as ImageView
        context = applicationContext
        if (CommonUtilities.isLoggedIn(context)) {
            Image.visibility = View.VISIBLE
        } else {
            Image.visibility = View.GONE
        }

        // The streaming indicator is only ever made visible here; when the flag is off, the image
        // keeps the visibility set in the layout.
        if (ActivityBase.isStreamingVisible) {
            val streaming_indicator = findViewById<View>(R.id.image_streaming) as ImageView
            streaming_indicator.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.change_password, menu)
        return true
    }

    fun isFieldEmpty(email: String): Boolean {
        // Trims characters up to and including space (control characters too), so "   " counts as
        // empty.
        return email.trim { it <= ' ' }.length == 0
    }

    fun isRepetitionNotOk(password: String, repetition: String?): Boolean {
        // Exact, case-sensitive comparison: "Abc" against "abc" reports a mismatch.
        return password.compareTo(repetition!!) != 0
    }

    fun isNotEightDigits(password: String): Boolean {
        // Counts characters, not digits, after trimming: "  abcdefg " trims to 7 characters and is
        // rejected.
        return password.trim { it <= ' ' }.length < 8
    }

    override fun homeOnClick(view: View?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // CLEAR_TOP removes any activities above an existing dashboard in the back stack instead
        // of stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    fun buttonOnClick(view: View?) {
        val oldPasswordtextView = findViewById<View>(R.id.password_old) as TextView
        val oldTextValue = oldPasswordtextView.text
        oldValue = oldTextValue.toString()
        val newPasswordTextView = findViewById<View>(R.id.password_new) as TextView
        val newTextValue = newPasswordTextView.text
        newValue = newTextValue.toString()
        val repeatPasswordTextView = findViewById<View>(R.id.password_new_repeat) as TextView
        val repeatTextValue = repeatPasswordTextView.text
        repeatValue = repeatTextValue.toString()

        // Only the first check can set this to 1; every later check can only reset it to 0. So a
        // single failure blocks the request, and each failing check still shows its own toast.
        var continuar = 0

        // Validations
        if (isFieldEmpty(oldValue!!)) {
            val toast = Toast.makeText(applicationContext, "Ingrese la contraseña actual!", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            continuar = 0
        } else continuar = 1
        if (isFieldEmpty(newValue!!)) {
            val toast = Toast.makeText(applicationContext, "Ingrese la nueva contraseña!", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            continuar = 0
        }
        if (isFieldEmpty(repeatValue!!)) {
            val toast =
                Toast.makeText(applicationContext, "Ingrese la repetición de la nueva contraseña!", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            continuar = 0
        }
        if (isRepetitionNotOk(newValue!!, repeatValue)) {
            val toast =
                Toast.makeText(applicationContext, "La nueva contraseña y su repetición no coinciden!", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            continuar = 0
        }
        if (isNotEightDigits(newValue!!)) {
            val toast =
                Toast.makeText(applicationContext, "Ingrese una nueva contraseña con no menos de 8 caracteres!", Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            continuar = 0
        }
        //Validation OK Send Password Change Request
        if (continuar == 1) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null && activeNetwork.isConnected
            if (isConnected) {
                // retry is shared through the companion object, so it must be reset before each
                // user-initiated attempt or earlier failures would shorten the retry budget.
                retry = 0
                ChangePassword().execute()
            } else {
                val toast = Toast.makeText(applicationContext, "No hay conexión a internet", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }

    override fun SearchOnClick(view: View?) {
        startActivity(Intent(this, SearchActorsActivity::class.java))
    }
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the inflated options menu from being displayed.
        return false
    }

    private inner class ChangePassword : AsyncTask<String?, String?, Any?>() {
        /**
         * Each task instance owns its own dialog; a retry builds a new task and therefore a new
         * dialog.
         */
        var progDailog = ProgressDialog(this@ChangePasswordActivity)
        protected override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        @Deprecated("Deprecated in Java")
        protected override fun doInBackground(vararg strings: String?): Any? {
            // An IOException becomes null, which onPostExecute retries. Any other exception,
            // including Gson syntax errors, is returned and shown without a retry.
            var responseJSON: OperationResult<*>? = null
            try {
                val servicesParameters = CommonUtilities.getServiceURL() + "/MobileCMSRestService.svc/" +
                        "ChangePassword"
                // GetContentResponseFromUrl swallows its own request errors and returns null for
                // them.
                responseJSON = GetContentResponseFromUrl(servicesParameters)
            } catch (ex: IOException) {
                responseJSON = null
            } catch (ex: Exception) {
                return ex
            }
            return responseJSON
        }

        @Deprecated("Deprecated in Java")
        protected override fun onPostExecute(response: Any?) {
            try {
                // A null response means the request failed. The task re-sends until
                // retry passes 4: starting from 0, five re-sends follow the first request, so six
                // requests in all, before the server-error message appears.
                if (response is OperationResult<*>) {
                    val responseJSON = response
                    // Success false is treated as a wrong current password; no other reason from
                    // the server is told apart.
                    if (responseJSON.Success) {
                        val MyAlert = AlertDialog.Builder(this@ChangePasswordActivity)
                        MyAlert.setTitle("Información")
                        MyAlert.setMessage("Contraseña cambiada con exito!")
                        MyAlert.setCancelable(true)
                        // Only the button finishes the activity; since the dialog is cancelable,
                        // Back just closes it and leaves the form open.
                        MyAlert.setPositiveButton("Aceptar") { dialog, which ->
                            finish()
                        }
                        MyAlert.create().show()
                    } else {
                        val toast = Toast.makeText(applicationContext, "La contraseña anterior no es correcta!", Toast.LENGTH_SHORT)
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                } else if (response is java.lang.Exception) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_NoInformation,
                        this@ChangePasswordActivity
                    )
                } else if (retry > 4) {
                    ActivityHelper.ShowMessage(
                        ActivityHelper.TOAST_MESSAGE_ServerError,
                        this@ChangePasswordActivity
                    )
                } else {
                    retry++
                    ChangePassword().execute()
                }
            } catch (ex: java.lang.Exception) {
                ActivityHelper.ShowMessage(
                    ActivityHelper.TOAST_MESSAGE_NoInformation,
                    this@ChangePasswordActivity
                )
            }
            // Kept in its own try so the dialog is dismissed even when showing the result message
            // throws.
            try {
                if (progDailog.isShowing()) progDailog.dismiss()
            } catch (e: java.lang.Exception) {
                Log.d("Debug", e.localizedMessage)
            }
        }

        val sessionInfo: String?
            get() = CommonUtilities.getSessionInfo(applicationContext)

        @Throws(IOException::class)
        private fun GetContentResponseFromUrl(myurl: String): OperationResult<*>? {
            var `is`: InputStream? = null
            var responseJSON: OperationResult<*>? = null
            try {
                val httpParameters: HttpParams = BasicHttpParams()
                // Only the connect timeout (5000 ms) is set; no read timeout is set on these
                // parameters.
                val timeoutConnection = 5000
                // Set the timeout in milliseconds until a connection is establish
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpClient: HttpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val request = HttpPost(myurl)
                request.setHeader("Accept", "application/json")
                request.setHeader("Content-type", "application/json")
                // sessionInfo is already a JSON value; the text fields are quoted and escaped
                val json =
                    "{\"currentPassword\":" + JSONObject.quote(oldValue) + ", \"newPassword\":" + JSONObject.quote(newValue) + ", \"loginName\":" + JSONObject.quote(emailValue) + ", \"sessionInfo\": " + sessionInfo + "}"
                val entity: HttpEntity = StringEntity(json)
                request.setEntity(entity)
                val response: HttpResponse
                // Reaching this point means the server has received the request, which is why
                // failures after it are handled differently from connection failures.
                response = httpClient.execute(request)
                `is` = response.entity.content
                try {
                    // An IOException while reading the body is not retried, since the server may
                    // already have applied the change.
                    responseJSON = ParseConfigurationResponseJSON(`is`!!)
                } catch (ex: IOException) {
                    // Wrapping turns a read failure into a non-IOException, so it skips the catch
                    // below and reaches doInBackground as a returned exception rather than as
                    // null.
                    throw IllegalStateException(ex)
                }
            } catch (e: IOException) {
                responseJSON = null
            } finally {
                // If close itself throws an IOException, it escapes this method, because the
                // finally block runs after the catch; doInBackground then turns it into null,
                // which leads to a retry.
                `is`?.close()
            }
            return responseJSON
        }

        private fun ParseConfigurationResponseJSON(`is`: InputStream): OperationResult<*> {
            // The body is decoded as UTF-8 regardless of any charset the response declares.
            val reader: Reader = InputStreamReader(`is`, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer<Date> { json, typeOfT, context ->
                    val date = json.asJsonPrimitive.toString()

                    val strlength = date.length - 3
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    var d: Date = Date()
                    // For a quoted text of length 12, strlength is 9. When that character is '-',
                    // p1 takes indices 1 to 7 (dropping the opening quote and index 8), and p2
                    // appends index 9 through the closing quote.
                    if (date[strlength] == '-') {
                        var p1 = date.substring(1, strlength - 1)
                        val p2 = date.substring(strlength)
                        p1 += p2
                        val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        try {
                            val formatter = SimpleDateFormat(pattern)
                            d = formatter.parse(p1)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    } else {
                        try {
                            // This branch parses the unquoted string with the plain seconds
                            // pattern.
                            d = format.parse(json.asString)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }

                    // When parsing fails, d keeps the Date() it was initialised with, so the
                    // current time is returned instead of an error.
                    d
                })

            val gson = gsonBuilder.create()
            // Deserialises into the raw OperationResult class, so any generic payload it carries
            // is not typed.
            val _return = gson.fromJson(reader, OperationResult::class.java)
            return _return
        }
    }

    companion object {
        // Notifications Values
        const val DISPLAY_MESSAGE_ACTION = "com.rallelor.hrumobile.DISPLAY_MESSAGE"
        /**
         * A single counter shared by all instances and tasks; onPostExecute increments it and
         * buttonOnClick resets it to 0.
         */
        var retry = 0
    }
}
