/*
 * Represents an offer added to a shopping list: its identifier, source type, end date, checked
 * state and optional offer payload, and it can be parcelled. offerCode removes the prefix up to
 * the first colon, isExpired compares the end date with the current time, and name chooses a title
 * based on the payload's class. The parcel stores the enum by name, the nullable flag as a
 * presence int and then its value, and the payload as a nested Parcelable; the creator reads them
 * in that order.
 */
package app.shoppinglist

import android.os.Parcel
import android.os.Parcelable
import app.offer.PeldaLixBase
import java.time.LocalDateTime
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent

data class ShoppingListOfferProduct (
        val shoppingListProductId: Int,
        val offerIdentifier: String,
        private val offerType: OfferType,
        private val offerEndDate: LocalDateTime?,
        val isChecked: Boolean?,
        val offer: PeldaLixBase?
): Parcelable {

    val offerCode: String
        get() {
            // For "dke:123" the colon is at index 3, so the result is "123"; with no colon indexOf
            // returns -1 and the whole identifier is returned.
            val scoreIndex = offerIdentifier.indexOf(":")
            return offerIdentifier.substring(scoreIndex + 1)
        }

    fun isExpired(): Boolean {
        // An offer with no end date never expires; otherwise it counts as expired only once the
        // current time is strictly after the end date.
        return offerEndDate != null && LocalDateTime.now() > offerEndDate
    }

    val name: String?
        get() {
            // A DkeOffer without content gives an empty string rather than null, while any payload
            // type not listed gives null.
            return when (offer) {
                null -> null
                is PeldaLixContent -> offer.appDisplay?.heading
                is DkeOffer -> offer.content?.title ?: ""
                else -> null
            }
        }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.shoppingListProductId)
        out.writeString(this.offerIdentifier)
        // The constant is stored by name, and valueOf in the creator throws if a name has no
        // matching constant.
        out.writeString(this.offerType.name)
        out.writeSerializable(this.offerEndDate)
        // null is a single 0, otherwise 1 followed by the value
        if (this.isChecked == null) out.writeInt(0) else {
            // This writes 1 as a presence flag and then the value, so the creator reads a second
            // int only when the first one is non-zero.
            out.writeInt(1)
            out.writeInt(if (this.isChecked) 1 else 0)
        }
        out.writeParcelable(this.offer, flags)
    }

    class ShoppingListOfferProductCreator: Parcelable.Creator<ShoppingListOfferProduct> {
        /**
         * The arguments are read in declaration order, matching writeToParcel; the payload class
         * is looked up through this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): ShoppingListOfferProduct {
            return ShoppingListOfferProduct(
                    parcel.readInt(),
                    parcel.readString()!!,
                    OfferType.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as LocalDateTime?,
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readParcelable(ShoppingListOfferProduct::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ShoppingListOfferProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingListOfferProduct> = ShoppingListOfferProductCreator()
    }
}
