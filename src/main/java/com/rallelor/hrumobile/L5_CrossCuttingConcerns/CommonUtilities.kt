/*
 * Gathers app-wide helpers: the services base URL, login and badge checks, toasts, connectivity
 * checks, session info, per-activity server-status gating and push notification building.
 * generateNotification is the main path. When the device is connected, it runs the nested
 * getStreamingInfo task and waits for its POST to GetStreamingInfo. The parsed streaming URL and
 * flag go into this object's private fields, and those fields decide the notification's text,
 * sound and target activity. After posting, it removes the message's hash keys from the
 * "AndroidSSO_data" preferences file, which the status helpers also read.
 */
package com.rallelor.hrumobile.L5_CrossCuttingConcerns

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.Gravity
import android.widget.Toast

import com.facebook.FacebookActivity
import com.github.arturogutierrez.Badges
import com.github.arturogutierrez.BadgesNotSupportedException
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.rallelor.hrumobile.L1_ClientLayer.Activity.CounterManager
import com.rallelor.hrumobile.L1_ClientLayer.Activity.DashboardActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.LoginActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.MainActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationCenterActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.RalliesActivity
import com.rallelor.hrumobile.L1_ClientLayer.Activity.VideoActivity
import com.rallelor.hrumobile.L4_DataAccessLayer.XTurfClient.RestServiceClient
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.ServerStatusEnum
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.domain.StreamingInfo
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.UserLoginModule.view.UserLoginViewController
import com.rallelor.hrumobile.helpers.AuthHelper

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutionException

import kotlin.jvm.JvmStatic

import me.leolin.shortcutbadger.ShortcutBadger

import org.apache.http.client.HttpClient
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.StringEntity
import org.apache.http.params.BasicHttpParams
import org.apache.http.params.HttpConnectionParams

/**
 * Common library for the use in gcm
 */
object CommonUtilities {
    /**
     * Tag used on log messages.
     */
    const val TAG = "HRU GCM"
    const val DISPLAY_MESSAGE_ACTION =
        "com.rallelor.hrumobile.DISPLAY_MESSAGE"
    const val EXTRA_MESSAGE = "message"

    /**
     * Starts false and is set from each StreamingInfo received, either in generateNotification or
     * in the task's onPostExecute. While it is false, race notifications say streaming is
     * unavailable and open DashboardActivity.
     */
    private var isStreaming: Boolean = false
    /**
     * Streaming address from the last StreamingInfo received; generateNotification passes it to
     * VideoActivity as the "AndroidUrlStreaming" extra.
     */
    private var androidUrlStreaming: String? = null

    private var mPrefs: SharedPreferences? = null
    /**
     * Counts the streaming requests that onPostExecute relaunches after a failed one. The check
     * retry <= 4 stops it at 5, and nothing in this object lowers it again.
     */
    var retry = 0

    /**
     * Preferences file whose hash keys generateNotification removes; it starts with the same name
     * that the other methods here pass as a literal.
     */
    var FILENAME = "AndroidSSO_data"

    fun getAndroidUrlStreaming(): String? {
        return androidUrlStreaming
    }

    fun setAndroidUrlStreaming(androidUrlStreaming: String?) {
        this.androidUrlStreaming = androidUrlStreaming
    }

    /**
     * Base URL of the services, using TLS unless it has been disabled.
     */
    @JvmStatic
    val serviceURL: String
        get() {
            var enableTLS = Parameter.instance.globalContext?.resources!!.getBoolean(
                R.bool.enableTLS
            )

            Parameter.instance.globalContext!!.getSharedPreferences("AndroidSSO_data", 0)

            val tlsBoolean = AuthHelper.enableTls()
            if (tlsBoolean != null) {
                enableTLS = tlsBoolean
            }
            return if (enableTLS) {
                "https://" + Parameter.instance.serverRoot
            } else "http://" + Parameter.instance.serverRoot
        }

    /**
     * Lets Java callers read the same computed URL through a method named serviceURL; each call
     * re-reads the resource and the override.
     */
    @JvmStatic @JvmName("serviceURL") fun getServiceURL() = serviceURL

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    fun displayMessage(context: Context?, message: String?) {
        // CounterManager takes its context and message from companion fields, so both must be set
        // before execute() starts the task. A null message throws NullPointerException at the !!
        // before the task is started.
        val counterManager = CounterManager()
        CounterManager.mContext = context
        CounterManager.message = message!!
        counterManager.execute()
    }

    /**
     * Verifies if the user has logged in.
     *
     * @return <c>true</c>in case the user has logged in; <c>false</c> otherwise.
     */
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        // While no session is open, the launcher badge is cleared. ShortcutBadger is tried first,
        // and Badges only when it reports failure; an unsupported launcher is silently ignored.
        // The result is just AuthHelper.sessionOpen.
        val logged = AuthHelper.sessionOpen

        if (!logged) {
            if (!ShortcutBadger.applyCount(context, 0)) {
                try {
                    Badges.setBadge(context, 0)
                } catch (ex: BadgesNotSupportedException) {
                }
            }
        }

        return logged
    }

    /**
     * Verifies if the user is a Facebook user.
     *
     * @return <c>true</c>if it is a Facebook user; <c>false</c> otherwise.
     */
    fun isFacebookUser(context: Context): Boolean {
        val isFacebookUser = AuthHelper.isFacebookUser()
        return isFacebookUser
    }

    /**
     * Two-digit padding for non-negative values: 7 gives "07", 12 gives "12".
     */
    fun pad(c: Int): String {
        return if (c >= 10) c.toString() else "0$c"
    }

    fun showToast(context: Context?, text: String?) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        // Moves the short toast to the top of the screen instead of its default position.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.show()
    }

    /**
     * Generates a notification to send to the client.
     *
     * @param context application's context.
     * @param title notification's title.
     * @param message notification's message.
     * @param hashCode hash code related with the message.
     * @param hashCodeDate hash code of the date related with the message.
     * @param isRace indicates wether the notification is related to a race.
     * @param sound activates the sound for the notification.
     */
    fun generateNotification(
        context: Context, title: String?,
        message: String?, hashCode: String?, hashCodeDate: String?, isRace: Boolean,
        sound: Boolean
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // With no active network, nothing is posted, the preferences are left untouched and a
        // toast reports the missing connection.
        if (activeNetwork != null) {
            val hasInternet = activeNetwork.isConnected
            var sound1 = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val intent: Intent
            var message2 = message
            // An active but unconnected network also posts nothing and leaves the preferences
            // untouched; only the connected branch below builds the notification.
            if (!hasInternet) {
                Intent(context, DashboardActivity::class.java)
            } else {
                try {
                    // This blocks until the streaming request returns and takes its answer;
                    // interruption or failure is only logged, and the current isStreaming value is
                    // used.
                    (getStreamingInfo().execute().get() as? StreamingInfo)?.let {
                        androidUrlStreaming = it.androidUrlStreaming
                        isStreaming = it.streamingOn
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
                // A non-race message always opens DashboardActivity with its text unchanged. A
                // race message opens VideoActivity when streaming is on; otherwise it stays on
                // DashboardActivity with its text replaced by "Streaming no disponible". The sound
                // stays the default notification sound unless both isRace and sound are true,
                // which selects race_notification_sound.
                var activity: Class<*> = DashboardActivity::class.java
                if (isRace) {
                    if (!isStreaming) {
                        message2 = "Streaming no disponible"
                    } else {
                        activity = VideoActivity::class.java
                    }
                    if (sound) {
                        val sound2 =
                            Uri.parse(("android.resource://" + context.getPackageName())
                                    + "/" + R.raw.race_notification_sound)
                        sound1 = sound2
                    }
                }
                intent = Intent(context, activity)
                // Only VideoActivity receives the streaming address, read from the shared field
                // after the wait above.
                if (activity == VideoActivity::class.java) {
                    intent.putExtra("AndroidUrlStreaming", androidUrlStreaming)
                }
                // If the target activity is already on the back stack, the activities above it are
                // closed and the existing instance receives the intent instead of a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // Request code 0 is the same for every call, so notifications for the same
                // activity share one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras.
                // Tapping an older video notification therefore opens the latest streaming
                // address.
                val pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                // The vibration pattern waits 500 ms, then vibrates for 1000 * 500 = 500000 ms.
                // The sound goes to the alarm stream, and the ticker shows the original message
                // even when the content text was replaced.
                val builder = Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message2)
                    .setContentIntent(pIntent)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSound(sound1, AudioManager.STREAM_ALARM)
                    .setVibrate(longArrayOf(500, (1000 * 500).toLong()))
                    .setSmallIcon(R.drawable.maronas_official_logo)
                    .setTicker(message)
                    .setWhen(System.currentTimeMillis())


                // From Android O, every notification, race or not, goes to the "race" channel
                // named "Carreras". The channel is created on each call, but once it exists the
                // system keeps its first sound, so a later sound1 does not change it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel: NotificationChannel
                    var id = "race"
                    var description = "Carreras"
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    notificationChannel = NotificationChannel(id, description, importance)
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(5) //AudioAttributes.USAGE_NOTIFICATION
                        .build()
                    notificationChannel.enableVibration(true)
                    notificationChannel.enableLights(true)
                    notificationChannel.setSound(sound1, audioAttributes)
                    notificationManager.createNotificationChannel(notificationChannel)
                    builder.setChannelId(id)
                }

                val notification = builder.notification
                // A random id from 0 to 9999 keeps notifications separate; two posts that draw the
                // same id replace each other.
                notificationManager.notify(Random().nextInt(10000), notification)
                // After posting, the message's hash and date-hash keys are removed from the
                // FILENAME file, skipping null keys, and the handle is kept in mPrefs. apply()
                // writes the removal in the background.
                val sharedPreferences = context.applicationContext
                    .getSharedPreferences(FILENAME, 0)
                mPrefs = sharedPreferences
                val prefsEditor = sharedPreferences.edit()
                if (hashCode != null) {
                    prefsEditor.remove(hashCode)
                }
                if (hashCodeDate != null) {
                    prefsEditor.remove(hashCodeDate)
                }
                prefsEditor.apply()
            }
        } else {
            showToast(context, "No hay conexión disponible. Por favor compruebe su conexión a internet")
        }
    }

    /**
     * The result comes only from SessionHelper.sessionInfo; none of the parameters affect it.
     */
    fun getSessionInfo(
        context: Context?, email: String?, device: String?, version: String?,
        app: String?
    ): String {
        return SessionHelper.sessionInfo
    }

    /**
     * Retrieves session info against the session.
     *
     * @param context
     * application's context.
     * @return session information.
     */
    fun getSessionInfo(context: Context): String {
        // Gathers the device id, email, app version and app name, then delegates to the
        // five-argument overload, whose result does not depend on them.
        val sharedPreferences = context.applicationContext
            .getSharedPreferences("AndroidSSO_data", 0)
        val device = AuthHelper.deviceId
        val email = AuthHelper.email
        val version = context.resources
            .getString(R.string.app_version)
        val app = context.resources
            .getString(R.string.session_info_app_name)

        return getSessionInfo(context, email, device, version, app)
    }

    /**
     * Uses the same fallback as isLoggedIn: ShortcutBadger first, Badges only when it reports
     * failure, and unsupported launchers ignored. A count of 0 clears the badge.
     */
    fun setBadgeCount(context: Context?, count: Int) {
        if (count == 0) {
            if (!ShortcutBadger.applyCount(context, 0)) {
                try {
                    Badges.setBadge(context, 0)
                } catch (ex: BadgesNotSupportedException) {
                }
            }
        } else {
            if (!ShortcutBadger.applyCount(context, count)) {
                try {
                    Badges.setBadge(context, count)
                } catch (ex: BadgesNotSupportedException) {
                }
            }
        }
    }

    /**
     * Indicates wether the phone is connected to the internet.
     *
     * @param context a Context (application or activity) object
     *
     * @return true if the device is connected; false otherwise.
     */
    fun isOnline(context: Context, showMessage: Boolean): Boolean {
        var ret = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.allNetworkInfo
        // The result becomes true once any network in allNetworkInfo is CONNECTED; the loop keeps
        // running, but ret never goes back to false. An empty list gives false.
        for (ni in netInfo) {
            if (ret || ni.state == NetworkInfo.State.CONNECTED) {
                ret = true
            }
        }
        // The centered long toast appears only when no network is connected and showMessage is
        // true.
        if (!ret && showMessage) {
            val toast = Toast.makeText(
                context,
                "No hay una conexión a internet disponible.",
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        return ret
    }

    /**
     * Converts the inicial letter of a string to uppercase using the default locale se t.
     *
     * @param source string to be changed.
     *
     * @return The changed string.
     */
    fun capitalize(source: String): String {
        // Only the first character changes, using the default locale: "carrera" gives "Carrera".
        // An empty string throws StringIndexOutOfBoundsException at substring(0, 1).
        val first = source.substring(0, 1).uppercase(Locale.getDefault())
        val rest = source.substring(1)
        return first + rest
    }

    fun getServerStatusMsg(context: Context): String? {
        val sharedPreference = context.applicationContext.getSharedPreferences("AndroidSSO_data", 0)
        // Returns the stored "serverStatusMessage", or the built-in maintenance text when the key
        // is absent.
        return sharedPreference.getString(
            "serverStatusMessage",
            "En estos momentos el servidor se encuentra bajo mantenimiento. " +
                    "Intente nuevamente en unos minutos."
        )
    }

    /**
     * Decides whether an activity may proceed, based on the stored "serverStatus", which defaults
     * to ServerStatusEnum.Up() when absent.
     */
    fun checkServerStatus(context: Context, activity: Activity?): Boolean {
        val serverStatus: String?
        val sharedPreference = context.applicationContext.getSharedPreferences("AndroidSSO_data", 0)
        serverStatus = sharedPreference.getString(
            "serverStatus",
            ServerStatusEnum.Up()
        )
        // DashboardActivity, MainActivity and RalliesActivity are always allowed, whatever the
        // status.
        if (activity is DashboardActivity || activity is MainActivity ||
            activity is RalliesActivity
        ) {
            return true
        } else{
            // Up allows and Down blocks. TestingOnly allows the login, notification center and
            // Facebook screens, and otherwise only super users. A null activity is not one of the
            // listed types, so it follows these status rules.
            if (serverStatus == ServerStatusEnum.Up())
                return true
            else if (serverStatus == ServerStatusEnum.Down())
            {
                return false
            }
            else if(serverStatus == ServerStatusEnum.TestingOnly()){
                // when the server is up but the app is in testing mode (only super users allowed to log in)
                var flag = (activity is LoginActivity) || (activity is UserLoginViewController) ||
                        (activity is NotificationCenterActivity) || (activity is FacebookActivity)
                if(flag)
                    return true
                else
                    return AuthHelper.isSuperUser()
            }
        }

        // if no server status was returned then assume everything is fine, though the server will reject all requests sent
        return true
    }

    /**
     * Runs the streaming request off the main thread. doInBackground yields a StreamingInfo or
     * null, since every exception becomes null. generateNotification reads that value through
     * get(), and onPostExecute also stores a StreamingInfo in the shared fields. On null,
     * onPostExecute starts a fresh task while retry is at most 4; the results of those relaunched
     * tasks reach the fields only through their own onPostExecute.
     */
    private class getStreamingInfo :
        AsyncTask<String?, String?, Any?>() {
        protected override fun onPreExecute() {
        }

        protected override fun doInBackground(vararg params: String?): Any? {
            try {
                val responseString = getContentResponseFromUrl(
                    serviceURL
                            + "/MobileCMSRestService.svc/GetStreamingInfo"
                )
                return responseString
            } catch (e: IOException) {
                return null
            } catch (e: Exception) {
                return null
            }
        }

        protected override fun onPostExecute(`object`: Any?) {
            try {
                if (`object` is StreamingInfo) {
                    androidUrlStreaming = `object`.androidUrlStreaming
                    isStreaming = `object`.streamingOn
                } else if (`object` is Exception) {
                } else {
                    if (retry <= 4) {
                        retry++
                        getStreamingInfo().execute()
                    }
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Posts the body {"paramsStreaming": null} with JSON Accept and Content-type headers and a
         * 5000 ms connection timeout, using the client from RestServiceClient. An IOException or a
         * response without an entity yields null. The response stream is closed in finally either
         * way, and other exceptions propagate to doInBackground.
         */
        private fun getContentResponseFromUrl(myurl: String): StreamingInfo? {
            var `is`: InputStream? = null
            var streamingInfo: StreamingInfo? = null
            try {
                var httpParameters = BasicHttpParams()
                // Set the timeout in milliseconds until a connection is established.
                var timeoutConnection = 5000
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection)

                val restServiceClient = RestServiceClient()
                val client: HttpClient = restServiceClient.getNewHttpClient(httpParameters)

                val post = HttpPost(myurl)
                post.setHeader("Accept", "application/json")
                post.setHeader("Content-type", "application/json")

                var jsonToPass = "{\"paramsStreaming\": null }"
                var se = StringEntity(jsonToPass)
                post.setEntity(se)

                var httpResponse = client.execute(post)
                var entity = httpResponse.getEntity()

                if (entity != null) {
                    `is` = entity.getContent()
                    streamingInfo = parseConfigurationResponseJSON(`is`)
                }
            } catch (e: IOException) {
            } finally {
                if (`is` != null) {
                    `is`!!.close()
                }
            }
            return streamingInfo
        }

        /**
         * Reads the body as UTF-8 into a StreamingInfo with Gson, using a custom reader for Date
         * fields.
         */
        private fun parseConfigurationResponseJSON(`is`: InputStream): StreamingInfo {
            val reader = InputStreamReader(`is`, "UTF-8")

            val gson = GsonBuilder()
                .registerTypeAdapter(
                    Date::class.java,
                    JsonDeserializer { json: JsonElement, _: Type?, _: JsonDeserializationContext? ->
                        val date = json.asJsonPrimitive.toString()
                        // The JSON text of a string primitive includes its quotes, so they are
                        // stripped first; the character third from the end then selects the
                        // branch.
                        val subString = date.replace("\"", "")
                        val ch = subString[subString.length - 3]

                        val dateFinal: Date

                        try {
                            // new format '-HH:mm'
                            if (ch == '-') {
                                val dateTimezoneFormat = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                                )
                                // The zoned branch drops the first character and the character
                                // just before the last three, then parses the rest with the zone
                                // pattern. For a 29-character value, indices 1 to 24 are joined
                                // with 26 to 28, dropping 0 and 25.
                                val subString2 = subString.substring(
                                    1,
                                    subString.length - 4
                                )
                                val subString3 = subString.substring(subString.length - 3)
                                val result = subString2 + subString3
                                dateFinal = dateTimezoneFormat.parse(result)!!
                            } else {
                                // Without a zone, the default time zone and locale apply.
                                // parse(String) stops after the pattern, so any text after the
                                // seconds is ignored.
                                val dateformat = SimpleDateFormat(
                                    "yyyy-MM-dd'T'HH:mm:ss"
                                )
                                dateFinal = dateformat.parse(subString)!!
                            }
                        } catch (e: ParseException) {
                            // A ParseException yields the current time instead of failing the
                            // whole response. A value shorter than three characters throws
                            // StringIndexOutOfBoundsException at the third-from-end lookup, and
                            // that exception is not caught here.
                            e.printStackTrace()
                            return@JsonDeserializer Date()
                        }
                        dateFinal
                    }).create()
            val streamingInfo: StreamingInfo = gson.fromJson(
                reader,
                StreamingInfo::class.java
            )
            return streamingInfo
        }
    }
}
