/*
 * Pairs one modified cart entry with its status code; both are optional.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccCartModificationResponseDto(
    val entry: OccCartModificationEntryResponseDto?,
    val statusCode: String?
)
