/*
 * Holds a global, mutable list of pickup store ids and checks ids against it; while the list is
 * empty, resolveDeliveryType always returns the fallback.
 */
package app.product

import app.delivery.DeliveryType

object PickupStoreRegistry {
    var pickupStoreIds: List<String> = emptyList()

    fun resolveDeliveryType(storeId: String, fallback: DeliveryType): DeliveryType {
        return if (storeId in pickupStoreIds) DeliveryType.PICKUP_FROM_BOAT_TERMINAL else fallback
    }

    fun isPickupStore(id: String?) = id in pickupStoreIds
}
