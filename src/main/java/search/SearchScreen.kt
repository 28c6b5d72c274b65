/*
 * Lists the display calls a search presenter can make on its screen, beyond those inherited from
 * BaseView2 and ProductItem.
 */
package search

import app.cart.CartView as ProductItem
import app.productsearch.SearchItem
import mvp.BaseView2

interface SearchScreen : BaseView2, ProductItem {

    fun showLoading()

    fun showEmptyState()

    fun hideSearch()

    fun showNoResults()

    fun showQuery(query: String)

    fun showResultCount(numResults: Int)

    fun showProducts(searchItems: List<SearchItem>)
}
