/*
 * Declares the search view's operations: showing queries, suggestions and history items, applying
 * sort and filters, reporting the current query filters and sort order, and hooks for resume and
 * back presses.
 */
package search

import app.cart.AddProductHelper
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import app.models.ProductSearchHistoryItem
import mvp.BaseView

interface SearchView : BaseView<SearchScreen>, AddProductHelper {

    fun showSearchQuery(query: String)

    fun applySortAndFilters(sortOrder: SortOrder?, filters: List<ProductFilterWithDisplayName>)

    fun isSearchActive(): Boolean

    /**
     * Nullable, so callers must handle having no query with filters.
     */
    fun getCurrentFiltersForQuery(): ProductFiltersForQuery?

    fun hideKeyboard()

    fun showFilters()

    fun getSuggestionMap(): Pair<String, RawFiltersWithQuantity>?

    fun showSuggestion(sortFilter: String)

    fun showHistoryItem(searchHistoryItem: ProductSearchHistoryItem)

    fun hideLoading()

    fun onResume()

    fun onBackPressed()

    fun getSortOrder(): SortOrder?
}
