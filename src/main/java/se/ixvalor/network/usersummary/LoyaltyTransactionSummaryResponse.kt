/*
 * Holds one loyalty transaction as the server sends it, with every field nullable, and converts it
 * into the app's PointProduct model. LoyaltyTransactionSummaryResponseJsonAdapter fills it from
 * JSON. toDetail then maps it for the rest of the app.
 */
package se.ixvalor.network.usersummary

import app.externalstore.CodeType
import app.externalstore.PointProduct
import app.network.converters.parseLocalDateTime
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter

/**
 * The adapter reads and writes keys under these exact spellings, including transacitonId. Renaming
 * a property here therefore also means changing its key strings in the adapter.
 */
@JsonClass(generateAdapter = true)
data class LoyaltyTransactionSummaryResponse(
    val medmeraId: Int?,
    val transacitonId: String?,
    val offerId: String?,
    val purchaseDate: String?,
    val expirationDate: String?,

    val code: String?,
    val codeType: String?,

    val pointPrice: Double?,
    val valueCodeImageData: String?,
    val url: String?,
    val name: String?,
    val imageUrl: String?,
    val headline: String?,
    val preamble: String?,
    val categories: List<String>?,
    val brand: String?,
    val fulfillmentProcess: List<Int>?,
    val instruction: String?,
    val condition: String?,
    val dealComparisionPriceEnriched: String?,
    val limitationText: String?,
    val validityStartDate: String?,
    val validityEndDate: String?,
    val maxPurchases: Int?,
    val isPartner: Boolean?,
    val redeemedBy: String?,
    val redeemedStore: String? ,
    val redeemedOrExpired: Boolean?,
    val redeemedOn: String?   // Redeem date, ISO date-time
) {

    /**
     * Builds a PointProduct and sets every field that has no source here to null. pointPrice is
     * truncated toward zero by toInt, so 149.9 becomes 149. validityStartDate, validityEndDate and
     * redeemedOn are parsed with ISO_DATE_TIME only when present. purchaseDate and expirationDate
     * pass through as raw strings. transacitonId becomes referenceGuid. offerId, name, url,
     * categories, maxPurchases and valueCodeImageData are not carried over.
     */
    fun toDetail() = PointProduct(
        referenceGuid = transacitonId,
        pimOfferId = null,
        mmkId = null,
        points = pointPrice?.toInt(),
        expirationDate = expirationDate,
        purchaseDate = purchaseDate,
        codeType = CodeType.factory.fromType(codeType),
        valueCode = code,
        ean = null,
        fulfillmentProcesses = fulfillmentProcess,
        description = null,
        householdMmkId = null,
        eurobonusNumber = null,
        createdDate = validityStartDate?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) },
        userOfferValidity = validityEndDate?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) },
        combinedBodyText = preamble,
        validityLimitation = null,
        imageUrl = imageUrl,
        instructionText = instruction,
        conditionText = condition,
        offerHeadingLong = headline,
        offerBrand = brand,
        firstName = null,
        lastName = null,
        receiptText = null,
        redeemedOrExpired = redeemedOrExpired,
        isPartner = isPartner,
        redeemedBy = redeemedBy,
        redeemedStore = redeemedStore,
        redeemedOn = redeemedOn?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) }
    )
}
