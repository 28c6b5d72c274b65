package se.ixvalor.coop.feature.pointshistoryandexpiration

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.home.Destination
import app.ixradex.navigate
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/**
 * The profile's points history entry (shown only with the bonus-model feature flag, which this build keeps off, so
 * the test takes the entry's own navigation) opens points history and expiry with the member's expiring points.
 */
@RunWith(RobolectricTestRunner::class)
class PointsHistoryTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun openBertilsPointsHistory(): NavHostFragment {
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val host = ProfileScreens.host(Screens.launchAt(R.id.menu_main_profile))
        host.childFragmentManager.primaryNavigationFragment!!.navigate(Destination.PointsHistoryDestination)
        MainRun.settle()
        return host
    }

    @Test
    fun pointsHistoryShowsTheMembersPointsThatExpire() {
        // bertil: 100 points expire at the end of the month after next
        val host = openBertilsPointsHistory()

        assertTrue(host.childFragmentManager.primaryNavigationFragment is PointsHistoryAndExpirationFragment)
        BackendRule.idleUntil { compose.onAllNodesWithText("100 p").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("100 p").assertExists()
        compose.onNodeWithText(YearMonth.now().plusMonths(2).atEndOfMonth().toString()).assertExists()
    }

    @Test
    fun monthPickerStopsAtTheLastMonth() {
        openBertilsPointsHistory()

        // the picker runs from Oktober 2020 to Oktober 2024 and opens at November 2023, eleven months before its end
        Screens.tapWhenShown(compose, "November 2023")
        val arrows = hasAnyAncestor(isDialog()) and hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)
        val down = compose.onAllNodes(arrows)[1] // the up arrow, then the down arrow
        repeat(12) { down.performClick() }
        compose.waitForIdle()

        compose.onNodeWithText("Oktober 2024").assertExists()
        Screens.tapWhenShown(compose, "OK")
        compose.onAllNodes(isDialog()).assertCountEquals(0)
        compose.onNodeWithText("Oktober 2024").assertExists()
    }

    @Test
    fun pickingAnotherMonthShowsThatMonthsHistory() {
        openBertilsPointsHistory()
        BackendRule.idleUntil { compose.onAllNodesWithText("Betalat med Nordhandel Mastercard").fetchSemanticsNodes().isNotEmpty() }

        // the history holds November 2023; one step down picks December 2023
        Screens.tapWhenShown(compose, "November 2023")
        val arrows = hasAnyAncestor(isDialog()) and hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)
        compose.onAllNodes(arrows)[1].performClick()
        Screens.tapWhenShown(compose, "OK")

        compose.onNodeWithText("December 2023").assertExists()
        compose.onNodeWithText("Betalat med Nordhandel Mastercard").assertDoesNotExist()
        compose.onNodeWithText("Ingen poänghistorik för perioden").assertExists()
    }
}
