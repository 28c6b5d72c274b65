/*
 * Describes a store built from a code, delivery mode codes, points of service and postcodes, and
 * answers delivery questions from those codes. Each delivery check maps the codes to typed modes
 * afresh through deliveryModes and then tests them, and both identifiers wrap the same code. The
 * pickup store id, address, coordinates and pickup-only flag are fixed to null or false here. The
 * object is flattened to a Parcel field by field, and the creator reads in the same order.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.model.Address2
import app.delivery.DeliveryType
import app.delivery.isSupported

data class OccStore(private val code: String,
                    val name: String?,
                    private val deliveryModeCodes: List<String>,
                    override val foodBagsOnly: Boolean?,
                    private val pointsOfService: List<PointOfService>,
                    override val postcodes: List<String>): Parcelable, ProductSection, OccStoreBasic {

    val deliveryModes: List<DeliveryTypeIdentifier.DeliveryTypeId>
        get() = deliveryModeCodes.map { DeliveryTypeIdentifier.DeliveryTypeId(it) }

    /**
     * Empty codes give false; a mode counts only when it maps to a non-null type whose isSupported
     * is true.
     */
    override fun hasPickup(): Boolean =
        deliveryModes
            .any { it.toDeliveryType()?.isSupported == true }

    override val productionUnitIdentifier: StoreProductionUnitIdentifier
        get() = StoreProductionUnitIdentifier(code)

    /**
     * A null foodBagsOnly does not block delivery; only true does.
     */
    override fun canDeliver(): Boolean =
        hasDelivery() && foodBagsOnly != true

    override val storeIdentifier: StoreIdentifier
        get() = StoreIdentifier(code)

    override val pickupStoreIdentifier: PickupStoreIdentifier?
        get() = null

    override val storeDetails: Address2?
        get() = null

    override val latitude: Double?
        get() = null

    override val longitude: Double?
        get() = null

    override val isPickupOnly: Boolean
        get() = false

    override fun hasDelivery(): Boolean =
        deliveryModes
            .any { it.toDeliveryType() == DeliveryType.DELIVERY }

    /**
     * A null name shows as an empty string.
     */
    override val displayName: String
        get() = name.orEmpty()

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeStringList(deliveryModeCodes)
        // A null flag writes just 0; otherwise the inner writeInt(1) runs before the outer write,
        // so true gives 1, 1 and false gives 1, 0, matching the reader's flag-then-value reads.
        out.writeInt(when (foodBagsOnly) {
            null -> 0
            else -> {
                out.writeInt(1)
                when (foodBagsOnly) {
                    true -> 1
                    false -> 0
                }
            }
        })
        // The count goes first so the creator knows how many points of service to read back before
        // the postcodes.
        out.writeInt(pointsOfService.size)
        pointsOfService.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeStringList(postcodes)
    }

    class OccStoreCreator: Parcelable.Creator<OccStore> {
        override fun createFromParcel(parcel: Parcel): OccStore {
            return OccStore(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    parcel.let { parcel2 ->
                        List(parcel2.readInt()) {
                            PointOfService.CREATOR.createFromParcel(parcel2)
                        }
                    },
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<OccStore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OccStore> = OccStoreCreator()
    }
}
