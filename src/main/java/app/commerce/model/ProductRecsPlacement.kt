/*
 * Parcels a recommendation placement: its name, strategy message, optional total count and a
 * non-null list of recommended products. The list is written as its size followed by each
 * product's own writeToParcel output. The constructor reads the size and then rebuilds exactly
 * that many products through RecsRecommendedProduct.CREATOR, so the two layouts must agree.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class ProductRecsPlacement(
    val placement: String?,
    val strategyMessage: String?,
    val totalItemCount: Int?,
    val recommendedProducts: List<RecsRecommendedProduct>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.let { p ->
            val size = p.readInt()
            // Pre-sizes the list to the stored count; a count of 0 gives an empty list, never
            // null.
            val result = ArrayList<RecsRecommendedProduct>(size)
            repeat(size) {
                result += RecsRecommendedProduct.CREATOR.createFromParcel(p)
            }
            return@let result
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placement)
        parcel.writeString(strategyMessage)
        if (totalItemCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(totalItemCount)
        }
        // The size goes first so the reader knows how many records follow: two products write 2,
        // then both product records.
        parcel.writeInt(recommendedProducts.size)
        recommendedProducts.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductRecsPlacement> {
        override fun createFromParcel(parcel: Parcel): ProductRecsPlacement {
            return ProductRecsPlacement(parcel)
        }

        override fun newArray(size: Int): Array<ProductRecsPlacement?> {
            return arrayOfNulls(size)
        }
    }

}
