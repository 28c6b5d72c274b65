/*
 * Carries a nutrient's name, value and unit as three nullable strings and lets Android pass them
 * between components as a Parcel.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class NutrientLinks(
    val name: String?,
    val value: String?,
    val unit: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Fields are written in the same order the Parcel constructor reads them back, and a null
     * string comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
        out.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<NutrientLinks?> {
        override fun createFromParcel(parcel: Parcel): NutrientLinks {
            return NutrientLinks(parcel)
        }

        override fun newArray(size: Int): Array<NutrientLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
