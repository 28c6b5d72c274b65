/*
 * Robolectric tests of the Swish top-up screen; setUp installs the Swish package and switches the
 * feature on through remote config. The main test signs in with BankID, opens my money, taps its
 * Swish row and builds SwishToFensalixActivity from the intent that main started. It enters 300,
 * follows the payment out to Swish and returns through the success link. It then marks the order
 * paid on the backend and hands the finished screen's result back to main. topUp is shared with
 * tearDown, which destroys it only if the test has not. The second test opens the screen directly
 * and checks that an amount of 5 is refused.
 */
package se.ixvalor.coop.feature.profilenavigation.fensalix

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.detail.DeepLinkNavFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import testsupport.BackendRule
import testsupport.Screens

/**
 * From my money, bertil tops up his Matkonto with 300 kr via Swish: the app opens the Swish payment, shows the
 * transfer as pending when Swish returns, and once the payment is paid (the test marks it, as the payer would) my money
 * shows the deposit as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SwishTopUpTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Stays null until a test builds the top-up screen; tearDown checks isDestroyed because the
     * main test destroys the screen itself.
     */
    private var topUp: ActivityController<SwishToFensalixActivity>? = null

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        Screens.remoteConfig(mapOf("swish_to_fensalix_enabled" to "true"))
        // The Swish app is on the device.
        shadowOf(MainRun.context.packageManager).installPackage(PackageInfo().apply {
            packageName = "se.bankgirot.swish"
            applicationInfo = ApplicationInfo().apply { packageName = "se.bankgirot.swish" }
        })
    }

    @After
    fun tearDown() {
        topUp?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    /** Opens my money after BankID and taps its top-up row; returns the main screen and the intent it started. */
    private fun openTopUpFromMyMoney(): Pair<MainActivity, Intent> {
        Screens.signInWithBankId("bertil.berg@example.se", "Hemligt456!")
        val main = MainRun.launch()
        main.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()
        BackendRule.idleUntil { compose.onAllNodesWithText("Mina pengar").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Mina pengar").onFirst().performClick()
        MainRun.settle()
        // My money opens inside the deep-link host's NavHostFragment, whose primary navigation
        // fragment holds the list.
        val host = (main.currentRoot() as DeepLinkNavFragment).childFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out before matching the row's text; the check is polled until the row
        // appears.
        val row = { Screens.laidOut(list, 6000).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Sätt in pengar med Swish" } }
        BackendRule.idleUntil { row() != null }
        // findContainingItemView gives the list item that holds the text, and that row takes the
        // click.
        list.findContainingItemView(row()!!)!!.performClick()
        // Robolectric records the start without running it; the intent is returned so the test can
        // build the screen from it.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SwishToFensalixActivity::class.java.name, opened.component?.className)
        return main to opened
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSwishTopUpIsPendingUntilPaidThenMyMoneyShowsTheDeposit() {
        val (main, opened) = openTopUpFromMyMoney()
        topUp = Robolectric.buildActivity(SwishToFensalixActivity::class.java, opened).setup()
        val screen = topUp!!.get()

        // The only text field on the screen takes the amount.
        compose.onNode(hasSetTextAction()).performTextInput("300")
        compose.onNode(hasText("Välj belopp") and hasClickAction()).performScrollTo().assertIsEnabled().performClick()
        // Polls, letting compose go idle on each pass, until the screen has asked to start an
        // activity. peek leaves that request for nextStartedActivity below.
        BackendRule.idleUntil { compose.waitForIdle(); shadowOf(screen).peekNextStartedActivity() != null }
        // The payment opens in Swish; its address ends with the deposit's order id.
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, payment?.action)
        // The last path segment is the order id, which is later marked paid on the backend.
        val orderId = payment.data!!.lastPathSegment!!

        // Swish returns to the app through the success link, which the manifest routes to the running top-up screen.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://app.example/swishtomatkonto?status=success"))
        // resolveActivity asks Robolectric's package manager, which reads the app manifest, which
        // activity the link goes to.
        assertEquals(SwishToFensalixActivity::class.java.name,
            MainRun.context.packageManager.resolveActivity(back, 0)?.activityInfo?.name)
        // newIntent delivers the link to the screen that is already running rather than starting
        // another.
        topUp!!.newIntent(back)
        BackendRule.idleUntil { shown("Överföringen pågår") }
        assertTrue(shown("Överföringen pågår"))
        // While the transfer is pending, the screen stays open until the payment is paid.
        assertFalse(screen.isFinishing)

        MainRun.backend.markPaid(orderId)
        // A longer wait, since the screen finishes only once it sees the order paid.
        BackendRule.idleUntil(20_000) { compose.waitForIdle(); screen.isFinishing }
        assertTrue(screen.isFinishing)
        topUp!!.pause().stop().destroy()
        // The top-up ran in its own controller, so its result code and data are handed to main by
        // hand, keyed by the intent that main started.
        shadowOf(main).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        BackendRule.idleUntil { shown("Insättningen är klar") }
        assertTrue(shown("Insättningen är klar"))
        assertTrue(shown("300 kr"))
    }

    @Test
    fun anAmountBelowTheMinimumIsRefused() {
        // Built straight from a bare intent, without sign-in or my money.
        topUp = Robolectric.buildActivity(SwishToFensalixActivity::class.java,
            Intent(MainRun.context, SwishToFensalixActivity::class.java)).setup()

        compose.onNode(hasSetTextAction()).performTextInput("5")
        // Below the 10 kr floor, the screen shows the allowed range and keeps the choose button
        // disabled.
        compose.waitUntil(5_000) { shown("Ange ett belopp mellan 10 och 10000 kr") }
        compose.onNode(hasText("Välj belopp") and hasClickAction()).assertIsNotEnabled()
    }
}
