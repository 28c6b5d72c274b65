/*
 * Parcels the recommendation placements of a personalized search: the count, then each placement
 * by its own writer, then the corrected query.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The recommendation placements of a personalized search.
 */
data class PersonalizedRecsData(
    val placements: List<ProductRecsPlacement>,
    val correctedSearchQuery: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(placements.size)
        placements.forEach { it.writeToParcel(out, flags) }
        out.writeString(correctedSearchQuery)
    }

    companion object CREATOR : Parcelable.Creator<PersonalizedRecsData> {
        /**
         * The count read first decides how many times the placement creator runs. Each run reads
         * the next placement, so the corrected query is read only after all of them.
         */
        override fun createFromParcel(parcel: Parcel): PersonalizedRecsData = PersonalizedRecsData(
            List(parcel.readInt()) { ProductRecsPlacement.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PersonalizedRecsData?> = arrayOfNulls(size)
    }
}
