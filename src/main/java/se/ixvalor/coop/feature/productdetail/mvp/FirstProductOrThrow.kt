package se.ixvalor.coop.feature.productdetail.mvp

import shop.navigation.Promo

/**
 * Takes the first decorated product; an empty list throws, ending the stream with an error.
 */
internal object FirstProductOrThrow : Function1<List<Promo>, Promo> {
    override fun invoke(p1: List<Promo>): Promo {
        return p1.firstOrNull() ?: throw ProductDetailModelImpl.NoSuchProductException("Error in product decorator")
    }
}
