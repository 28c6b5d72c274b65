/*
 * Wraps a nullable list of time windows, read under the key timeWindowListWsDTO.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccTimeWindowListResultDto(
   val timeWindowListWsDTO: List<OccTimeWindowDto>? 
)
