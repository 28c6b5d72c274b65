/*
 * Wraps a ProductData, the chosen variant id and a cart quantity as a CartItem2, and answers every
 * item property with a getter that reads productData again on each access. The price properties
 * all go through priceInfo, the variant that the CartItem2 helper findMatchingPriceInfo picks from
 * the product's variants. When no variant matches, weight, regularPrice and memberPrice are null.
 */
package shop.navigation

import app.commerce.model.ProductData
import app.commerce.model.ProductVariant
import app.product.CartItem2
import app.product.CartItem2.CartItemHelpers.findMatchingPriceInfo
import app.product.CartItem2.CartItemHelpers.resolveFallbackPrice
import app.product.CartItem2.CartItemHelpers.resolveUnitPrice
import app.product.ProductReference
import kotlinx.parcelize.Parcelize
import se.ixvalor.data.ApiProductIdentifier

/**
 * A product as the shop lists show it: its data, the variant picked and the quantity in the cart.
 */
@Parcelize
data class Promo(
    val productData: ProductData,
    val selectedVariantId: String?,
    override val quantity: Int?
) : CartItem2 {

    override val name: String? get() = productData.name
    /**
     * The selected variant id is used as the article number when there is one. With no variant
     * selected, the product id is used instead, so a null selectedVariantId and a productId of
     * "123" give "123".
     */
    override val articleNumber: String? get() = selectedVariantId ?: productData.productId
    /**
     * The matched variant stores its weight as text. Text that does not parse as a number gives
     * null, and so does a missing variant.
     */
    override val weight: Double? get() = priceInfo?.weight?.toDoubleOrNull()
    override val packSize: Int? get() = productData.packSize
    override val productIdentifier: ApiProductIdentifier? get() = productData.apiProductIdentifier
    override val productId: String get() = productData.productId
    override val ean: String? get() = productData.ean
    override val brandName: String? get() = productData.productInfo.manufacturer
    override val article: ProductData get() = productData
    override val priceInfoList: List<ProductVariant> get() = productData.variants

    override val product: ProductReference? get() = productData.apiProductReference
    override val title: String? get() = productData.name
    /**
     * This is recomputed on every access, and weight, regularPrice and memberPrice each call it
     * again.
     */
    override val priceInfo: ProductVariant? get() = findMatchingPriceInfo()
    override val regularPrice: Double? get() = priceInfo?.price
    override val memberPrice: Double? get() = priceInfo?.promotionPrice
    override val fallbackPrice: Double? get() = resolveFallbackPrice()
    override val unitPrice: Double? get() = resolveUnitPrice()
    /**
     * These items never report a comparison unit price.
     */
    override val compareUnitPrice: Double? get() = null
}
