/*
 * Holds a count of spelling suggestions and the suggested items, both nullable.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpellingSuggestionsDto(
    val count: Int?,
    val items: List<ItemDto>?
)
