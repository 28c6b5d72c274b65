/*
 * A single nullable query string, with a generated Moshi adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompletePersonalizedItem(
    val query: String?
)
