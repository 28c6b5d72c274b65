/*
 * Carries the one optional activation flag from the activate endpoint and lets it travel in
 * Android parcels. The parcel holds a presence int, then the flag as 1 or 0 only when it is
 * present, and createFromParcel reads them back in that same order.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateOfferPropositionResponse(

    val offerActivated: Boolean?

): Parcelable {

    class ActivateOfferPropositionResponseCreator: Parcelable.Creator<ActivateOfferPropositionResponse> {
        override fun createFromParcel(parcel: Parcel): ActivateOfferPropositionResponse {
            return ActivateOfferPropositionResponse(
                when (parcel.readInt()) {
                    // Marker 0 means writeToParcel wrote no second int, so nothing more is read
                    // and the flag comes back null.
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<ActivateOfferPropositionResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(when (offerActivated) {
            null -> 0
            else -> 1
        })

        if (offerActivated != null) {
            out.writeInt(when (offerActivated) {
                true -> 1
                else -> 0
            })
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivateOfferPropositionResponse> =
            ActivateOfferPropositionResponseCreator()
    }
}
