/*
 * Lists the screens the cart flow can show, all as ManagedState. Two fixed screens are singletons,
 * and the product detail screen carries the fields its fragment is built from.
 */
package se.ixvalor.coop.feature.cartnavigation

import app.core.ManagedState
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

sealed class Navigation : ManagedState {
    object Root : Navigation()
    object Overview : Navigation()

    data class ProductDetail(
        val apiProductIdentifier: ApiProductIdentifier,
        val fromGroup: ProductGroupInfo,
        val productTrackingData: ProductTrackingData?,
        val isInOrderEditMode: Boolean,
        val slotId: String?
    ) : Navigation()
}
