/*
 * Pairs a variant id with a name and flattens both as two strings, read back in the same order.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class OccVariance(val variantId: String,
                       private val name: String): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(variantId)
        out.writeString(name)
    }

    class OccVarianceCreator: Parcelable.Creator<OccVariance> {

        override fun createFromParcel(parcel: Parcel): OccVariance {
            // Swapping these two reads would silently swap id and name, since both are plain
            // strings.
            return OccVariance(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OccVariance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<OccVariance> = OccVarianceCreator()
    }
}
