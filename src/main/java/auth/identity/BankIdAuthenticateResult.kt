/*
 * Holds a non-null order reference and an optional autostart token as a Parcelable. writeToParcel
 * writes orderRef and then autostartToken, and CREATOR reads them back in that same order, so the
 * two must change together. A parcel whose first string is null makes the !! read throw instead of
 * building a result.
 */
package auth.identity

import android.os.Parcel
import android.os.Parcelable

data class BankIdAuthenticateResult(
    val orderRef: String,
    val autostartToken: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderRef)
        out.writeString(autostartToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankIdAuthenticateResult> = object : Parcelable.Creator<BankIdAuthenticateResult> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                BankIdAuthenticateResult(
                    orderRef = readString()!!,
                    autostartToken = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BankIdAuthenticateResult?>(size)
        }
    }
}
