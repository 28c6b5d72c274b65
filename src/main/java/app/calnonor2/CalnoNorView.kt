package app.calnonor2

import app.cart.CartView as ProductItem
import app.core.TrackingEvent
import app.shop.calnonor.BrowseItem
import mvp.BaseView2

/**
 * The product list of one category, as its presenter drives it.
 */
interface CalnoNorView : BaseView2, ProductItem {

    fun showItems(items: List<BrowseItem>)

    fun getNavigator(): TrackingEvent

    /**
     * Enabled when the category's filters are known, so the filter screen can be opened.
     */
    fun setFilterEnabled(enabled: Boolean)

    fun scrollToTop()

    fun setRefreshing(refreshing: Boolean)

    fun onSortOrderSelected(sortOrder: Int)

    /**
     * The number of products shown for the active filters.
     */
    fun updateFilterCount(count: Int)
}
