/*
 * Moshi-decoded tag with optional code, imageUrl and priority.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccreditedTagDto(
    val code: String?,
    val imageUrl: String?,
    val priority: Int?
)
