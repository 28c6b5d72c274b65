package se.ixvalor.coop.feature.offersnavigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment
import testsupport.BackendRule

/** Job 63: a card in My offers opens the partner offer's detail. */
@RunWith(RobolectricTestRunner::class)
class PartnerOfferDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return views(list)
    }

    /** Clicks the row (the child of a list) that shows [text]. */
    private fun clickRowWith(list: RecyclerView, text: String): Boolean {
        var row = laidOut(list).firstOrNull { it is TextView && it.text.toString() == text } ?: return false
        while (row.parent !is RecyclerView) row = row.parent as View
        return row.performClick()
    }

    @Test
    fun aCardInMyOffersOpensTheOfferDetail() {
        ActivityComponentProvider[MainRun.context].getLoginManager()
            .login("anna.andersson@example.se", "Losen123!").blockingGet()
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_stores).performClick()
        MainRun.settle()
        val host = (activity.currentRoot() as OffersNavigationFragment)
            .childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        fun screenList() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)

        BackendRule.idleUntil { clickRowWith(screenList(), "Mina erbjudanden") }
        MainRun.settle()
        BackendRule.idleUntil { clickRowWith(screenList(), "Bryggkaffe") }
        MainRun.settle()

        val detail = host.childFragmentManager.primaryNavigationFragment as PeldaLixDetailFragment
        val shown = views(detail.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), "Gäller ett paket bryggkaffe mellanrost 450 g." in shown)
    }
}
