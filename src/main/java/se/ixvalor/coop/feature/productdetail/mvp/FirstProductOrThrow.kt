/*
 * Returns a list's first product and throws NoSuchProductException when the decorator produced an
 * empty list.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import shop.navigation.Promo

internal object FirstProductOrThrow : Function1<List<Promo>, Promo> {
    override fun invoke(products: List<Promo>): Promo {
        return products.firstOrNull() ?: throw ProductDetailModelImpl.NoSuchProductException("Error in product decorator")
    }
}
