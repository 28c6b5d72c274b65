/*
 * Holds one offer's fields and moves them through an Android Parcel. writeToParcel writes each
 * field in a fixed order, and ParcelCreator.createFromParcel reads them back in exactly that
 * order, so the two must change together. Nested display, store and app-display objects are
 * written by their own writeToParcel and read by their own CREATOR. The static CREATOR field is
 * how Android finds the reader.
 */
package se.ixvalor.data.offers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.offer.PeldaLixAppDisplay
import app.offer.PeldaLixBase
import app.offer.PeldaLixDisplay
import app.offer.PeldaLixStore
import app.shoppinglist.OfferType

@Keep
data class PeldaLixContent(
    val id: Int,
    val validInAllStores: Boolean?,
    val label: String?,
    val campaignClass: String?,
    val campaignClassLabel: String?,
    val eligibilityStatus: Int?,
    val coopStatus: Boolean?,
    val coopStatusLabel: String?,
    val coopStatusName: String?,
    val maxUseNb: Int?,
    val validityStart: String?,
    val validityEnd: String?,
    val recipientSelection: String?,
    val recipientSelectionLabel: String?,
    val volumeAvailable: Int?,
    val display: PeldaLixDisplay?,
    val offerStores: List<PeldaLixStore>,
    val appDisplay: PeldaLixAppDisplay?
) : PeldaLixBase() {
    /**
     * Every instance reports ADOBE, whatever its field values.
     */
    override fun getOfferType(): OfferType{
        return OfferType.ADOBE
    }

    /**
     * Zero means the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is non-null, so it is written bare, with no presence flag.
        out.writeInt(id)
        // A Boolean takes up to two ints: flag, then 1 or 0. For example, false writes 1,0, true
        // writes 1,1 and null writes just 0.
        if (validInAllStores != null) {
            out.writeInt(1)
            out.writeInt(if (validInAllStores) 1 else 0)
        } else {
            out.writeInt(0)
        }
        // writeString records null itself, so strings need no separate flag.
        out.writeString(label)
        out.writeString(campaignClass)
        out.writeString(campaignClassLabel)
        if (eligibilityStatus != null) {
            out.writeInt(1)
            out.writeInt(eligibilityStatus)
        } else {
            out.writeInt(0)
        }
        if (coopStatus != null) {
            out.writeInt(1)
            out.writeInt(if (coopStatus) 1 else 0)
        } else {
            out.writeInt(0)
        }
        out.writeString(coopStatusLabel)
        out.writeString(coopStatusName)
        if (maxUseNb != null) {
            out.writeInt(1)
            out.writeInt(maxUseNb)
        } else {
            out.writeInt(0)
        }
        out.writeString(validityStart)
        out.writeString(validityEnd)
        out.writeString(recipientSelection)
        out.writeString(recipientSelectionLabel)
        if (volumeAvailable != null) {
            out.writeInt(1)
            out.writeInt(volumeAvailable)
        } else {
            out.writeInt(0)
        }
        if (display != null) {
            out.writeInt(1)
            // The nested display writes its own fields directly after the flag, inside this
            // parcel.
            display.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // The count goes first so the reader knows how many stores to read; an empty list writes
        // only 0.
        out.writeInt(offerStores.size)
        for (offerStore in offerStores) {
            offerStore.writeToParcel(out, flags)
        }
        // appDisplay is written last, after the stores, and the reader must consume it at that
        // same point.
        if (appDisplay != null) {
            out.writeInt(1)
            appDisplay.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<PeldaLixContent> {
        override fun createFromParcel(`in`: Parcel): PeldaLixContent {
            val id = `in`.readInt()
            // The value int is read only when the flag is nonzero, so a null field consumes one
            // int and later reads stay aligned.
            val validInAllStores = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
            val label = `in`.readString()
            val campaignClass = `in`.readString()
            val campaignClassLabel = `in`.readString()
            val eligibilityStatus = if (`in`.readInt() != 0) `in`.readInt() else null
            val coopStatus = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
            val coopStatusLabel = `in`.readString()
            val coopStatusName = `in`.readString()
            val maxUseNb = if (`in`.readInt() != 0) `in`.readInt() else null
            val validityStart = `in`.readString()
            val validityEnd = `in`.readString()
            val recipientSelection = `in`.readString()
            val recipientSelectionLabel = `in`.readString()
            val volumeAvailable = if (`in`.readInt() != 0) `in`.readInt() else null
            // PeldaLixDisplay's creator must consume exactly the ints and strings that its
            // writeToParcel produced.
            val display = if (`in`.readInt() != 0) PeldaLixDisplay.Companion.CREATOR.createFromParcel(`in`) else null

            // Kotlin evaluates named arguments in the order they are written. That reads the store
            // count and the stores before the appDisplay flag, which matches the write order.
            return PeldaLixContent(
                id = id,
                validInAllStores = validInAllStores,
                label = label,
                campaignClass = campaignClass,
                campaignClassLabel = campaignClassLabel,
                eligibilityStatus = eligibilityStatus,
                coopStatus = coopStatus,
                coopStatusLabel = coopStatusLabel,
                coopStatusName = coopStatusName,
                maxUseNb = maxUseNb,
                validityStart = validityStart,
                validityEnd = validityEnd,
                recipientSelection = recipientSelection,
                recipientSelectionLabel = recipientSelectionLabel,
                volumeAvailable = volumeAvailable,
                display = display,
                offerStores = List(`in`.readInt()){PeldaLixStore.Companion.CREATOR.createFromParcel(`in`)},
                appDisplay = if (`in`.readInt() != 0) PeldaLixAppDisplay.Companion.CREATOR.createFromParcel(`in`) else null
            )
        }

        /**
         * Creates the typed array used when a Parcel holds several of these objects, with every
         * slot initially null.
         */
        override fun newArray(size: Int): Array<PeldaLixContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PeldaLixContent> = ParcelCreator()
    }
}
