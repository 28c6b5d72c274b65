/*
 * Robolectric tests open customer service through the app's deep link and check its chat, phone
 * and e-mail options. openCustomerService launches the link, checks that the profile tab is
 * selected, and takes the CustomerServiceFragment out of the deep-link host. clockAt moves the
 * default time zone so that the local clock reads a chosen hour: noon in setUp. tearDown puts back
 * the zone saved in zone and clears remote config, through which chat is switched on. One test
 * shows chat enabled and opening the messaging screen, one shows it off at 23, and one shows a
 * signed-out visitor using phone and mail.
 */
package se.ixvalor.coop.feature.profilenavigation.customerservice

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
import app.detail.DeepLinkNavFragment
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab
import testsupport.BackendRule
import zendesk.messaging.MessagingActivity
import testsupport.Screens

/**
 * The app's customer-service link opens customer service on the profile tab; chat (the Zendesk stand-in) opens for a
 * signed-in member with an order on its way while chat is open, phone opens the dialer, e-mail a topic's mail.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {

    /**
     * Captured when the test instance is created, before setUp moves the zone, so tearDown can
     * restore it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // clockAt computes the offset as (hour - UTC hour + 36) % 24 - 12, which always lies
        // between -12 and +11. At 03 UTC, hour 12 gives (12 - 3 + 36) % 24 - 12 = 9, so UTC+9
        // reads 12. Hour 23 gives -4, which reads 23 on the day before.
        clockAt(12)
        Screens.remoteConfig(mapOf("isCSChatEnabled" to "true"))
    }

    @After
    fun tearDown() {
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
        TimeZone.setDefault(zone)
    }

    /** The chat is open 08-20 every day and 20-22 on weekdays: the test's clock reads [hour], whenever it runs. */
    private fun clockAt(hour: Int) =
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 36) % 24 - 12)))

    private fun openCustomerService(): Pair<MainActivity, CustomerServiceFragment> {
        val main = MainRun.launch("app://shop.example/globala-sidor/coop-kundservice")
        assertEquals(R.id.menu_main_profile, main.selectedTab())
        // The deep link opens in a DeepLinkNavFragment. Its container holds a host whose primary
        // navigation fragment is the customer-service screen.
        val host = (main.currentRoot() as DeepLinkNavFragment).childFragmentManager.findFragmentById(R.id.container)!!
        return main to host.childFragmentManager.primaryNavigationFragment as CustomerServiceFragment
    }

    @Test
    fun aMemberWithAnOrderOnItsWayChatsWithCustomerService() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val (main, screen) = openCustomerService()
        val chat = screen.requireView().findViewById<TextView>(R.id.chat)
        // The chat option may enable only after loading, so the test waits for it before
        // asserting.
        BackendRule.idleUntil { chat.isEnabled }
        assertTrue(chat.isEnabled)

        chat.performClick()
        MainRun.settle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, started.component?.className)
        // The messaging screen gets the app's chat string resource as its title extra.
        assertEquals(main.getString(R.string.customer_chat_with_us), started.getStringExtra(MessagingActivity.EXTRA_TITLE))
    }

    @Test
    fun afterClosingTimeTheChatStaysClosedForAMemberWithAnOrderOnItsWay() {
        clockAt(23)
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val (_, screen) = openCustomerService()
        val chat = screen.requireView().findViewById<TextView>(R.id.chat)
        // The same member and order as at midday, where the chat opens within this time.
        BackendRule.idleUntil(3_000) { chat.isEnabled }

        assertFalse(chat.isEnabled)
    }

    @Test
    fun aSignedOutVisitorCannotChatButCanCallOrMail() {
        // Registers an app that answers ACTION_SEND for text/html, so the device appears to have a
        // mail app.
        shadowOf(MainRun.context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/html"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "Mail" } })
        val (main, screen) = openCustomerService()
        MainRun.settle()
        // There is no sign-in in this test, so chat stays disabled.
        assertFalse(screen.requireView().findViewById<TextView>(R.id.chat).isEnabled)
        val labels = listOf("Chatta med oss", "Ring kundservice", "Skicka e-post", "Öppettider kundservice")
        assertTrue(Screens.texts(screen.requireView()).containsAll(labels))

        screen.requireView().findViewById<TextView>(R.id.phone).performClick()
        MainRun.settle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        // The dialer intent carries a tel: URI; the number itself is not checked.
        assertEquals("tel", started.data?.scheme)

        // With a mail app on the device, e-mail lists the topics; one opens the mail app addressed to its mailbox.
        screen.requireView().findViewById<TextView>(R.id.email).performClick()
        MainRun.settle()
        // The topic list replaces customer service as the primary navigation fragment of the same
        // fragment manager.
        val topics = screen.parentFragmentManager.primaryNavigationFragment!!.requireView()
        BackendRule.idleUntil { "Medlemsfrågor" in Screens.shownTexts(topics) }
        Screens.row(Screens.shown(topics).first { it is TextView && it.text.toString() == "Medlemsfrågor" }).performClick()
        MainRun.settle()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The Medlemsfrågor topic addresses its mail to this mailbox through EXTRA_EMAIL.
        assertEquals(listOf("medlemsservice@shop.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
    }
}
