/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is stored through
 * AuthHelper, and each incoming data message becomes a system notification. onMessageReceived
 * reads the message, notificationType, id and data entries. It drops the message if any of the
 * first three is missing or empty, and otherwise shows the text through CommonUtilities before
 * building the notification. generateNotification turns the data string into intent extras for
 * NotificationProcessorActivity, wraps that intent in a PendingIntent and posts it, using one
 * random number as both request code and notification id.
 */
package com.rallelor.hrumobile.L2_ServiceLayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rallelor.hrumobile.L1_ClientLayer.Activity.NotificationProcessorActivity
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.ActivityHelper
import com.rallelor.hrumobile.L5_CrossCuttingConcerns.CommonUtilities
import com.rallelor.hrumobile.R
import com.rallelor.hrumobile.helpers.AuthHelper

import java.util.Random

class FCMService : FirebaseMessagingService() {

    /**
     * A failure while storing the token is caught and shown to the user as a message, so it is not
     * thrown from the callback.
     */
    override fun onNewToken(token: String) {
        try {
            Log.i("HRU GCM", "New token received: $token")
            AuthHelper.setDeviceId(token)
        } catch (ex: Exception) {
            ActivityHelper.ShowMessage(ActivityHelper.TOAST_MESSAGE_NotificationError + "onRegistered: " + ex.message, applicationContext)
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("HRU GCM", "FCMService.onMessageReceived: Received message")
        val msg = remoteMessage.data["message"]
        val notificationType = remoteMessage.data["notificationType"]
        val id = remoteMessage.data["id"]
        val data = remoteMessage.data["data"]

        //Check received params.
        if (notificationType == null || notificationType.isEmpty()) return
        if (id == null || id.isEmpty()) return
        if (msg == null || msg.isEmpty()) return

        //Display message.
        CommonUtilities.displayMessage(applicationContext, msg)

        //Generate notification.
        generateNotification(msg, id, notificationType, data)
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private fun generateNotification(message: String, id: String, notificationType: String, data: String?) {
        Log.d("HRU GCM", "FCMService.generateNotification: Generating notification.")

        val context = applicationContext

        //Initialize parameters.
        var convertedDate = ""
        var ordinal = 0
        var followTypeId = 0
        var actorId = 0
        var raceTrackId = 0
        var resourceToken = ""
        var actionToken = ""

        // Data is parsed only when it is not blank and the type is not "3"; otherwise every extra
        // keeps its default of 0 or an empty string. The trim predicate strips spaces and all
        // control characters.
        if (data != null && !data.trim { it <= ' ' }.isEmpty() && notificationType != "3") {

            // Entries are comma-separated key=value pairs. Keys are lowercased and trimmed, values
            // are only trimmed, and unknown keys are ignored. For example, " Ordinal = 3 ,
            // followId=12" gives ordinal 3 and actorId 12. An entry without '=' throws at args[1],
            // and a non-numeric value for a numeric key throws NumberFormatException; neither is
            // caught here.
            var keys = Regex("\\,").split(data)
            for (key in keys) {

                val args = Regex("\\=").split(key).toMutableList()
                args[0] = args[0].toLowerCase().trim { it <= ' ' }
                args[1] = args[1].trim { it <= ' ' }

                if (args[0].compareTo("date") == 0)
                    convertedDate = args[1]

                if (args[0].compareTo("ordinal") == 0)
                    ordinal = args[1].toInt()

                if (args[0].compareTo("followtypeid") == 0)
                    followTypeId = args[1].toInt()

                if (args[0].compareTo("followid") == 0)
                    actorId = args[1].toInt()

                if (args[0].compareTo("racetrackid") == 0)
                    raceTrackId = args[1].toInt()

                if (args[0].compareTo("racetrackid") == 0)
                    raceTrackId = args[1].toInt()

                if (args[0].compareTo("resourcetoken") == 0)
                    resourceToken = args[1]

                if (args[0].compareTo("actiontoken") == 0)
                    actionToken = args[1]
            }
        }

        //Create notification intent.
        val intent = Intent(context, NotificationProcessorActivity::class.java)
        intent.putExtra("message", message)
        intent.putExtra("id", id)
        intent.putExtra("notificationType", notificationType)
        // Numeric fields are sent as strings, so a key that was absent arrives as "0".
        intent.putExtra("followType", followTypeId.toString())
        intent.putExtra("actorId", actorId.toString())
        intent.putExtra("convertedDate", convertedDate)
        intent.putExtra("ordinal", ordinal.toString())
        intent.putExtra("raceTrackId", raceTrackId.toString())

        //Resource parameters.
        intent.putExtra("resourceToken", resourceToken)
        intent.putExtra("actionToken", actionToken)

        //Wrap intent into pending intent.
        val title = context.getString(R.string.app_name)
        val random = Random()
        val rand = random.nextInt(10000)
        // rand, from 0 to 9999, is both the request code and the notification id. Distinct request
        // codes keep FLAG_UPDATE_CURRENT from overwriting the extras of an earlier notification
        // that is still pending. Two messages that draw the same number share one PendingIntent
        // and one notification slot, so the later one replaces the earlier.
        val contentIntent = PendingIntent.getActivity(context, rand
                , intent, PendingIntent.FLAG_UPDATE_CURRENT)

        //Notification manager.
        val systemService = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)
        val nm = systemService as NotificationManager

        //build notification.
        var builder = Notification.Builder(context)
        builder.setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setSmallIcon(R.drawable.maronas_official_logo)
                .setWhen(System.currentTimeMillis())

        // From API 26 a notification without a channel is not shown. Creating the "default"
        // channel again on later messages leaves the existing channel's user settings unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel("default", "Noticias", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableVibration(true)
            channel.enableLights(true)
            nm.createNotificationChannel(channel)
            builder.setChannelId(channel.id)
        }

        val notification = builder.build()

        //Set up notification flags.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = notification.defaults or Notification.DEFAULT_SOUND

        //Launch notification.
        nm.notify(rand, notification)

        Log.d("HRU GCM", "FCMService.generateNotification: Notification successfully sent.")
    }
}
