/*
 * Carries an add-to-cart analytics event across a Parcel. The secondary constructor reads the
 * fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both together. The nullable numbers, the entity and the cart list each travel behind an
 * int presence flag, while the currency string relies on Parcel's own null handling.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class AddToCartEventData(
    val value: Double?,
    val quantity: Int?,
    val currency: String?,
    val entity: EntityEventData?,
    val cart: List<CartItemEventData>?
): Parcelable {
    /**
     * Reads value, quantity, currency, entity and then cart. A 0 flag yields null and skips the
     * payload, so a null quantity costs one int and the very next read is the currency.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else EntityEventData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<CartItemEventData>(size).apply {
                for (i in 0 until size) {
                    add(CartItemEventData.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity)
        }
        out.writeString(currency)
        if (entity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            entity.writeToParcel(out, flags)
        }
        if (cart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the items so the reader knows how many to read back and can
            // size the list up front. An empty list writes 1, then 0, and nothing else.
            out.writeInt(cart.size)
            for (item in cart) {
                item.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AddToCartEventData?> {
        override fun createFromParcel(parcel: Parcel): AddToCartEventData {
            return AddToCartEventData(parcel)
        }

        override fun newArray(size: Int): Array<AddToCartEventData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
