package se.ixvalor.coop.feature.profilenavigation.zenbefen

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
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.bankid.BankIdActivity
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.ralvevio.RalveVioFragment
import testsupport.BackendRule
import testsupport.HomeScreens
import testsupport.HomeScreens.allFragments
import testsupport.Screens

/** Job 67: a point shop product can be bought (BankID signing starts) only when the member's points suffice. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BuyWithPointsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = HomeScreens.setUp()

    @After
    fun tearDown() = HomeScreens.tearDown()

    private fun screen(activity: MainActivity): Fragment = HomeScreens.screen(activity)!!

    /** Taps the row of [list] that shows [text], once the list shows it. */
    private fun tapRow(list: RecyclerView, text: String) {
        BackendRule.idleUntil { Screens.views(list).any { it is TextView && it.text.toString() == text } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> Screens.views(row).any { it is TextView && it.text.toString() == text } }
        row.performClick()
        MainRun.settle()
    }

    /** Opens the point shop's [brand] and then its product [headline]. */
    private fun openProduct(activity: MainActivity, brand: String, headline: String) {
        BackendRule.idleUntil { allFragments(screen(activity)).any { it is RalveVioFragment && it.view != null } }
        val shop = allFragments(screen(activity)).first { it is RalveVioFragment && it.view != null }
        tapRow(shop.requireView().findViewById(R.id.recycler_view), brand)
        tapRow(screen(activity).requireView().findViewById(R.id.recycler_view), headline)
        BackendRule.idleUntil { compose.onAllNodesWithText("Köp").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Starts the app and opens the point shop from home's "Använd poäng". */
    private fun openShop(): MainActivity = HomeScreens.openEntry(compose, "Använd poäng")

    @Test
    fun buyingStartsBankIdOnlyWhenThePointsSuffice() {
        // bertil: 640 points; Kaffebaren's coffee card costs 3000 points, the Stand-in bonus cheque 500
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        openProduct(openShop(), "Kaffebaren", "10 koppar kaffe")
        BackendRule.idleUntil { compose.onAllNodesWithText("Du behöver", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Köp").assertIsNotEnabled()
        MainRun.closeAll()

        val activity = openShop()
        openProduct(activity, "Stand-in", "50 kr att handla för")
        BackendRule.idleUntil { compose.onAllNodesWithText("640 poäng").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Läs villkoren").performClick()
        compose.onNodeWithText("Stäng").performClick()
        compose.onNodeWithText("Köp").assertIsEnabled().performClick()
        compose.onNodeWithText("Ja, använd poäng").performClick()
        MainRun.settle()
        assertEquals(BankIdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
