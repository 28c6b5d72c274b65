/*
 * Describes a product variant with an id, a name, optional weight text, a required price and an
 * optional promotion price, and parcels them in declaration order. The required price is written
 * directly, while the promotion price uses a presence flag.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A variant of a product with its own price.
 */
data class ProductVariant(
    val id: String,
    val name: String,
    val weight: String?,
    val price: Double,
    val promotionPrice: Double?
) : Parcelable {
    /**
     * Reads id and name with !! because their non-null types mean they are written as non-null
     * strings, while weight may come back null as a plain nullable string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(weight)
        parcel.writeDouble(price)
        if (promotionPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(promotionPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductVariant> {
            override fun createFromParcel(parcel: Parcel): ProductVariant =
                ProductVariant(parcel)

            override fun newArray(size: Int): Array<ProductVariant?> =
                arrayOfNulls(size)
        }
    }
}
