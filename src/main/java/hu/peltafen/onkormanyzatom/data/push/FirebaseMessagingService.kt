/*
 * Turns Firebase Cloud Messaging callbacks into on-device effects. A refreshed token goes to
 * MessagingManager.saveAndSendToken. Each received message is built into a local notification and
 * posted under one clock-derived id. The message's data["type"] chooses the channel on Android O
 * and later, the notification category and the type extra handed to MainActivity.
 */
package hu.peltafen.onkormanyzatom.data.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.RemoteMessage

import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.view.main.MainActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {

        private const val TAG = "Firebase Messaging"
    }

    /**
     * Firebase calls this when the registration token changes. saveAndSendToken stores and uploads
     * it only while UserDBHelper.token is set.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MessagingManager.saveAndSendToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        digestMessage(remoteMessage)
    }

    /**
     * Only the present parts are appended, so a data-only message logs just its payload.
     */
    private fun logMessage(remoteMessage: RemoteMessage) {
        val logBuilder = StringBuilder("Message received. ")
        remoteMessage.notification?.also { notification ->
            notification.title?.also { logBuilder.append("Title: '$it', ") }
            notification.body?.also { logBuilder.append("Body: '$it', ") }
        }
        if (remoteMessage.data.any()) {
            logBuilder.append("Payload: ${remoteMessage.data}")
        }
        Log.d(TAG, logBuilder.toString())
    }

    private fun digestMessage(remoteMessage: RemoteMessage) {
        // Seconds since the epoch, cut to Int: 1700000000123 ms gives 1700000000. The same value
        // is both the notification id and the PendingIntent request code, so two messages in the
        // same second share it and the later notification replaces the earlier.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()
        createLocalNotification(notificationId, remoteMessage)
            .also { sendNotification(notificationId, it) }
    }

    private fun createLocalNotification(id: Int, message: RemoteMessage): Notification {
        val data = message.data
        val notification = message.notification

        // A distinct request code per notification keeps each PendingIntent separate, since
        // FLAG_UPDATE_CURRENT would overwrite the extras of a matching one. The flags bring an
        // existing MainActivity forward instead of stacking a new one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            id,
            Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(
                    "deleteNotifications",
                    true
                )
                .putExtra("notification", true).putExtra(
                    "type",
                    data["type"] ?: MessagingManager.MESSAGE_NORMAL
                )
                .apply {
                    // The id extra is set only when the payload carries one, so the receiver must
                    // treat it as optional.
                    if (data.containsKey("id")) {
                        putExtra("id", data["id"])
                    }
                },
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Data-only messages have no notification part, so the app name and a generic text are
        // used.
        val title = notification?.title ?: getString(R.string.app_name)
        val text = notification?.body ?: getString(R.string.new_message)

        // Channels exist only from API 26. The builder names the channel by id only, so that
        // channel must already be registered, for example by createNotificationChannels.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = MessagingManager.createNotificationChannel(
                this,
                data["type"] ?: MessagingManager.MESSAGE_NORMAL
            )
            NotificationCompat.Builder(this, notificationChannel.id)
        } else {
            NotificationCompat.Builder(this)
        }
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setCategory(
                if (data["type"] == MessagingManager.MESSAGE_PROBLEM) NotificationCompat.CATEGORY_STATUS
                else NotificationCompat.CATEGORY_RECOMMENDATION
            )
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()
    }

    private fun sendNotification(id: Int, notification: Notification) {
        NotificationManagerCompat.from(this).notify(id, notification)
    }
}
