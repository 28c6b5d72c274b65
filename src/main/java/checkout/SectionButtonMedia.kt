/*
 * Pairs an optional drawable resource with an optional string resource and makes the pair
 * parcelable. Each nullable Int is written as a 0/1 presence flag, followed by the value only when
 * it is present. Creator reads that same sequence back, so both sides must stay in step.
 */
package checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SectionButtonMedia(
    @DrawableRes val iconRes: Int?,
    @StringRes val descriptionRes: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionButtonMedia) return false
        if (iconRes != other.iconRes) return false
        if (descriptionRes != other.descriptionRes) return false
        return true
    }

    override fun hashCode(): Int {
        // For a null Int, hashCode() returns 0, so two nulls hash to 0; iconRes=5 with a null
        // description gives 31*5+0=155.
        var result = iconRes.hashCode()
        result = 31 * result + descriptionRes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionButtonMedia(iconRes=$iconRes, descriptionRes=$descriptionRes)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // With iconRes=5 and descriptionRes=null, the parcel receives 1, 5, 0.
        if (iconRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconRes)
        }

        if (descriptionRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(descriptionRes)
        }
    }

    companion object Factory {
        /**
         * The description resource stays null.
         */
        fun ofIconRes(@DrawableRes iconRes: Int): SectionButtonMedia {
            return SectionButtonMedia(iconRes, null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SectionButtonMedia> = Creator()
    }

    class Creator : Parcelable.Creator<SectionButtonMedia> {
        /**
         * Named arguments are evaluated in written order, so each flag is read before its value
         * and iconRes is read before descriptionRes.
         */
        override fun createFromParcel(parcel: Parcel): SectionButtonMedia = SectionButtonMedia(
            iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
            descriptionRes = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<SectionButtonMedia?> = arrayOfNulls(size)
    }
}
