/*
 * Wraps a nullable list of OccStoreDto entries under stores.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccStoreListResultDto(
    val stores: List<OccStoreDto>?
)
