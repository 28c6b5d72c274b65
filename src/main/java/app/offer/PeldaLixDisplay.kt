/*
 * Holds an offer's brand, image and description texts plus a deal scoring type, and carries them
 * across Android Parcels as six strings in a fixed order. imageUrl and isStudent are read-only
 * views computed over the fields, and equals, hashCode and toString cover all six.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class PeldaLixDisplay(
    val brand: String?,
    private val imageURL: String?,
    private val offerHeading: String?,
    private val shortDescription: String?,
    private val longDescription: String?,
    val dealScoringType: String?
) : Parcelable {

    /**
     * A read-only view of the private imageURL field under a different capitalisation.
     */
    val imageUrl: String?
        get() = imageURL

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldaLixDisplay) return false

        if (brand != other.brand) return false
        if (imageURL != other.imageURL) return false
        if (offerHeading != other.offerHeading) return false
        if (shortDescription != other.shortDescription) return false
        if (longDescription != other.longDescription) return false
        return dealScoringType == other.dealScoringType
    }

    /**
     * Both sides are lowercased, so "Student" or "STUDENT" match. Kotlin's lowercase uses the
     * invariant locale, so the result does not depend on the device language. A null
     * dealScoringType gives false.
     */
    val isStudent: Boolean
        get() = dealScoringType?.lowercase() == "STUDENT".lowercase()

    /**
     * Combines the same six fields as equals, in order, with a multiply-by-31 step; null
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = brand?.hashCode() ?: 0
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (offerHeading?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + (dealScoringType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PeldaLixDisplay(brand=$brand, imageURL=$imageURL, offerHeading=$offerHeading, " +
                "shortDescription=$shortDescription, longDescription=$longDescription, dealScoringType=$dealScoringType)"
    }

    companion object {
        @JvmField
        val CREATOR = PeldaLixDisplayCreator()
    }

    class PeldaLixDisplayCreator : Parcelable.Creator<PeldaLixDisplay> {
        override fun createFromParcel(parcel: Parcel): PeldaLixDisplay {
            // Reads in writeToParcel's order; swapping two lines in either method puts one field's
            // text into another.
            return PeldaLixDisplay(
                brand = parcel.readString(),
                imageURL = parcel.readString(),
                offerHeading = parcel.readString(),
                shortDescription = parcel.readString(),
                longDescription = parcel.readString(),
                dealScoringType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PeldaLixDisplay?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(brand)
        out.writeString(imageURL)
        out.writeString(offerHeading)
        out.writeString(shortDescription)
        out.writeString(longDescription)
        out.writeString(dealScoringType)
    }

}
