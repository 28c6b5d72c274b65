/*
 * Carries a product id, an optional price and a quantity for save events through a Parcel. The
 * writer and the nested creator share one field order: id, then an int flag for price (0 for null,
 * or 1 followed by the double), then quantity.
 */
package app.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsProductForSave(
    val id: String,
    val price: Double?,
    val quantity: Int
) : Parcelable {
    class AnalyticsProductForSaveCreator : Parcelable.Creator<AnalyticsProductForSave> {
        override fun createFromParcel(parcel: Parcel) =
            AnalyticsProductForSave(
                id = parcel.readString()!!,
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                quantity = parcel.readInt()
            )


        override fun newArray(size: Int): Array<AnalyticsProductForSave?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AnalyticsProductForSaveParcelable(id=$id, price=$price, quantity=$quantity)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        // The reader must consume this flag before it reads quantity, so the branches must stay in
        // step with createFromParcel; for example, price 12.5 writes 1 and then 12.5.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }

        dest.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsProductForSave> = AnalyticsProductForSaveCreator()
    }
}
