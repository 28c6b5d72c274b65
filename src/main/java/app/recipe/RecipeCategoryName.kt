package app.recipe

import android.os.Parcel
import android.os.Parcelable

data class RecipeCategoryName(
    val rawName: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    /**
     * For "a;b;c" this gives "a" and getLastPart gives "c"; with no semicolon, both return the
     * whole raw name.
     */
    fun getFirstPart(): String {
        return rawName.split(";").first()
    }

    fun getLastPart(): String {
        return rawName.split(";").last()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeCategoryName> {
        override fun createFromParcel(parcel: Parcel): RecipeCategoryName {
            return RecipeCategoryName(parcel)
        }

        override fun newArray(size: Int): Array<RecipeCategoryName?> {
            return arrayOfNulls(size)
        }
    }
}
