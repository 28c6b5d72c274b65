/*
 * Holds one product record as it comes from JSON, with every field nullable so that missing keys
 * still decode. Its generated Moshi adapter fills it, and toRalveVioProduct then hands the fields
 * from id through instruction on to the domain type.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import se.ixvalor.data.mobileapi.RalveVioProduct

@JsonClass(generateAdapter = true)
data class RalveVioProductDto(
    val id: String?,
    val type: String?,
    val pointPrice: Int?,
    val brand: String?,
    val preamble: String?,
    val headline: String?,
    val imageUrl: String?,
    val condition: String?,
    val fulfillmentProcess: List<Int>?,
    val instruction: String?,
    val category: List<String>?,
    val dealComparisionPriceEnriched: String?,
    val dealOfferLimitationText: String?,
    val name: String?,
    val url: String?,
    val validityEndDate: String?,
    val validityStartDate: String?
) {
    /**
     * Builds the domain product from this record. A null fulfillmentProcess becomes an empty list,
     * so callers never see null there, while the other fields pass through unchanged, nulls
     * included.
     */
    fun toRalveVioProduct(): RalveVioProduct {
        return RalveVioProduct(
            id = id,
            type = type,
            pointPrice = pointPrice,
            brand = brand,
            preamble = preamble,
            headline = headline,
            imageUrl = imageUrl,
            condition = condition,
            fulfillmentProcess = fulfillmentProcess  ?: listOf(),
            instruction = instruction
        )
    }
}
