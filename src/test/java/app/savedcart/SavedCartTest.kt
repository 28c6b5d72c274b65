/*
 * Drives a saved cart flow from a signed-in session. Products go into the cart through the cart
 * interactor, and the cart is saved under a name and then emptied. The test then launches the main
 * activity and opens the saved carts list and the detail through the shop tab. A subscription to
 * the current cart keeps the latest emission, so the test can wait for the cart to be empty and
 * then for the restored entries. The backend is pointed at before each test. After each test all
 * screens are closed and the subscription is disposed.
 */
package app.savedcart

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartOperation
import app.injection2.SeldaVikFragment
import app.ixradex.ActivityComponentProvider
import app.product.ProductReference
import io.reactivex.disposables.Disposable
import occ.model.OccCart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.data.ApiProductIdentifier
import shop.navigation.ShopNavigationFragment
import testsupport.BackendRule
import testsupport.Screens

/**
 * From the app's start: cecilia saves her cart (bread and apples), empties it, opens her saved carts from the
 * shop tab, sees the saved cart's products in its detail and puts them back in her cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SavedCartTest {

    /**
     * A getter, so it resolves against MainRun's current context on every use.
     */
    private val component get() = ActivityComponentProvider[MainRun.context]
    /**
     * Held so close() can dispose the cart subscription after the test.
     */
    private var cartObserver: Disposable? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun close() {
        MainRun.closeAll()
        cartObserver?.dispose()
    }

    /**
     * Texts of the rows currently laid out in the list, trimmed so comparisons ignore surrounding
     * spaces.
     */
    private fun RecyclerView.texts(): List<String> = Screens.laidOutTexts(this).map { it.trim() }

    /**
     * Identifier for an EAN with the second argument left null.
     */
    private fun id(ean: String) = ApiProductIdentifier(ProductReference.ProductEan(ean), null)

    @Test
    fun aSavedCartsDetailListsItsProductsAndRestoringPutsThemInTheCart() {
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        component.getLocationManager().setZipcode("11122")
        var cart: OccCart? = null
        // Each emitted cart overwrites cart, so it holds the latest one; errors are ignored.
        cartObserver = component.getCartInteractor().observeCurrentCart().subscribe({ cart = it }, { })
        val bread = id("7310130001239")
        val apples = id("7350001234571")
        // One bread and two apples make three items in two entries, which the button text and the
        // final entry checks rely on.
        component.getCartInteractor().addAnalyticsProducts(listOf(CartOperation.Add(bread, 1), CartOperation.Add(apples, 2))).blockingAwait()
        component.getCartInteractor().saveCurrentCart("Helgen").blockingAwait()
        // Emptied after saving, so the restore has to bring the entries back.
        component.getCartInteractor().clearAnalyticsCart().blockingAwait()

        val activity = MainRun.launch()
        // Opens the shop tab by clicking its bottom menu item.
        activity.findViewById<View>(R.id.menu_main_shop).performClick()
        MainRun.settle()
        val shop = activity.currentRoot() as ShopNavigationFragment
        // The step the shop's "saved carts" entry takes.
        shop.onSavedCartLoginRequired()
        MainRun.settle()
        val list = (shop.currentFragment() as SeldaVikFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { "Helgen" in list.texts() }
        // Finds the text view showing the saved cart's name, then climbs its parents to the list's
        // direct child, which is the row that gets clicked.
        val row = Screens.views(list).first { it is TextView && it.text.toString() == "Helgen" }.let { var v: View = it; while (v.parent !== list) v = v.parent as View; v }
        row.performClick()
        MainRun.settle()

        // The click must have opened the saved cart detail; the cast fails otherwise.
        val detail = shop.currentFragment() as SavedCartDetailFragment
        val products = detail.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the bread row, then requires the apples row too and prints all texts if it is
        // missing.
        BackendRule.idleUntil { products.texts().any { it.startsWith("Lingongrova") } }
        assertTrue(products.texts().toString(), products.texts().any { it.startsWith("Äpplen Royal Gala") })

        // Waiting for the emptied cart ensures the later entry count reflects the restore, not the
        // cart from before clearing.
        BackendRule.idleUntil { cart?.entries?.isEmpty() == true }
        // Every product starts out selected: three items to put in the cart.
        val addText = detail.requireView().findViewById<TextView>(R.id.add_to_cart_text)
        // Expected button text for three products, built from the plural resource and stripped of
        // HTML so it matches the TextView's plain text.
        val three = HtmlCompat.fromHtml(activity.resources.getQuantityString(R.plurals.cart_add_products_to_cart, 3, 3), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        BackendRule.idleUntil { addText.text.toString() == three }
        assertEquals(three, addText.text.toString())
        detail.requireView().findViewById<View>(R.id.add_to_cart_btn).performClick()
        // Two entries appear once both products are back.
        BackendRule.idleUntil { cart?.entries?.size == 2 }
        // Compared as sets of code and quantity pairs so entry order does not matter: bread 1,
        // apples 2.
        assertEquals(setOf("7310130001239" to 1, "7350001234571" to 2), cart!!.entries.map { it.cartProduct.code to it.quantity }.toSet())
    }
}
