/*
 * Holds one offer record with ids, validity date strings, a score, status codes and optional
 * nested content, and derives two flags from the status and the content. writeToParcel and
 * PeldaLixCreator.createFromParcel must handle the same fields in the same order, because a parcel
 * stores values by position and not by name. Adding, removing or reordering a property therefore
 * needs matching changes in both. The framework uses CREATOR to rebuild instances.
 */
package se.ixvalor.data.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PeldaLix(
        val id: Int,
        val activated: String?,
        val validityStartDate: String?,
        val validityEndDate: String?,
        val score: Double?,
        val scoreModel: String?,
        val remainingUse: Int?,
        val status: String?,
        val mmCustomerId: Int?,
        val campaignId: Int?,
        val contentOfferStatus: Int?,
        val eligibilityOfferStatus: Int?,
        val validInAllStores: Boolean?,
        val typeOffer: String?,
        val content: PeldaLixContent?,
        val membersOnly: Boolean?)
    : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PeldaLix> = PeldaLixCreator()
    }

    val isActivatable: Boolean
        get() {
            // A status of "4" gives true. A null status, non-numeric text such as "active", or a
            // padded value such as " 4" gives false, because toIntOrNull returns null for them.
            return status?.toIntOrNull() == 4
        }

    val isStudentOffer: Boolean
        get() {
            // Gives false when content or display is null, or when the flag itself is null.
            return content?.display?.isStudent ?: false
        }

    override fun describeContents(): Int {
        // A value of 0 tells the framework that the parcel holds no file descriptors.
        return 0
    }

    // Nullable values are preceded by a marker int: 0 for null, 1 for present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The String fields are written with writeString, which records null itself, so they need
        // no marker int.
        out.writeInt(id)
        out.writeString(activated)
        out.writeString(validityStartDate)
        out.writeString(validityEndDate)
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(score)
        }
        out.writeString(scoreModel)
        if (remainingUse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remainingUse)
        }
        out.writeString(status)
        if (mmCustomerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mmCustomerId)
        }
        if (campaignId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(campaignId)
        }
        if (contentOfferStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(contentOfferStatus)
        }
        if (eligibilityOfferStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eligibilityOfferStatus)
        }
        if (validInAllStores == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after its marker; the reader treats any nonzero
            // value as true.
            out.writeInt(if (validInAllStores) { 1 } else { 0 })
        }
        out.writeString(typeOffer)
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested content is written inline into the same parcel, so its own layout must be
            // fully consumed by PeldaLixContent.CREATOR before membersOnly is read.
            content.writeToParcel(out, flags)
        }
        if (membersOnly == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (membersOnly) 1 else 0)
        }
    }

    class PeldaLixCreator: Parcelable.Creator<PeldaLix> {
        override fun createFromParcel(parcel: Parcel): PeldaLix {
            // Kotlin evaluates the arguments left to right, so each marker read is followed at
            // once by its value read. For example, a score marker of 0 gives null and no double is
            // consumed, which keeps the next read aligned on scoreModel.
            return PeldaLix(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else PeldaLixContent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * it unparcels typed arrays.
         */
        override fun newArray(size: Int): Array<PeldaLix?> {
            return arrayOfNulls(size)
        }
    }
}
