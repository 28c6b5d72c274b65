package se.ixvalor.coop.feature.filter

import android.app.Activity
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.commerce.model.ProductFilter
import app.commerce.model.ProductFilterCategory
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import testsupport.BackendRule

/**
 * Job 22: the filter screen opened for a category, as the category's product list opens it,
 * hands the sort order and filters back when its products are shown.
 */
@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendRule.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendRule.stop()
        }
    }

    @Test
    fun showProductsReturnsTheSortOrderAndTheActiveFilters() {
        val brand = ProductFilter("brand", "brand", "Arla", 3, "Arla", true, "brand")
        val intent = FilterActivity.createForCategory(
            ApplicationProvider.getApplicationContext(),
            "mejeri",
            RawFiltersWithQuantity(listOf(ProductFilterCategory(listOf(brand), "brand", null, null)), 3),
            SortOrder.POPULAR,
            listOf(ProductFilterWithDisplayName("Varumärke", "Arla", brand)),
            false
        )
        val controller = Robolectric.buildActivity(FilterActivity::class.java, intent).setup()
        val activity = controller.get()
        BackendRule.idleUntil { activity.findViewById<View>(R.id.show_products_btn) != null }

        activity.findViewById<View>(R.id.show_products_btn).performClick()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(SortOrder.POPULAR.ordinal, shadow.resultIntent.getIntExtra("FilterActivity.FilterSortOrder.Result", -1))
        val filters = shadow.resultIntent
            .getParcelableArrayListExtra<ProductFilterWithDisplayName>("FilterActivity.Filters.Result")
        assertEquals(listOf("Arla"), filters?.map { it.filter.rawName })
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
