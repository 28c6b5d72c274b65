/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a system
 * notification that opens MainActivity when tapped. onMessageReceived skips data-only messages. It
 * reads an optional deeplink from the data map through parseDeeplink and passes title, body and
 * link to showNotification. showNotification builds the tap intent, makes sure the notification
 * channel exists on Android O and later, and then posts the notification.
 */
package se.ixvalor.coop.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Returns null when the message data has no "deeplink" key; otherwise the raw string goes
     * through Uri.parse, which does not validate it.
     */
    private fun parseDeeplink(remoteMessage: RemoteMessage): Uri? {
        val rawLink = remoteMessage.data["deeplink"]
        if (rawLink != null) {
            return Uri.parse(rawLink)
        }

        return null
    }

    private fun showNotification(title: String, body: String, intentUri: Uri?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A null intentUri leaves the intent without data, so MainActivity opens with no link.
            data = intentUri
        }
        // FLAG_ONE_SHOT lets the pending intent fire only once, and Android 12 and later require a
        // mutability flag such as FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setColor(ContextCompat.getColor(this, CommonR.color.green))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not duplicate it, so this can run
            // for every notification.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Every notification uses id 0, so each new message replaces the one still shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let { notification: RemoteMessage.Notification ->
            val deeplink = parseDeeplink(remoteMessage)
            // A missing title or body becomes an empty string, and the notification is still
            // shown.
            showNotification(notification.title ?: "", notification.body ?: "", deeplink)
        }
    }

    companion object
}
