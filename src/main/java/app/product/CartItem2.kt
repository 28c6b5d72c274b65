package app.product

import android.os.Parcelable
import app.commerce.model.ProductVariant

interface CartItem2 : ProductInfo, CartItemInfo, Parcelable {

    companion object CartItemHelpers {
        /**
         * A positive pack size selects the weight and any other pack size selects the unit price;
         * a null pack size gives null.
         */
        fun CartItem2.resolvePrice() = packSize?.let { if (it > 0) weight else unitPrice }

        fun CartItem2.getProductReference(): ProductReference? =
            with(CartItemInfo) { getProductReference() }

        // Total is only known when both price and quantity are set
        fun CartItem2.computeTotalPrice() = unitPrice?.let { price -> quantity?.let { price * maxOf(it, 1) } }

        /**
         * Always SEK, whatever the item holds.
         */
        fun CartItem2.getCurrency(): String = Currency.SEK.toString()

        fun CartItem2.getFirstEan() = with(CartItemInfo) { getFirstEan() }

        // Prices whose whole part is zero count as missing
        fun CartItem2.resolveFallbackPrice(): Double? =
            priceInfo?.price?.takeUnless { it.toInt() == 0 }
                ?: article.productPriceInfo?.unitPrice?.takeUnless { it.toInt() == 0 }
                ?: article.productPriceInfo?.price

        /**
         * Deposits whose whole part is zero give null.
         */
        fun CartItem2.getDepositPrice(): Double? =
            article.productPriceInfo?.depositPrice
                ?.takeUnless { it.toInt() == 0 }

        /**
         * A promotion price wins unless its whole part is zero; otherwise the fallback price is
         * used.
         */
        fun CartItem2.resolveUnitPrice(): Double? = priceInfo?.promotionPrice?.takeUnless { it.toInt() == 0 }
            ?: fallbackPrice

        /**
         * Returns the first variant whose id equals the article number, or null when none match.
         */
        fun CartItem2.findMatchingPriceInfo(): ProductVariant? =
            priceInfoList.firstOrNull { it.id == articleNumber }
    }

    val product: ProductReference?
    val title: String?
    val memberPrice: Double?
    val regularPrice: Double?
    val fallbackPrice: Double?
    val unitPrice: Double?
    val compareUnitPrice: Double?
    val priceInfo: ProductVariant?
    val quantity: Int?

    /** The quantity a row shows when it cannot be changed; no item reports a limit of its own. */
    val maxQuantity: Int? get() = quantity
}
