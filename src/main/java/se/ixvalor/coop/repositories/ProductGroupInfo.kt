/*
 * Pairs an EntryPoint with an optional category string and makes it Parcelable by hand.
 * writeToParcel stores the enum by its name, then the category, and the creator reads them back in
 * that same order.
 */
package se.ixvalor.coop.repositories

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.cart4.EntryPoint

@Keep
data class ProductGroupInfo(
    val productGroupType: EntryPoint,
    val productCategory: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productGroupType.name)
        parcel.writeString(productCategory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductGroupInfo> = ProductGroupInfoCreator()
    }

    class ProductGroupInfoCreator : Parcelable.Creator<ProductGroupInfo> {
        /**
         * valueOf throws if the stored name matches no EntryPoint constant, and a null name fails
         * on the not-null assertion before that.
         */
        override fun createFromParcel(parcel: Parcel): ProductGroupInfo {
            return ProductGroupInfo(
                EntryPoint.valueOf(parcel.readString()!!), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
