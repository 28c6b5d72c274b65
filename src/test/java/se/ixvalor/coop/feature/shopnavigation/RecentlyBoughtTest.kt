package se.ixvalor.coop.feature.shopnavigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.torbedor.TorbeDorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import shop.navigation.ShopNavigationFragment
import storefront.StorefrontFragment
import testsupport.BackendRule

/**
 * Job 24: the storefront's "buy again" widget lists what a signed-in member bought in her orders, each product
 * once and all chosen; adding puts them into the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RecentlyBoughtTest {

    private val component get() = ActivityComponentProvider[MainRun.context]

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun RecyclerView.laidOut(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 20000)
        return views(this)
    }

    private fun RecyclerView.productTitles() = laidOut().filter { it.id == R.id.product_view }
        .map { it.findViewById<TextView>(R.id.title).text.toString().trim() }

    @Test
    fun buyAgainListsTheMembersBoughtProductsAndAddsThemToTheCart() {
        component.getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        component.getLocationManager().setZipcode("11122")
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_shop).performClick()
        MainRun.settle()
        val shop = activity.currentRoot() as ShopNavigationFragment
        val storefront = (shop.currentFragment() as StorefrontFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val buyAgain = MainRun.context.getString(R.string.widget_title_latest_purchase)
        BackendRule.idleUntil { storefront.laidOut().any { it is TextView && it.text.toString() == buyAgain } }
        var widget = storefront.laidOut().first { it is TextView && it.text.toString() == buyAgain }
        while ((widget.parent as View) !is RecyclerView) widget = widget.parent as View
        widget.performClick()
        MainRun.settle()

        val screen = shop.currentFragment() as TorbeDorFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { list.productTitles().size == 3 }
        assertEquals(listOf("Bryggkaffe Mellanrost", "Mellanmjölk 1,5%", "Pasta Penne"), list.productTitles().sorted())

        var inCart = emptyList<String?>()
        val cart = component.getCartInteractor().observeCurrentCart().subscribe({ c -> inCart = c.entries.map { it.cartProduct.name } }, { })
        screen.requireView().findViewById<View>(R.id.add_to_cart_btn).performClick()
        BackendRule.idleUntil { inCart.size == 3 }
        cart.dispose()
        assertEquals(listOf("Bryggkaffe Mellanrost", "Mellanmjölk 1,5%", "Pasta Penne"), inCart.sortedBy { it })
    }
}
