package promo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import testsupport.BackendRule

/**
 * Job 23: a promotion group, opened in the main screen's container as the shop tab opens it (ShopNavigation.ProductGroup),
 * lists the products the stand-in's search gives for that promotion.
 */
@RunWith(RobolectricTestRunner::class)
class PromoDetailsFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun shownTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 20000)
        return views(list).filterIsInstance<TextView>().map { it.text.toString().trim() }
    }

    @Test
    fun aPromotionGroupListsItsProductsOnly() {
        val main = MainRun.launch()
        val screen = PromoDetailsFragment.newInstance("promo-ost-2for", "Ingår i erbjudandet")
        main.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { "Hushållsost 26%" in shownTexts(list) }

        val shown = shownTexts(list)
        assertTrue(shown.toString(), "Hushållsost 26%" in shown)
        assertFalse(shown.toString(), "Kycklingfilé" in shown)
    }
}
