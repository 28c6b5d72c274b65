package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The prices of a product as a search answers them: the sales price, the piece price and the
 * promotion price, with the comparative price text and the deposit on the package.
 */
data class CartListItem(
    val productId: String,
    val productPriceId: String,
    val productPieceQtyLimit: Int?,
    val pricePerKilo: Double?,
    val salesPrice: Double,
    val piecePrice: Double?,
    val promoPrice: Double?,
    val promoPiecePrice: Double?,
    val amount: String?,
    val cost: Double,
    val comparativePrice: String?,
    val comparativePriceText: String?,
    val endDate: String?,
    val errors: List<String>,
    val canonicalUrl: String?,
    val depositPrice: Double? = null,
) : Parcelable {

    /** The price a product is sold at. */
    val price: Double
        get() = salesPrice

    /** The price of one piece, where the product is sold by the piece. */
    val unitPrice: Double?
        get() = piecePrice

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(productPriceId)
        out.writeValue(productPieceQtyLimit)
        out.writeValue(pricePerKilo)
        out.writeDouble(salesPrice)
        out.writeValue(piecePrice)
        out.writeValue(promoPrice)
        out.writeValue(promoPiecePrice)
        out.writeString(amount)
        out.writeDouble(cost)
        out.writeString(comparativePrice)
        out.writeString(comparativePriceText)
        out.writeString(endDate)
        out.writeStringList(errors)
        out.writeString(canonicalUrl)
        out.writeValue(depositPrice)
    }

    companion object CREATOR : Parcelable.Creator<CartListItem> {
        override fun createFromParcel(parcel: Parcel): CartListItem {
            val loader = CartListItem::class.java.classLoader
            return CartListItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Double?,
                parcel.readDouble(),
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?,
                parcel.readValue(loader) as Double?,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readValue(loader) as Double?,
            )
        }

        override fun newArray(size: Int): Array<CartListItem?> = arrayOfNulls(size)
    }
}
