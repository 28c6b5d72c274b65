/*
 * Combines a cart line from the order service with its catalogue product data and a quantity held
 * separately, and exposes them through the CartItem2, CartItemInfo and OccProduct views. Article
 * number, weight, pack size, identifier, product reference and availability are read from
 * cartItem, while name, brand, EAN, product id and the price list are read from productData. The
 * price members are computed on every read by the CartItem2 helpers. Parcelling writes the three
 * constructor values and reads them back in the same order.
 */
package app.cart5

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductData
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.findMatchingPriceInfo
import app.product.CartItem2.CartItemHelpers.resolveFallbackPrice
import app.product.CartItem2.CartItemHelpers.resolveUnitPrice
import app.product.CartItemInfo
import occ.model.CartItemData
import occ.model.OccProduct

// Price members are worked out as in shop.navigation.Promo; the product reference is the cart item's.
data class CartItemWithProductData(
        val cartItem: CartItemData,
        val localQuantity: Int,
        val productData: ProductData
) : Parcelable, CartItem2, CartItemInfo, OccProduct {

    /**
     * orEmpty turns a missing article number into an empty string so the non-null String type
     * holds.
     */
    override val articleNumber: String get() = cartItem.articleNumber.orEmpty()
    override val article get() = productData

    override val name get() = article.name
    override val brandName get() = productData.brandName

    override val priceInfoList get() = productData.priceInfoList

    override val weight get() = cartItem.weight
    override val packSize get() = cartItem.packSize

    override val ean: String? get() = productData.ean

    override val productIdentifier get() = cartItem.productIdentifier
    override val productId: String get() = productData.productId

    /**
     * The reported quantity is the constructor's localQuantity, not any value taken from cartItem.
     */
    override val quantity get() = localQuantity

    override val isAvailable get() = cartItem.isAvailable

    override val product get() = cartItem.product
    override val title get() = name
    /**
     * Looked up again on each read, and regularPrice and memberPrice each repeat that lookup.
     */
    override val priceInfo get() = findMatchingPriceInfo()
    override val regularPrice get() = priceInfo?.price
    override val memberPrice get() = priceInfo?.promotionPrice
    override val fallbackPrice get() = resolveFallbackPrice()
    override val unitPrice get() = resolveUnitPrice()
    override val compareUnitPrice: Double? get() = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemWithProductData> = object : Parcelable.Creator<CartItemWithProductData> {
            // Reads follow writeToParcel's order: cart item, quantity, product data. The !! throws
            // if either parcelable came back as null.
            override fun createFromParcel(parcel: Parcel) = CartItemWithProductData(
                    parcel.readParcelable(CartItemWithProductData::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readParcelable(CartItemWithProductData::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CartItemWithProductData>(size)
        }
    }

    /**
     * Any change to this order must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cartItem, flags)
        out.writeInt(localQuantity)
        out.writeParcelable(productData, flags)
    }

    override fun describeContents() = 0
}
