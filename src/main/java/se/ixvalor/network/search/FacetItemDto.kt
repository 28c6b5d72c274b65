/*
 * Holds one facet value with its count, selected flag and nested subcategory items, all nullable.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetItemDto(
    val item: String?,
    val count: Int?,
    val selected: Boolean?,
    val categories: List<FacetItemDto>?
)
