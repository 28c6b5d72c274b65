/*
 * Carries a cart id, an error and a status across Android Parcels. writeToParcel writes the three
 * nullable strings in a fixed order, and OccEditOrderItemCreator reads them back in that same
 * order, so both sides must change together.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class OccEditOrderItem(
    val cartId: String?,
    val error: String?,
    val status: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.cartId)
        out.writeString(this.error)
        out.writeString(this.status)
    }

    class OccEditOrderItemCreator: Parcelable.Creator<OccEditOrderItem> {
        override fun createFromParcel(parcel: Parcel): OccEditOrderItem {
            return OccEditOrderItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OccEditOrderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OccEditOrderItem> = OccEditOrderItemCreator()
    }
}
