/*
 * Carries a promotion's type string, which is null when the JSON omits it.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionDto(val promotionType: String?)
