/*
 * Robolectric tests of the storefront's "buy again" widget, run against the test backend. Each
 * test signs anna in and opens the widget through openBuyAgain, then checks either the listed
 * titles or a product's quantity. openBuyAgain waits with BackendRule.idleUntil twice: once for
 * the widget's title on the storefront, then for three product rows, so the tests read a list that
 * has settled. setUp points the app at the backend before each test, and tearDown closes what the
 * test opened.
 */
package se.ixvalor.coop.feature.shopnavigation

import android.view.View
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
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens

/**
 * The storefront's "buy again" widget lists what a signed-in member bought in her orders, each product
 * once and all chosen; adding puts them into the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RecentlyBoughtTest {

    /**
     * A getter, so each access looks up the component for whatever MainRun.context is at that
     * moment.
     */
    private val component get() = ActivityComponentProvider[MainRun.context]

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /**
     * Keeps only laid-out views whose id is product_view and reads each one's trimmed title. The
     * result follows the list's order, so callers sort it before comparing.
     */
    private fun RecyclerView.productTitles() = Screens.laidOut(this).filter { it.id == R.id.product_view }
        .map { it.findViewById<TextView>(R.id.title).text.toString().trim() }

    /** Signs anna in and opens the storefront's "buy again" widget; returns its screen once its three products show. */
    private fun openBuyAgain(): TorbeDorFragment {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        // Postcode 11122. The pair is the shop tab and the storefront's list, in that order.
        val (shop, storefront) = ShopScreens.openStorefront("11122")
        val buyAgain = MainRun.context.getString(R.string.widget_title_latest_purchase)
        BackendRule.idleUntil { Screens.laidOut(storefront).any { it is TextView && it.text.toString() == buyAgain } }
        // Clicks the row that holds the title text, not the TextView itself.
        Screens.row(Screens.laidOut(storefront).first { it is TextView && it.text.toString() == buyAgain }).performClick()
        MainRun.settle()

        val screen = shop.currentFragment() as TorbeDorFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Three rows is what anna's orders give. Any other count keeps this wait going and never
        // returns a screen.
        BackendRule.idleUntil { list.productTitles().size == 3 }
        return screen
    }

    @Test
    fun buyAgainListsTheMembersBoughtProductsAndAddsThemToTheCart() {
        val screen = openBuyAgain()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Sorted on both sides, so only which titles appear is asserted, not their order in the
        // widget.
        assertEquals(listOf("Bryggkaffe Mellanrost", "Mellanmjölk 1,5%", "Pasta Penne"), list.productTitles().sorted())

        var inCart = emptyList<String?>()
        // Every cart emission replaces inCart with its entries' names. The error callback does
        // nothing, so a failing stream only shows up as the wait below never being met.
        val cart = component.getCartInteractor().observeCurrentCart().subscribe({ c -> inCart = c.entries.map { it.cartProduct.name } }, { })
        screen.requireView().findViewById<View>(R.id.add_to_cart_btn).performClick()
        BackendRule.idleUntil { inCart.size == 3 }
        // Disposed once three names have arrived, so a later emission cannot change inCart before
        // the assertion.
        cart.dispose()
        assertEquals(listOf("Bryggkaffe Mellanrost", "Mellanmjölk 1,5%", "Pasta Penne"), inCart.sortedBy { it })
    }

    /** − on a product of the list takes one off the quantity to add (it put one more on). */
    @Test
    fun minusTakesOneOffAProductsQuantity() {
        val list = openBuyAgain().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each call finds the row again after a click has rebound the list.
        val pasta = { Screens.row(Screens.laidOut(list).first { it is TextView && it.text.toString().trim() == "Pasta Penne" }) }
        val quantity = { pasta().findViewById<TextView>(R.id.quantity).text.toString() }
        // The starting quantity is 2, so one tap on remove must leave 1.
        assertEquals("2", quantity())

        pasta().findViewById<View>(R.id.remove_btn).performClick()
        MainRun.settle()
        assertEquals("1", quantity())
    }
}
