/*
 * Holds a store's street address, postal code and city, and lets Android pass it between
 * components through a Parcel by writing and reading the three nullable strings in one fixed
 * order.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class StoreAddress(
    val address: String?,
    val postalCode: String?,
    val city: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = StoreAddressCreator()
    }

    class StoreAddressCreator: Parcelable.Creator<StoreAddress> {
        override fun createFromParcel(parcel: Parcel): StoreAddress {
            // Reads must follow writeToParcel's order (address, then postal code, then city), or
            // values silently land in the wrong fields.
            return StoreAddress(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreAddress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(postalCode)
        out.writeString(city)
    }
}
