/*
 * A key selector that returns a product's productId, used to deduplicate promotion products.
 */
package prirovan

import app.commerce.model.ProductData

internal object ProductIdSelector : (ProductData) -> String {
    override fun invoke(productData: ProductData): String {
        return productData.productId
    }
}
