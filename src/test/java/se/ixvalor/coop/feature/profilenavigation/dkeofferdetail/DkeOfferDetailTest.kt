/*
 * Robolectric test that opens the offers tab while signed in, waits for a named weekly offer, taps
 * it and checks the detail screen. texts lists the visible TextViews of a laid-out view tree, and
 * the assertions search that list for the offer's and store's names. The add-to-shopping-list
 * button is checked by its id and visibility.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** The stores tab's weekly offer opens its detail: the offer, its store, and the button that adds it to a shopping list. */
@RunWith(RobolectricTestRunner::class)
class DkeOfferDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun texts(root: View) = Screens.laidOut(root).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun aWeeklyOfferOpensItsDetail() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val host = OffersScreens.openTab()
        // A lambda, so each poll searches the tab afresh; the view may not exist yet.
        val offer = { OffersScreens.inView(host) { it is TextView && it.text.toString() == "Kycklingfilé" } }
        BackendRule.idleUntil { offer() != null }
        // A tap on the offer's row lands on its listed_offer_layout.
        generateSequence(offer()) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.listed_offer_layout) }.performClick()
        MainRun.settle()

        // The detail replaces the list as the tab host's primary navigation fragment.
        val detail = host.childFragmentManager.primaryNavigationFragment as DkeOfferDetailFragment
        val shown = texts(detail.requireView())
        assertTrue(shown.toString(), "Kycklingfilé" in shown)
        assertTrue(shown.toString(), "Stand-in Stormarknad Centrum" in shown)
        assertTrue(Screens.laidOut(detail.requireView()).any { it.id == R.id.add_to_shopping_list_btn && it.visibility == View.VISIBLE })
    }
}
