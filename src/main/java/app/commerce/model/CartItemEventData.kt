/*
 * Parcels one cart item's product id, quantity and price. Each nullable number is written as a
 * presence int followed, when present, by the value. The constructor reads them back in exactly
 * that order, so adding or moving a field means changing both sides together.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class CartItemEventData(
    val productId: String?,
    val quantity: Int?,
    val itemPrice: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        if (quantity == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (itemPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(itemPrice)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartItemEventData> {
        override fun createFromParcel(parcel: Parcel): CartItemEventData {
            return CartItemEventData(parcel)
        }

        override fun newArray(size: Int): Array<CartItemEventData?> {
            return arrayOfNulls(size)
        }
    }

}
