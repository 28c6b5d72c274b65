/*
 * Merges a store and its pickup stores into one result. It holds the store's home delivery mode
 * paired with the store identifier, plus each pickup store's supported modes.
 */
package app.cart4

import app.delivery.DeliveryType
import occ.model.OccApiPickup
import occ.model.OccPickupStore
import occ.model.OccStore
import occ.model.toDeliveryType
import optional.Optional

internal object StoreSelectionCombiner : Function2<Optional<OccStore>, List<OccPickupStore>, CombinedDeliveryTypesResult> {
    public override fun invoke(storeOptional: Optional<OccStore>, pickupStores: List<OccPickupStore>): CombinedDeliveryTypesResult {
        val store = storeOptional.orNull()
        // find keeps the first DELIVERY mode, and a missing store or no such mode leaves null.
        val storeHomeDeliveryType = if (store != null) store.deliveryModes
                .find { it.toDeliveryType() == DeliveryType.DELIVERY }
                ?.let { deliveryMode -> Pair(store.storeIdentifier, deliveryMode) }
        else
            null
        // A pickup that is not an OccApiPickupStore, or has a null chain, gets an empty list. For
        // duplicate identifiers, toMap keeps the last entry.
        val pickupStoresWithDeliveryModes = pickupStores.map {
            val supportedDeliveryModes = ((it.pickup as? OccApiPickup.OccApiPickupStore)?.store
                    ?.pickupStore
                    ?.pickupDeliveryModes
                    ?.filter { mode -> mode.isSupported() })
                    ?: emptyList()
            Pair(it.pickupStoreIdentifier, supportedDeliveryModes)
        }.toMap()
        return CombinedDeliveryTypesResult(storeHomeDeliveryType, pickupStoresWithDeliveryModes)
    }
}
