/*
 * Robolectric tests of the shop tab: the storefront's offers, its delivery header, product search,
 * adding from a result or a detail, and the empty search. Each test reaches the tab through
 * ShopScreens.openStorefront and moves between screens with clicks followed by MainRun.settle. It
 * waits on the backend with BackendRule.idleUntil before asserting on laid-out texts, started
 * activities or cart contents. Cart checks subscribe to the current-cart stream around the click
 * and dispose of it before asserting. The helpers read ShopNavigationFragment.currentFragment, so
 * they follow whichever screen the tab shows after each step.
 */
package se.ixvalor.coop.feature.shopnavigation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
import app.productsearch.ProductSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import shop.navigation.ShopNavigationFragment
import storefront.StorefrontFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens

/**
 * The shop tab shows the storefront with the current offers; a search lists the
 * products that carry the word; a product opened from the results goes into the cart from its detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShopTabTest {

    /**
     * A getter, so the component is looked up again on each access.
     */
    private val component get() = ActivityComponentProvider[MainRun.context]

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The shop tab of the main screen, a delivery postcode chosen (the storefront's offers need a store). */
    private fun openShopTab(): ShopNavigationFragment = ShopScreens.openStorefront("11122").first

    /**
     * Callers cast this to the screen they expect. A failing cast means navigation ended on
     * another screen.
     */
    private fun ShopNavigationFragment.screen(): androidx.fragment.app.Fragment? = currentFragment()

    private fun RecyclerView.shownTexts(): List<String> = Screens.laidOutTexts(this)

    /** The rows of the list that show a product. */
    private fun RecyclerView.productRows(): List<View> {
        // The result is discarded. The call stays for its effect on the list before childCount and
        // getChildAt are read below.
        shownTexts()
        // Only attached children are checked, so a product row not currently attached is left out.
        // The class config sets a 2000dp tall screen.
        return (0 until childCount).map { getChildAt(it) }.filter { it.findViewById<View>(R.id.product_view) != null }
    }

    private fun View.title() = findViewById<TextView>(R.id.title).text.toString().trim()

    /**
     * Must start on the storefront, or the cast fails. Nothing submits the query after setText;
     * callers wait for rows on the returned list.
     */
    private fun ShopNavigationFragment.search(query: String): RecyclerView {
        (screen() as StorefrontFragment).requireView().findViewById<View>(R.id.search_btn).performClick()
        MainRun.settle()
        val search = screen() as ProductSearchFragment
        search.requireView().findViewById<EditText>(R.id.query).setText(query)
        return search.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun theShopTabShowsTheStorefrontWithTheCurrentOffers() {
        val shop = openShopTab()
        val list = (shop.screen() as StorefrontFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for one known offer title, since the offers arrive from the backend.
        BackendRule.idleUntil { list.shownTexts().any { it.startsWith("Kycklingfilé") } }

        val shown = list.shownTexts()
        // The shown texts are the failure message, so a failed check prints what was on screen.
        assertTrue(shown.toString(), MainRun.context.getString(R.string.promo_current) in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("Hushållsost 26%") })
    }

    /** The delivery header's "Ändra" opens the postcode screen while the store delivers home. */
    @Test
    fun theDeliveryHeaderOpensThePostcodeScreenForAStoreThatDeliversHome() {
        val (shop, list) = ShopScreens.openStorefront("11122")
        // The header is checked by its container id. Clicking the container, not a text inside it,
        // is what starts the postcode screen.
        BackendRule.idleUntil { Screens.laidOut(list).any { it.id == R.id.delivery_type_container } }
        Screens.laidOut(list).first { it.id == R.id.delivery_type_container }.performClick()
        // Robolectric's nextStartedActivity takes the started intent off the queue. The check is
        // on its class name only.
        assertEquals(ZipcodeActivity::class.java.name, shadowOf(shop.requireActivity()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aSearchListsTheProductsCarryingTheWordAndOneGoesIntoTheCartFromItsDetail() {
        val shop = openShopTab()
        val results = shop.search("mjölk")
        // "mjölk" gives two product rows, and the titles are compared sorted.
        BackendRule.idleUntil { results.productRows().size == 2 }
        assertEquals(listOf("Mellanmjölk 1,5%", "Standardmjölk 3%"), results.productRows().map { it.title() }.sorted())

        // Clicks the row's root to open the detail, not its add button.
        results.productRows().first { it.title() == "Standardmjölk 3%" }.findViewById<View>(R.id.root).performClick()
        MainRun.settle()
        val detail = (shop.screen() as ProductDetailFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { detail.shownTexts().any { it.startsWith("Standardmjölk 3%") } }

        var inCart = emptyList<String?>()
        val cart = component.getCartInteractor().observeCurrentCart().subscribe({ c -> inCart = c.entries.map { it.cartProduct.name } }, { })
        detail.findViewById<View>(R.id.product_detail_add).performClick()
        // Waits for the name and then requires the cart to be exactly this one product, so
        // anything already in the cart fails the test.
        BackendRule.idleUntil { "Standardmjölk 3%" in inCart }
        cart.dispose()
        assertEquals(listOf("Standardmjölk 3%"), inCart)
    }

    /** A guest with no postcode who taps add, on a search result or in a product's detail, gets the postcode screen each time. */
    @Test
    fun aGuestWithoutAPostcodeWhoTapsAddGetsThePostcodeScreenEachTime() {
        // A null postcode opens the storefront as a guest who has none.
        val shop = ShopScreens.openStorefront(null).first
        // A lambda over nextStartedActivity. Each call takes an intent off the queue, so the
        // second check sees only the start caused by the detail's add.
        val started = { shadowOf(shop.requireActivity()).nextStartedActivity?.component?.className }
        val results = shop.search("kaffe")
        BackendRule.idleUntil { results.productRows().any { it.title() == "Bryggkaffe Mellanrost" } }
        val coffee = results.productRows().first { it.title() == "Bryggkaffe Mellanrost" }
        coffee.findViewById<View>(R.id.add_btn).performClick()
        // Waits up to 3000 using peek, which leaves the intent in the queue for started() to take.
        BackendRule.idleUntil(3_000) { shadowOf(shop.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(ZipcodeActivity::class.java.name, started())

        // The same row view found before the first click is reused to open the detail.
        coffee.findViewById<View>(R.id.root).performClick()
        MainRun.settle()
        val detail = (shop.screen() as ProductDetailFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { detail.shownTexts().any { it.startsWith("Bryggkaffe Mellanrost") } }
        detail.findViewById<View>(R.id.product_detail_add).performClick()
        BackendRule.idleUntil(3_000) { shadowOf(shop.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(ZipcodeActivity::class.java.name, started())
    }

    @Test
    fun aSearchWithNoHitsShowsTheEmptyStateAndNoProducts() {
        val results = openShopTab().search("xyzzy")
        // Each pass calls shownTexts for its effect and then looks for cart_small. That view is
        // what marks the empty state.
        BackendRule.idleUntil { results.shownTexts(); results.findViewById<View>(R.id.cart_small) != null }

        assertTrue(results.findViewById<View>(R.id.cart_small) != null)
        // No view with the product_view id anywhere under the results list.
        assertEquals(null, results.findViewById<View>(R.id.product_view))
    }

    /** − on a search result that is in the cart takes one off (it put one more in). */
    @Test
    fun minusOnASearchResultTakesOneOffTheCart() {
        val results = openShopTab().search("mjölk")
        BackendRule.idleUntil { results.productRows().size == 2 }
        // A lambda, so the row is found again each time buyThenMinus needs it.
        val milk = { results.productRows().first { it.title() == "Mellanmjölk 1,5%" } }
        // Expects ShopScreens.buyThenMinus to return an empty list of name and count pairs for
        // this product.
        assertEquals(emptyList<Pair<String?, Int>>(), ShopScreens.buyThenMinus("Mellanmjölk 1,5%", milk))
    }
}
