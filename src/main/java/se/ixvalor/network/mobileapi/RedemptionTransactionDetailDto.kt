package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonClass
import app.network.converters.parseLocalDateTime
import app.externalstore.RalveVioRedemptionTransactionDetail
import java.time.format.DateTimeFormatter
import logging.Logger

/**
 * Property names keep the JSON's capitalised keys, so the generated adapter can use them directly
 * as key names.
 */
@JsonClass(generateAdapter = true)
data class RedemptionTransactionDetailDto(
    val PimOfferId: Int?,
    val OfferDescription: String?,
    val ValueCode: String?,
    val Points: Int?,
    val ReferenceGuid: String?,
    val FulfillmentProcesses: List<Int>?,
    val Description: String?,
    val CreatedDate: String?,
    val UserOfferValidity: String?,
    val CombinedBodyText: String?,
    val ValidityLimitation: String?,
    val ImageUrl: String?,
    val InstructionText: String?,
    val ConditionText: String?,
    val OfferHeadingLong: String?,
    val OfferBrand: String?,
    val RedeemedOrExpired: Boolean?,
    val RedeemedBy: String?,
    val RedeemedStore: String?,
    val RedeemedOn: String?,
    val IsPartner: Boolean?
) {
  fun toDomainModel(): RalveVioRedemptionTransactionDetail? {
    // ReferenceGuid is the only field checked. Any other field may be null and is passed through
    // as null.
    if (ReferenceGuid == null) {
      // The data class toString puts every property into the log line, showing which values
      // arrived.
      Logger.log.log("Required RalveVioRedemptionTransactionDetail values missing: $this")
      return null
    }
    // The three date strings are parsed with ISO_DATE_TIME only when present. toList gives the
    // domain model its own list instead of the parser's.
    return RalveVioRedemptionTransactionDetail(
        pimOfferId = PimOfferId,
        offerDescription = OfferDescription,
        valueCode = ValueCode,
        points = Points,
        referenceGuid = ReferenceGuid,
        fulfillmentProcesses = FulfillmentProcesses?.toList(),
        description = Description,
        createdDate = CreatedDate?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
        userOfferValidity = UserOfferValidity?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
        combinedBodyText = CombinedBodyText,
        validityLimitation = ValidityLimitation,
        imageUrl = ImageUrl,
        instructionText = InstructionText,
        conditionText = ConditionText,
        offerHeadingLong = OfferHeadingLong,
        offerBrand = OfferBrand,
        redeemedOrExpired = RedeemedOrExpired,
        redeemedBy = RedeemedBy,
        redeemedStore = RedeemedStore,
        redeemedOn = RedeemedOn?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
        isPartner = IsPartner
    )
  }
}
