package app.cart

import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * One change that is sent to a cart for a product: an add, a new quantity, or a removal.
 */
sealed class CartOperation {

    abstract val productIdentifier: ApiProductIdentifier

    abstract val quantity: Int

    abstract val productTrackingData: ProductTrackingData?

    data class Add(
        override val productIdentifier: ApiProductIdentifier,
        override val quantity: Int,
        val replaceable: Boolean = true,
        override val productTrackingData: ProductTrackingData? = null,
        val availableOnWeb: Boolean = true,
    ) : CartOperation()

    /** [quantity] is the new quantity, [oldQuantity] the one in the cart before. */
    data class Update(
        override val productIdentifier: ApiProductIdentifier,
        override val quantity: Int,
        val oldQuantity: Int,
        val replaceable: Boolean = true,
        override val productTrackingData: ProductTrackingData? = null,
        val availableOnWeb: Boolean = true,
    ) : CartOperation() {
        val newQuantity: Int get() = quantity
    }

    /** [quantity] is the quantity removed. */
    data class Remove(
        override val productIdentifier: ApiProductIdentifier,
        override val quantity: Int,
        override val productTrackingData: ProductTrackingData? = null,
    ) : CartOperation()
}
