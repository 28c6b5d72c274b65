/*
 * Groups result options, an optional session and user, and a query that defaults to null, for
 * Moshi's generated JSON adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalveVioProductsRequest(
    val resultsOptions: EntityCollectionParameters,
    val session: Session?,
    val query: String? = null,
    val user: User?
)
