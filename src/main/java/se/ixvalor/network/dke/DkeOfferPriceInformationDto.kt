/*
 * Holds the price part of an offer as read from JSON and copies it into the app's
 * OfferPriceInformation.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonClass
import app.offer.OfferPriceInformation

@JsonClass(generateAdapter = true)
data class DkeOfferPriceInformationDto(
    val discountValue: Double?,
    val isMemberPrice: Boolean?,
    val minimumAmount: Int?,
    val isPercentageDiscount: Boolean?,
    val isItemDiscount: Boolean?,
    val isItemPriceDiscount: Boolean?,
    val unit: String?,
    val isPriceModified: Boolean?,
    val preTerm: String?,
    val dealType: String?,
    val ordinaryPrice: Double?,
) {
    /**
     * Fields are passed by name, so listing isPercentageDiscount in a different order here has no
     * effect; every value, including null, is copied unchanged with no defaults.
     */
    fun toPriceInformation() =
        OfferPriceInformation(
            discountValue = discountValue,
            isMemberPrice = isMemberPrice,
            minimumAmount = minimumAmount,
            isItemDiscount = isItemDiscount,
            isItemPriceDiscount = isItemPriceDiscount,
            isPercentageDiscount = isPercentageDiscount,
            unit = unit,
            isPriceModified = isPriceModified,
            preTerm = preTerm,
            dealType = dealType,
            ordinaryPrice = ordinaryPrice,
        )
}
