package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** OCC delivery address id: the key of a saved delivery address. */
data class Address(
    val id: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address = Address(parcel.readString()!!)

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }
}
