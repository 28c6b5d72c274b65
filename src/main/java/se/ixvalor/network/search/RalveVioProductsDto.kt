/*
 * Models a search response whose products sit under results.items next to count and facets. It
 * flattens those items into domain products, and a null items list yields an empty list.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import se.ixvalor.data.mobileapi.RalveVioProduct

@JsonClass(generateAdapter = true)
data class RalveVioProductsDto(
    val results: RalveVioProductResultsDto,
){
    @JsonClass(generateAdapter = true)
    data class RalveVioProductResultsDto(
        val count: Int?,
        val facets: List<FacetDto>?,
        val items: List<RalveVioProductDto>?
    )

    fun toRalveVioProducts(): List<RalveVioProduct> {
        return results.items?.toList()?.map { it.toRalveVioProduct() } ?: listOf()
    }
}
