/*
 * Combines a pickup point with the store it belongs to. Interface members default to the OccStore
 * through delegation, while identifier, address, coordinates, name and delivery modes are
 * overridden to come from the PointOfService. Parceling writes the point and then the store, and
 * the creator must read them back in that same order.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Address2
import app.product.PickupStoreRegistry
import app.delivery.DeliveryType

data class PickupStore internal constructor(
    val pickupStore: PointOfService,
    val store: OccStore,
) : OccStoreRecord,
    OccPurchaseBase by store,
    OccStoreCore by store,
    Parcelable {
    val isFoodBagOnly: Boolean?
        get() = pickupStore.isFoodBagOnly

    /**
     * True only when hasDelivery() returns exactly true and the food-bag flag is false or null;
     * for example, hasDelivery() = true with isFoodBagOnly = null gives true.
     */
    val isDeliveryAvailable: Boolean
        get() = hasDelivery() == true && pickupStore.isFoodBagOnly != true

    override val pickupStoreIdentifier: PickupStoreIdentifier
        get() = pickupStore.pickupStoreIdentifier

    override val storeDetails: Address2?
        get() = pickupStore.address

    override val latitude: Double?
        get() = pickupStore.latitude

    override val longitude: Double?
        get() = pickupStore.longitude

    // Falls back to the store's name when the pickup point has none
    override val displayName: String
        get() = pickupStore.displayName ?: store.displayName

    /**
     * Modes whose getDeliveryModeType() is null are dropped. Each remaining type is passed, with
     * this point's identifier, to PickupStoreRegistry.resolveDeliveryType.
     */
    override val deliveryModeList: List<DeliveryType>
        get() =
            pickupStore.pickupDeliveryModes
                .mapNotNull { deliveryMode -> deliveryMode.getDeliveryModeType() }
                .map { deliveryType ->
                    PickupStoreRegistry.resolveDeliveryType(
                        pickupStoreIdentifier.identifier,
                        deliveryType,
                    )
                }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        pickupStore.writeToParcel(out, flags)
        store.writeToParcel(out, flags)
    }

    /**
     * Builds a new wrapper around this object on every read.
     */
    override val pickup: OccApiPickup get() = OccApiPickup.OccApiPickupStore(this)

    override fun toString(): String = "OccPickupStore(pickupStore=$pickupStore, store=$store)"

    class PickupStoreCreator : Parcelable.Creator<PickupStore> {
        override fun createFromParcel(parcel: Parcel): PickupStore =
            PickupStore(
                PointOfService.CREATOR.createFromParcel(parcel),
                OccStore.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<PickupStore?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupStore> = PickupStoreCreator()
    }
}
