package se.ixvalor.coop.feature.shopnavigation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixradex.ActivityComponentProvider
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
import app.recipes.members.CalnoNorFragment as CategoryListFragment
import app.shop.calnonor.CalnoNorFragment as CategoryProductsFragment

/**
 * Job 20: from the storefront's categories widget, a main category and then one of its sub categories lists that
 * category's products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShopCategoriesTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        layout(0, 0, 1080, 20000)
    }

    private fun RecyclerView.texts() = views(laidOut()).filterIsInstance<TextView>().map { it.text.toString().trim() }

    /** The row of this list (or of a list inside it) that shows [text]. */
    private fun RecyclerView.rowWith(text: String): View {
        val label = views(laidOut()).first { it is TextView && it.text.toString().trim() == text }
        var row: View = label
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    /** The list of the category screen's current child. */
    private fun ShopNavigationFragment.categoryList(): RecyclerView {
        val categories = currentFragment() as CategoryListFragment
        val shown = categories.childFragmentManager.findFragmentById(R.id.fragment_container) as CategoryProductsFragment
        return shown.requireView().findViewById(R.id.recycler_view)
    }

    @Test
    fun aSubCategoryOfACategoryListsItsProducts() {
        ActivityComponentProvider[MainRun.context].getLocationManager().setZipcode("11122")
        val activity = MainRun.launch()
        activity.findViewById<View>(R.id.menu_main_shop).performClick()
        MainRun.settle()
        val shop = activity.currentRoot() as ShopNavigationFragment
        val storefront = (shop.currentFragment() as StorefrontFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)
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

        val products = views(shop.categoryList().laidOut()).filter { it.id == R.id.product_view }
            .map { it.findViewById<TextView>(R.id.title).text.toString().trim() }
        assertEquals(listOf("Mellanmjölk 1,5%", "Standardmjölk 3%"), products.sorted())
    }
}
