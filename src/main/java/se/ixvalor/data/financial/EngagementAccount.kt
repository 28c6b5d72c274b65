/*
 * Parcelable wrapper pairing an ExternalEngagement with optional EngagementDetails. Its
 * account-type checks all delegate to the engagement. Parceling is written by hand, and CREATOR
 * mirrors writeToParcel using the parcelize-generated creators of both parts.
 */
package se.ixvalor.data.financial

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.banking.model.EngagementDetails
import app.banking.model.ExternalEngagement
import kotlinx.parcelize.parcelableCreator

@Keep
data class EngagementAccount(
    val engagement: ExternalEngagement,
    val engagementDetails: EngagementDetails?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        engagement.writeToParcel(out, flags)
        // An int flag marks whether details follow: 0 means none, and 1 means the details are
        // written next.
        if (engagementDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            engagementDetails.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    fun isDebitAccount(): Boolean = engagement.isDebit()

    fun isEntercardAccount(): Boolean = engagement.isCardTypeNotX()

    fun isFensalix(): Boolean = engagement.isProductFensalix()

    companion object CREATOR : Parcelable.Creator<EngagementAccount> {
        override fun createFromParcel(parcel: Parcel): EngagementAccount {
            // Reads the engagement first and then the flag, matching the write order; any nonzero
            // flag counts as details present.
            return EngagementAccount(
                parcelableCreator<ExternalEngagement>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<EngagementDetails>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<EngagementAccount?> = arrayOfNulls(size)
    }
}
