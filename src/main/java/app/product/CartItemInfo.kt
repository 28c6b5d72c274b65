/*
 * Describes a cart line's brand, product data and variant list, with helpers that derive a product
 * reference and the first variant's id from them.
 */
package app.product

import app.commerce.model.ProductData
import app.commerce.model.ProductVariant

interface CartItemInfo : ProductKey {
    companion object CartItemInfoHelpers {
        fun CartItemInfo.getProductReference(): ProductReference? = article.apiProductReference

        /**
         * Yields null when priceInfoList is empty.
         */
        fun CartItemInfo.getFirstEan() = priceInfoList.firstOrNull()?.id
    }

    val brandName: String?
    val article: ProductData
    val priceInfoList: List<ProductVariant>
}
