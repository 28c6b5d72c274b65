/*
 * Wraps the list of per-entry cart modification results, which may be null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccCartModificationListResponseDto(
    val cartModifications: List<OccCartModificationResponseDto>?
)
