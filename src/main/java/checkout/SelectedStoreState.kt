package checkout

import app.cart4.CombinedPickupStore
import app.cart4.CombinedStore
import app.cart4.PickupOption

// The store data holds no opening state of its own; checkout reads it from the delivery modes:
// a store with no supported delivery mode is closed, and an online store takes orders when it can deliver.

internal val CombinedStore.isClosed: Boolean get() = hasPickup() != true

internal val CombinedStore.isOpenForOrders: Boolean get() = canDeliver()

internal val CombinedPickupStore.isClosed: Boolean get() = deliveryModeList.isEmpty()

/** The selected store's name, as the delivery step shows it. */
internal val PickupOption.name: String
    get() = when (this) {
        is PickupOption.ZipcodeStoreOption -> store.displayName
        is PickupOption.PickupStoreOption -> pickupStore.displayName
    }
