package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

/**
 * Replacement preference for a single cart entry: whether it may be replaced (true) or not (false).
 */
@JsonClass(generateAdapter = true)
internal data class OccCartReplacementRequestDto(
    val entryNumber: Int,
    val replace: Boolean,
)
