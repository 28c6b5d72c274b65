/*
 * Holds one shopping-list product, which is parsed from JSON by its generated Moshi adapter and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must handle the
 * four fields in the same order.
 */
package se.ixvalor.coop.database

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonShoppingListProduct(val id: Int,
                                   val singularName: String,
                                   val pluralName: String,
                                   val placement: String?) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order id, singularName, pluralName, placement; any change here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(singularName)
        out.writeString(pluralName)
        out.writeString(placement)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonShoppingListProduct> = object : Parcelable.Creator<JsonShoppingListProduct> {
            override fun createFromParcel(source: Parcel): JsonShoppingListProduct {
                // Both names are read with !!, so a parcel holding null in either slot throws
                // NullPointerException.
                return JsonShoppingListProduct(source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString())
            }

            override fun newArray(size: Int): Array<JsonShoppingListProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
