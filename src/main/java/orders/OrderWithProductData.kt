/*
 * Joins an order line with its catalog product data so the pair can act as a cart item and as
 * product info. Name, EAN, product ID, brand and price variants come from productData. Pack size,
 * article number, weight, identifier and product reference come from orderProduct. The pair is
 * parcelled as two Parcelables in a fixed order, and CREATOR reads them back in that same order.
 */
package orders

import android.os.Parcel
import android.os.Parcelable
import app.commerce.model.ProductData
import app.commerce.model.ProductVariant
import app.order.OrderItem
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.findMatchingPriceInfo
import app.product.CartItem2.CartItemHelpers.resolveFallbackPrice
import app.product.CartItem2.CartItemHelpers.resolveUnitPrice
import app.product.CartItemInfo
import app.product.ProductInfo
import se.ixvalor.data.ApiProductIdentifier

data class OrderWithProductData(val orderProduct: OrderItem, val productData: ProductData) :
    Parcelable,
    CartItem2,
    CartItemInfo,
    ProductInfo {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderWithProductData> = object : Parcelable.Creator<OrderWithProductData> {
            override fun createFromParcel(parcel: Parcel): OrderWithProductData {
                // Reads the order line first and then the product data, matching writeToParcel.
                // The !! throws if either one is missing from the parcel.
                return OrderWithProductData(parcel.readParcelable<OrderItem>(OrderWithProductData::class.java.classLoader)!!, parcel.readParcelable<ProductData>(OrderWithProductData::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<OrderWithProductData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val ean: String?
        get() = productData.ean

    override val name: String?
        get() = productData.name
    override val packSize: Int?
        get() = orderProduct.packSize
    override val productId: String
        get() = productData.productId

    /**
     * An order line has no cart quantity here, so this is always null.
     */
    override val quantity: Int?
        get() {
            return null
        }

    override fun describeContents(): Int {
        return 0
    }

    override val priceInfoList: List<ProductVariant>
        get() = productData.priceInfoList
    override val brandName: String?
        get() = productData.brandName
    override val articleNumber: String?
        get() = orderProduct.articleNumber
    override val weight: Double?
        get() = orderProduct.weight


    /**
     * The write order, order line and then product data, must match the read order in
     * createFromParcel, or the parcel data gets swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(orderProduct, flags)
        parcel.writeParcelable(productData, flags)
    }

    override val productIdentifier: ApiProductIdentifier?
        get() = orderProduct.productIdentifier

    // Price members are worked out as in CartItemWithProductData; the product reference is the order line's.
    override val article get() = productData
    override val product get() = orderProduct.product
    override val title get() = name
    /**
     * Computed again on every read from priceInfoList; nothing is cached.
     */
    override val priceInfo get() = findMatchingPriceInfo()
    /**
     * Both regularPrice and memberPrice are null when no matching price variant is found.
     */
    override val regularPrice get() = priceInfo?.price
    override val memberPrice get() = priceInfo?.promotionPrice
    override val fallbackPrice get() = resolveFallbackPrice()
    override val unitPrice get() = resolveUnitPrice()
    /**
     * No comparison unit price is given for order lines.
     */
    override val compareUnitPrice: Double? get() = null
}
