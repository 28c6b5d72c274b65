package se.ixvalor.network.usersummary

import app.externalstore.CodeType
import app.externalstore.PointProduct
import app.network.converters.parseLocalDateTime
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter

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
     * Converts to PointProduct; fields set to null here are not carried over even when the
     * response has a value, such as categories, limitationText and maxPurchases.
     */
    fun toDetail() = PointProduct(
        referenceGuid = transacitonId,
        productCode = null,
        imageData = null,
        meritPrice = pointPrice?.toInt(),
        expiresOn = expirationDate,
        purchaseDate = purchaseDate,
        codeType = CodeType.fromValue(codeType),
        valueCode = code,
        mobileNumber = null,
        fulfillmentProcess = fulfillmentProcess,
        purchaseOnlyForStoreIds = null,
        purchaseOnlyForStoreNames = null,
        categories = null,
        validFrom = validityStartDate?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) },
        validUntil = validityEndDate?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) },
        imageText = preamble,
        descriptionText = null,
        imageUrl = imageUrl,
        instruction = instruction,
        condition = condition,
        imageTextHeadline = headline,
        brand = brand,
        dealComparisionPrice = null,
        limitationText = null,
        maxPurchases = null,
        isRedeemed = redeemedOrExpired,
        isPartner = isPartner,
        redeemedByDepartmentId = redeemedBy,
        redeemedByDepartmentName = redeemedStore,
        redeemedDate = redeemedOn?.let { it.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME) }
    )
}
