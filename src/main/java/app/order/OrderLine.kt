/*
 * A product-based line that restates productIdentifier as ApiProductIdentifier and adds a product
 * reference.
 */
package app.order

import app.product.ProductInfo
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier

interface OrderLine: ProductInfo {
    override val productIdentifier: ApiProductIdentifier

    val product: ProductReference
}
