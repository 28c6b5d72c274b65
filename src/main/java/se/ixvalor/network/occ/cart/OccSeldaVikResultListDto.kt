/*
 * Holds optional pagination and an optional OccCartDto list named seldaVik.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccSeldaVikResultListDto(
    val pagination: OccPagination?,
    val seldaVik: List<OccCartDto>?
)
