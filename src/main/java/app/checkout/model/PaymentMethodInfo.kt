/*
 * Parcelable holder for a payment info code, name and optional description. All three are written
 * and read as strings in the same order.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** OCC PaymentMethodInfo */
data class PaymentMethodInfo(
    private val code: String,
    private val name: String,
    private val description: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentMethodInfo> {
        /**
         * Reads the three strings back in the order writeToParcel writes them. A null in either of
         * the first two slots throws at the !! assertions.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodInfo {
            return PaymentMethodInfo(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodInfo?> = arrayOfNulls(size)
    }

    override fun toString(): String =
        "OccPaymentMethodInfo(code=$code, name=$name, description=$description)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
    }
}
