/*
 * Operations the filter screen calls: collapse changes, filter and sort selection, reset and
 * clearing.
 */
package app.filter3

import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import filter.FilterListItem
import mvp.BaseView

interface FilterPresenterApi : BaseView<FilterView> {
    /**
     * The presenter shown ignores a null category.
     */
    fun updateCollapseState(
        categoryDisplayName: String?,
        collapseState: FilterListItem.CollapseState,
    )

    fun resetFilters()
    fun updateFilter(filter: ProductFilterWithDisplayName, selected: Boolean)
    fun updateSortOrder(filterSortOrder: SortOrder, selected: Boolean)
    fun clearFilters()
}
