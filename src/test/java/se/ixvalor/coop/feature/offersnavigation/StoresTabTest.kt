/*
 * Checks the stores tab's weekly offers for a signed-in member. The favourite store's offers
 * appear and another store's do not. The per-household limit appears without a doubled "Max". The
 * helper picks the BrideRoFragment out of the tab host's child fragments instead of reading the
 * primary navigation fragment. Texts are re-read from the laid-out list on each call.
 */
package se.ixvalor.coop.feature.offersnavigation

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.offersnavigation.offers.bridero.BrideRoFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** The stores tab opens the chosen store's weekly offers. */
@RunWith(RobolectricTestRunner::class)
class StoresTabTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun openStoresTab(): BrideRoFragment {
        val host = OffersScreens.openTab()
        // first() throws if the host holds no BrideRoFragment.
        return host.childFragmentManager.fragments.filterIsInstance<BrideRoFragment>().first()
    }

    private fun BrideRoFragment.shownTexts(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return Screens.laidOutTexts(list)
    }

    @Test
    fun aSignedInMemberSeesTheWeeklyOffersOfTheFavouriteStore() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")

        val screen = openStoresTab()
        // Waits on an offer other than those asserted, so the list is loaded before the absence
        // check; on an empty list that check would pass trivially.
        BackendRule.idleUntil { "Hushållsost" in screen.shownTexts() }

        val shown = screen.shownTexts()
        assertTrue(shown.toString(), "Kycklingfilé" in shown)
        // Offers of the other stores stay out of the favourite store's list.
        assertFalse(shown.toString(), "Krossade tomater" in shown)
        // The chicken offer's per-household limit reads once, in the app's own wording.
        assertTrue(shown.toString(), shown.any { it.endsWith("Max 2 per hushåll") })
        // Guards against the limit text being prefixed with "Max" a second time.
        assertFalse(shown.toString(), shown.any { "Max Max" in it })
    }
}
