/*
 * Nullable item code, image URL and integer priority read from JSON.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewItemDto(
    val code: String?,
    val imageUrl: String?,
    val priority: Int?,
)
