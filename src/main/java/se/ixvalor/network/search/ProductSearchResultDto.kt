/*
 * Turns a parsed search response into a PersonalizedProductFindResult. toFindResult needs results
 * to be present. It indexes the ItemDto entries by EAN, converts each entry to product info and
 * joins each product back to its entry for price and promotion. It also turns every facet into a
 * placement with one filter category, and copies the count from results into the result and into
 * each placement.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.PersonalizedData
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductData
import app.commerce.model.ProductFilter
import app.commerce.model.ProductFilterCategory
import app.commerce.model.ProductFindPlacement
import logging.Logger
import app.product.ProductReference

@JsonClass(generateAdapter = true)
data class ProductSearchResultDto(
        val results: ResultsDto?,
        val makeSense: Boolean?,
        val spellingSuggestions: SpellingSuggestionsDto?,
        val relatedQueries: RelatedQueriesDto?,
        val relatedResults: RelatedResultsDto?
) {
    /**
     * Returns null, after logging the whole DTO, when results is absent; makeSense,
     * spellingSuggestions, relatedQueries and relatedResults are not read here.
     */
    fun toFindResult(): PersonalizedProductFindResult? {
        val resultDto = results
        if (resultDto == null) {
            Logger.log("Required PersonalizedProductFindResult values missing: $this")
            return null
        }
        // Entries that are not ItemDto or that have a null EAN are left out; if two entries share
        // an EAN, toMap keeps the later one, so a lookup of that EAN gets the later entry's price
        // and promotion.
        val priceInfoMap = resultDto.items
                ?.filterIsInstance<ItemDto>()
                ?.mapNotNull {
                    it.ean?.let { itemEan ->
                        itemEan to it
                    }
                }
                ?.toMap() ?: mapOf()
        // Items whose toProduct returns null are dropped, so productInfos can be shorter than
        // items.
        val productInfos = resultDto.items?.filterIsInstance<ItemDto>()?.mapNotNull { it.toProduct() } ?: listOf()
        val productDataList = productInfos.map { productInfo ->
            val priceInfo = priceInfoMap.get(productInfo.ean)?.toPriceInfo()
            val variants = productInfo.variants ?: listOf()
            // Only the first online promotion is used; an empty or missing list gives null.
            val promotion = priceInfoMap.get(productInfo.ean)?.onlinePromotions?.firstOrNull()?.toPromotion()
            ProductData(
                    apiProductReference = ProductReference.ProductEan(productInfo.ean),
                    isFromRichRelevance = false,
                    productInfo = productInfo,
                    productPriceInfo = priceInfo,
                    variants = variants,
                    priroVanInfo = promotion,
                    clickTrackingUrl = null, addToCartTrackingData = null, addToCartResultTrackingData = null, entityEventData = null
            )
        }
        // Each facet, even a null one, yields one placement; a null facet or name gives an empty
        // rawName for the category but a null placement name.
        val productFindPlacements = resultDto.facets?.map { facet ->
            val facetName = facet?.name ?: ""
            // Missing item values fall back to count 0, an empty name and not selected; the query
            // tag, key and value stay null.
            val filters = facet?.items?.map { item ->
                ProductFilter(
                        filterQueryTag = null, filterQueryKey = null,
                        filterQueryValue = null, count = item?.count ?: 0,
                        rawName = item?.item ?: "", selected = item?.selected ?: false,
                        facetAttributeName = facet?.name
                )
            } ?: listOf()
            ProductFindPlacement(
                    null,
                    facets = listOf(ProductFilterCategory(values = filters, rawName = facetName, null, null)),
                    null,
                    listOf(),
                    numFound = resultDto.count,
                    placement = facet?.name,
                    null,
                    null
            )
        } ?: listOf()

        return PersonalizedProductFindResult(
                personalizedData = PersonalizedData(placements = productFindPlacements, null, null),
                productData = productDataList,
                count = resultDto.count
        )
    }
}
