/*
 * Describes one pickup location, with address, distance, coordinates and delivery modes, and
 * implements OccPurchaseBase from those fields. Construction may rewrite the delivery-mode codes
 * for identifiers the registry lists, while a second list keeps the modes as they were passed in.
 * writeToParcel and the nested creator form a positional format: every field is written and read
 * in one fixed order, so changing either side means changing both.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Address2
import app.checkout.model.Country
import app.product.PickupStoreRegistry

data class PointOfService(
    val identifier: String,
    val coopStoreId: String,
    val address: Address2?,
    val description: String?,
    val displayName: String?,
    val distanceKm: Double?,
    val formattedDistance: String?,
    val geoPoint: GeoPoint?,
    val isFoodBagOnly: Boolean?,
    internal var pickupDeliveryModes: List<DeliveryMode>,
    internal val originalPickupDeliveryModes: List<DeliveryMode> = pickupDeliveryModes,
    val pickupOpeningHours: String?,
) : OccPurchaseBase,
    Parcelable {
    val coopStore: StoreIdentifier
        get() = StoreIdentifier(coopStoreId)

    override val storeDetails: Address2?
        get() = address

    override val latitude: Double?
        get() = geoPoint?.latitude

    override val longitude: Double?
        get() = geoPoint?.longitude

    override val pickupStoreIdentifier: PickupStoreIdentifier
        get() = PickupStoreIdentifier(identifier)

    init {
        // Registered pickup stores get the boat terminal delivery mode code
        when {
            // Each mode is copied with only its code replaced; unregistered identifiers keep their
            // list unchanged.
            PickupStoreRegistry.isPickupStore(identifier) ->
                pickupDeliveryModes =
                    pickupDeliveryModes.map { deliveryMode ->
                        deliveryMode.copy(
                            code = "pickup_from_boat_terminal",
                        )
                    }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(coopStoreId)
        // Nullable objects and numbers are preceded by a presence flag, 0 for null and 1 for a
        // value; strings need no flag because writeString accepts null.
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        out.writeString(description)
        out.writeString(displayName)
        if (distanceKm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(distanceKm)
        }
        out.writeString(formattedDistance)
        if (geoPoint == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            geoPoint.writeToParcel(out, flags)
        }
        // The Boolean takes two ints, presence and then 1 or 0: false is written as 1,0 and null
        // as a single 0, and on reading any nonzero second int means true.
        if (isFoodBagOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFoodBagOnly) 1 else 0)
        }
        // Each list is written as its size followed by that many entries, with the current modes
        // before the originals.
        out.writeInt(pickupDeliveryModes.size)
        pickupDeliveryModes.forEach { deliveryMode ->
            deliveryMode.writeToParcel(out, flags)
        }
        out.writeInt(originalPickupDeliveryModes.size)
        originalPickupDeliveryModes.forEach { deliveryMode ->
            deliveryMode.writeToParcel(out, flags)
        }
        out.writeString(pickupOpeningHours)
    }

    override fun toString(): String =
        "OccPointOfService(identifier=$identifier, coopStoreId=$coopStoreId, address=$address, description=$description" +
            ", displayName=$displayName, distanceKm=$distanceKm, formattedDistance=$formattedDistance, geoPoint=$geoPoint" +
            ", isFoodBagOnly=$isFoodBagOnly, pickupDeliveryModes=$pickupDeliveryModes, originalPickupDeliveryModes=$originalPickupDeliveryModes" +
            ", pickupOpeningHours=$pickupOpeningHours)"

    class PointOfServiceCreator : Parcelable.Creator<PointOfService> {
        /**
         * Values are read back in the write order above, and the !! on the first two strings
         * relies on them having been written non-null. Both delivery-mode lists are passed
         * explicitly, so the originals survive. Init then rewrites the codes of registered points
         * again, which leaves already rewritten codes unchanged.
         */
        override fun createFromParcel(parcel: Parcel): PointOfService =
            PointOfService(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GeoPoint.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                List(parcel.readInt()) { DeliveryMode.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { DeliveryMode.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<PointOfService?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointOfService> = PointOfServiceCreator()
    }
}
