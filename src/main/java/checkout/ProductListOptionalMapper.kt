/*
 * Converts an optional list of cart items with product data into an optional list of analytics
 * products using toProducts.
 */
package checkout

import app.analytics.AnalyticsProduct
import app.analytics.toProducts
import app.cart5.CartItemWithProductData
import optional.Optional

/**
 * Mapper for getting the product list optional.
 */
internal object ProductListOptionalMapper :
    (Optional<List<CartItemWithProductData>>) -> Optional<List<AnalyticsProduct>> {
    override fun invoke(it: Optional<List<CartItemWithProductData>>): Optional<List<AnalyticsProduct>> {
        val products = it.toNullable()?.toProducts()
        // The output is None when the input is None or toProducts yields null; otherwise it is
        // Some of the converted list.
        return if (products == null) Optional.None else Optional.Some(products)
    }
}
