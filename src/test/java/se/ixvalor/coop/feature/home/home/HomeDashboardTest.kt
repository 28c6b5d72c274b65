/*
 * Checks the home tab with the home_enabled remote-config flag switched on in setUp and reset in
 * tearDown. openHome signs a user in and launches the main screen on the home tab. waitForText
 * polls the compose tree until a text is present. The tests cover the greeting shown to a member,
 * and a campaign whose button follows its deep link to the profile tab instead of starting another
 * activity. They also cover the membership offer shown to a signed-in non-member in place of
 * points.
 */
package se.ixvalor.coop.feature.home.home

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.home.HomeContainerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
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
import testsupport.Screens

/** The home tab (remote config home_enabled) opens the home dashboard of the signed-in member. */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // The flag is set before any screen launches, so the main screen can read it at start.
        Screens.remoteConfig(mapOf("home_enabled" to "true"))
    }

    @After
    fun tearDown() = Screens.remoteConfig(emptyMap())

    private fun openHome(email: String = "anna.andersson@example.se", password: String = "Losen123!"): MainActivity {
        Screens.signIn(email, password)
        return Screens.launchAt(R.id.menu_main_home)
    }

    /**
     * With substring, callers can match part of a longer text, which the membership offer needs.
     */
    private fun waitForText(text: String, substring: Boolean = false) = BackendRule.idleUntil {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theHomeTabOpensTheDashboardThatGreetsTheSignedInMember() {
        val activity = openHome()

        assertEquals(R.id.menu_main_home, activity.selectedTab())
        assertTrue(activity.currentRoot() is HomeContainerFragment)
        waitForText("Hej Anna!")

        compose.onNodeWithText("Hej Anna!").assertExists()
        // A member is not offered membership (a signed-in non-member is, see below).
        compose.onAllNodesWithText("Koppla ditt medlemskap", substring = true).assertCountEquals(0)
    }

    @Test
    fun aCampaignWithBothLinksOpensItsDeepLinkNotTheWebPage() {
        // The map repeats home_enabled next to the campaign flags. The campaign JSON has both
        // deepLink and webLink set, so the test can tell which one the button follows.
        Screens.remoteConfig(mapOf(
            "home_enabled" to "true",
            "home_campaigns_enabled" to "true",
            "home_campaigns" to """[{"campaignKey":"veckans-recept","title":"Bli medlem i veckan","text":"Dubbla poäng för nya medlemmar.",
                "buttonText":"Till medlemssidan","deepLink":"app://shop.example/medlem","webLink":"https://example.se/kampanj"}]""",
        ))
        val activity = openHome()
        waitForText("Hej Anna!")

        // Scrolls the first scrollable node until the campaign button is composed, since it may
        // lie below the visible area.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Till medlemssidan"))
        compose.onNodeWithText("Till medlemssidan").performClick()
        MainRun.settle()

        // The deep link selects the profile tab, and no activity is started, so the web link was
        // not opened.
        assertEquals(R.id.menu_main_profile, activity.selectedTab())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSignedInNonMemberIsOfferedMembershipInsteadOfPoints() {
        val activity = openHome("cecilia.carlsson@example.se", "Losen789!")
        waitForText("Hej Cecilia!")
        waitForText("Koppla ditt medlemskap", substring = true)

        // No points heading is shown to the non-member.
        compose.onAllNodesWithText("Mina poäng").assertCountEquals(0)
        // Only clickable nodes with this text are kept, and the first of them is tapped.
        compose.onAllNodesWithText("Bli medlem").filter(hasClickAction()).onFirst().performClick()
        MainRun.settle()

        // The started activity is matched by its class name, given as a string.
        assertEquals(
            "se.ixvalor.coop.feature.profilenavigation.brivoro.BrivoRoUspActivity",
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }
}
