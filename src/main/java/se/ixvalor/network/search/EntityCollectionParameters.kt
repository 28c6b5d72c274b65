/*
 * Groups facet parameters, skip and take counts, and sorting parameters, all optional.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityCollectionParameters(
    val facets: List<FacetParameter>?,
    val skip: Int?,
    val take: Int?,
    val sortBy: List<EntitySortingParameter>?
)
