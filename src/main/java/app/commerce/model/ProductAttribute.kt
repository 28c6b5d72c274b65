/*
 * Holds an attribute's identifier, name, image URL and two optional visibility flags, and moves
 * them across Android Parcels. writeToParcel and CREATOR must agree on field order, so any field
 * change has to be made in both places. equals and hashCode cover all five fields, including the
 * private flags.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

class ProductAttribute(
        val identifier: String?,
        val name: String?,
        val imageUrl: String?,
        private val visibleInProductList: Boolean?,
        private val visibleInSearchFilters: Boolean?): Parcelable {


    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(name)
        out.writeString(imageUrl)
        // A nullable Boolean takes a presence int and, only when present, a value int: null writes
        // 0, false writes 1 then 0, and true writes 1 then 1.
        if (visibleInProductList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (visibleInProductList) { 1 } else { 0 })
        }
        if (visibleInSearchFilters == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (visibleInSearchFilters) { 1 } else { 0 })
        }
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductAttribute> = object: Parcelable.Creator<ProductAttribute> {
            // Reads in the exact order written. Each flag reads the presence int first and skips
            // the second read when it is 0, so a null flag consumes only one int.
            override fun createFromParcel(parcel: Parcel) = ProductAttribute(identifier = parcel.readString(), name = parcel.readString(), imageUrl = parcel.readString(), visibleInProductList = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }, visibleInSearchFilters = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 })
            override fun newArray(size: Int) = kotlin.arrayOfNulls<ProductAttribute>(size)
        }
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ProductAttribute) return false
        if (identifier != obj.identifier) {
            return false
        }
        if (name != obj.name) {
            return false
        }
        if (imageUrl != obj.imageUrl) {
            return false
        }
        if (visibleInProductList != obj.visibleInProductList) {
            return false
        }
        if (visibleInSearchFilters != obj.visibleInSearchFilters) {
            return false
        }
        return true
    }

    /**
     * Folds each field in with the usual 31 multiplier, treating null as 0, so objects that are
     * equal by equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (visibleInProductList?.hashCode() ?: 0)
        result = 31 * result + (visibleInSearchFilters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductAttribute(identifier=$identifier, name=$name, imageUrl=$imageUrl, visibleInProductList=$visibleInProductList, " +
                "visibleInSearchFilters=$visibleInSearchFilters)"
    }

}
