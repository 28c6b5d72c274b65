/*
 * Moshi JSON body for adding a product; nullable fields may be null.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OccAddToCartRequestDto(
    val productCode: String,
    val varianceCode: String?,
    val quantity: Int,
    val replaceable: Boolean?
)
