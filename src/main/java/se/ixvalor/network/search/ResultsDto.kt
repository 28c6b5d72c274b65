/*
 * Holds a search result's count, facets and items, each nullable.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultsDto(
    val count: Int?,
    val facets: List<FacetDto>?,
    val items: List<SearchItem>?
)
