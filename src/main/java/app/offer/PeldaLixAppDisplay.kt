/*
 * Holds the texts shown for an offer in the app and carries them across Android Parcels as nine
 * strings, written and read in one fixed order. equals, hashCode and toString cover all nine
 * fields. isGift and hasPointsDiscount classify the offer by matching its discount text.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

/**
 * specialDisplayType and campaignImage are private with no getter, so outside code sees them only
 * through equals, hashCode, toString and parceling.
 */
class PeldaLixAppDisplay(
    val name: String?,
    val discount: String?,
    val discountTerm: String?,
    val heading: String?,
    val descriptionHeader: String?,
    val descriptionBody: String?,
    val descriptionFooter: String?,
    private val specialDisplayType: String?,
    private val campaignImage: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine strings field by field; null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeldaLixAppDisplay) return false

        if (name != other.name) return false
        if (discount != other.discount) return false
        if (discountTerm != other.discountTerm) return false
        if (heading != other.heading) return false
        if (descriptionHeader != other.descriptionHeader) return false
        if (descriptionBody != other.descriptionBody) return false
        if (descriptionFooter != other.descriptionFooter) return false
        if (specialDisplayType != other.specialDisplayType) return false
        return campaignImage == other.campaignImage
    }




    /**
     * Folds the nine fields in the same order as equals, with a multiply-by-31 step; null
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (discountTerm?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (descriptionHeader?.hashCode() ?: 0)
        result = 31 * result + (descriptionBody?.hashCode() ?: 0)
        result = 31 * result + (descriptionFooter?.hashCode() ?: 0)
        result = 31 * result + (specialDisplayType?.hashCode() ?: 0)
        result = 31 * result + (campaignImage?.hashCode() ?: 0)
        return result
    }

    /**
     * An exact, case-sensitive match on the whole discount text; a null discount gives false.
     */
    fun isGift(): Boolean {
        return discount?.equals("Gåva") ?: false
    }

    /**
     * A substring match, so any discount text containing the phrase counts, wherever it appears;
     * the match is case-sensitive and a null discount gives false.
     */
    fun hasPointsDiscount(): Boolean {
        return discount?.contains("Tagen poängvara") ?: false
    }

    override fun toString(): String {
        return "PeldaLixAppDisplay(name=$name, discount=$discount, discountTerm=$discountTerm, heading=$heading, descriptionHeader=$descriptionHeader, descriptionBody=$descriptionBody, descriptionFooter=$descriptionFooter, specialDisplayType=$specialDisplayType, campaignImage=$campaignImage)"
    }

    companion object {
        @JvmField
        val CREATOR = PeldaLixAppDisplayCreator()
    }

    class PeldaLixAppDisplayCreator : Parcelable.Creator<PeldaLixAppDisplay> {
        /**
         * Reads the nine strings in writeToParcel's order. Kotlin evaluates named arguments top to
         * bottom, so reordering these lines changes which field receives which string.
         */
        override fun createFromParcel(parcel: Parcel): PeldaLixAppDisplay {
            return PeldaLixAppDisplay(
                name = parcel.readString(),
                discount = parcel.readString(),
                discountTerm = parcel.readString(),
                heading = parcel.readString(),
                descriptionHeader = parcel.readString(),
                descriptionBody = parcel.readString(),
                descriptionFooter = parcel.readString(),
                specialDisplayType = parcel.readString(),
                campaignImage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PeldaLixAppDisplay?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * The order must match createFromParcel; Parcel.writeString stores null strings itself, so no
     * presence flags are written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(discount)
        out.writeString(discountTerm)
        out.writeString(heading)
        out.writeString(descriptionHeader)
        out.writeString(descriptionBody)
        out.writeString(descriptionFooter)
        out.writeString(specialDisplayType)
        out.writeString(campaignImage)
    }


}
