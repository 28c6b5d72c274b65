/*
 * Wraps a cart id string so it can travel in an Android Parcel; writeToParcel and the creator must
 * keep the same single-string layout.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class CartIdentifier(val cartId: String): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cartId)
    }

    class CartIdentifierCreator: Parcelable.Creator<CartIdentifier> {

        override fun createFromParcel(parcel: Parcel): CartIdentifier {
            // The string read here is asserted non-null, so a parcel holding a null string at this
            // spot throws instead of building an identifier.
            return CartIdentifier(
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CartIdentifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CartIdentifier> = CartIdentifierCreator()
    }
}
