/*
 * Pairs a product section node with an optional drawable resource and makes the pair Parcelable
 * through a hand-written writer and CREATOR.
 */
package app.cart4

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductSectionNode

data class ProductCategory(
    val productSectionNode : ProductSectionNode,
    val drawableRes : Int?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(productSectionNode, flags)
        // A null drawableRes is written as a lone 0 flag, and otherwise a 1 flag comes before the
        // value. createFromParcel must read this flag and the value in the same order.
        if (drawableRes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(drawableRes)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductCategory> {
            override fun createFromParcel(parcel: Parcel): ProductCategory = with(parcel) {
                ProductCategory(
                    readParcelable<ProductSectionNode>(ProductCategory::class.java.classLoader)!!,
                    if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)
        }
    }
}
