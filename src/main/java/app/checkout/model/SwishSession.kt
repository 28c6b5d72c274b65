package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** A started Swish checkout: the token for the Swish app and the payment id whose status is polled. */
data class SwishSession(
    val token: String,
    val paymentId: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SwishSession> {
        override fun createFromParcel(parcel: Parcel): SwishSession {
            return SwishSession(
                token = parcel.readString()!!,
                paymentId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SwishSession?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(paymentId)
    }
}
