package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.HomeScreens.allFragments
import testsupport.Screens

/** Job 67: home's "Använd poäng" opens the point shop, which lists the stand-in's brands and the member's balance. */
@RunWith(RobolectricTestRunner::class)
class PointShopTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = HomeScreens.setUp()

    @After
    fun tearDown() = HomeScreens.tearDown()

    @Test
    fun usePointsOpensThePointShopWithTheBrandsAndTheBalance() {
        // bertil: 640 points; the stand-in's point shop holds Stand-in (500 p), Biografen (1200 p), Kaffebaren (3000 p)
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val activity = HomeScreens.openEntry(compose, "Använd poäng")

        val tabs = HomeScreens.screen(activity)
        assertTrue(tabs.toString(), tabs is RalveVioTabFragment)
        BackendRule.idleUntil { allFragments(tabs!!).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(tabs!!).first { it is RalveVioFragment }
        val list = shop.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { "Kaffebaren" in Screens.laidOutTexts(list) }

        val shown = Screens.laidOutTexts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in", "Biografen", "Kaffebaren")))
        assertTrue(shown.toString(), "500 p" in shown)
        val balance = tabs.requireView().findViewById<TextView>(R.id.tv_subtitle)
        BackendRule.idleUntil { "640" in balance.text.toString() }
    }
}
