package se.ixvalor.coop.feature.offersnavigation

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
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
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment
import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment
import testsupport.BackendRule

/** Jobs 62/63: a member activates an offer that waits for activation; back in My offers it is marked as loaded on the card. */
@RunWith(RobolectricTestRunner::class)
class ActivateOfferTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun Fragment.shownViews(): List<View> {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        // The carousels get room for all their cards (an activated offer moves behind the others).
        views(list).filter { it is RecyclerView && it !== list }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 20000, it.height)
        }
        return views(list)
    }

    /** The card (a child of a carousel) that shows [title]. */
    private fun Fragment.card(title: String): View? {
        var row = shownViews().firstOrNull { it is TextView && it.text.toString() == title } ?: return null
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun View.button(id: Int): View = views(this).first { it.id == id }

    @Test
    fun anActivatedOfferIsMarkedAsLoadedOnTheCard() {
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = (activity.currentRoot() as OffersNavigationFragment)
            .childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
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
        BackendRule.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainRun.settle()

        assertTrue(screen() is MyOffersFragment)
        BackendRule.idleUntil {
            screen().card("Kycklingfilé")?.button(R.id.add_to_shopping_list_btn)?.visibility == View.VISIBLE
        }
        val marked = screen().card("Kycklingfilé")!!
        assertEquals(View.GONE, marked.button(R.id.activate_btn).visibility)
        assertEquals(View.VISIBLE, marked.button(R.id.add_to_shopping_list_btn).visibility)
    }
}
