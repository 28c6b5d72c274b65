/*
 * Extends product info with a product reference, an API identifier, an optional pack size and
 * availability.
 */
package occ.model

import app.product.ProductInfo
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier

interface OccProduct: ProductInfo {

    val product: ProductReference

    override val productIdentifier: ApiProductIdentifier

    override val packSize: Int?

    val isAvailable: Boolean
}
