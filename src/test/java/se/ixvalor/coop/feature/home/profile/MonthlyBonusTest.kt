package se.ixvalor.coop.feature.home.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.home.Destination
import app.ixradex.navigate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.bonusmodeloverview.TalmeVioFragment
import se.ixvalor.coop.feature.braberio.BrabeRioFragment
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/**
 * The profile's bonus overview entry (shown when the bonus-model flag is on, which this
 * build keeps off, so the test takes the entry's own navigation) shows the member's point balance,
 * and its monthly bonus button opens the monthly bonus with this month's points.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyBonusTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun waitForText(text: String) = BackendRule.idleUntil {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Signs bertil in and opens the bonus overview from the profile; returns the profile's host. */
    private fun openBertilsBonusOverview() = Screens.run {
        signIn("bertil.berg@example.se", "Hemligt456!")
        ProfileScreens.host(launchAt(R.id.menu_main_profile))
    }.also { host ->
        (host.childFragmentManager.primaryNavigationFragment as ProfileFragment).navigate(Destination.MemberTalmeVioDestination)
        MainRun.settle()
    }

    @Test
    fun theBonusOverviewShowsThePointBalanceAndOpensTheMonthlyBonus() {
        // bertil: 640 points, all earned this period, none the period before
        val host = openBertilsBonusOverview()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is TalmeVioFragment)

        waitForText("640 poäng")
        compose.onNodeWithText("Bonus att använda").assertExists()
        compose.onNodeWithText("Månadsbonus").performScrollTo().performClick()
        MainRun.settle()

        assertTrue(host.childFragmentManager.primaryNavigationFragment is BrabeRioFragment)
        waitForText("640\u00A0p")
        compose.onNodeWithText("Förra månadens bonus").assertExists()
    }

    /** The overview's chart shows the point balance in its centre, not the amount earned at the store (6 kr). */
    @Test
    fun theBonusChartShowsThePointBalanceInItsCentre() {
        openBertilsBonusOverview()

        waitForText("640 poäng\nkronor")
        compose.onNodeWithText("640 poäng\nkronor").assertExists()
    }
}
