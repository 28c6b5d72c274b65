/*
 * Pairs an optional category name with an integer id and carries the pair through an Android
 * Parcel as a string and then an int, in that order.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class OfferCategory(val name: String?, private val id: Int) : Parcelable {

    override fun toString(): String {
        return "DkeOfferCategory(name=$name, id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferCategory) return false

        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name contributes 0, so a null name with id 7 hashes to 7. The name "A" (hash 65)
        // with id 7 gives 31 * 65 + 7 = 2022.
        var result = name.hashCode()
        result = 31 * result + id
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferCategory> {
        override fun createFromParcel(parcel: Parcel): OfferCategory {
            return OfferCategory(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<OfferCategory?> {
            return arrayOfNulls(size)
        }
    }
}
