/*
 * Wraps a nullable list of time window list results, read under the key listOfTimeWindowListWsDTO.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccTimeWindowListListResultDto(
   val listOfTimeWindowListWsDTO: List<OccTimeWindowListResultDto>? 
)
