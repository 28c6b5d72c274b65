/*
 * Declares the controller contract for a promotion product list: it changes, queries and resets
 * the sort order and filters and exposes the current listing.
 */
package prirovan

import mvp.BaseView
import app.cart.AddProductHelper
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder

internal interface ProductListControl : BaseView<PromoView>, AddProductHelper {
  var initialSortOrderNoneSelection: Boolean

  /**
   * Sort order and filters are replaced together, and the sort order may be null.
   */
  fun updateSortAndFilters(sortOrder: SortOrder?, filters: List<ProductFilterWithDisplayName>)

  fun isFiltered(): Boolean
  fun getFilters(): List<ProductFilterWithDisplayName>
  fun reset()
  fun getListing(): RawFiltersWithQuantity?
  fun getSortOrder(): SortOrder?
}
