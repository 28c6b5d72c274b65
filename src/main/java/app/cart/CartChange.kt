/*
 * Describes one product's cart change as one of three cases: an addition by a quantity difference,
 * an update between two quantities, or a deletion with the removed count. Every case exposes the
 * product identifier and optional tracking data.
 */
package app.cart

import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

sealed class CartChange {

    abstract val apiProductIdentifier: ApiProductIdentifier

    abstract val productTrackingData: ProductTrackingData?

    data class Add(
        override val apiProductIdentifier: ApiProductIdentifier,
        val diff: Int,
        val itemReplaceable: Boolean,
        override val productTrackingData: ProductTrackingData?
    ) : CartChange()

    /**
     * Holds both the new and previous quantity, where Add keeps only the difference.
     */
    data class Update(
        override val apiProductIdentifier: ApiProductIdentifier,
        val quantity: Int,
        val oldQuantity: Int,
        val itemReplaceable: Boolean,
        override val productTrackingData: ProductTrackingData?
    ) : CartChange()

    data class Delete(
        override val apiProductIdentifier: ApiProductIdentifier,
        val deletedQuantity: Int,
        override val productTrackingData: ProductTrackingData?
    ) : CartChange()
}
