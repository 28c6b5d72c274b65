/*
 * Drives the offers tab against the test backend: a signed-in member opens My offers, activates an
 * offer through its detail screen and confirmation dialog, then checks the card again. Before
 * activation the card shows only the activate button. Afterwards it shows only the
 * add-to-shopping-list button. The helpers re-lay out and re-scan the views on every call, so a
 * card must be looked up again after each navigation rather than kept.
 */
package se.ixvalor.coop.feature.offersnavigation

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment
import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** A member activates an offer that waits for activation; back in My offers it is marked as loaded on the card. */
@RunWith(RobolectricTestRunner::class)
class ActivateOfferTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /**
     * Lays out the screen's list, stretches each nested carousel so all of its cards get laid out,
     * then returns every view under the list.
     */
    private fun Fragment.shownViews(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The carousels get room for all their cards (an activated offer moves behind the others).
        Screens.laidOut(list).filter { it is RecyclerView && it !== list }.forEach {
            // The width is exact at 20000 and the height is exact at the carousel's own height, so
            // only the width grows; cards past the visible width are laid out too and card() can
            // find them.
            it.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 20000, it.height)
        }
        return Screens.views(list)
    }

    /** The card (a child of a carousel) that shows [title]. */
    private fun Fragment.card(title: String): View? =
        shownViews().firstOrNull { it is TextView && it.text.toString() == title }?.let(Screens::row)

    /**
     * Returns the first descendant with the id; first() throws when none matches, so a missing
     * button fails the test instead of yielding null.
     */
    private fun View.button(id: Int): View = Screens.views(this).first { it.id == id }

    @Test
    fun anActivatedOfferIsMarkedAsLoadedOnTheCard() {
        Screens.signIn("bertil.berg@example.se", "Hemligt456!")
        val host = OffersScreens.openTab()
        // Read on each call because the host's primary navigation fragment changes as the test
        // moves between screens.
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!

        BackendRule.idleUntil { screen().card("Mina erbjudanden") != null }
        screen().card("Mina erbjudanden")!!.performClick()
        MainRun.settle()
        BackendRule.idleUntil { screen().card("Kycklingfilé") != null }
        val offers = screen() as MyOffersFragment
        val card = offers.card("Kycklingfilé")!!
        assertEquals(View.VISIBLE, card.button(R.id.activate_btn).visibility)
        assertEquals(View.GONE, card.button(R.id.add_to_shopping_list_btn).visibility)

        // The card's activate button opens the offer, whose own button activates it; the dialog's OK goes back.
        card.button(R.id.activate_btn).performClick()
        MainRun.settle()
        val detail = screen() as PeldaLixDetailFragment
        detail.requireView().findViewById<View>(R.id.activate_btn).performClick()
        // getLatestDialog is null until some dialog has been shown, hence the safe call inside the
        // wait.
        BackendRule.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainRun.settle()

        assertTrue(screen() is MyOffersFragment)
        // The card itself already exists before activation, so waiting for it alone would pass
        // before its buttons change; the wait is on the new button being visible.
        BackendRule.idleUntil {
            screen().card("Kycklingfilé")?.button(R.id.add_to_shopping_list_btn)?.visibility == View.VISIBLE
        }
        val marked = screen().card("Kycklingfilé")!!
        assertEquals(View.GONE, marked.button(R.id.activate_btn).visibility)
        assertEquals(View.VISIBLE, marked.button(R.id.add_to_shopping_list_btn).visibility)
    }
}
