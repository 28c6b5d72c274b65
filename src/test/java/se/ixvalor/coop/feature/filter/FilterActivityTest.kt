package se.ixvalor.coop.feature.filter

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.productsearch.ProductSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import storefront.StorefrontFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens
import java.time.Duration

/**
 * From the app's start: a search's filter button opens the filter screen with the hits' facets; a facet chosen
 * there and "show products" narrow the search's results to the products carrying it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class FilterActivityTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun RecyclerView.titles() = Screens.laidOut(this).filter { it.id == R.id.product_view }
        .map { it.findViewById<TextView>(R.id.title).text.toString().trim() }

    private fun FilterActivity.showProducts() = findViewById<TextView>(R.id.show_products_btn).text.toString()

    @Test
    fun aFacetChosenOnTheFilterScreenNarrowsTheSearch() {
        val shop = ShopScreens.openStorefront("11122").first
        (shop.currentFragment() as StorefrontFragment).requireView().findViewById<View>(R.id.search_btn).performClick()
        MainRun.settle()
        val search = shop.currentFragment() as ProductSearchFragment
        search.requireView().findViewById<EditText>(R.id.query).setText("mjölk")
        val results = search.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { results.titles().size == 2 }

        search.requireView().findViewById<View>(R.id.filter).performClick()
        val started = shadowOf(search.requireActivity()).nextStartedActivityForResult
        // The filter screen covers the main screen; the search runs again as the main screen comes back.
        val main = MainRun.controllerOf(search.requireActivity()).pause().stop()
        val filter = Robolectric.buildActivity(FilterActivity::class.java, started.intent).setup().get()
        // The filter screen as its window lays it out (its list fills the room between toolbar and buttons).
        BackendRule.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "Låg fetthalt (1)" in Screens.texts(filter.window.decorView) }
        Screens.views(filter.window.decorView).first { it is TextView && it.text.toString() == "Låg fetthalt (1)" }.performClick()
        // The chip's tap counts once its 500 ms debounce has passed; the button then shows the narrowed count.
        BackendRule.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); filter.showProducts().startsWith("Visa 1 ") }
        assertEquals("Visa 1 vara", filter.showProducts())
        filter.findViewById<View>(R.id.show_products_btn).performClick()
        main.restart()
        shadowOf(search.requireActivity()).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        main.resume()

        BackendRule.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); results.titles().size == 1 }
        assertEquals(listOf("Mellanmjölk 1,5%"), results.titles())
    }
}
