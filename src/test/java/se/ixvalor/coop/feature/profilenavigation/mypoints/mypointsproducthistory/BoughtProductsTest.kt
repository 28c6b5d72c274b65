/*
 * Opens the point shop from home's "Använd poäng" entry, switches its tab layout to the second
 * tab, and waits for a bought voucher's Compose title. It then taps the voucher and checks the
 * detail's code and title. Each screen is reached through the home host's child fragment manager,
 * whose primary navigation fragment is first the tab fragment and then the detail.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioTabFragment
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.Screens

/** The point shop's "Köpta produkter" tab lists the member's bought vouchers; one opens with its code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BoughtProductsTest {

    /**
     * The voucher titles are Compose nodes, so they are queried through this rule, which starts no
     * activity of its own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = HomeScreens.setUp()

    @After
    fun tearDown() = HomeScreens.tearDown()

    /**
     * True when any Compose node's text equals the given text exactly. Fetching nodes instead of
     * asserting lets idleUntil poll this without an exception.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aBoughtVoucherIsListedAndOpensWithItsCode() {
        // bertil bought the stand-in's "50 kr bonuscheck" three days ago (voucher V-BERTIL01)
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val activity = HomeScreens.openEntry(compose, "Använd poäng")

        val host = HomeScreens.host(activity)
        val tabs = host.childFragmentManager.primaryNavigationFragment as RalveVioTabFragment
        val tabLayout = tabs.requireView().findViewById<TabLayout>(R.id.tabs)
        // Index 1 is the second tab, the bought-products list. Settling afterwards lets the tab
        // switch finish before the wait below.
        tabLayout.selectTab(tabLayout.getTabAt(1))
        MainRun.settle()
        BackendRule.idleUntil { shown("50 kr att handla för") }

        // More than one node may carry this text, so the first is clicked; onNodeWithText would
        // fail on several matches.
        compose.onAllNodesWithText("50 kr att handla för").onFirst().performClick()
        MainRun.settle()
        val detail = host.childFragmentManager.primaryNavigationFragment
        assertTrue(detail.toString(), detail is MyPointsProductDetailFragment)
        val code = detail!!.requireView().findViewById<TextView>(R.id.campaign_code)
        // The code fills in only after the detail loads its data, so the test waits for any text
        // before comparing it.
        BackendRule.idleUntil { code.text.isNotEmpty() }
        assertEquals("V-BERTIL01", code.text.toString())
        assertEquals("50 kr att handla för", detail.requireView().findViewById<TextView>(R.id.title).text.toString())
        // a bonus cheque is loaded onto the card on the day it was bought
        assertEquals("2026-12-01", detail.requireView().findViewById<TextView>(R.id.loaded_onto_card_date).text.toString())
    }
}
