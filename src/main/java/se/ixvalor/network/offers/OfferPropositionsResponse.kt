/*
 * Wraps a list of offer propositions and a total count, read from JSON and passed around as a
 * Parcelable. toExternalOffers flattens each proposition and its nested Offer into the PeldaLix
 * model and its content, display, store and app-display types, filling defaults where values are
 * missing. In the parcel, the list is written as a flag, a count and then each proposition's own
 * encoding back to back. The reader rebuilds the list by calling OfferProposition.CREATOR that
 * many times.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.offer.PeldaLixAppDisplay
import app.offer.PeldaLixDisplay
import app.offer.PeldaLixStore
import se.ixvalor.data.offers.PeldaLix
import se.ixvalor.data.offers.PeldaLixContent

/**
 * In the mapping, a missing id becomes 0 and a missing score becomes 0.0. A store's
 * ledgerAccountNo is parsed with toIntOrNull, so "1234" gives 1234 and "12A" gives null. An offer
 * without stores gets an empty store list.
 */
@JsonClass(generateAdapter = true)
data class OfferPropositionsResponse(
    val totalCount: Int?,
    val offerPropositions: List<OfferProposition>?,
) : Parcelable {
    /**
     * A null list gives an empty result, and a null offer gives null content.
     */
    fun toExternalOffers(): List<PeldaLix> = offerPropositions
        ?.map { proposition ->
            val offer = proposition.offer
            // The positional null arguments depend on PeldaLix's parameter order; reordering
            // its constructor shifts them silently.
            PeldaLix(
                id = proposition.id ?: 0,
                activated = proposition.status?.toString(),
                validityStartDate = proposition.validityStartDate,
                validityEndDate = proposition.validityEndDate,
                score = proposition.score ?: 0.0,
                scoreModel = "",
                null,
                status = proposition.status?.toString(),
                null,
                null,
                null,
                null,
                validInAllStores = offer?.validInAllStores,
                typeOffer = offer?.campaignClass,
                content = offer?.let { o ->
                    PeldaLixContent(
                        id = o.id ?: 0,
                        validInAllStores = o.validInAllStores,
                        label = o.heading,
                        campaignClass = o.campaignClass,
                        campaignClassLabel = o.campaignClass,
                        null,
                        null,
                        null,
                        null,
                        null,
                        validityStart = proposition.validityStartDate,
                        validityEnd = proposition.validityEndDate,
                        null,
                        null,
                        null,
                        display = PeldaLixDisplay(
                            brand = o.descriptionHeader,
                            imageURL = o.imageUrl,
                            offerHeading = o.descriptionHeader,
                            shortDescription = o.descriptionFooter,
                            longDescription = o.descriptionBody,
                            dealScoringType = o.dealScoringType,
                        ),
                        offerStores = o.stores?.map { store -> PeldaLixStore(
                            name = store.name,
                            conceptId = store.conceptId,
                            ledgerAccountNumber = store.ledgerAccountNo?.toIntOrNull()
                        ) } ?: listOf(),
                        appDisplay = PeldaLixAppDisplay(
                            name = o.name,
                            discount = o.discount,
                            discountTerm = o.discountTerm,
                            heading = o.heading,
                            descriptionHeader = o.descriptionHeader,
                            descriptionBody = o.descriptionBody,
                            descriptionFooter = o.descriptionFooter,
                            specialDisplayType = o.specialDisplayType,
                            campaignImage = o.imageUrl,
                        ),
                    )
                },
                membersOnly = proposition.membersOnly,
            )
        } ?: listOf()

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (totalCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // totalCount uses the same flag-then-value scheme as the numbers in OfferProposition.
            writeInt(totalCount)
        }
        // A null list is written as a 0 flag; otherwise the flag is followed by the size and the items.
        if (offerPropositions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the items so the reader knows how many to read; three
            // propositions give flag 1, then 3, then three encodings.
            writeInt(offerPropositions.size)
            // The items are written with no separators, so each OfferProposition must read back
            // exactly the bytes it wrote, or the next item starts in the wrong place.
            offerPropositions.forEach { proposition -> proposition.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferPropositionsResponse> {
            override fun newArray(size: Int) = arrayOfNulls<OfferPropositionsResponse>(size)

            // Reads mirror the write order: the totalCount flag and value, then the list flag, the
            // size and the items.
            override fun createFromParcel(parcel: Parcel) = OfferPropositionsResponse(
                totalCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                offerPropositions = if (parcel.readInt() == 0) {
                    null
                } else {
                    // An empty list is written as flag 1 and size 0 and comes back as an empty
                    // list, unlike null, which is flag 0.
                    val size = parcel.readInt()
                    // Presizing to the read count avoids regrowing the list while the items are
                    // added.
                    val list = ArrayList<OfferProposition>(size)
                    for (index in 0 until size) {
                        list.add(OfferProposition.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
            )
        }
    }
}
