/*
 * Recipe search request: optional query text and optional result options.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipesSearchRequest(
        val query: String?,
        val resultsOptions: EntityCollectionParameters?
)
