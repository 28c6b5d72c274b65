/*
 * Holds one promotion as decoded from JSON, with every field nullable, and maps it to the app
 * model PriroVanInfo through toPromotion.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.PriroVanInfo

@JsonClass(generateAdapter = true)
data class PromotionDto(
        val id: String?,
        val price: Double?,
        val startDate: String?,
        val endDate: String?,
        val type: String?,
        val maxNumberOfUse: Int?,
        val maxNumberOfUseWithUnit: MaxNumberOfUseWithUnitDto?,
        val numberOfProductRequired: Int?,
        val medMeraRequired: Boolean?,
        val percentageDiscount: Double?,
        val piecePriceData: PriceDataDto?,
        val priceData: PriceDataDto?,
        val piecePrice: Double?,
        val priority: Int?,
        val message: String?
) {
    /**
     * Arguments are passed by position, and two slots get null. piecePriceData, priceData,
     * piecePrice, priority and message are not carried over. maxNumberOfUseWithUnit goes through
     * toMeasure only when it is non-null.
     */
    fun toPromotion(): PriroVanInfo {
        return PriroVanInfo(
                id,
                null,
                maxNumberOfUse,
                maxNumberOfUseWithUnit?.toMeasure(),
                price,
                startDate,
                endDate,
                null,
                numberOfProductRequired,
                type,
                medMeraRequired,
                percentageDiscount
        )
    }
}
