package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** A started Klarna checkout: the client token (snippet) that the Klarna view is given. */
data class KlarnaSession(
    val clientToken: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<KlarnaSession> {
        override fun createFromParcel(parcel: Parcel): KlarnaSession {
            return KlarnaSession(
                clientToken = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<KlarnaSession?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientToken)
    }
}
