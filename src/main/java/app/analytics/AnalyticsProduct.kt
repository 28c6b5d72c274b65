/*
 * Holds one product's analytics fields and moves them across Android's Parcel mechanism.
 * writeToParcel writes the fields in a fixed order, and the nested creator reads them back in that
 * same order. The two must therefore change together, or every later field shifts.
 */
package app.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsProduct(
    val brand: String,
    val category: String,
    val category2: String,
    val name: String,
    val id: String,
    val variant: String,
    val value: Double,
    val currency: String,
    val quantity: Int,
    val actualQuantity: Int?
) : Parcelable {
    class AnalyticsProductCreator : Parcelable.Creator<AnalyticsProduct> {
        /**
         * Each string read is forced non-null with !!, which matches writeToParcel, since every
         * string field it writes is declared non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            AnalyticsProduct(
                brand = parcel.readString()!!,
                category = parcel.readString()!!,
                category2 = parcel.readString()!!,
                name = parcel.readString()!!,
                id = parcel.readString()!!,
                variant = parcel.readString()!!,
                value = parcel.readDouble(),
                currency = parcel.readString()!!,
                quantity = parcel.readInt(),
                actualQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
            )


        override fun newArray(size: Int): Array<AnalyticsProduct?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AnalyticsProductParcelable(brand=$brand, category=$category, category2=$category2, name=$name, id=$id, variant=$variant, value=$value, currency=$currency, quantity=$quantity, actualQuantity=$actualQuantity)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brand)
        dest.writeString(category)
        dest.writeString(category2)
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(variant)
        dest.writeDouble(value)
        dest.writeString(currency)
        dest.writeInt(quantity)

        // The nullable count is written behind a flag: null writes only 0, while 3 writes 1 then
        // 3, and the reader takes a second int only after a non-zero flag.
        if (actualQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actualQuantity)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsProduct> = AnalyticsProductCreator()
    }
}
