/*
 * Describes a product's name, article number, weight, pack size and API identifier.
 */
package app.product

import se.ixvalor.data.ApiProductIdentifier

interface ProductInfo {
    val name: String?
    val articleNumber: String?
    val weight: Double?
    val packSize: Int?

    val productIdentifier: ApiProductIdentifier?
}
