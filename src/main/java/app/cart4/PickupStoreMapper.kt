/*
 * Builds a delivery-types result for one pickup store. It has no home-delivery entry and maps the
 * given identifier to the store's supported pickup modes.
 */
package app.cart4

import occ.model.PickupStoreIdentifier
import occ.model.PickupStore
import optional.Optional

internal class PickupStoreMapper(
    private val pickupStoreIdentifier: PickupStoreIdentifier
) : Function1<Optional<PickupStore>, CombinedDeliveryTypesResult> {
    public override fun invoke(pickupStoreOptional: Optional<PickupStore>): CombinedDeliveryTypesResult {
        // a missing pickup store yields no supported delivery modes
        val deliveryModes = pickupStoreOptional.orNull()?.let {
            it.pickupStore.pickupDeliveryModes.filter { mode -> mode.isSupported() }
        } ?: emptyList()
        // The map always has exactly one key, even when its list is empty.
        return CombinedDeliveryTypesResult(null, mapOf(pickupStoreIdentifier to deliveryModes))
    }
}
