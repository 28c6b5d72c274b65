/*
 * Groups a list of ProductFilter values under a raw name with an optional min and max, and moves
 * the group across Android Parcels. The list is written as its size followed by each filter's own
 * Parcel fields, and CREATOR reads them back in that order.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

class ProductFilterCategory(val values: List<ProductFilter>,
                            val rawName: String,
                            private val min: Int?,
                            private val max: Int?): Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(values.size)
        values.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(rawName)
        // min and max each take a presence int, then the value; a null min with a max of 50 writes
        // 0, then 1 and 50.
        if (min == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(min)
        }
        if (max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(max)
        }
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductFilterCategory> = object: Parcelable.Creator<ProductFilterCategory> {
            // The leading size decides how many filters are read before rawName; reading any other
            // field first would misalign every later value.
            override fun createFromParcel(parcel: Parcel) = ProductFilterCategory(values = (0 until parcel.readInt()).map { ProductFilter.CREATOR.createFromParcel(parcel) }.toMutableList(), rawName = parcel.readString()!!, min = if (parcel.readInt() == 0) { null } else { parcel.readInt() }, max = if (parcel.readInt() == 0) { null } else { parcel.readInt() })
            override fun newArray(size: Int) = kotlin.arrayOfNulls<ProductFilterCategory>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFilterCategory) return false
        if (values != other.values) {
            return false
        }
        if (rawName != other.rawName) {
            return false
        }
        if (min != other.min) {
            return false
        }
        if (max != other.max) {
            return false
        }
        return true
    }

    /**
     * Hashes the list by its elements, then rawName, min and max, with null bounds counting as 0.
     */
    override fun hashCode(): Int {
        var result = values.hashCode()
        result = 31 * result + rawName.hashCode()
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductFilterCategory(values=$values, rawName=$rawName, min=$min, max=$max)"
    }

}
