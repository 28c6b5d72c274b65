/*
 * Holds two optional prices, b2cPrice and b2bPrice, and parcels each one as a presence flag
 * followed by the double only when it is present.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class HistoricalPriceData(
        val b2cPrice: Double?,
        val b2bPrice: Double?,
) : Parcelable {
    /**
     * Each flag is read before its double, and a 0 flag yields null and skips the read; for
     * example, b2cPrice 9.5 with a null b2bPrice is written as 1, 9.5, 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (b2cPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(b2cPrice)
        }
        if (b2bPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(b2bPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoricalPriceData> {
            override fun createFromParcel(parcel: Parcel): HistoricalPriceData =
                    HistoricalPriceData(parcel)

            override fun newArray(size: Int): Array<HistoricalPriceData?> =
                    arrayOfNulls(size)
        }
    }
}
