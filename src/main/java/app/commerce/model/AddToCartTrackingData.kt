/*
 * Parcels the search context of an add-to-cart action: query, page and search config id. Strings
 * go straight through, but the nullable Int page is preceded by a presence flag, so the reader and
 * the writer must keep the same field order and flag layout.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class AddToCartTrackingData(
    val query: String?,
    val page: Int?,
    val searchConfigId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        if (page == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        parcel.writeString(searchConfigId)
    }

    companion object CREATOR : Parcelable.Creator<AddToCartTrackingData> {
        override fun createFromParcel(parcel: Parcel): AddToCartTrackingData {
            return AddToCartTrackingData(parcel)
        }

        override fun newArray(size: Int): Array<AddToCartTrackingData?> {
            return arrayOfNulls(size)
        }
    }

}
