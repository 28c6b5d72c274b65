/*
 * Carries two nullable prices, b2bPrice and b2cPrice, for Moshi JSON mapping.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceDataDto(
    val b2bPrice: Double?,
    val b2cPrice: Double?
)
