/*
 * Holds one named facet with its item list, both nullable, for Moshi.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetDto(
    val name: String?,
    val items: List<FacetItemDto>?
)
