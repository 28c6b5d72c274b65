/*
 * Holds one offer's data, flags offers by tags in roleDescriptions, and flattens the whole offer
 * into a Parcel in a fixed field order. Each nullable field is preceded by an int flag of 0 or 1.
 * Nested parcelables write their fields straight into the same parcel. Cluster offers are written
 * recursively after a count. DkeOfferCreator must read the fields in exactly the order that
 * writeToParcel writes them.
 */
package se.ixvalor.data.offers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.offer.PeldaLixBase
import app.offer.OfferCategory
import app.offer.OfferContent
import app.offer.OfferPriceInformation

import app.shoppinglist.OfferType

@Keep
data class DkeOffer(
    val id: String,
    val weekNumber: Int?,
    val ageRestriction: String?,
    val externalId: String?,
    val storeLedgerAccountNumber: String?,
    val channelCodes: List<String>,
    val roleDescriptions: List<String>,
    val categoryTeam: OfferCategory?,
    val categoryGroup: String?,
    val eagId: String?,
    val priceInformation: OfferPriceInformation?,
    val content: OfferContent?,
    val environmentalCode: String?,
    val ethicCode: String?,
    val nutritionCode: String?,
    val clusterInteriorOffers: List<DkeOffer>
) : PeldaLixBase() {

    override fun getOfferType() = OfferType.DKE

    /**
     * Returns true as soon as one element equals text, ignoring case. first throws
     * NoSuchElementException when nothing matches, including on an empty list, and that exception
     * becomes false.
     */
    private fun containsCaseInsensitive(list: List<String>, text: String): Boolean = try {
        list.first { it.equals(text, ignoreCase = true) }
        true
    } catch (e: NoSuchElementException) {
        false
    }

    /**
     * The match is on a whole element, not a substring: a role description "VE" counts, but "veg"
     * does not.
     */
    fun isEcological(): Boolean = containsCaseInsensitive(roleDescriptions, "ve")

    fun isShopExpress(): Boolean = containsCaseInsensitive(roleDescriptions, "se")

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(id)
            // A null Int writes only the flag 0. A weekNumber of 12 writes 1 and then 12, so the
            // reader must take the flag before the value.
            when (weekNumber) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(weekNumber)
                }
            }
            writeString(ageRestriction)
            writeString(externalId)
            writeString(storeLedgerAccountNumber)
            // channelCodes is never null here, so createStringArrayList on read gets a real list
            // back.
            writeStringList(channelCodes)
            writeStringList(roleDescriptions)
            // The nested object writes its own fields inline after the flag, so its layout must
            // match the CREATOR used on read.
            when (categoryTeam) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    categoryTeam.writeToParcel(this, flags)
                }
            }
            writeString(categoryGroup)
            writeString(eagId)
            when (priceInformation) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    priceInformation.writeToParcel(this, flags)
                }
            }
            when (content) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    content.writeToParcel(this, flags)
                }
            }
            writeString(environmentalCode)
            writeString(ethicCode)
            writeString(nutritionCode)
            // The count tells the reader how many nested offers follow. Each child writes its full
            // layout, including its own children.
            writeInt(clusterInteriorOffers.size)

            clusterInteriorOffers.forEach { offer ->
                offer.writeToParcel(this, flags)
            }
        }
    }

    class DkeOfferCreator : Parcelable.Creator<DkeOffer> {
        override fun newArray(size: Int) = arrayOfNulls<DkeOffer>(size)

        /**
         * Every read must mirror the write order. Reordering either side shifts every later read
         * onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): DkeOffer = parcel.run {
            val id = readString()!!
            // 0 yields null and reads nothing further. Any other flag value means an int follows.
            val weekNumber = when (readInt()) {
                0 -> null
                else -> readInt()
            }
            val ageRestriction = readString()
            val externalId = readString()
            val storeLedgerAccountNumber = readString()
            // The !! only throws on a parcel that writeToParcel did not produce.
            val channelCodes =
                createStringArrayList()!!
            val roleDescriptions =
                createStringArrayList()!!
            val categoryTeam = when (readInt()) {
                0 -> null
                else -> OfferCategory.CREATOR.createFromParcel(parcel)
            }
            val categoryGroup = readString()
            val eagId = readString()
            val priceInformation =
                when (readInt()) {
                    0 -> null
                    else -> OfferPriceInformation.CREATOR.createFromParcel(parcel)
                }
            val content = when (readInt()) {
                0 -> null
                else -> OfferContent.CREATOR.createFromParcel(parcel)
            }
            val environmentalCode = readString()
            val ethicCode = readString()
            val nutritionCode = readString()
            // A length of 0 gives an empty list. A length of 2 reads two offers back to back, each
            // through this same creator.
            val length = readInt()
            val clusterInteriorOffers = mutableListOf<DkeOffer>()
            repeat(length) {
                clusterInteriorOffers.add(DkeOffer.CREATOR.createFromParcel(parcel))
            }

            DkeOffer(
                id,
                weekNumber,
                ageRestriction,
                externalId,
                storeLedgerAccountNumber,
                channelCodes,
                roleDescriptions,
                categoryTeam,
                categoryGroup,
                eagId,
                priceInformation,
                content,
                environmentalCode,
                ethicCode,
                nutritionCode,
                clusterInteriorOffers
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DkeOffer> = DkeOfferCreator()
    }
}
