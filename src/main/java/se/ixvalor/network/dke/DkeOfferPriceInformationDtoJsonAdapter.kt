/*
 * Reads and writes DkeOfferPriceInformationDto as one flat JSON object through Moshi. fromJson
 * walks the object's keys and maps each known key to an index through options. It decodes each
 * value with the shared adapter for that value type and builds the DTO only after endObject, so
 * keys that never appear stay null. toJson emits all eleven keys in one fixed order, handing each
 * property, null or not, to the same typed adapters.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable */
// ktlint-disable
class DkeOfferPriceInformationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DkeOfferPriceInformationDto>() {
  /**
   * Each name's position here is the index selectName returns and the when branch in fromJson that
   * handles it; for example, unit is 6 and ordinaryPrice is 10. Adding or reordering names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discountValue",
      "isMemberPrice", "minimumAmount", "isPercentageDiscount", "isItemDiscount",
      "isItemPriceDiscount", "unit", "isPriceModified", "preTerm", "dealType", "ordinaryPrice")

  /**
   * One adapter per value type is reused by every field of that type, so this one also reads and
   * writes ordinaryPrice, and booleanAdapter serves all five flags.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "discountValue")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isMemberPrice")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minimumAmount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  override fun fromJson(reader: JsonReader): DkeOfferPriceInformationDto {
    reader.beginObject()
    var discountValue: Double? = null
    var isMemberPrice: Boolean? = null
    var minimumAmount: Int? = null
    var isPercentageDiscount: Boolean? = null
    var isItemDiscount: Boolean? = null
    var isItemPriceDiscount: Boolean? = null
    var unit: String? = null
    var isPriceModified: Boolean? = null
    var preTerm: String? = null
    var dealType: String? = null
    var ordinaryPrice: Double? = null
    // If a key repeats, the later value overwrites the earlier one, since each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          discountValue = doubleAdapter.fromJson(reader)
        }
        1 -> {
          isMemberPrice = booleanAdapter.fromJson(reader)
        }
        2 -> {
          minimumAmount = integerAdapter.fromJson(reader)
        }
        3 -> {
          isPercentageDiscount = booleanAdapter.fromJson(reader)
        }
        4 -> {
          isItemDiscount = booleanAdapter.fromJson(reader)
        }
        5 -> {
          isItemPriceDiscount = booleanAdapter.fromJson(reader)
        }
        6 -> {
          unit = stringAdapter.fromJson(reader)
        }
        7 -> {
          isPriceModified = booleanAdapter.fromJson(reader)
        }
        8 -> {
          preTerm = stringAdapter.fromJson(reader)
        }
        9 -> {
          dealType = stringAdapter.fromJson(reader)
        }
        10 -> {
          ordinaryPrice = doubleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the next
          // hasNext sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every constructor argument is nullable, so an empty object {} yields a DTO with all eleven
    // properties null instead of failing.
    return DkeOfferPriceInformationDto(
        discountValue = discountValue,
        isMemberPrice = isMemberPrice,
        minimumAmount = minimumAmount,
        isPercentageDiscount = isPercentageDiscount,
        isItemDiscount = isItemDiscount,
        isItemPriceDiscount = isItemPriceDiscount,
        unit = unit,
        isPriceModified = isPriceModified,
        preTerm = preTerm,
        dealType = dealType,
        ordinaryPrice = ordinaryPrice
        )
  }

  override fun toJson(writer: JsonWriter, dto: DkeOfferPriceInformationDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discountValue")
    doubleAdapter.toJson(writer, dto.discountValue)
    writer.name("isMemberPrice")
    booleanAdapter.toJson(writer, dto.isMemberPrice)
    writer.name("minimumAmount")
    integerAdapter.toJson(writer, dto.minimumAmount)
    writer.name("isPercentageDiscount")
    booleanAdapter.toJson(writer, dto.isPercentageDiscount)
    writer.name("isItemDiscount")
    booleanAdapter.toJson(writer, dto.isItemDiscount)
    writer.name("isItemPriceDiscount")
    booleanAdapter.toJson(writer, dto.isItemPriceDiscount)
    writer.name("unit")
    stringAdapter.toJson(writer, dto.unit)
    writer.name("isPriceModified")
    booleanAdapter.toJson(writer, dto.isPriceModified)
    writer.name("preTerm")
    stringAdapter.toJson(writer, dto.preTerm)
    writer.name("dealType")
    stringAdapter.toJson(writer, dto.dealType)
    writer.name("ordinaryPrice")
    doubleAdapter.toJson(writer, dto.ordinaryPrice)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 27
   * for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("DkeOfferPriceInformationDto").append(')')
  }
}
