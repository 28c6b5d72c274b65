/*
 * Carries product filter categories and the result count through a Parcel by writing a
 * size-prefixed list followed by the count; CREATOR must read the fields back in that same order.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductFilterCategory

data class RawFiltersWithQuantity(
    val rawFilters: List<ProductFilterCategory>,
    val numFound: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many categories to read back.
        out.writeInt(rawFilters.size)
        for (category in rawFilters) {
            out.writeParcelable(category, flags)
        }
        out.writeInt(numFound)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RawFiltersWithQuantity> {
            override fun createFromParcel(parcel: Parcel): RawFiltersWithQuantity {
                val catSize = parcel.readInt()
                val categories = ArrayList<ProductFilterCategory?>(catSize)
                repeat (catSize) {
                    categories += parcel.readParcelable<ProductFilterCategory>(RawFiltersWithQuantity::class.java.classLoader)
                }
                val numFound = parcel.readInt()
                // Entries come back as nullable and are cast to a non-null list without checking
                // each element.
                @Suppress("UNCHECKED_CAST")
                return RawFiltersWithQuantity(categories as List<ProductFilterCategory>, numFound)
            }

            override fun newArray(size: Int): Array<RawFiltersWithQuantity?> = arrayOfNulls(size)
        }
    }
}
