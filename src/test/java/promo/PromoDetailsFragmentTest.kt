package promo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import se.ixvalor.coop.ui.ProductView
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens

/**
 * A weighed product of the storefront's offers whose promotion covers a group of products opens that promotion
 * group (ShopNavigation.ProductGroup), which lists the group's products only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PromoDetailsFragmentTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The product cards of this list, the storefront's horizontal rows laid out in full. */
    private fun RecyclerView.products(): List<View> {
        Screens.laidOut(this).filterIsInstance<RecyclerView>().filter { it !== this && it.height > 0 }.forEach {
            it.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(0, it.top, 20000, it.bottom)
        }
        return Screens.views(this).filterIsInstance<ProductView>()
    }

    private fun View.title() = findViewById<TextView>(R.id.title).text.toString().trim()

    /** Opens the promotion group of the storefront's "Bananer" offer; returns the group's list once it shows two products. */
    private fun openGroup(): RecyclerView {
        val (shop, storefront) = ShopScreens.openStorefront("11122")
        BackendRule.idleUntil { storefront.products().any { it.title() == "Bananer" } }

        val offer = storefront.products().firstOrNull { it.title() == "Bananer" }
        assertNotNull(storefront.products().map { it.title() }.toString(), offer)
        offer!!.findViewById<View>(R.id.root).performClick()
        MainRun.settle()
        val list = (shop.currentFragment() as PromoDetailsFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.products().size == 2 }
        return list
    }

    @Test
    fun aWeighedOfferOfAGroupOpensTheGroupWithItsProductsOnly() {
        val list = openGroup()

        assertEquals(listOf("Bananer", "Äpplen Royal Gala"), list.products().map { it.title() }.sorted())
    }

    /** A product of the group put in the cart from the group shows its cart quantity there. */
    @Test
    fun aProductBoughtFromTheGroupShowsItsQuantityInTheGroup() {
        val list = openGroup()
        val apples = { list.products().first { it.title() == "Äpplen Royal Gala" } }
        apples().findViewById<View>(R.id.buy_btn).performClick()
        BackendRule.idleUntil { apples().findViewById<TextView>(R.id.quantity).text.toString() == "1" }

        assertEquals("1", apples().findViewById<TextView>(R.id.quantity).text.toString())
    }

    /** − on a product of the group that is in the cart takes it off again (it put one more in). */
    @Test
    fun minusOnAProductOfTheGroupTakesItOffTheCart() {
        val list = openGroup()
        val apples = { list.products().first { it.title() == "Äpplen Royal Gala" } }
        assertEquals(emptyList<Pair<String?, Int>>(), ShopScreens.buyThenMinus("Äpplen Royal Gala", apples))
    }
}
