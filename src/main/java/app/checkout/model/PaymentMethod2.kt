/*
 * Carries a payment method through Android parcels and turns it into a request id. writeToParcel
 * and CREATOR.createFromParcel must stay in step: two strings, a nullable string, then an int flag
 * and, only when that flag is 1, the nested PaymentMethodInfo fields.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentProcessingInfo

/** OCC PaymentMethod */
data class PaymentMethod2(
    val code: String,
    override val name: String,
    private val description: String?,
    private val paymentInfoType: PaymentMethodInfo?,
) : PaymentOption, Parcelable {
    override fun toRequest(): PaymentTypeId = PaymentTypeId(code)

    override val processingInfo: PaymentProcessingInfo?
        get() = PaymentProcessingInfo.from(this)

    companion object CREATOR : Parcelable.Creator<PaymentMethod2> {
        // Reads fields in the order writeToParcel wrote them. A null code or name in the parcel
        // throws here at the !! assertions.
        override fun createFromParcel(parcel: Parcel): PaymentMethod2 {
            return PaymentMethod2(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString(),
                paymentInfoType = parcel.readInt().takeIf { it != 0 }?.let { PaymentMethodInfo.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<PaymentMethod2?> = arrayOfNulls(size)
    }

    override fun toString(): String =
        "OccPaymentMethod(code=$code, name=$name, description=$description, paymentInfoType=$paymentInfoType)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        // The flag lets the reader tell an absent info object from one whose own fields follow
        // straight after it.
        if (paymentInfoType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentInfoType.writeToParcel(parcel, flags)
        }
    }
}
