/*
 * Holds a Swish order status and parcels it as three strings: orderCode, status and an optional
 * url. The raw status string is kept as it is and turned into SwishStatus only when swishStatus is
 * read.
 */
package app.checkout.model

import android.os.Parcel
import android.os.Parcelable

/** occ SwishStatusResult.kt */
data class SwishStatusResult(
    val orderCode: String,
    private val status: String,// todo: what's allowed string values?
    private val url: String?,// todo: what's url used for?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SwishStatusResult> {
        override fun createFromParcel(parcel: Parcel): SwishStatusResult {
            return SwishStatusResult(
                orderCode = parcel.readString()!!,
                status = parcel.readString()!!,
                url = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SwishStatusResult?> = arrayOfNulls(size)
    }

    /**
     * Matches only the exact strings WAITING, SUCCESS and ERROR. Any other value, including a
     * differently cased one, yields null, so callers must handle an unknown status.
     */
    val swishStatus: SwishStatus?
        get() = when (status) {
            "WAITING" -> SwishStatus.WAITING
            "SUCCESS" -> SwishStatus.SUCCESS
            "ERROR" -> SwishStatus.ERROR
            else -> null
        }

    override fun toString(): String =
        "OccSwishStatusResult(orderCode=$orderCode, status=$status, url=$url)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderCode)
        parcel.writeString(status)
        parcel.writeString(url)
    }
}
