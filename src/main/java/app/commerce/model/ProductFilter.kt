/*
 * Holds one filter option: its query parts, match count, raw name, optional selected state and
 * facet attribute name. It also moves the option across Android Parcels. ProductFilterCategory
 * writes and reads lists of these through the same writeToParcel and CREATOR, so this field order
 * is part of that format too.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

class ProductFilter(private val filterQueryTag: String?,
                    private val filterQueryKey: String?,
                    private val filterQueryValue: String?,
                    val count: Int,
                    val rawName: String,
                    val selected: Boolean?,
                    val facetAttributeName: String?): Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filterQueryTag)
        out.writeString(filterQueryKey)
        out.writeString(filterQueryValue)
        out.writeInt(count)
        // rawName is non-null, and CREATOR asserts that with !!, so reading a null string in this
        // slot throws.
        out.writeString(rawName)
        // selected uses a presence int, then a value int: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (selected == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (selected) { 1 } else { 0 })
        }
        out.writeString(facetAttributeName)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductFilter> = object: Parcelable.Creator<ProductFilter> {
            // Reads seven values in the order written; the selected slot consumes one int when it
            // was null and two otherwise.
            override fun createFromParcel(parcel: Parcel) = ProductFilter(filterQueryTag = parcel.readString(), filterQueryKey = parcel.readString(), filterQueryValue = parcel.readString(), count = parcel.readInt(), rawName = parcel.readString()!!, selected = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }, facetAttributeName = parcel.readString())
            override fun newArray(size: Int) = kotlin.arrayOfNulls<ProductFilter>(size)
        }
    }

    /**
     * Compares all seven fields, including the private query fields, matching the set that
     * hashCode uses.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ProductFilter) return false
        if (filterQueryTag != obj.filterQueryTag) {
            return false
        }
        if (filterQueryKey != obj.filterQueryKey) {
            return false
        }
        if (filterQueryValue != obj.filterQueryValue) {
            return false
        }
        if (count != obj.count) {
            return false
        }
        if (rawName != obj.rawName) {
            return false
        }
        if (selected != obj.selected) {
            return false
        }
        if (facetAttributeName != obj.facetAttributeName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = filterQueryTag?.hashCode() ?: 0
        result = 31 * result + (filterQueryKey?.hashCode() ?: 0)
        result = 31 * result + (filterQueryValue?.hashCode() ?: 0)
        // count is an Int and joins the hash directly, without a hashCode call.
        result = 31 * result + count
        result = 31 * result + rawName.hashCode()
        result = 31 * result + (selected?.hashCode() ?: 0)
        result = 31 * result + (facetAttributeName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductFilter(filterQueryTag=$filterQueryTag, filterQueryKey=$filterQueryKey, " +
                "filterQueryValue=$filterQueryValue, count=$count, rawName=$rawName, " +
                "selected=$selected, facetAttributeName=$facetAttributeName)"
    }

}
