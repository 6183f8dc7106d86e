/*
 * Lets a user request a password-reset e-mail. A button handler validates the typed address,
 * checks for an active network, then starts an AsyncTask that posts the address and the stored
 * session info to the reset endpoint. The request runs in doInBackground, and all dialogs and
 * toasts are shown from onPostExecute on the UI thread. The validated address reaches the task
 * through the emailValue field. Failed attempts are retried using the retry counter in the
 * companion object, which buttonOnClick resets before each fresh request.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.View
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

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.params.HttpParams

class RecoveryActivity : ActivityBase() {
    /**
     * Assigned in onCreate, so it is only non-null after that point.
     */
    private var mTracker: Tracker? = null
    /**
     * Holds the last address that passed validation and a connectivity check. The background task
     * reads it, so it must be set before execute is called.
     */
    var emailValue: String? = null
    override fun insertAuditLog() {
        // Sends an access-log entry tagged "PasswordRecovery" with no extra details, through the
        // shared LogManager instance.
        LogManager.getInstance().sendAccessLogAsync("PasswordRecovery", null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recovery)

        //Analytics
        val application = application as HRUApplication
        // The cast assumes the application class is HRUApplication; any other application class
        // throws ClassCastException here.
        mTracker = application.defaultTracker
        Log.d("Debug", "Setting analytics")
        mTracker!!.screenName = "Reseteo de contraseña"
        mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun notifications(view: View?) {
        // Opens the notification list screen.
        val intent = Intent(this, NotificationListActivity::class.java)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.recovery, menu)
        return true
    }

    /**
     * The empty check runs first, so a blank field gets the "enter an e-mail" toast rather than
     * the format toast. The local emailValue shadows the field until the field is assigned below.
     */
    fun buttonOnClick(view: View?) {
        val emailValue = (findViewById<View>(R.id.recovery_email_field) as TextView).text.toString()
        if (isEmailEmpty(emailValue)) {
            val toast = Toast
                .makeText(
                    applicationContext,
                    "Ingrese un e-mail!",
                    Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
        } else if (!isEmailValid(emailValue)) {
            val toast = Toast
                .makeText(
                    applicationContext,
                    "Ingrese un e-mail en el formato correcto!",
                    Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
        } else {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetMo = cm.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, so both a null and a
            // disconnected network lead to the no-connection toast.
            if (activeNetMo != null && activeNetMo.isConnected) {
                this.emailValue = emailValue
                // Resetting here gives each button press a fresh retry budget. Because retry lives
                // in the companion object, it is shared by every instance of this screen.
                retry = 0
                sendRecoveryMail().execute()
            } else {
                val toast = Toast
                    .makeText(
                        applicationContext,
                        "No hay conexión a internet",
                        Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER,0,0)
                toast.show()
            }
        }
    }

    private inner class sendRecoveryMail : AsyncTask<String?, String?, Any?>() {
        /**
         * Each task instance creates its own spinner. A retry therefore shows a new one, and the
         * previous spinner is dismissed at the end of the previous onPostExecute.
         */
        var progDailog = ProgressDialog(this@RecoveryActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // Back can dismiss the spinner but a touch outside cannot. No cancel listener is set,
            // so dismissing the spinner does not stop the request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        override fun doInBackground(vararg param: String?): Any? {
            try {
                val data: MutableMap<String?, Any?> = HashMap()
                data["email"] = emailValue
                val gson = GsonBuilder().serializeNulls().create()
                // Parsing the session string into a generic object makes Gson embed it as a nested
                // JSON object instead of a quoted string. serializeNulls keeps null fields.
                data["sessionInfo"] = gson.fromJson(sessionInfo, Any::class.java)
                // Any exception, including a malformed session string, becomes a null result,
                // which onPostExecute treats as a retryable failure.
                return RestServiceClient()
                    .fetchContentResponse(RestServiceClient.RestEndpoints.RESETPASSWORD, data)
            }
            catch (ex: Exception){ return null }
        }

        override fun onPostExecute(result: Any?) {
            try {
                // A returned OperationResult is shown as either success or its message list. A
                // returned Exception object gets the no-information message. Anything else,
                // including null, goes to the retry branch.
                if (result is OperationResult<*>) {
                    if (result.Success) {
                        val builder = AlertDialog.Builder(this@RecoveryActivity)
                        builder.setTitle("Información")
                        builder.setMessage("¡Correo enviado con éxito!")
                        builder.setCancelable(true)
                        // Pressing Aceptar closes this screen.
                        builder.setPositiveButton("Aceptar"
                        ) { dialog, which ->
                            finish()
                        }

                        // Create Dialog and show it
                        val aDialog = builder.create()
                        aDialog.show()
                    } else {
                        ActivityHelper.ShowMessage(result.MessageList, this@RecoveryActivity)
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RecoveryActivity)
                } else {
                    // Traced from retry = 0: the failures at 0, 1, 2, 3 and 4 each increment the
                    // counter and relaunch. The failure at 5 shows the server error. That makes
                    // six requests in total.
                    if (retry > 4)
                    {
                        ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_ServerError, this@RecoveryActivity)
                    } else {
                        retry += 1
                        sendRecoveryMail().execute()
                    }
                }
            } catch (ee: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@RecoveryActivity)
            }

            // Dismissal has its own try after the message handling, so the spinner closes even if
            // showing a message threw.
            try {
                if (progDailog.isShowing) {
                    progDailog.dismiss()
                }
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        /**
         * Read from CommonUtilities on every access, so each attempt, including retries, sends the
         * current session info.
         */
        val sessionInfo: String
            get() {
                return CommonUtilities
                    .getSessionInfo(applicationContext)
            }

        /**
         * Builds its own client with a 5000 ms connection timeout, posts a JSON body carrying the
         * same two fields, and parses the reply. An IOException leaves the result null, and the
         * stream is closed in finally once opened.
         */
        private fun GetContentResponseFromUrl(myurl: String): OperationResult<*>? {
            var inputStream: InputStream? = null
            var result: OperationResult<*>? = null
            try {
                val timeoutConnection = 5000
                val httpParameters: HttpParams = BasicHttpParams()
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)
                val httpclient: HttpClient = RestServiceClient().getNewHttpClient(httpParameters)
                val httppost = HttpPost(myurl)

                //add header
                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")
                val jsonParam = "{email:\"" + emailValue + "\", sessionInfo: " + sessionInfo + "}"
                Log.d("DEBUG", jsonParam)
                httppost.entity = StringEntity(jsonParam)
                val response = httpclient.execute(httppost)
                val resEntity = response.entity
                inputStream = resEntity.content
                result = ParseConfigurationResponseJSON(inputStream)
            } catch (ex: IOException) {
            }
            finally {
                if (inputStream != null) inputStream.close()
            }
            return result
        }

        /**
         * Decodes the stream as UTF-8 into an OperationResult, registering a custom adapter for
         * Date fields.
         */
        private fun ParseConfigurationResponseJSON(stream: InputStream): OperationResult<*> {
            val reader = InputStreamReader(stream, "UTF-8")
            val gb = GsonBuilder()
            gb.registerTypeAdapter(Date::class.java, JsonDeserializer<Date?> { json, typeOfT, context ->
                var time = json.asJsonPrimitive.toString()
                var retVal : Date = Date()
                val zIndex = time.length - 3
                var formatedTime = ""
                // A '-' three characters from the end is treated as the start of an offset suffix.
                // The text before it is trimmed and the suffix re-appended before parsing with
                // milliseconds and zone. Otherwise the whole text is parsed with the plain
                // pattern.
                if (time[zIndex] == '-') {
                    formatedTime = time.substring(1, zIndex - 1)
                    val timezone = time.substring(zIndex)
                    time = formatedTime + timezone
                    try {
                        retVal = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(time)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        retVal = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                // retVal starts as the current time, so a value that fails to parse yields now
                // rather than null.
                retVal;
            })
            val gson = gb.create()
            return gson.fromJson(reader, OperationResult::class.java)
        }
    }

    fun isEmailValid(email: String): Boolean {
        val expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        val pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Mirrors trim: characters with code 0x20 or less are skipped from both ends. For "  \t " st
     * advances past last, leaving an empty range, so the result is true. For " ab " st stops at 1
     * and last at 2, keeping "ab", so the result is false.
     */
    fun isEmailEmpty(email: String): Boolean {
        val str: CharSequence = email
        var len = str.length
        var st = 0
        var first = true
        var last = len - 1
        // Trim leading and trailing whitespace/control characters
        while (st <= last) {
            val blank = str[if (first) st else last].code <= 0x20
            if (first) {
                if (!blank) {
                    first = false
                } else {
                    st++
                }
            } else if (blank) {
                last--
            } else break
        }
        return if (str.subSequence(st, last + 1).toString().length == 0) true else false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being displayed, even though
        // onCreateOptionsMenu inflates it.
        return false
    }

    companion object {
        /**
         * Shared by all task instances and screens; buttonOnClick zeroes it and onPostExecute
         * increments it per retry.
         */
        var retry = 0
    }
}
