/*
 * Carries optional b2c and b2b prices from JSON; toPriceData passes both to HistoricalPriceData,
 * nulls included.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.HistoricalPriceData

@JsonClass(generateAdapter = true)
data class HistoricalPriceDataDto(
    val b2cPrice: Double?,
    val b2bPrice: Double?,
) {
    fun toPriceData(): HistoricalPriceData = HistoricalPriceData(
        b2cPrice,
        b2bPrice
    )
}
