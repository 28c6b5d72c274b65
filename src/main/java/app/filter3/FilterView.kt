/*
 * View callbacks the filter presenter drives: rendering the list with counts, refreshing the count
 * and resetting.
 */
package app.filter3

import filter.FilterListItem
import mvp.BaseView2

interface FilterView : BaseView2 {
    fun showFilters(
        items: List<FilterListItem>,
        numFoundProducts: Int?,
        activeFiltersCount: Int?,
    )

    fun refreshFilterCount()
    fun resetFilters()

}
