package promo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.ui.ProductView
import shop.navigation.ShopNavigationFragment
import storefront.StorefrontFragment
import testsupport.BackendRule

/**
 * Job 23: a weighed product of the storefront's offers whose promotion covers a group of products opens that promotion
 * group (ShopNavigation.ProductGroup), which lists the group's products only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PromoDetailsFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The product cards of this list, the storefront's horizontal rows laid out in full. */
    private fun RecyclerView.products(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 20000)
        views(this).filterIsInstance<RecyclerView>().filter { it !== this && it.height > 0 }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(0, it.top, 20000, it.bottom)
        }
        return views(this).filterIsInstance<ProductView>()
    }

    private fun View.title() = findViewById<TextView>(R.id.title).text.toString().trim()

    @Test
    fun aWeighedOfferOfAGroupOpensTheGroupWithItsProductsOnly() {
        ActivityComponentProvider[MainRun.context].getLocationManager().setZipcode("11122")
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_shop).performClick()
        MainRun.settle()
        val shop = activity.currentRoot() as ShopNavigationFragment
        val storefront = (shop.currentFragment() as StorefrontFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { storefront.products().any { it.title() == "Bananer" } }

        val offer = storefront.products().firstOrNull { it.title() == "Bananer" }
        assertNotNull(storefront.products().map { it.title() }.toString(), offer)
        offer!!.findViewById<View>(R.id.root).performClick()
        MainRun.settle()
        val list = (shop.currentFragment() as PromoDetailsFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.products().size == 2 }

        assertEquals(listOf("Bananer", "Äpplen Royal Gala"), list.products().map { it.title() }.sorted())
    }
}
