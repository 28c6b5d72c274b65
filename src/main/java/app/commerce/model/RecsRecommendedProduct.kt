/*
 * Describes one recommended product by id, with an optional click URL, count and selected flag,
 * and passes it through a Parcel. The id is required, so the constructor asserts that the string
 * read back is non-null. clickUrl relies on writeString's own null handling rather than a flag.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class RecsRecommendedProduct(
    val id: String,
    val clickUrl: String?,
    val count: Int?,
    val selected: Boolean?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clickUrl)
        // nullable values are preceded by a 0/1 presence flag
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // selected is stored as an int after its flag, so true becomes 1, 1 and false becomes 1,
        // 0, and the reader turns the second int back into a Boolean.
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecsRecommendedProduct> {
        override fun createFromParcel(parcel: Parcel): RecsRecommendedProduct {
            return RecsRecommendedProduct(parcel)
        }

        override fun newArray(size: Int): Array<RecsRecommendedProduct?> {
            return arrayOfNulls(size)
        }
    }

}
