/*
 * Passes RemoteMessage objects straight to MyFirebaseMessagingService.onMessageReceived and
 * inspects what the notification manager's shadow recorded. A message with gcm.n entries must post
 * a notification whose content intent targets MainActivity, carrying the deep link as data.
 * Launching with that data must select the profile tab. A message holding only a deeplink entry
 * must post nothing.
 */
package se.ixvalor.coop.util

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.selectedTab

/** The push-message job: a message with a deep link shows a notification, and tapping it opens the link's tab. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /**
     * A getter, so each use reads the application context of the running test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = MainRun.pointAtBackend()

    /**
     * Each pair becomes a string extra in the Bundle that the RemoteMessage wraps, which is where
     * it reads both data and notification fields.
     */
    private fun message(vararg entries: Pair<String, String>) =
        RemoteMessage(Bundle().apply { entries.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun aMessageWithADeepLinkOpensItsTabFromTheNotification() {
        // setupService creates the service and runs onCreate before the message is handed over.
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

        service.onMessageReceived(
            message(
                "gcm.n.e" to "1",
                "gcm.n.title" to "Nya poäng",
                "gcm.n.body" to "Se dina poäng",
                "deeplink" to "app://shop.example/medlem",
            )
        )

        // The notification must be the first one recorded for this test.
        val notification = notifications.getNotification(0)
        assertEquals("Nya poäng", shadowOf(notification).contentTitle.toString())
        assertEquals("Se dina poäng", shadowOf(notification).contentText.toString())
        // savedIntent is the Intent that the PendingIntent was built from, so it can be read
        // without sending the PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        // Launches the main screen with the intent's data string instead of firing the
        // PendingIntent.
        val activity = MainRun.launch(intent.dataString)
        assertEquals(R.id.menu_main_profile, activity.selectedTab())
    }

    @Test
    fun aDataOnlyMessageShowsNoNotification() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

        service.onMessageReceived(message("deeplink" to "app://shop.example/medlem"))

        // Without gcm.n entries the message is data only, and the service must post nothing.
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
