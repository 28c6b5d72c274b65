/*
 * Holds one non-null point balance for JSON mapping with Moshi.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointBalanceV1Dto(
        val balance: Double
)
