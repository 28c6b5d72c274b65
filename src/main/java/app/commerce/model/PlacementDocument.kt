/*
 * Pairs a click URL with an id, both nullable, and passes them through a Parcel in the order
 * clickUrl, then id.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class PlacementDocument(
    val clickUrl: String?,
    val id: String?
     ): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clickUrl)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<PlacementDocument?> {
        override fun createFromParcel(parcel: Parcel): PlacementDocument {
            return PlacementDocument(parcel)
        }

        override fun newArray(size: Int): Array<PlacementDocument?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints both fields, and a null field appears as the text null through the string template.
     */
    override fun toString(): String {
        return "PlacementDocument(clickUrl=$clickUrl, id=$id)"
    }

}
