/*
 * Presenter contract for changing the cart, bound to a CartView: it updates a quantity given both
 * old and new values, refreshes the whole cart, and streams tracking keys per product, where a key
 * may be null.
 */
package app.cart

import app.product.ProductReference
import io.reactivex.Observable
import mvp.BaseView
import product.interaction.ProductActionParams
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

interface CartOperations : BaseView<CartView>, AddProductHelper {
    fun updateProductQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        quantity: Int,
        oldQuantity: Int,
        productGroupInfo: ProductGroupInfo,
        params: ProductActionParams,
        trackingData: ProductTrackingData?
    )

    fun refreshCart()

    fun observeTrackingKeys(): Observable<Map<ProductReference, String?>>
}
