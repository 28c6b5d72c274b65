/*
 * Records that a cart line was removed, pairing its id with the removed entry when one is known.
 * It parcels the id, then a 0/1 presence flag, then the entry inline if it is present.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class CartEntryRemoval(
        val cartItemId: CartItemIdentifier.CartItemId,
        val cartEntry: CartEntry?
):Parcelable {
    /**
     * The entry is read with CartEntry's Parcel constructor directly, so it consumes exactly what
     * CartEntry.writeToParcel produced after the flag.
     */
    constructor(parcel: Parcel) : this(
            CartItemIdentifier.CartItemId(parcel),
            if (parcel.readInt() == 0) null else CartEntry(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartItemId.writeToParcel(parcel, flags)
        if(cartEntry == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cartEntry.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "OccCartEntryRemoved(cartItemId=$cartItemId, cartEntry=$cartEntry)"

    companion object CREATOR : Parcelable.Creator<CartEntryRemoval> {
        override fun createFromParcel(parcel: Parcel): CartEntryRemoval {
            return CartEntryRemoval(parcel)
        }

        override fun newArray(size: Int): Array<CartEntryRemoval?> {
            return arrayOfNulls(size)
        }
    }

}
