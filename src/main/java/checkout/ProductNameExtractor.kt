package checkout

import app.cart4.PickupOption

/**
 * Extractor for getting the display name of a pickup store option.
 */
internal object ProductNameExtractor : (PickupOption?) -> String? {
    /**
     * Only a store pickup option has a display name; null and every other option give null.
     */
    override fun invoke(pickupOption: PickupOption?) = when (pickupOption) {
        is PickupOption.PickupStoreOption -> pickupOption.pickupStore.displayName
        else -> null
    }
}
