/*
 * Pairs one ordered item with its catalogue product data and a locally held quantity, so the pair
 * can act as a cart line, an order line and a source of cart info at once. As a data class, its
 * equality, hashing and copy cover only those three values. Every other property is computed from
 * them on each read. The object can also be flattened into a Parcel and rebuilt from it.
 */
package app.injection.factories

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductData
import app.commerce.model.ProductVariant
import app.order.OrderItem
import app.order.OrderLine
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.findMatchingPriceInfo
import app.product.CartItem2.CartItemHelpers.resolveFallbackPrice
import app.product.CartItem2.CartItemHelpers.resolveUnitPrice
import app.product.CartItemInfo
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier

data class TorbeDorProduct(
    val orderProduct: OrderItem,
    val productData: ProductData,
    val localQuantity: Int
) : Parcelable,
    CartItem2,
    CartItemInfo,
    OrderLine {
    // Order-side values come from the ordered product, catalogue values from the product data;
    // prices are worked out as for CartItemWithProductData.
    override val articleNumber: String?
        get() = orderProduct.articleNumber

    override val article: ProductData
        get() = productData

    override val brandName: String?
        get() = productData.brandName

    override val name: String?
        get() = productData.name

    override val priceInfoList: List<ProductVariant>
        get() = productData.priceInfoList

    override val weight: Double?
        get() = orderProduct.weight

    override val packSize: Int?
        get() = orderProduct.packSize

    override val ean: String?
        get() = productData.ean

    override val productId: String
        get() = productData.productId

    /**
     * Mirrors name, so it is null whenever the product data has no name.
     */
    override val title: String?
        get() = name

    /**
     * The helper recomputes this on every read; regularPrice and memberPrice each trigger their
     * own lookup, and both are null when it returns null.
     */
    override val priceInfo: ProductVariant?
        get() = findMatchingPriceInfo()

    override val regularPrice: Double?
        get() = priceInfo?.price

    override val memberPrice: Double?
        get() = priceInfo?.promotionPrice

    override val fallbackPrice: Double?
        get() = resolveFallbackPrice()

    override val unitPrice: Double?
        get() = resolveUnitPrice()

    override val compareUnitPrice: Double?
        get() = null

    /**
     * Reports localQuantity rather than any amount read from the order item.
     */
    override val quantity: Int?
        get() = localQuantity

    override val productIdentifier: ApiProductIdentifier
        get() = orderProduct.productIdentifier

    override val product: ProductReference
        get() = orderProduct.product

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in that same order,
     * so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(orderProduct, flags)
        out.writeParcelable(productData, flags)
        out.writeInt(localQuantity)
    }

    class TorbeDorProductCreator : Parcelable.Creator<TorbeDorProduct> {
        override fun createFromParcel(parcel: Parcel): TorbeDorProduct {
            // The non-null assertions throw if either parcelable was written as null.
            return TorbeDorProduct(
                parcel.readParcelable(TorbeDorProduct::class.java.classLoader)!!,
                parcel.readParcelable(TorbeDorProduct::class.java.classLoader)!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TorbeDorProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TorbeDorProduct> = TorbeDorProductCreator()
    }
}
