package app.product

import app.commerce.model.ProductData

/**
 * Finds the product data that belongs to a product reference (of a cart or order line).
 */
object ProductMatcher {

    /** True when [productData] is the product that [reference] names. */
    fun matchesProduct(productData: ProductData, reference: ProductReference): Boolean =
        productData.apiProductReference == reference

    /** The first of [products] that [reference] names, or null. */
    fun findMatchingItem(products: List<ProductData>, reference: ProductReference): ProductData? =
        products.firstOrNull { matchesProduct(it, reference) }
}
