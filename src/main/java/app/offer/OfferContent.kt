/*
 * Holds the display text of one offer and carries it through an Android Parcel: title, brand,
 * country, description, image URL, amount and price texts, recycling and deal texts, and two
 * string lists. writeToParcel writes ten strings, the limitations list, two more strings and the
 * rules list. createFromParcel reads the same sequence and passes it to the constructor by
 * position. equals and hashCode cover all fourteen fields, the private ones included.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable

class OfferContent(
    val title: String?,
    val brand: String?,
    val country: String?,
    val description: String?,
    val imageUrl: String?,
    val amountInformation: String?,
    private val latinName: String?,
    private val comparativePriceText: String?,
    val formattedComparativePriceText: String?,
    val recyclingInformationText: String?,
    val limitations: List<String>,
    val dealOfferRulesText: String?,
    val dealOfferLimitText: String?,
    private val rules: List<String>
) : Parcelable {

    /**
     * Prints every field, the private ones included, under the label DkeOfferContent rather than
     * the class name.
     */
    override fun toString(): String {
        return "DkeOfferContent(title=$title, brand=$brand, country=$country, description=$description, imageUrl=$imageUrl, amountInformation=$amountInformation, latinName=$latinName, comparativePriceText=$comparativePriceText, formattedComparativePriceText=$formattedComparativePriceText, recyclingInformationText=$recyclingInformationText, limitations=$limitations, dealOfferRulesText=$dealOfferRulesText, dealOfferLimitText=$dealOfferLimitText, rules=$rules)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfferContent) return false

        if (title != other.title) return false
        if (brand != other.brand) return false
        if (country != other.country) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (amountInformation != other.amountInformation) return false
        if (latinName != other.latinName) return false
        if (comparativePriceText != other.comparativePriceText) return false
        if (formattedComparativePriceText != other.formattedComparativePriceText) return false
        if (recyclingInformationText != other.recyclingInformationText) return false
        if (limitations != other.limitations) return false
        if (dealOfferRulesText != other.dealOfferRulesText) return false
        if (dealOfferLimitText != other.dealOfferLimitText) return false
        if (rules != other.rules) return false

        return true
    }

    /**
     * Each step computes 31 * result + the field's hash, and a null string adds 0 at its step.
     * Reordering these lines changes the hash values but leaves equality unchanged.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + amountInformation.hashCode()
        result = 31 * result + latinName.hashCode()
        result = 31 * result + comparativePriceText.hashCode()
        result = 31 * result + formattedComparativePriceText.hashCode()
        result = 31 * result + recyclingInformationText.hashCode()
        result = 31 * result + limitations.hashCode()
        result = 31 * result + dealOfferRulesText.hashCode()
        result = 31 * result + dealOfferLimitText.hashCode()
        result = 31 * result + rules.hashCode()
        return result
    }

    /**
     * Each value is written in constructor-parameter order, which lets createFromParcel pass its
     * reads straight through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(brand)
        parcel.writeString(country)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(amountInformation)
        parcel.writeString(latinName)
        parcel.writeString(comparativePriceText)
        parcel.writeString(formattedComparativePriceText)
        parcel.writeString(recyclingInformationText)
        // The list sits between the tenth and eleventh strings. createFromParcel expects it there,
        // so its position cannot change on one side only.
        parcel.writeStringList(limitations)
        parcel.writeString(dealOfferRulesText)
        parcel.writeString(dealOfferLimitText)
        parcel.writeStringList(rules)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferContent> {
        override fun createFromParcel(parcel: Parcel): OfferContent {
            // Kotlin evaluates arguments from left to right, so each read lands in the parameter
            // at the same position. Because most parameters are String?, reordering the
            // constructor parameters or the writes would swap texts without any type error.
            return OfferContent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns a typed array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<OfferContent?> {
            return arrayOfNulls(size)
        }
    }
}
