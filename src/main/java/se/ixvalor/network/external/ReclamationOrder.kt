/*
 * Carries one reclamation entry read from JSON; every property is nullable, so missing or null
 * keys simply give null.
 */
package se.ixvalor.network.external

import com.squareup.moshi.JsonClass
import reclamation.CancellationRequest

@JsonClass(generateAdapter = true)
data class ReclamationOrder(
    val id: Int?,
    val orderId: String?,
    val status: CancellationRequest?,
    val createdAt: String?,
    val updatedAt: String?,
    val channel: String?
)
