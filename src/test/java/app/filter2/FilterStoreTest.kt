/*
 * Tests FilterStore's starting sort order and DefaultProductSearch's failure when it has neither
 * query nor category. The search test needs the application's product repository and a running
 * backend. The backend is started once before the class and stopped after it.
 * BackendRule.idleUntil waits until the search has emitted or failed before the assertions run.
 */
package app.filter2

import androidx.test.core.app.ApplicationProvider
import app.filter.RawFiltersWithQuantity
import app.filter.model.DefaultProductSearch
import app.filter.model.SortOrder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.CoopApplication
import testsupport.BackendRule

/**
 * Rules of the filter screen's state: the sort order it starts with, and the search it
 * runs for the result count, which needs a query or a category.
 */
@RunWith(RobolectricTestRunner::class)
class FilterStoreTest {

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

    /**
     * Builds a store for the query "mjölk" with no other filters. Only the given sort order and
     * the noneSelected flag change, and the flag decides the fallback.
     */
    private fun store(sortOrder: SortOrder?, noneSelected: Boolean) = FilterStore(
        "mjölk", null, null, RawFiltersWithQuantity(emptyList(), 0), sortOrder, emptyList(), noneSelected
    )

    @Test
    fun theSortOrderIsTheGivenOneElseRelevanceUnlessNoneWasChosen() {
        // The three cases: a given order wins even with noneSelected true; no order with
        // noneSelected false falls back to RELEVANCE; no order with noneSelected true leaves the
        // value null.
        assertEquals(SortOrder.POPULAR, store(SortOrder.POPULAR, true).sortOrderState.value?.value)
        assertEquals(SortOrder.RELEVANCE, store(null, false).sortOrderState.value?.value)
        assertNull(store(null, true).sortOrderState.value?.value)
    }

    @Test
    fun aSearchWithNeitherQueryNorCategoryFails() {
        val products = CoopApplication.fromContext(ApplicationProvider.getApplicationContext()).getProductRepository()
        // test() subscribes and records every emission and error for the assertions below.
        val result = DefaultProductSearch(null, null, false, null, products).search(null, emptyList()).test()

        // The wait ends on either outcome, so an unexpected value also ends it and is then caught
        // by assertNoValues instead of timing out.
        BackendRule.idleUntil { result.errorCount() > 0 || result.valueCount() > 0 }

        result.assertNoValues()
        assertTrue(result.errors().single() is IllegalStateException)
    }
}
