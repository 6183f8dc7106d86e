/*
 * Opens a push notification's target screen and first marks the notification as read on the
 * server. onCreate copies the intent extras into companion-object fields. It then starts
 * SetNotificationStatusToRead, which posts the notification id with the session info and lowers
 * the stored unread count. Only after that does it pick a destination from the resource token or
 * the notification type. For scratch notifications, a second task, getRaceToScratch, looks up the
 * race and opens its results or details screen. Both tasks read the shared companion fields and
 * share one retry counter, so onCreate must fill those fields before any task runs.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.BreederChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.HorseChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.JockeyChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.StudChartActivity
import com.rallelor.hrumobile.L1_ClientLayer.Fragment.Chart.TrainerChartActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfEntity.ResultEntity.OperationResult
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.NotificationTypesEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.Race
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.RaceStatusEnum
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import org.apache.http.HttpEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity

/**
 * Has no content of its own beyond a loading screen. Every path ends by starting another activity
 * or by showing a message. Some paths also call finish() so that this screen leaves the back
 * stack.
 */
class NotificationProcessorActivity : ActivityBase() {
    private var mPrefs: SharedPreferences? = null
    /**
     * Names the private SharedPreferences file that onPostExecute opens. The type-2 branch writes
     * the selected race track into it.
     */
    var FILENAME: String = "AndroidSSO_data"
    /**
     * Every extra is copied into a static field, so later tasks and both AsyncTask classes read
     * them without holding the intent. A second notification opened while one is in flight
     * overwrites these values. The notificationType and followType extras are parsed into numbers
     * here, so a non-numeric value throws during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_processor)
        // The counter is static and would otherwise keep the count left by an earlier
        // notification. Resetting it gives each notification its full set of attempts.
        retry = 0
        val intent = intent
        id = intent.getStringExtra("id")
        message = intent.getStringExtra("message")
        notificationType = java.lang.Byte.valueOf(intent.getStringExtra("notificationType"))
        followType = java.lang.Integer.valueOf(intent.getStringExtra("followType"))
        actorId = intent.getStringExtra("actorId")
        convertedDate = intent.getStringExtra("convertedDate")
        ordinal = intent.getStringExtra("ordinal") //ORDINAL OF A RACE
        raceTrackId = intent.getStringExtra("raceTrackId") //RACETRACKID OF A RACE
        resourceToken = intent.getStringExtra("resourceToken")
        actionToken = intent.getStringExtra("actionToken")
        val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        // The first request only runs with an active, connected network. Otherwise a no-connection
        // message is shown and the activity stays on its loading layout.
        if (networkInfo != null && networkInfo.isConnected) {
            SetNotificationStatusToRead().execute()
        } else ActivityHelper.NoHayConexion(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.notification_processor, menu)
        return true
    }

    // Today's date as "yyyy-MM-ddT00:00:00"
    val conversionDate: String
        get() {
            // Uses the Date getters, which count years from 1900 and months from zero. So the year
            // is offset by 1900 and the month by one. A month index of 2 becomes pad(3), which
            // gives "03". The time part is always midnight.
            val today = Date()
            return (today.year + 1900).toString() + "-" + pad(today.month + 1) + "-" + pad(
                today.date
            ) + "T00:00:00"
        }

    /**
     * First network step: tells the server the notification was read. On success it hands control
     * to NotificationNavigation. It is re-created and re-executed on a null result until the
     * shared retry counter runs out.
     */
    private inner class SetNotificationStatusToRead :
        AsyncTask<String?, String?, Any?>() {
        /**
         * Built when the task is constructed, which happens on the UI thread inside onCreate or
         * onPostExecute. Each retry creates a new task and therefore its own dialog.
         */
        var progDailog: ProgressDialog = ProgressDialog(this@NotificationProcessorActivity)
        override fun onPreExecute() {
            progDailog.setMessage(resources.getString(R.string.loading_message))
            progDailog.isIndeterminate = false
            progDailog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The back key can close the spinner, but a touch outside it cannot. Closing it does
            // not cancel the request.
            progDailog.setCancelable(true)
            progDailog.setCanceledOnTouchOutside(false)
            progDailog.show()
        }

        /**
         * Runs off the UI thread. Any failure is swallowed and turned into null, which
         * onPostExecute treats as a reason to retry rather than as an error.
         */
        override fun doInBackground(vararg params: String?): Any? {
            try {
                val params: MutableMap<String, Any?> = HashMap()
                params["notificationId"] = id
                // The session info string is parsed into a plain Gson object tree (maps, lists and
                // primitives). It is then sent as nested JSON rather than as one quoted string.
                // serializeNulls keeps null members in that tree.
                val sessionInfo = GsonBuilder().serializeNulls().create().fromJson(
                    getSessionInfo(), Any::class.java
                )
                params["sessionInfo"] = sessionInfo
                val rsc = RestServiceClient()
                return rsc.fetchContentResponse(
                    RestServiceClient.RestEndpoints.SETNOTIFICATIONSTATUSTOREAD,
                    params
                )
            } catch (ex: Exception) {
            }
            return null
        }

        /**
         * Reads the session info from the application context. The application context outlives
         * this activity, so the background thread does not need the activity itself.
         */
        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        /**
         * Runs on the UI thread and picks one of four outcomes. An OperationResult counts as
         * success. An Exception object shows a message. A null or other value retries while retry
         * is at most 4. After that, a message is shown. Since retry starts at 0 and is raised
         * before each new task, this allows five retries after the first try, six requests in all.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is OperationResult<*>) {
                    val mPrefs = getSharedPreferences(FILENAME, MODE_PRIVATE)
                    val ed = mPrefs.edit()
                    // The unread count is formatted as text with a default of 0 when AuthHelper
                    // returns null. It is then parsed back to an Int.
                    val notificationListSize =
                        java.lang.String.format(Locale.getDefault(), "%d", AuthHelper.notificationListSize() ?: 0)
                    var oldNumber = if (notificationListSize != null) {
                        var tmpNumber = notificationListSize.toInt()
                        // The count never drops below zero. A count of 3 becomes 2, and a count of
                        // 0 stays 0.
                        if (tmpNumber > 0) {
                            tmpNumber--
                        }
                        tmpNumber
                    } else 0
                    AuthHelper.setNotificationListSize(oldNumber)
                    ed.apply()

                    // Navigation only happens after the server has accepted the read status. A
                    // failed request never opens the target screen.
                    NotificationNavigation()
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationProcessorActivity)

                }else if(retry <= 4){
                    // The same counter is used later by getRaceToScratch. Retries spent here
                    // reduce the attempts left for the race lookup.
                    retry++
                    SetNotificationStatusToRead().execute()
                } else {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationProcessorActivity)
                }
            } catch (ex: Exception) {
                // Also catches exceptions thrown inside NotificationNavigation, such as a
                // non-numeric race track id in the type-2 branch. Those end in this message
                // instead of a crash.
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationProcessorActivity)
            }
            try {
                // Runs after every outcome, including a retry. The retry's new task shows its own
                // dialog in onPreExecute.
                if (progDailog.isShowing) progDailog.dismiss()
            } catch (ex: Exception) {
                Log.d("Debug", ex.localizedMessage)
            }
        }

        /**
         * A non-empty resourceToken takes priority over notificationType and leads to a profile
         * chart screen. Without a token, the numeric type decides. Types 4 and 5 go through a
         * second network lookup. Types 1, 2, 3 and 6 open a screen directly. Any other type, or a
         * token with no actorId, starts nothing and leaves this activity on screen.
         */
        private fun NotificationNavigation() {
            val resourceType = NotificationTypesEnum()
            // The chart screens need both the token and an actor id. When actorId is null, this
            // whole branch does nothing.
            if (resourceToken != null && resourceToken!!.isNotEmpty()) {
                if (actorId != null) {
                    // A missing or empty date is replaced with today's midnight string, so the
                    // chart screens always receive a date.
                    if (convertedDate != null) {
                        if (convertedDate!!.isEmpty()) convertedDate = todayConversionDate
                    } else {
                        convertedDate = todayConversionDate
                    }
                    // Maps the token to a number from 1 to 5 for the chart types. An unknown token
                    // maps to 0 and falls through to the dashboard.
                    val ret = ConvertResourceToken(resourceToken!!)
                    var i: Intent?
                    i = when (ret) {
                        1 -> {
                            val intent = Intent(this@NotificationProcessorActivity, HorseChartActivity::class.java)
                            intent.putExtra("dateConversion", convertedDate)
                            intent.putExtra("horseId", actorId)
                            intent.putExtra("fromNotification", "1")
                            intent
                        }
                        2 -> {
                            val intent = Intent(this@NotificationProcessorActivity, TrainerChartActivity::class.java)
                            intent.putExtra("dateConversion", convertedDate)
                            intent.putExtra("trainerId", actorId)
                            intent.putExtra("fromNotification", "1")
                            intent
                        }
                        3 -> {
                            val intent = Intent(this@NotificationProcessorActivity, BreederChartActivity::class.java)
                            intent.putExtra("dateConversion", convertedDate)
                            intent.putExtra("breederId", actorId)
                            intent.putExtra("fromNotification", "1")
                            intent
                        }
                        4 -> {
                            val intent =
                                Intent(this@NotificationProcessorActivity, JockeyChartActivity::class.java)
                            intent.putExtra("dateConversion", convertedDate)
                            intent.putExtra("jockeyId", actorId)
                            intent.putExtra("fromNotification", "1")
                            intent
                        }
                        5 -> {
                            val intent = Intent(this@NotificationProcessorActivity, StudChartActivity::class.java)
                            intent.putExtra("dateConversion", convertedDate)
                            intent.putExtra("studId", actorId)
                            intent.putExtra("fromNotification", "1")
                            intent
                        }
                        else -> Intent(this@NotificationProcessorActivity, DashboardActivity::class.java)
                    }
                    // This branch does not call finish(), so this activity stays beneath the
                    // opened screen.
                    startActivity(i)
                }
            } else if (notificationType.toInt() == 4 || notificationType.toInt() == 5) { //IS A SCRATCH
                // Copies the race keys into separate fields that getRaceToScratch reads on its
                // background thread. This must happen before execute() is called.
                convertedDateForScratched = convertedDate
                ordinalForScratched = ordinal
                raceTrackIdForScratched = raceTrackId
                val connMgr = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                // Checks the network again because this starts a second request.
                if (networkInfo != null && networkInfo.isConnected) {
                    getRaceToScratch().execute()
                } else ActivityHelper.NoHayConexion(this@NotificationProcessorActivity)
            } else if (notificationType.toInt() == 3) {
                val i = Intent(this@NotificationProcessorActivity, NewsActivity::class.java)
                i.putExtra("fromNotification", "1")
                startActivity(i)
                finish()
            } else if (notificationType.toInt() == 1) {
                // "xXx" is passed as the formatted date. The receiving screen gets the real date
                // through dateConversion.
                val i = Intent(this@NotificationProcessorActivity, RaceActivity::class.java)
                i.putExtra("dateFormatted", "xXx")
                i.putExtra("dateConversion", convertedDate)
                i.putExtra("fromNotification", "1")
                startActivity(i)
                finish()
            } else if (notificationType.toInt() == 2) {
                if (raceTrackId != null) {
                    // Saves the race track as the active one in the shared preferences file, where
                    // the next screen can read it. toInt throws on a non-numeric id, and the catch
                    // in onPostExecute then shows a message.
                    val ed = getSharedPreferences(FILENAME, MODE_PRIVATE).edit()
                    ed.putInt("active_raceTrackId", raceTrackId!!.toInt())
                    ed.apply()
                }
                val i = Intent(this@NotificationProcessorActivity, ScratchedActivity::class.java)
                i.putExtra("dateFormatted", "xXx")
                i.putExtra("dateConversion", convertedDate)
                i.putExtra("fromNotification", "1")
                startActivity(i)
            } else if (notificationType.toInt() == 6) {
                val i = Intent(this@NotificationProcessorActivity, RaceActivity::class.java)
                i.putExtra("dateFormatted", "xXx")
                i.putExtra("dateConversion", convertedDate)
                // Same target as type 1, but fromNotification is "5" instead of "1", which lets
                // RaceActivity tell the two cases apart.
                i.putExtra("fromNotification", "5")
                startActivity(i)
                finish()
            }
        }

        /**
         * compareTo returning 0 means an exact, case-sensitive match. For example, "horsecard"
         * maps to 0 and so leads to the dashboard.
         */
        private fun ConvertResourceToken(ResourceToken: String): Int {
            return if (ResourceToken.compareTo("HorseCard") == 0)
                1
            else if (ResourceToken.compareTo("TrainerCard") == 0)
                2
            else if (ResourceToken.compareTo("BreederCard") == 0)
                3
            else if (ResourceToken.compareTo("JockeyCard") == 0)
                4
            else if (ResourceToken.compareTo("StudCard") == 0)
                5
            else 0
        }

        private fun GetContentResponseFromUrl(myurl: String): OperationResult<*>? {
            val params = BasicHttpParams()
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            val timeoutConnection = 5000
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection)
            var inStream: InputStream? = null
            var operationResult: OperationResult<*>? = null
            try {
                val client = RestServiceClient().getNewHttpClient(params)
                val httppost = HttpPost(myurl)
                // Depends on your web service
                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")
                val stringBuilder = StringBuilder()
                stringBuilder.append("{notificationId: \"")
                    .append(id)
                    .append("\", sessionInfo: ")
                    .append(getSessionInfo())
                    .append("}")
                val entity = StringEntity(stringBuilder.toString())
                httppost.setEntity(entity)
                val response = client.execute(httppost)
                val responseEntity = response.entity
                inStream = responseEntity.content
                try {
                    operationResult = ParseConfigurationResponseJSON(inStream)
                } catch (ex: IOException) {
                }
            } catch (ex: IOException) {
            } finally {
                inStream?.close()
            }
            return operationResult
        }

        private fun ParseConfigurationResponseJSON(inStream: InputStream): OperationResult<*> {
            val reader: Reader = InputStreamReader(inStream, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer { jsonElement, type, jsonDeserializationContext ->
                    val dateStr = jsonElement.asJsonPrimitive.toString()
                    val formatStr = dateStr.replace("\"", "")
                    val oSlashIndex = formatStr.length - 3
                    val result = Date()
                    val formatedDateStr: String
                    return@JsonDeserializer if (formatStr[oSlashIndex] == '-') {
                        val substring = formatStr.substring(1, oSlashIndex - 1)
                        val substring2 = formatStr.substring(oSlashIndex)
                        formatedDateStr = substring + substring2
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        try {
                            sdf.parse(formatedDateStr)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            result
                        }
                    } else {
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        try {
                            sdf.parse(formatStr)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            result
                        }
                    }
                })
            val gson = gsonBuilder.create()
            return gson.fromJson(reader, OperationResult::class.java)
        }
    }

    /**
     * Second network step for types 4 and 5. It loads every race on the stored date and keeps the
     * one whose track and number match the notification. Then it opens the race's results or
     * details screen. It shows no progress dialog of its own.
     */
    private inner class getRaceToScratch : AsyncTask<String?, String?, Any?>() {
        /**
         * Returns the matching Race, or null when none matches, the response is not a list, or any
         * exception occurs. A null result leads to a retry.
         */
        override fun doInBackground(vararg params: String?): Any? {
            try {
                val params: MutableMap<String, Any?> = HashMap()
                // With a null track id and the same from and to dates, the request covers every
                // track for that one day. The track is then filtered on the client.
                params["raceTrackId"] = null
                params["from"] = convertedDateForScratched
                params["to"] = convertedDateForScratched
                params["sessionInfo"] = GsonBuilder().serializeNulls().create().fromJson(
                    getSessionInfo(), Any::class.java
                )
                val response = RestServiceClient().fetchContentResponse(
                    RestServiceClient.RestEndpoints.GETRACES,
                    params
                )
                if (response is List<*>) {
                    for (r in response) {
                        // A race must match both the track id and the race number exactly. The
                        // first match wins. If either stored key is null, the !! throws, the catch
                        // below absorbs it, and the result is null.
                        if (r is Race
                            && r.raceTrackId.compareTo(raceTrackIdForScratched!!) == 0
                            && r.numberString.compareTo(ordinalForScratched!!) == 0
                        ) {
                            return r
                        }
                    }
                    return null
                }
            } catch (ex: IOException) {
            } catch (ex: Exception) {
            }
            return null
        }

        /**
         * Official and Final races go to the results screen, which receives the final time and
         * track state. Any other status goes to the details screen, which receives wager text and
         * surface type. Both screens get the keys saved earlier by NotificationNavigation.
         */
        override fun onPostExecute(result: Any?) {
            try {
                if (result is Race) {
                    // statusString must hold a number. Otherwise toInt throws and the outer catch
                    // shows the no-information message.
                    val statusId = result.statusString.toInt()
                    if (statusId == RaceStatusEnum.Official() || statusId == RaceStatusEnum.Final()) {
                        val in2 =
                            Intent(this@NotificationProcessorActivity, RaceResultsActivity::class.java)
                        in2.putExtra("raceId", result.id.toString())
                        in2.putExtra("ordinal", ordinalForScratched)
                        in2.putExtra("raceTrackId", raceTrackIdForScratched)
                        in2.putExtra("runningRaceTrackId", result.runningRaceTrackId)
                        in2.putExtra("finalTime", result.raceFinalTime)
                        in2.putExtra("name", result.Name)
                        in2.putExtra("distance", result.distanceString)
                        in2.putExtra("time", result.runDateTimeString)
                        in2.putExtra("trackState", result.raceTrackState)
                        in2.putExtra("dateConversion", convertedDateForScratched)
                        // RacingDate must be set on the matched race. A null here throws, and the
                        // outer catch shows a message instead of navigating.
                        in2.putExtra("dateFormatted", result.RacingDate!!.FormattedDate)
                        in2.putExtra("conditions", result.conditionTextString)
                        in2.putExtra("purse", result.purseAndPhmnr)
                        in2.putExtra("fromNotification", "1")
                        // The wind extra is only added when the race has a wind type, so the
                        // receiving screen may get no trackWind key at all.
                        if (result.windType != null) {
                            in2.putExtra("trackWind", result.windType!!.windTypeDescription)
                        }
                        startActivity(in2)
                        finish()
                    } else {
                        val in2 =
                            Intent(this@NotificationProcessorActivity, RaceDetailsActivity::class.java)
                        in2.putExtra(
                            "raceId",
                            "" + result.id
                        )
                        in2.putExtra("ordinal", ordinalForScratched)
                        in2.putExtra("raceTrackId", raceTrackIdForScratched)
                        in2.putExtra("runningRaceTrackId", result.runningRaceTrackId)
                        in2.putExtra("conditions", result.conditionTextString)
                        in2.putExtra("name", result.Name)
                        in2.putExtra("distance", result.distanceString)
                        in2.putExtra("time", result.runDateTimeString)
                        in2.putExtra("purse", result.purseAndPhmnr)
                        in2.putExtra("wagerText", result.wagerText)
                        in2.putExtra("dateConversion", convertedDateForScratched)
                        in2.putExtra("dateFormatted", result.RacingDate!!.FormattedDate)
                        in2.putExtra("fromNotification", "1")
                        in2.putExtra("raceSurfaceType", result.surfaceTypeDescription)
                        if (result.windType != null) {
                            in2.putExtra("trackWind", result.windType!!.windTypeDescription)
                        }
                        startActivity(in2)
                        finish()
                    }
                } else if (result is Exception) {
                    ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationProcessorActivity)
                } else if (retry <= 4) {
                    retry++
                    getRaceToScratch().execute()
                }
            } catch (ex: Exception) {
                ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NoInformation, this@NotificationProcessorActivity)
            }
        }

        /**
         * Same session source as the read-status task, so both requests carry the same session
         * info.
         */
        fun getSessionInfo(): String {
            return CommonUtilities.getSessionInfo(applicationContext)
        }

        private fun GetContentResponseFromUrl(myurl: String): List<Race>? {
            val params = BasicHttpParams()
            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            val timeoutConnection = 5000
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection)
            var inStream: InputStream? = null
            var raceOperationResponse: List<Race>? = null
            try {
                val client = RestServiceClient().getNewHttpClient(params)
                val httppost = HttpPost(myurl)
                // Depends on your web service
                httppost.setHeader("Accept", "application/json")
                httppost.setHeader("Content-type", "application/json")
                val race_param =
                    "{\"raceTrackId\": null," + "\"from\": \"" + convertedDateForScratched + "\" ," + "\"to\": \"" + convertedDateForScratched + "\" ," + "\"sessionInfo\":" + getSessionInfo() + "}"
                Log.d("Debug", "NotificationListActivity $race_param")
                val requestEntity: HttpEntity = StringEntity(race_param)
                httppost.entity = requestEntity
                val response = client.execute(httppost)
                val responseEntity = response.entity
                inStream = responseEntity.content
                try {
                    raceOperationResponse = ParseConfigurationResponseJSON(inStream)
                } catch (ex: IOException) {
                }
            } catch (ex: IOException) {
            } finally {
                inStream?.close()
            }
            return raceOperationResponse
        }

        private fun ParseConfigurationResponseJSON(inStream: InputStream): List<Race> {
            val reader: Reader = InputStreamReader(inStream, "UTF-8")
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                JsonDeserializer { jsonElement, type, jsonDeserializationContext ->
                    val dateStr = jsonElement.asJsonPrimitive.toString()
                    val formatStr = dateStr.replace("\"", "")
                    val oSlashIndex = formatStr.length - 3
                    val result = Date()
                    val formatedDateStr: String
                    return@JsonDeserializer if (formatStr[oSlashIndex] == '-') {
                        val substring = formatStr.substring(1, oSlashIndex - 1)
                        val substring2 = formatStr.substring(oSlashIndex)
                        formatedDateStr = substring + substring2
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                        try {
                            sdf.parse(formatedDateStr)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            result
                        }
                    } else {
                        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        try {
                            sdf.parse(formatStr)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            result
                        }
                    }
                })
            val gson = gsonBuilder.create()
            return Arrays.asList(*gson.fromJson(reader, Array<Race>::class.java))
        }
    }

    /**
     * Static state shared by both tasks and kept across activity instances until the next onCreate
     * overwrites it. Nothing here is cleared when the activity finishes.
     */
    companion object {
        var id: String? = null
        var message: String? = null
        var notificationType: Byte = 0
        var followType: Int = 0
        var actorId: String? = null
        var convertedDate: String? = null
        var convertedDateForScratched: String? = null
        var formattedDateForScratched: String? = null
        var ordinal: String? = null
        var ordinalForScratched: String? = null
        var raceTrackId: String? = null
        var raceTrackIdForScratched: String? = null
        var resourceToken: String? = null
        var actionToken: String? = null
        /**
         * Counts retries across both tasks. onCreate resets it, and each retry in either task
         * raises it.
         */
        var retry = 0

        /**
         * Left-pads with one zero below 10, so 7 becomes "07" and 12 stays "12". It is meant for
         * day and month values only.
         */
        private fun pad(c: Int): String {
            return if (c >= 10) "" + c else "0$c"
        }
    }
}
