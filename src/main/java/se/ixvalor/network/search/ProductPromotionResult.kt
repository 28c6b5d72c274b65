/*
 * Turns a search response into the app's PersonalizedProductFindResult. It returns null, and logs
 * an error, when results is absent. Each ItemDto that can become a product becomes one ProductData
 * entry. That entry gets its price, first online promotion and promotion EANs by looking up the
 * product's ean in a map of the same items. Each facet becomes its own placement holding a single
 * filter category.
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
data class ProductPromotionResult(val results: ResultsDto?) {

  fun toPersonalizedProductFindResult(): PersonalizedProductFindResult? {
    if (results == null) {
      Logger.error("Required PersonalizedProductFindResult values missing: $this")
      return null
    }

    // Only ItemDto entries with a non-null ean are indexed. If two items share an ean, associate
    // keeps the later one.
    val onlinePromotionsMap = results.items
        ?.filterIsInstance<ItemDto>()
        ?.filter { it.ean != null }
        ?.associate { it.ean to it } ?: emptyMap()

    // Items whose toProduct() returns null are dropped. That is why products can be shorter than
    // items.
    val products = results.items
        ?.filterIsInstance<ItemDto>()
        ?.mapNotNull { it.toProduct() }
        ?.toList() ?: emptyList()

    // Price, promotion and promotion EANs are looked up by ean, so a product whose ean matches
    // no item gets null for all three.
    val productDataList = products.map { product ->
      ProductData(
          apiProductReference = ProductReference.ProductEan(product.ean),
          isFromRichRelevance = false,
          productInfo = product,
          productPriceInfo = onlinePromotionsMap[product.ean]?.toPriceInfo(),
          variants = product.variants ?: emptyList(),
          priroVanInfo = onlinePromotionsMap[product.ean]?.onlinePromotions?.firstOrNull()?.toPromotion(),
          null,
          null,
          null,
          promotionProductsEans = onlinePromotionsMap[product.ean]?.promotionProductsEans,
          null,
      )
    }.toList()
    // One placement is made per facet, and every placement shares the overall count as numFound.
    // For example, a facet "brand" with one item {item "X", count 3} gives a placement named
    // "brand" with one filter: rawName "X", count 3, selected false. A null facet gives an empty
    // filter list, rawName "" and a null placement. A null item becomes count 0, rawName "" and
    // selected false.
    val facetPlacements = results.facets?.map { facetDto ->
      ProductFindPlacement(
          addToCartTrackingData = null,
          facets = listOf(
              ProductFilterCategory(
                  values = facetDto?.items?.map { itemDto ->
                    ProductFilter(
                        null,
                        null,
                        null,
                        count = itemDto?.count ?: 0,
                        rawName = itemDto?.item ?: "",
                        selected = itemDto?.selected ?: false,
                        facetAttributeName = facetDto.name,
                    )
                  } ?: emptyList(),
                  rawName = facetDto?.name ?: "",
                  null,
                  null,
              ),
          ),
          null,
          docs = emptyList(),
          numFound = results.count,
          placement = facetDto?.name,
          null,
          null,
      )
    } ?: emptyList()
    // The top-level count is passed through unchanged and may be null.
    return PersonalizedProductFindResult(
        personalizedData = PersonalizedData(
            placements = facetPlacements,
            alternativeSearchQueries = null,
            correctedSearchQuery = null,
        ),
        productData = productDataList,
        count = results.count,
    )
  }
}
