/*
 * Defines a sealed identifier family whose only case, DeliveryTypeId, wraps a delivery mode code
 * string. It parcels as one string, and reading it back throws if that string is null, so only
 * non-null codes round-trip. DeliveryMode builds these ids from its code before mapping them to
 * delivery types.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

sealed class DeliveryTypeIdentifier: Parcelable {
    data class DeliveryTypeId(
            val code: String
    ): DeliveryTypeIdentifier(), Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String = "OccDeliveryTypeId(code=$code)"

        companion object CREATOR : Parcelable.Creator<DeliveryTypeId> {
            override fun createFromParcel(parcel: Parcel): DeliveryTypeId {
                return DeliveryTypeId(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryTypeId?> {
                return arrayOfNulls(size)
            }
        }

    }
}
