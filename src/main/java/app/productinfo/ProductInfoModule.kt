package app.productinfo

import occ.model.CartIdentifier

/**
 * Holds the saved cart that SavedCartDetailFragment shows, for its component.
 */
class ProductInfoModule(private val savedCartIdentifier: CartIdentifier) {
    fun productInfo(): CartIdentifier = savedCartIdentifier
}
