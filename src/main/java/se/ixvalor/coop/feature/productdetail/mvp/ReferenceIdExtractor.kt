package se.ixvalor.coop.feature.productdetail.mvp

import app.product.ProductReference

internal object ReferenceIdExtractor : Function1<ProductReference, String?> {
    override fun invoke(p1: ProductReference): String? {
        // Takes the EAN from an EAN reference, otherwise the id from an id reference; other
        // reference kinds give null.
        return (p1 as? ProductReference.ProductEan)?.ean ?: (p1 as? ProductReference.ProductId)?.id
    }
}
