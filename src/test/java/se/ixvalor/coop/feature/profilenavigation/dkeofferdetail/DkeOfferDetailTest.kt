package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.offersnavigation.OffersNavigationFragment
import testsupport.BackendRule

/** The stores tab's weekly offer opens its detail: the offer, its store, and the button that adds it to a shopping list. */
@RunWith(RobolectricTestRunner::class)
class DkeOfferDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun laidOut(root: View): List<View> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        return views(root)
    }

    private fun texts(root: View) = laidOut(root).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    @Test
    fun aWeeklyOfferOpensItsDetail() {
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("anna.andersson@example.se", "Losen123!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = (activity.currentRoot() as OffersNavigationFragment)
            .childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val offer = { laidOut(host.requireView()).firstOrNull { it is TextView && it.text.toString() == "Kycklingfilé" } }
        BackendRule.idleUntil { offer() != null }
        // A tap on the offer's row lands on its listed_offer_layout.
        generateSequence(offer()) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.listed_offer_layout) }.performClick()
        MainRun.settle()

        val detail = host.childFragmentManager.primaryNavigationFragment as DkeOfferDetailFragment
        val shown = texts(detail.requireView())
        assertTrue(shown.toString(), "Kycklingfilé" in shown)
        assertTrue(shown.toString(), "Stand-in Stormarknad Centrum" in shown)
        assertTrue(laidOut(detail.requireView()).any { it.id == R.id.add_to_shopping_list_btn && it.visibility == View.VISIBLE })
    }
}
