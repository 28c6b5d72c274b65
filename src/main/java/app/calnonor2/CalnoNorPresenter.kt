package app.calnonor2

import app.cart.AddProductHelper
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import app.product.CartItem2
import mvp.BaseView
import product.interaction.ProductActionParams
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier

/**
 * Loads the products of one category page by page and passes the list's cart actions on.
 */
interface CalnoNorPresenter : BaseView<CalnoNorView>, AddProductHelper {

    fun applyFilters(sortOrder: SortOrder?, filters: List<ProductFilterWithDisplayName>)

    /**
     * Loads the next page when the list is scrolled near its end.
     */
    fun reloadItems()

    fun performProductAction(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams)

    fun changeManualAmount(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    )

    /**
     * The id of the category shown, used as the product group in analytics.
     */
    fun getGroupId(): String?

    /**
     * The category id and its raw filters, or null before they are loaded.
     */
    fun filterQueryAndFilters(): Pair<String, RawFiltersWithQuantity>?

    fun filterState(): CalnoNorFilterState?

    fun showFilterBar(): Boolean
}
