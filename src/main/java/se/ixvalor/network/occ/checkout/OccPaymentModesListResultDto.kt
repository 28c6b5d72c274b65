/*
 * Wraps the optional list of payment methods held under paymentModes.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OccPaymentModesListResultDto(
    val paymentModes: List<OccPaymentMethodDto>?,
)
