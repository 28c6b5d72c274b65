/*
 * Holds one search facet parsed from JSON; all five properties are nullable, so absent keys leave
 * null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetParameter(
    val attributeName: String?,
    val name: String?,
    val type: String?,
    val selected: List<String>?,
    val operator: String?,
)
