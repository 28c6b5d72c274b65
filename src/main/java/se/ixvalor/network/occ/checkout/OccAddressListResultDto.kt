/*
 * Wraps a list of addresses read from JSON; the list is null when the key is absent.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccAddressListResultDto(
    val addresses: List<OccAddressDto>?
)
