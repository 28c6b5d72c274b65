/*
 * Holds a price with optional tax, quantity and formatting fields and flattens it to a Parcel.
 * Nullable strings are written as they are, while each nullable number is preceded by a 0/1
 * presence flag. The creator reads fields in exactly the write order, so adding or reordering a
 * field means changing both sides together.
 */
package occ.model

import android.os.Parcel
import android.os.Parcelable

data class OccPrice(private val currencyIso: String?,
                    private val formattedValue: String?,
                    private val formattedValueWithoutTax: String?,
                    private val maxQuantity: Int?,
                    private val minQuantity: Int?,
                    private val priceType: String?,
                    val value: Double,
                    private val valueWithoutTax: Double?): Parcelable {

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyIso)
        out.writeString(formattedValue)
        out.writeString(formattedValueWithoutTax)
        // Example: maxQuantity null and minQuantity 5 write 0, then 1, 5; the reader sees 0 and
        // reads no value, then sees 1 and reads 5.
        if (maxQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxQuantity)
        }
        if (minQuantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minQuantity)
        }
        out.writeString(priceType)
        out.writeDouble(value)
        if (valueWithoutTax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(valueWithoutTax)
        }
    }

    class OccPriceCreator: Parcelable.Creator<OccPrice> {

        override fun createFromParcel(parcel: Parcel): OccPrice {
            return OccPrice(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<OccPrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OccPrice> = OccPriceCreator()
    }
}
