/*
 * Carries an added item's id, brand and name across Android parcels as three nullable strings in
 * one fixed order. The Parcel constructor and writeToParcel must stay in step, and the CREATOR
 * companion is how Android rebuilds instances.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class AddToCartResultTrackingData(
    val itemId: String?,
    val itemBrand: String?,
    val itemName: String?
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel writes them: id, brand, then name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemBrand)
        parcel.writeString(itemName)
    }

    companion object CREATOR : Parcelable.Creator<AddToCartResultTrackingData> {
        override fun createFromParcel(parcel: Parcel): AddToCartResultTrackingData {
            return AddToCartResultTrackingData(parcel)
        }

        override fun newArray(size: Int): Array<AddToCartResultTrackingData?> {
            return arrayOfNulls(size)
        }
    }

}
