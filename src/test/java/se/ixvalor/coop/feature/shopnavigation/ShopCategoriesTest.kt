package se.ixvalor.coop.feature.shopnavigation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import shop.navigation.ShopNavigationFragment
import testsupport.BackendRule
import app.recipes.members.CalnoNorFragment as CategoryListFragment
import app.shop.calnonor.CalnoNorFragment as CategoryProductsFragment
import testsupport.Screens
import testsupport.ShopScreens

/**
 * From the storefront's categories widget, a main category and then one of its sub categories lists that
 * category's products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShopCategoriesTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun RecyclerView.texts() = Screens.laidOutTexts(this).map { it.trim() }

    /** The row of this list (or of a list inside it) that shows [text]. */
    private fun RecyclerView.rowWith(text: String): View {
        return Screens.row(Screens.laidOut(this).first { it is TextView && it.text.toString().trim() == text })
    }

    /** The list of the category screen's current child. */
    private fun ShopNavigationFragment.categoryList(): RecyclerView {
        val categories = currentFragment() as CategoryListFragment
        val shown = categories.childFragmentManager.findFragmentById(R.id.fragment_container) as CategoryProductsFragment
        return shown.requireView().findViewById(R.id.recycler_view)
    }

    /** Opens the storefront's categories widget, Mejeri, ost & ägg and its Mjölk; returns the shop tab once Mjölk's products show. */
    private fun openMilk(): ShopNavigationFragment {
        val (shop, storefront) = ShopScreens.openStorefront("11122")
        BackendRule.idleUntil { "Kategorier" in storefront.texts() }

        storefront.rowWith("Kategorier").performClick()
        MainRun.settle()
        BackendRule.idleUntil { "Mejeri, ost & ägg" in shop.categoryList().texts() }
        shop.categoryList().rowWith("Mejeri, ost & ägg").performClick()
        MainRun.settle()
        BackendRule.idleUntil { "Mjölk" in shop.categoryList().texts() }
        shop.categoryList().rowWith("Mjölk").performClick()
        MainRun.settle()
        BackendRule.idleUntil { "Standardmjölk 3%" in shop.categoryList().texts() }
        return shop
    }

    @Test
    fun aSubCategoryOfACategoryListsItsProducts() {
        val shop = openMilk()

        val products = Screens.laidOut(shop.categoryList()).filter { it.id == R.id.product_view }
            .map { it.findViewById<TextView>(R.id.title).text.toString().trim() }
        assertEquals(listOf("Mellanmjölk 1,5%", "Standardmjölk 3%"), products.sorted())
    }

    /** − on a listed product that is in the cart takes one off (it put one more in). */
    @Test
    fun minusOnAListedProductTakesOneOffTheCart() {
        val shop = openMilk()
        val milk = { shop.categoryList().rowWith("Mellanmjölk 1,5%") }
        assertEquals(emptyList<Pair<String?, Int>>(), ShopScreens.buyThenMinus("Mellanmjölk 1,5%", milk))
    }
}
