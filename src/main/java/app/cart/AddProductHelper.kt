package app.cart

import app.product.CartItem2
import product.interaction.ProductActionParams
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * What a screen does to the cart for a product: add it, change its quantity, remove it, pick a
 * variant. Presenters of product screens pass these on to the product cart presenter (CartOperations).
 */
interface AddProductHelper {

    fun selectVariant(product: CartItem2, variantId: String)

    fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        entityData: ProductTrackingData? = null,
        cartOccurrence: String? = null
    )

    /** [quantity] is the requested amount and [oldQuantity] the amount held before. */
    fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    )

    fun removeProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    )

    /** Removes each product of the map by its quantity. */
    fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    )
}
