/*
 * Defines a sealed identifier family whose only case, CartItemId, wraps an integer cart line id.
 * The id parcels as a single int with no presence flag, which lets cart entries and removals embed
 * it by calling its Parcel constructor directly.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

sealed class CartItemIdentifier: Parcelable {

    data class CartItemId(
            val cartItemId: Int
    ): CartItemIdentifier(), Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cartItemId)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String = "OccCartItemId(cartItemId=$cartItemId)"

        companion object CREATOR : Parcelable.Creator<CartItemId> {
            override fun createFromParcel(parcel: Parcel): CartItemId {
                return CartItemId(parcel)
            }

            override fun newArray(size: Int): Array<CartItemId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
