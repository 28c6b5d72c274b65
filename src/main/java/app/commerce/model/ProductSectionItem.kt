/*
 * Parcels a product section's id and name, both non-null: writeToParcel writes id then name, and
 * the Parcel constructor reads them back in that order.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSectionItem(
    val id: String,
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ProductSectionItem> {
        override fun createFromParcel(parcel: Parcel): ProductSectionItem {
            return ProductSectionItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductSectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
