/*
 * Lists the destinations the shop navigation fragment can show. Data classes carry what the
 * destination fragment is built from, and objects are routes without arguments. Each value goes to
 * the base fragment's navigate, and ShopNavigationFragment.createFragment maps every subtype to a
 * fragment.
 */
package shop.navigation

import app.commerce.model.ProductData
import app.core.ManagedState
import app.calnonor.CalnoNorNavigationState
import occ.model.OccCart
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

sealed class ShopNavigation : ManagedState {
    data class ProductDetail(
        val apiProductIdentifier: ApiProductIdentifier,
        val fromGroup: ProductGroupInfo,
        val productTrackingData: ProductTrackingData?,
        val isOrderEditMode: Boolean,
        val slotId: String?,
        val campaignName: String? = ""
    ) : ShopNavigation()

    data class ProductSearch(val query: String) : ShopNavigation()

    /**
     * A null section builds the same fragment as CategoryListRoute, which passes null explicitly.
     */
    data class ProductCategory(val navigationState: CalnoNorNavigationState.Section?) :
        ShopNavigation()

    data class SavedCartDetail(val savedCart: OccCart) : ShopNavigation()

    data class ProductGroup(val productData: ProductData) : ShopNavigation()

    object CategoryListRoute : ShopNavigation()

    object ProductFiltersRoute : ShopNavigation()

    object LandingRoute : ShopNavigation()

    object PromotionsRoute : ShopNavigation()

    object BackRoute : ShopNavigation()
}
