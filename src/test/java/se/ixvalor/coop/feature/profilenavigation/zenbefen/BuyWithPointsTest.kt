/*
 * Checks buying with points. When the balance falls short, the buy button stays disabled. When it
 * suffices, buying leads through the terms and a confirmation to BankIdActivity, whose result
 * opens the new voucher. A second test checks that a product instruction keeps its URL span and
 * link movement. The helpers chain: openShop starts at home, openProduct finds the shop fragment,
 * taps a brand row and a product row through tapRow, and waits for the buy button. The 2000dp-tall
 * qualifier gives lists room to lay out more rows, which matters because tapRow searches only
 * laid-out children.
 */
package se.ixvalor.coop.feature.profilenavigation.zenbefen

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.bankid.BankIdActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.HomeScreens.allFragments
import testsupport.Screens

/** A point shop product can be bought (BankID signing) only when the member's points suffice; the bought voucher opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BuyWithPointsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = HomeScreens.setUp()

    @After
    fun tearDown() = HomeScreens.tearDown()

    /**
     * Throws when no screen is shown, so it is called only after navigation has settled.
     */
    private fun screen(activity: MainActivity): Fragment = HomeScreens.screen(activity)!!

    /** Taps the row of [list] that shows [text], once the list shows it. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Only laid-out children are searched, so the row must be on screen; the wait covers the
        // list filling from the backend.
        BackendRule.idleUntil { Screens.views(list).any { it is TextView && it.text.toString() == text } }
        // Picks the direct child of the list whose subtree holds the text, so the click goes to
        // the row view rather than to the inner TextView.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> Screens.views(row).any { it is TextView && it.text.toString() == text } }
        row.performClick()
        MainRun.settle()
    }

    /** Opens the point shop's [brand] and then its product [headline]. */
    private fun openProduct(activity: MainActivity, brand: String, headline: String) {
        // Both the wait and the lookup require a view, since the shop fragment can be attached
        // before its view is created.
        BackendRule.idleUntil { allFragments(screen(activity)).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(screen(activity)).first { it is RalveVioFragment && it.view != null }
        tapRow(shop.requireView().findViewById(R.id.recycler_view), brand)
        // After the brand tap, the current screen is that brand's product list, so its recycler
        // view is looked up anew.
        tapRow(screen(activity).requireView().findViewById(R.id.recycler_view), headline)
        // The "Köp" button exists only once the product detail has loaded, so the callers'
        // assertions can find it.
        BackendRule.idleUntil { compose.onAllNodesWithText("Köp").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Starts the app and opens the point shop from home's "Använd poäng". */
    private fun openShop(): MainActivity = HomeScreens.openEntry(compose, "Använd poäng")

    @Test
    fun buyingStartsBankIdOnlyWhenThePointsSufficeAndOpensTheVoucher() {
        // anna: 2450 points; Kaffebaren's coffee card costs 3000 points, Biografen's cinema ticket (a partner's) 1200
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        openProduct(openShop(), "Kaffebaren", "10 koppar kaffe")
        // 2450 is less than 3000, so the detail shows a "Du behöver" message and the buy button
        // must be disabled.
        BackendRule.idleUntil { compose.onAllNodesWithText("Du behöver", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Köp").assertIsNotEnabled()
        MainRun.closeAll()

        val activity = openShop()
        openProduct(activity, "Biografen", "En biobiljett")
        // 2450 is at least 1200, so this detail shows the balance and an enabled buy button.
        BackendRule.idleUntil { compose.onAllNodesWithText("2450 poäng").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Läs villkoren").performClick()
        compose.onNodeWithText("Stäng").performClick()
        compose.onNodeWithText("Köp").assertIsEnabled().performClick()
        compose.onNodeWithText("Ja, använd poäng").performClick()
        MainRun.settle()
        // The purchase starts BankID for a result, so the test reads the shadow's next
        // started-for-result intent and checks its target class.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BankIdActivity::class.java.name, started.intent.component?.className)

        // signed with BankID, the new voucher opens: its code, not used, not loaded onto the card, valid to a date
        val bankId = Robolectric.buildActivity(BankIdActivity::class.java, started.intent).setup().get()
        // The 30-second limit is longer than the other waits, giving the signing flow time to
        // finish.
        BackendRule.idleUntil(30_000) { bankId.isFinishing }
        // Feeds BankIdActivity's result code and intent back to the main activity through the
        // shadow, as the system does when a started-for-result activity returns.
        shadowOf(activity).receiveResult(started.intent, shadowOf(bankId).resultCode, shadowOf(bankId).resultIntent)
        MainRun.settle()
        // compose.waitForIdle inside the condition lets Compose settle on each round before the
        // current screen is checked.
        BackendRule.idleUntil { compose.waitForIdle(); screen(activity) is MyPointsProductDetailFragment }
        val voucher = screen(activity).requireView()
        val code = voucher.findViewById<TextView>(R.id.campaign_code)
        BackendRule.idleUntil { code.text.isNotEmpty() }
        // The code must be "V-" followed by eight uppercase hex digits.
        assertTrue(code.text.toString(), code.text.matches(Regex("V-[0-9A-F]{8}")))
        assertFalse(voucher.findViewById<View>(R.id.card_redeemed_or_expired).isShown)
        assertFalse(voucher.findViewById<View>(R.id.loaded_onto_card_label).isShown)
        assertEquals("Giltig till 2030-12-31", voucher.findViewById<TextView>(R.id.expiration_date).text.toString())
    }

    @Test
    fun aLinkInTheProductInstructionStaysALink() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val activity = openShop()
        openProduct(activity, "Kaffebaren", "10 koppar kaffe")
        // A lambda rather than a value, so each call re-reads the current screen and finds the
        // TextView whose text begins with "Koden skickas".
        val instruction = { Screens.views(screen(activity).requireView()).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Koden skickas") } }
        BackendRule.idleUntil { instruction() != null }
        val text = instruction()!!.text as Spanned
        // Exactly one URLSpan with that URL must survive. LinkMovementMethod must also be set, or
        // taps on the span would not open it.
        assertEquals(listOf("https://example.se/kundservice"), text.getSpans(0, text.length, URLSpan::class.java).map { it.url })
        assertTrue(instruction()!!.movementMethod is LinkMovementMethod)
    }
}
