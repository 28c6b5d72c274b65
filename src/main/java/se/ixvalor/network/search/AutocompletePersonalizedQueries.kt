/*
 * A nullable count and a nullable list of items, with a generated Moshi adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompletePersonalizedQueries(
    val count: Int?,
    val items: List<AutocompletePersonalizedItem?>?
)
