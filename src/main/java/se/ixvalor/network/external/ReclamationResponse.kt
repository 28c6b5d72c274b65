/*
 * Wraps a list of reclamation orders and a count, both nullable.
 */
package se.ixvalor.network.external

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReclamationResponse(
    val reclamations: List<ReclamationOrder>?,
    val count: Int?
)
