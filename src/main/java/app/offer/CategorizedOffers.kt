/*
 * Bundles a list of offer categories with a list of offers and carries both through an Android
 * Parcel, with equality and hashing over both lists. writeToParcel and CREATOR.createFromParcel
 * must stay mirror images: each list goes out as a count followed by its elements, and is read
 * back in the same order.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable
import se.ixvalor.data.offers.DkeOffer

class CategorizedOffers(
    private val categoryTeams: List<OfferCategory>,
    val offers: List<DkeOffer>,
) : Parcelable {

    override fun toString(): String {
        return "DkeCategorizedOffers(categoryTeams=$categoryTeams, offers=$offers)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorizedOffers) return false

        if (categoryTeams != other.categoryTeams) return false
        if (offers != other.offers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryTeams.hashCode()
        result = 31 * result + offers.hashCode()
        return result
    }

    /**
     * The order is fixed: category count, then the categories, then the offer count, then the
     * offers. Each element writes itself, so it must write exactly what its reader later consumes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryTeams.size)
        categoryTeams.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(offers.size)
        offers.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategorizedOffers> {
        override fun createFromParcel(parcel: Parcel): CategorizedOffers {
            // The count is read once to build the range, and then that many elements are read in
            // turn; a count of 0 gives an empty list.
            val categoryTeams = (0..<parcel.readInt()).map { OfferCategory.createFromParcel(parcel) }
            val offers = (0..<parcel.readInt()).map { DkeOffer.CREATOR.createFromParcel(parcel) }

            return CategorizedOffers(
                categoryTeams,
                offers
            )
        }

        override fun newArray(size: Int): Array<CategorizedOffers?> {
            return arrayOfNulls(size)
        }
    }
}
