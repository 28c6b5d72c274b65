/*
 * Yields the ean for a ProductEan reference, the id for a ProductId, and null for any other
 * reference type.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import app.product.ProductReference

internal object ReferenceIdExtractor : Function1<ProductReference, String?> {
    override fun invoke(reference: ProductReference): String? {
        return (reference as? ProductReference.ProductEan)?.ean ?: (reference as? ProductReference.ProductId)?.id
    }
}
