/*
 * Builds a single-entry map from the variation's custom title to the decorated products; a missing
 * dto or title uses an empty string as the key.
 */
package se.ixvalor.coop.feature.productdetail.mvp

import shop.navigation.Promo
import se.ixvalor.network.search.VariationDto

internal class VariantMapBuilder(private val dto: VariationDto?) : Function1<List<Promo>, Map<String, List<Promo>>> {
    override fun invoke(products: List<Promo>): Map<String, List<Promo>> {
        return mapOf((dto?.payload?.data?.custom?.title ?: "") to products)
    }
}
