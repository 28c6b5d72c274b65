/*
 * Holds one offer as the offers API returns it, with every field nullable, and makes it Parcelable
 * so it can pass through Android bundles and intents. writeToParcel and
 * OfferCreator.createFromParcel must walk the fields in the same declared order. Ints and booleans
 * carry a presence int before the value, while strings go through writeString and readString,
 * which carry null themselves. The store list and the splash use a presence int followed by their
 * own parcel formats. Adding or moving a field means editing both sides the same way.
 */
package se.ixvalor.network.offers

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offer(
    val id: Int?,
    val validInAllStores: Boolean?,
    val name: String?,
    val discount: String?,
    val discountTerm: String?,
    val heading: String?,
    val descriptionHeader: String?,
    val descriptionBody: String?,
    val descriptionFooter: String?,
    val imageUrl: String?,
    val specialDisplayType: String?,
    val campaignClass: String?,
    val dealScoringType: String?,
    val shortDescription: String?,
    val selfServiceHandleHeading: String?,
    val stores: List<Store>?,
    val splash: Splash?

): Parcelable {

    /**
     * Rebuilds an Offer by reading values positionally into the constructor. Kotlin evaluates
     * arguments left to right, and that is what keeps each read aligned with the write order.
     */
    class OfferCreator: Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    // After a marker of 1 come the element count and then each Store in its own
                    // format, just as writeToParcel emits them.
                    0 -> null
                    else -> parcel.readInt().let { size ->
                        ArrayList<Store>(size).also {
                            for (i in 0 until size) {
                                it.add(Store.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> Splash.CREATOR.createFromParcel(parcel)
                }
            )
        }
        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(when (id) {
            null -> 0
            else -> 1
        })
        if (id != null) {
            out.writeInt(id)
        }

        // A present boolean is stored as int 1 for true and 0 for false, and it is decoded on read
        // as nonzero.
        out.writeInt(when (validInAllStores) {
            null -> 0
            else -> 1
        })
        if (validInAllStores != null) {
            out.writeInt(when (validInAllStores) {
                true -> 1
                else -> 0
            })
        }

        out.writeString(name)

        out.writeString(discount)

        out.writeString(discountTerm)

        out.writeString(heading)

        out.writeString(descriptionHeader)

        out.writeString(descriptionBody)

        out.writeString(descriptionFooter)

        out.writeString(imageUrl)

        out.writeString(specialDisplayType)

        out.writeString(campaignClass)

        out.writeString(dealScoringType)

        out.writeString(shortDescription)

        out.writeString(selfServiceHandleHeading)

        out.writeInt(when (stores) {
            null -> 0
            else -> 1
        })
        // An empty list still writes marker 1 and size 0, so it reads back as an empty list, not
        // null.
        stores?.let {
            out.writeInt(it.size)
            it.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeInt(when (splash) {
            null -> 0
            else -> 1
        })
        // Splash writes its own fields only when present, which matches the marker just written.
        splash?.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Offer> = OfferCreator()
    }
}
