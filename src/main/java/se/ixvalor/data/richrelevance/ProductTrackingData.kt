/*
 * Bundles the tracking details for one product and carries them through an Android Parcel: a click
 * URL, four optional cart event payloads, a slot id and a campaign name. writeToParcel writes the
 * fields in a fixed order, and ProductTrackingDataCreator reads them back in exactly that order.
 * Each nested payload is preceded by a 0/1 presence flag. When the payload is present, it is
 * written by its own writeToParcel and rebuilt by its type's CREATOR.
 */
package se.ixvalor.data.richrelevance

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.commerce.model.AddToCartEventData
import app.commerce.model.AddToCartResultTrackingData
import app.commerce.model.AddToCartTrackingData
import app.commerce.model.RemoveFromCartEventData

@Keep
data class ProductTrackingData(val clickTrackingUrl: String?, val addToCartTrackingData: AddToCartTrackingData?, val addToCartResultTrackingData: AddToCartResultTrackingData?, val addToCartEventData: AddToCartEventData?, val removeFromCartEventData: RemoveFromCartEventData?, val slotId: String?, var campaignName: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clickTrackingUrl)
        // writeString cannot encode a null nested object, so a 0 int stands for null. A 1 int is
        // followed by the object's own fields, and the reader checks the same int before calling
        // the matching CREATOR.
        if (addToCartTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addToCartTrackingData.writeToParcel(out, flags)
        }
        if (addToCartResultTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addToCartResultTrackingData.writeToParcel(out, flags)
        }
        if (addToCartEventData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addToCartEventData.writeToParcel(out, flags)
        }
        if (removeFromCartEventData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            removeFromCartEventData.writeToParcel(out, flags)
        }
        // These strings may be null because writeString accepts null. campaignName is a var, so
        // whatever value it holds at this moment is written.
        out.writeString(slotId)
        out.writeString(campaignName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTrackingData> = ProductTrackingDataCreator()
    }

    class ProductTrackingDataCreator : Parcelable.Creator<ProductTrackingData> {
        override fun createFromParcel(parcel: Parcel): ProductTrackingData {
            // Kotlin evaluates arguments from left to right, and that order lines up each readInt
            // flag with the payload it guards. Reordering these arguments would make later reads
            // consume the wrong bytes.
            return ProductTrackingData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AddToCartTrackingData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AddToCartResultTrackingData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AddToCartEventData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RemoveFromCartEventData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString())

        }
        /**
         * Every slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<ProductTrackingData?> {
            return arrayOfNulls(size)
        }
    }
}
