/*
 * Wraps a single image URL, which may be null, as a Parcelable so it can be carried inside a
 * parcelled cart product. The URL is written and read as one string, and a null URL comes back as
 * null.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class CartImage(
        val url: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "OccCartImage(url=$url)"

    companion object CREATOR : Parcelable.Creator<CartImage> {
        override fun createFromParcel(parcel: Parcel): CartImage {
            return CartImage(parcel)
        }

        override fun newArray(size: Int): Array<CartImage?> {
            return arrayOfNulls(size)
        }
    }


}
