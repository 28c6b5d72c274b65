/*
 * Holds a status reply as raw integers and strings, parcels it field by field, and turns the raw
 * progress and error codes into BankIdProgressState and BankIdErrorCode on demand. Only
 * authGrantCode is public. The other fields are read from outside only through the two converters,
 * or not at all. writeToParcel and CREATOR must keep the same field order, because a Parcel is
 * read back by position.
 */
package auth.identity

import android.os.Parcel
import android.os.Parcelable
import auth.identity.BankIdErrorCode.*
import auth.identity.BankIdProgressState.*

data class BankIdStatusResult(
    private val progress: Int,
    private val progressDescription: String?,
    private val givenName: String?,
    private val surname: String?,
    private val name: String?,
    private val ipAddress: String?,
    private val checkSum: String?,
    private val errorCode: Int?,
    val authGrantCode: String?,
) : Parcelable {

    // Maps 0 to 8 onto BankIdErrorCode in declaration order. So 0 gives NO_ERROR, which is not the
    // same as a missing code: null or an unknown value such as 9 or -1 gives null.
    fun getError(): BankIdErrorCode? =
        when (errorCode) {
            0 -> NO_ERROR
            1 -> CLIENT_ERROR
            2 -> EXPIRED_TRANSACTION
            3 -> CERTIFICATE_ERROR
            4 -> USER_CANCELLED
            5 -> CANCELLED
            6 -> START_FAILURE
            7 -> RETRY
            8 -> ERROR
            else -> null
        }

    // Progress codes start at 1: 1 gives OUTSTANDING_TRANSACTION up to 5 giving COMPLETE, while 0
    // or any other value gives null.
    fun getProgressState(): BankIdProgressState? =
        when (progress) {
            1 -> OUTSTANDING_TRANSACTION
            2 -> NO_CLIENT
            3 -> STARTED
            4 -> USER_SIGN
            5 -> COMPLETE
            else -> null
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(progress)
        out.writeString(progressDescription)
        out.writeString(givenName)
        out.writeString(surname)
        out.writeString(name)
        out.writeString(ipAddress)
        out.writeString(checkSum)
        // A nullable Int is written as a presence flag, followed by the value only when present.
        // For example, errorCode 4 becomes 1 then 4, and null becomes a single 0, which the reader
        // turns back into null.
        if (errorCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(errorCode)
        }
        out.writeString(authGrantCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankIdStatusResult> = object : Parcelable.Creator<BankIdStatusResult> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                BankIdStatusResult(
                    progress = readInt(),
                    progressDescription = readString(),
                    givenName = readString(),
                    surname = readString(),
                    name = readString(),
                    ipAddress = readString(),
                    checkSum = readString(),
                    errorCode = if (readInt() == 0) null else readInt(),
                    authGrantCode = readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BankIdStatusResult?>(size)
        }
    }
}
