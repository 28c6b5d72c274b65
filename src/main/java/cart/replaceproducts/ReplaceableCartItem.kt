/*
 * Wraps a cart product and its ProductData as a cart item that may be offered as a replacement, as
 * marked by replaceable. Every property is a getter that reads live from cartItem (identifiers,
 * pack size, weight) or from productData (names, images, prices). The price getters use the
 * CartItem2 helper extensions. Parcelable is written out by hand, so writeToParcel and
 * ReplaceableCartItemCreator must keep the same field order.
 */
package cart.replaceproducts

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductData
import app.commerce.model.ProductVariant
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.findMatchingPriceInfo
import app.product.CartItem2.CartItemHelpers.resolveFallbackPrice
import app.product.CartItem2.CartItemHelpers.resolveUnitPrice
import app.product.CartItemInfo
import app.product.ProductInfo
import app.product.ProductReference
import occ.model.OccProductParcelable
import se.ixvalor.data.ApiProductIdentifier

data class ReplaceableCartItem(
    val cartItem: OccProductParcelable,
    val replaceable: Boolean,
    val productData: ProductData
) : CartItem2, CartItemInfo, ProductInfo, Parcelable {
    override val packSize: Int? get() = cartItem.packSize
    val description: String? get() = productData.productInfo.description
    val thumbnailImage: String? get() = productData.productInfo.imageUrl
    override val brandName: String? get() = productData.brandName
    override val name get() = article.name
    override val weight: Double? get() = cartItem.weight
    override val priceInfoList get() = productData.priceInfoList
    override val article: ProductData get() = productData
    val brand: String? get() = productData.brandName
    /**
     * Always 1, whatever quantity the wrapped cart item has.
     */
    override val quantity: Int? get() = 1
    override val productIdentifier: ApiProductIdentifier get() = cartItem.productIdentifier
    override val product: ProductReference get() = cartItem.product
    /**
     * A null article number becomes an empty string.
     */
    override val articleNumber: String get() = cartItem.articleNumber.orEmpty()
    override val productId: String get() = productData.productId
    override val ean: String? get() = productData.ean
    override val title get() = name
    /**
     * Looked up again on each access; regularPrice and memberPrice each trigger their own lookup.
     */
    override val priceInfo get() = findMatchingPriceInfo()
    override val regularPrice get() = priceInfo?.price
    override val memberPrice get() = priceInfo?.promotionPrice
    override val fallbackPrice get() = resolveFallbackPrice()
    override val unitPrice get() = resolveUnitPrice()
    /**
     * No comparison unit price is ever given.
     */
    override val compareUnitPrice: Double? get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(cartItem, flags)
        // The Boolean is stored as 1 or 0, and the creator reads any nonzero value as true.
        out.writeInt(if (replaceable) 1 else 0)
        out.writeParcelable(productData, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplaceableCartItem> = ReplaceableCartItemCreator()
    }

    class ReplaceableCartItemCreator : Parcelable.Creator<ReplaceableCartItem> {
        override fun createFromParcel(parcel: Parcel): ReplaceableCartItem {
            // Reads cartItem, the flag and productData in the order they were written. The !!
            // throws NullPointerException if either parcelable came back null.
            return ReplaceableCartItem(
                parcel.readParcelable(ReplaceableCartItem::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(ReplaceableCartItem::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ReplaceableCartItem?> {
            return arrayOfNulls(size)
        }

    }

}
