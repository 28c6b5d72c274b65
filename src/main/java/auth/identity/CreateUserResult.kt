/*
 * Holds an optional status code, its description and a user id as a Parcelable, written and read
 * back in the same field order.
 */
package auth.identity

import android.os.Parcel
import android.os.Parcelable

data class CreateUserResult(
    private val status: Int?,
    private val statusDescription: String?,
    private val userId: String?,
) : Parcelable {

    /**
     * status uses the same flag scheme as the reader below: a single 0 for null, or 1 followed by
     * the value. So a status of 0 comes back as 0, not null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(status)
        }
        out.writeString(statusDescription)
        out.writeString(userId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateUserResult> = object : Parcelable.Creator<CreateUserResult> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CreateUserResult(
                    status = if (readInt() == 0) null else readInt(),
                    statusDescription = readString(),
                    userId = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CreateUserResult?>(size)
        }
    }
}
