/*
 * An internal JSON body wrapping the replacement preferences list.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OccCartReplacementRequestListDto(
    val preferences: List<OccCartReplacementRequestDto>
)
