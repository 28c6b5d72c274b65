/*
 * Describes a delivery option offered for a cart, with a code, display text and an optional cost.
 * It classifies itself by turning its code into a DeliveryTypeId and then into a DeliveryType.
 * Parcelling writes the three strings in order, followed by a 0/1 flag and the cost when present.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable
import app.delivery.DeliveryType
import app.delivery.isSupported
import occ.model.DeliveryTypeIdentifier.DeliveryTypeId

data class DeliveryMode(
        val code: String,
        val name: String?,
        val description: String?,
        val deliveryCost: OccPrice?
):Parcelable {

    fun getDeliveryTypeId(): DeliveryTypeId{
        return DeliveryTypeId(code)
    }

    fun getDeliveryModeType(): DeliveryType?{
        return getDeliveryTypeId().toDeliveryType()
    }

    /**
     * A code that maps to no type counts as unsupported. For example, "homedelivery" maps to
     * DELIVERY and is then judged by that type's isSupported, while any unmapped code returns
     * false.
     */
    fun isSupported(): Boolean{
        return getDeliveryModeType()?.isSupported ?: false
    }

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if(it == 0) null else OccPrice.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        if (deliveryCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryCost.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
            "OccDeliveryMode(code=$code, name=$name, description=$description, deliveryCost=$deliveryCost)"

    companion object CREATOR : Parcelable.Creator<DeliveryMode> {
        override fun createFromParcel(parcel: Parcel): DeliveryMode {
            return DeliveryMode(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMode?> {
            return arrayOfNulls(size)
        }
    }

}
