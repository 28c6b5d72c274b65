/*
 * Wraps a nullable list of points of service under stores.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccStoreFinderSearchPageDto(
    val stores: List<OccPointOfServiceDto?>?
)
