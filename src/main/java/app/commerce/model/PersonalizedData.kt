/*
 * Turns a personalized search result into a parcel and back. The placement count is written first,
 * then each placement through its own writeToParcel, then the alternative queries and the
 * corrected query. The creator reads them back in that same order.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The placements of a personalized product search, with the search's other suggestions.
 */
data class PersonalizedData(
    val placements: List<ProductFindPlacement>,
    val alternativeSearchQueries: List<String>?,
    val correctedSearchQuery: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in exactly this order, so any write added or moved here needs the
     * same change there. For example, count 2 is followed by two placements, then the query list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(placements.size)
        placements.forEach { it.writeToParcel(out, flags) }
        out.writeStringList(alternativeSearchQueries)
        out.writeString(correctedSearchQuery)
    }

    companion object CREATOR : Parcelable.Creator<PersonalizedData> {
        /**
         * List(count) calls the placement creator once per index, and each call consumes one
         * placement's fields in turn. A count of 0 gives an empty list.
         */
        override fun createFromParcel(parcel: Parcel): PersonalizedData = PersonalizedData(
            List(parcel.readInt()) { ProductFindPlacement.CREATOR.createFromParcel(parcel) },
            parcel.createStringArrayList(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PersonalizedData?> = arrayOfNulls(size)
    }
}
