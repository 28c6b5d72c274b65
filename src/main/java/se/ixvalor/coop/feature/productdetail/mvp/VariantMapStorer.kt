/*
 * Writes each emitted variant map into the model's variantProducts, so getProductsByEan returns
 * the latest one.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import shop.navigation.Promo

internal class VariantMapStorer(val impl: ProductDetailModelImpl) : Function1<Map<String, List<Promo>>, Unit> {
    override fun invoke(variantMap: Map<String, List<Promo>>) {
        impl.variantProducts = variantMap
    }
}
