/*
 * Pairs an optional list of slots with an optional custom section.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataDto(
    val slots: List<SlotDto>?,
    val custom: CustomDto?
)
