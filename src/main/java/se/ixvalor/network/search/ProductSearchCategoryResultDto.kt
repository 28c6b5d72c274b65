/*
 * Turns a parsed search-category response into a PersonalizedProductRecsResult. Each facet becomes
 * a placement whose recommended products are the facet's entries, and each ItemDto becomes a
 * ProductData paired with price and promotion data found by EAN. When the results object is
 * missing, it logs an error and returns null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.PersonalizedProductRecsResult
import app.commerce.model.PersonalizedRecsData
import app.commerce.model.ProductData
import app.commerce.model.ProductRecsPlacement
import app.commerce.model.RecsRecommendedProduct
import logging.Logger
import app.product.ProductReference

@JsonClass(generateAdapter = true)
data class ProductSearchCategoryResultDto(
    val results: ResultsDto?,
) {
    /**
     * Builds the result from two passes over results: items feed the product list and the EAN
     * lookup, while facets feed the placements. results.count is used both as each placement's
     * totalItemCount and as the final total.
     */
    fun toSearchResult(): PersonalizedProductRecsResult? {
        results ?: run {
            Logger.error("Required PersonalizedProductRecsResult input values missing: $this")
            return null
        }
        // A missing items list becomes empty. filterIsInstance drops any element that is not an
        // ItemDto, so only ItemDto entries yield products or pricing.
        val items = results.items.orEmpty()
        val itemDtos = items.filterIsInstance<ItemDto>()
        // Item DTOs keyed by EAN, used to attach price and promotion info to each product
        val itemInfo = itemDtos.filter { it.ean != null }.associateBy { it.ean }
        // Items whose toProduct() returns null are dropped here. They can still be in itemInfo,
        // but no product will look them up.
        val products = itemDtos.mapNotNull { it.toProduct() }
        return PersonalizedProductRecsResult(
            PersonalizedRecsData(
                placements = results.facets.orEmpty()
                    .filterNotNull().map { facet ->
                        ProductRecsPlacement(
                            placement = facet.name,
                            strategyMessage = null,
                            totalItemCount = results.count,
                            recommendedProducts = facet.items.orEmpty().filterNotNull()
                                .filter { !it.item.isNullOrEmpty() }
                                .map {
                                    // Entries with a null or empty item were filtered out just
                                    // above, so the "" fallback only satisfies the type and never
                                    // becomes an id.
                                    RecsRecommendedProduct(
                                        id = it.item ?: "",
                                        clickUrl = null,
                                        count = it.count,
                                        selected = it.selected,
                                    )
                                }
                        )
                    },
                null
            ),
            products.map {
                // associateBy keeps the last ItemDto for a repeated EAN. If no ItemDto has this
                // product's EAN, the price and promotion stay null.
                val item = itemInfo[it.ean]

                // Only the first online promotion is used. The three bare nulls fill the
                // constructor's positional parameters that come after it.
                ProductData(
                    apiProductReference = ProductReference.ProductEan(it.ean),
                    isFromRichRelevance = false,
                    productInfo = it,
                    productPriceInfo = item?.toPriceInfo(),
                    variants = it.variants.orEmpty(),
                    priroVanInfo = item?.onlinePromotions?.firstOrNull()?.toPromotion(),
                    null,
                    null,
                    null,
                    entityEventData = null
                )
            },
            results.count
        )
    }
}
