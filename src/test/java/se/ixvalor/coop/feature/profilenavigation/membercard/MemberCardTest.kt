/*
 * Signs a member in, opens the member card from the profile menu, and checks that the card's list
 * lays out the member's number, running under Robolectric against the test backend.
 */
package se.ixvalor.coop.feature.profilenavigation.membercard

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
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.ProfileScreens
import testsupport.Screens

/** The profile menu's member card row opens the card with the signed-in member's number. */
@RunWith(RobolectricTestRunner::class)
class MemberCardTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun theMemberCardShowsTheMembersNumber() {
        // anna: member number 500001
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val activity = ProfileScreens.openEntry(compose, "Mitt medlemskort")

        val screen = ProfileScreens.screen(activity) as MemberCardFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // This is a lambda, so each call lays the list out again and reads its texts fresh. A
        // single snapshot would miss rows that arrive after the backend answers.
        val laidOut = { Screens.laidOutTexts(list, 4000) }
        BackendRule.idleUntil { "500001" in laidOut() }
        // The test reports its result through this assertion rather than the wait. On failure it
        // prints every laid-out text.
        assertTrue(laidOut().toString(), "500001" in laidOut())
    }
}
