/*
 * Checks, under Robolectric, what the profile tab shows to a signed-out user and to a signed-in
 * user without a membership. setUp resets the backend before each test and tearDown destroys the
 * main screens launched in it, so backend data changed in one test does not reach the next. Each
 * test opens the tab through Screens.launchAt, then uses waitForText to idle the backend until a
 * given text is in the Compose tree. Only then does it assert which rows exist and which are
 * absent.
 */
package se.ixvalor.coop.feature.home.profile

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/** The profile tab opens the profile screen (ProfileFragment, the profile graph's start) of the user. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun openProfile(): MainActivity = Screens.launchAt(R.id.menu_main_profile)

    /**
     * Polls until at least one semantics node carries the text, without asserting, so the checks
     * that follow run on a screen that has rendered.
     */
    private fun waitForText(text: String) = BackendRule.idleUntil {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theProfileTabShowsTheProfileScreenWithoutAccountRowsWhenSignedOut() {
        val activity = openProfile()

        assertTrue(ProfileScreens.screen(activity) is ProfileFragment)
        // Waiting first for a row every user sees makes the zero counts below meaningful: before
        // the menu renders, any count would be zero.
        waitForText("Inställningar")
        compose.onNodeWithText("Vanliga frågor").assertExists()
        compose.onAllNodesWithText("Mina beställningar").assertCountEquals(0)
        compose.onAllNodesWithText("Logga ut").assertCountEquals(0)
    }

    @Test
    fun aSignedInUserWithoutMembershipGetsHerAccountRowsAndLogOutButNoMemberCard() {
        // Signs in before the tab is opened, so the profile screen is built for a signed-in user
        // from its start.
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        openProfile()
        waitForText("Logga ut")

        compose.onNodeWithText("Mina beställningar").assertExists()
        compose.onNodeWithText("Mina uppgifter").assertExists()
        compose.onAllNodesWithText("Mitt medlemskort").assertCountEquals(0)
    }
}
