package app.checkout.cart

import app.cart.AddProductHelper
import mvp.BaseView
import occ.model.OccPickupStore

/**
 * The storefront presenter as its screen uses it; products go through [AddProductHelper].
 */
interface CartView : BaseView<CartContract>, AddProductHelper {
    fun selectPickupStore(pickupStore: OccPickupStore)

    /** Asks for the delivery state of the cart again. */
    fun requestCart()

    fun refreshContent()
}
