/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is saved to shared preferences
 * through CM. An incoming data message whose payload has a "message" key is shown as a system
 * notification. onMessageReceived passes that text to sendNotification, which registers a channel,
 * builds the notification and attaches a tap intent that opens SplashActivity.
 */
package com.welratro.view.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.welratro.R
import com.welratro.utils.CM
import com.welratro.view.activity.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "MyFirebaseMsgService"


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CM.setSp(this, "DEVICE_TOKEN", token)
        // Each new token also resets the FCM_CALL preference to false.
        CM.setSp(this, "FCM_CALL", false)

    }


    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.i(TAG, "From: ${message.from}")



        // Only data payloads are acted on; a message with just a notification block is logged
        // nowhere and shows nothing here.
        if ( message.data.isNotEmpty()) {

            if (message.notification != null) {
                Log.i(TAG, "Message Notification Body: ${message.notification?.body}")
            }

            // A data payload without a "message" key produces no notification.
            message.data["message"]?.let { sendNotification(it) }


        }
    }


    private fun sendNotification(description: String) {
        val channelName: CharSequence = getString(R.string.app_name)
        val channelDescription = getString(R.string.app_name)
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on API 26+. The channel id is the app name string, which must match
        // the id passed to the builder below or the notification will not post there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                getString(R.string.app_name),
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = channelDescription
            mNotificationManager.createNotificationChannel(mChannel)
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mBuilder = NotificationCompat.Builder(this, getString(R.string.app_name))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(description)
            .setSound(defaultSoundUri)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setAutoCancel(true)

        val resultIntent = Intent(this, SplashActivity::class.java)

        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(resultIntent)
        // API 23+ needs FLAG_IMMUTABLE for the pending intent; older versions cancel and replace
        // any earlier one with request code 0.
        val resultPendingIntent = if (Build.VERSION.SDK_INT >= 23)
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        else stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT)

        mBuilder.setContentIntent(resultPendingIntent)
        mBuilder.color = ContextCompat.getColor(this, R.color.colorBrown)
        mBuilder.setSmallIcon(R.drawable.ic_notification)
        mBuilder.setGroup("10")
        mBuilder.setGroupSummary(true)
        // toInt keeps only the low 32 bits of the millisecond clock, so ids vary per message and
        // each notification gets its own entry instead of replacing the last.
        val notificationId = System.currentTimeMillis().toInt()
        mNotificationManager.notify(notificationId, mBuilder.build())

    }

}
