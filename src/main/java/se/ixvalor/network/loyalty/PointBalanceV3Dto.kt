package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonClass
import loyalty.PointBalanceV3

/**
 * Both fields are nullable, so a response without either key still parses.
 */
@JsonClass(generateAdapter = true)
data class PointBalanceV3Dto(
    val points: Double?,
    val monetaryWorth: Double?
) {
    /**
     * Nulls pass straight into PointBalanceV3.
     */
    fun toDomain(): PointBalanceV3 = PointBalanceV3(points, monetaryWorth)
}
