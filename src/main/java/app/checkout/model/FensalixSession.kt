package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** A started account (Fensalix) payment: its status and the page that the payment web view opens. */
data class FensalixSession(
    val status: String,
    val url: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FensalixSession> {
        override fun createFromParcel(parcel: Parcel): FensalixSession {
            return FensalixSession(
                status = parcel.readString()!!,
                url = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FensalixSession?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(url)
    }
}
