package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonClass

/**
 * Response that wraps the cart data in a `savedCartData` object.
 */
@JsonClass(generateAdapter = true)
data class OccSavedCartResultDto(
    val savedCartData: OccCartDto?,
)
