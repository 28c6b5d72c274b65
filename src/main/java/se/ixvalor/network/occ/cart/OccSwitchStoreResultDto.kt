/*
 * Holds optional removed cart entries plus nullable simulated and success flags.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccSwitchStoreResultDto(
    val removedCartItems: List<OccCartEntryDto>?,
    val simulated: Boolean?,
    val success: Boolean?
)
