package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** OCC payment type id: the code of a payment method, as a checkout request carries it. */
data class PaymentTypeId(
    val code: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PaymentTypeId> {
        override fun createFromParcel(parcel: Parcel): PaymentTypeId = PaymentTypeId(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentTypeId?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }
}
