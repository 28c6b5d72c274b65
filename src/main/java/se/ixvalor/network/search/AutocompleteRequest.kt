/*
 * Holds a required query string and optional QueryOptionsParameters, serialized by a
 * Moshi-generated adapter.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutocompleteRequest(val query: String,
    val queriesOptions: QueryOptionsParameters?)
