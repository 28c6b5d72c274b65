/*
 * Wraps a single voucher code as a Parcelable value, written and read as one string.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** OCC VoucherIdentifier */
data class VoucherIdentifier(
    val code: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VoucherIdentifier> {
        override fun createFromParcel(parcel: Parcel): VoucherIdentifier {
            // The code is asserted non-null on read, so a parcel holding a null string here
            // throws.
            return VoucherIdentifier(
                code = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<VoucherIdentifier?> = arrayOfNulls(size)
    }

    override fun toString(): String = "OccVoucherIdentifier(code=$code)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }
}
