/*
 * Sealed set of product quantity changes, each with an identifier, new quantity and optional
 * tracking data. Diff and Update carry the same fields, including old quantity, source group and
 * interaction parameters, but only Diff derives a delta.
 */
package app.cart4

import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import product.interaction.ProductActionParams

sealed class ProductCartChange {

    abstract val apiProductIdentifier: ApiProductIdentifier
    abstract val quantity: Int
    abstract val productTrackingData: ProductTrackingData?


    data class Diff(
        override val apiProductIdentifier: ApiProductIdentifier,
        override val quantity: Int,
        val oldQuantity: Int,
        val fromGroup: ProductGroupInfo?,
        val interaction: ProductActionParams,
        override val productTrackingData: ProductTrackingData?,
    ) : ProductCartChange(){
        // Signed change: quantity 3 with oldQuantity 5 gives -2.
        val quantityDelta: Int = quantity - oldQuantity
    }

    data class Update(
        override val apiProductIdentifier: ApiProductIdentifier,
        override val quantity: Int,
        val oldQuantity: Int,
        val fromGroup: ProductGroupInfo?,
        val interaction: ProductActionParams,
        override val productTrackingData: ProductTrackingData?,
    ): ProductCartChange()
}
