/*
 * Holds a modified entry's product code, which is null when the JSON omits it.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccCartModificationProductResponseDto(
    val code: String?
)
