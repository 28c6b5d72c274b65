/*
 * Converts RedemptionTransactionDetailDto to and from a JSON object keyed by its 21 property
 * names. Its name and Moshi constructor match the pattern Moshi uses to find generated adapters
 * for @JsonClass types, so nested RedemptionTransactionDetail values reach it. fromJson fills
 * nullable locals by matching names against options, skips unknown keys, and builds the DTO.
 * toJson writes every name back in the same order. Four nested adapters are fetched once at
 * construction and shared across all fields of their type.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RedemptionTransactionDetailDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedemptionTransactionDetailDto>() {
  /**
   * The position of each name here is the index checked in fromJson, from PimOfferId at 0 to
   * IsPartner at 20. Adding or reordering a name requires renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PimOfferId", "OfferDescription",
      "ValueCode", "Points", "ReferenceGuid", "FulfillmentProcesses", "Description", "CreatedDate",
      "UserOfferValidity", "CombinedBodyText", "ValidityLimitation", "ImageUrl", "InstructionText",
      "ConditionText", "OfferHeadingLong", "OfferBrand", "RedeemedOrExpired", "RedeemedBy",
      "RedeemedStore", "RedeemedOn", "IsPartner")

  /**
   * The boxed Integer type fits the nullable Int? properties, and this instance serves both
   * PimOfferId and Points.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "PimOfferId")

  /**
   * Shared by all fifteen String properties, including the three date fields that stay unparsed
   * strings at this stage.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "OfferDescription")

  /**
   * Decodes FulfillmentProcesses as a list of boxed Integers.
   */
  private val fulfillmentProcessesAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "FulfillmentProcesses")

  /**
   * Serves both RedeemedOrExpired and IsPartner.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "RedeemedOrExpired")

  override fun fromJson(reader: JsonReader): RedemptionTransactionDetailDto {
    var pimOfferId: Int? = null
    var offerDescription: String? = null
    var valueCode: String? = null
    var points: Int? = null
    var referenceGuid: String? = null
    var fulfillmentProcesses: List<Int>? = null
    var description: String? = null
    var createdDate: String? = null
    var userOfferValidity: String? = null
    var combinedBodyText: String? = null
    var validityLimitation: String? = null
    var imageUrl: String? = null
    var instructionText: String? = null
    var conditionText: String? = null
    var offerHeadingLong: String? = null
    var offerBrand: String? = null
    var redeemedOrExpired: Boolean? = null
    var redeemedBy: String? = null
    var redeemedStore: String? = null
    var redeemedOn: String? = null
    var isPartner: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, "ReferenceGuid" returns 4 and fills referenceGuid. Any name not in options
      // returns -1 and is not consumed by selectName.
      when (reader.selectName(options)) {
        0 -> pimOfferId = intAdapter.fromJson(reader)
        1 -> offerDescription = stringAdapter.fromJson(reader)
        2 -> valueCode = stringAdapter.fromJson(reader)
        3 -> points = intAdapter.fromJson(reader)
        4 -> referenceGuid = stringAdapter.fromJson(reader)
        5 -> fulfillmentProcesses = fulfillmentProcessesAdapter.fromJson(reader)
        6 -> description = stringAdapter.fromJson(reader)
        7 -> createdDate = stringAdapter.fromJson(reader)
        8 -> userOfferValidity = stringAdapter.fromJson(reader)
        9 -> combinedBodyText = stringAdapter.fromJson(reader)
        10 -> validityLimitation = stringAdapter.fromJson(reader)
        11 -> imageUrl = stringAdapter.fromJson(reader)
        12 -> instructionText = stringAdapter.fromJson(reader)
        13 -> conditionText = stringAdapter.fromJson(reader)
        14 -> offerHeadingLong = stringAdapter.fromJson(reader)
        15 -> offerBrand = stringAdapter.fromJson(reader)
        16 -> redeemedOrExpired = booleanAdapter.fromJson(reader)
        17 -> redeemedBy = stringAdapter.fromJson(reader)
        18 -> redeemedStore = stringAdapter.fromJson(reader)
        19 -> redeemedOn = stringAdapter.fromJson(reader)
        20 -> isPartner = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must run before this call because the name is still pending. skipValue then
          // drops the entire value, nested structures included, so new server keys do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so a caller reading an enclosing object or list can continue.
    reader.endObject()
    // Named arguments tie each local to its property, so reordering the constructor parameters
    // cannot swap values.
    return RedemptionTransactionDetailDto(
        PimOfferId = pimOfferId,
        OfferDescription = offerDescription,
        ValueCode = valueCode,
        Points = points,
        ReferenceGuid = referenceGuid,
        FulfillmentProcesses = fulfillmentProcesses,
        Description = description,
        CreatedDate = createdDate,
        UserOfferValidity = userOfferValidity,
        CombinedBodyText = combinedBodyText,
        ValidityLimitation = validityLimitation,
        ImageUrl = imageUrl,
        InstructionText = instructionText,
        ConditionText = conditionText,
        OfferHeadingLong = offerHeadingLong,
        OfferBrand = offerBrand,
        RedeemedOrExpired = redeemedOrExpired,
        RedeemedBy = redeemedBy,
        RedeemedStore = redeemedStore,
        RedeemedOn = redeemedOn,
        IsPartner = isPartner
    )
  }

  /**
   * Writing a null top-level value throws. A caller that needs JSON null must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, dto: RedemptionTransactionDetailDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names follow the order of options, each written immediately before its value. The date
    // fields go back out as the same strings that were read.
    writer.beginObject()
    writer.name("PimOfferId")
    intAdapter.toJson(writer, dto.PimOfferId)
    writer.name("OfferDescription")
    stringAdapter.toJson(writer, dto.OfferDescription)
    writer.name("ValueCode")
    stringAdapter.toJson(writer, dto.ValueCode)
    writer.name("Points")
    intAdapter.toJson(writer, dto.Points)
    writer.name("ReferenceGuid")
    stringAdapter.toJson(writer, dto.ReferenceGuid)
    writer.name("FulfillmentProcesses")
    fulfillmentProcessesAdapter.toJson(writer, dto.FulfillmentProcesses)
    writer.name("Description")
    stringAdapter.toJson(writer, dto.Description)
    writer.name("CreatedDate")
    stringAdapter.toJson(writer, dto.CreatedDate)
    writer.name("UserOfferValidity")
    stringAdapter.toJson(writer, dto.UserOfferValidity)
    writer.name("CombinedBodyText")
    stringAdapter.toJson(writer, dto.CombinedBodyText)
    writer.name("ValidityLimitation")
    stringAdapter.toJson(writer, dto.ValidityLimitation)
    writer.name("ImageUrl")
    stringAdapter.toJson(writer, dto.ImageUrl)
    writer.name("InstructionText")
    stringAdapter.toJson(writer, dto.InstructionText)
    writer.name("ConditionText")
    stringAdapter.toJson(writer, dto.ConditionText)
    writer.name("OfferHeadingLong")
    stringAdapter.toJson(writer, dto.OfferHeadingLong)
    writer.name("OfferBrand")
    stringAdapter.toJson(writer, dto.OfferBrand)
    writer.name("RedeemedOrExpired")
    booleanAdapter.toJson(writer, dto.RedeemedOrExpired)
    writer.name("RedeemedBy")
    stringAdapter.toJson(writer, dto.RedeemedBy)
    writer.name("RedeemedStore")
    stringAdapter.toJson(writer, dto.RedeemedStore)
    writer.name("RedeemedOn")
    stringAdapter.toJson(writer, dto.RedeemedOn)
    writer.name("IsPartner")
    booleanAdapter.toJson(writer, dto.IsPartner)
    writer.endObject()
  }

  /**
   * The capacity of 52 is the exact result length: 21 for "GeneratedJsonAdapter(", 30 for
   * "RedemptionTransactionDetailDto" and 1 for ")".
   */
  override fun toString(): String {
    return buildString(52) {
      append("GeneratedJsonAdapter(").append("RedemptionTransactionDetailDto")
        .append(')')
    }
  }
}
