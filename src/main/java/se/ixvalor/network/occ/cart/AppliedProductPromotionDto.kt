/*
 * Moshi-generated-adapter model wrapping one optional promotion on a cart entry.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppliedProductPromotionDto(
    val promotion: PromotionDto?
)
