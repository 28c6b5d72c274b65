/*
 * Holds one offer proposition with every field nullable, read from JSON by a generated Moshi
 * adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel is a
 * flat stream with no field names. Nullable numbers and booleans travel as a presence int followed
 * by the value. Strings rely on Parcel's own null handling, and the nested Offer is written and
 * read by Offer's own parcel code.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferProposition(
    val id: Int?,
    val activated: Boolean?,
    val status: Int?,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val membersOnly: Boolean?,
    val offer: Offer?,
    val score: Double?,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each nullable value is written as a presence flag followed by the value itself.
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        if (activated == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans are stored as int 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (activated) 1 else 0)
        }
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(status)
        }
        // Strings carry no presence flag because Parcel.writeString accepts null and readString
        // gives it back.
        writeString(validityStartDate)
        writeString(validityEndDate)
        if (membersOnly == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (membersOnly) 1 else 0)
        }
        if (offer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Offer's fields are written inline after the flag, so Offer.CREATOR must read exactly
            // what Offer.writeToParcel writes, or every later field is misread.
            offer.writeToParcel(this, flags)
        }
        if (score == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(score)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfferProposition> {
            override fun newArray(size: Int) = arrayOfNulls<OfferProposition>(size)

            // Kotlin evaluates these arguments in the order they are written, so each flag readInt
            // comes before its value read, matching the write order above.
            override fun createFromParcel(parcel: Parcel) = OfferProposition(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                activated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                status = if (parcel.readInt() == 0) null else parcel.readInt(),
                validityStartDate = parcel.readString(),
                validityEndDate = parcel.readString(),
                membersOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                offer = if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel),
                score = if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }
    }
}
