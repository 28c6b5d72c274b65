/*
 * Converts between JSON objects and OccVoucherDto using Moshi's streaming API. Four value adapters
 * fetched from Moshi at construction serve all twelve properties: strings, nullable booleans, a
 * Double and a nested OccPriceDto. fromJson fills nullable locals keyed by the name table and
 * builds the DTO once the object closes. toJson writes every property back in the same fixed
 * order. No field is required here, so a payload without code still parses and is only dropped
 * later by toVoucher.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ixvalor.network.occ.cart.OccPriceDto

class OccVoucherDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OccVoucherDto>() {

  /**
   * A name's index in this table is what selectName returns and what fromJson switches on.
   * Reordering or inserting names without renumbering the branches would store values in the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
       "code",
       "compensationVoucher",
       "freeShipping",
       "name",
       "notAppliedHint",
       "description",
       "externalReason",
       "appliedValue",
       "value",
       "valueFormatted",
       "valueString",
       "voucherCode"
  )

  /**
   * This adapter is shared by the eight string properties, and the boolean adapter below by two.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "compensationVoucher")
  /**
   * Nested appliedValue objects are delegated to whatever OccPriceDto adapter Moshi supplies, so
   * their key handling lives there.
   */
  private val occPriceDtoAdapter: JsonAdapter<OccPriceDto?> = moshi.adapter(OccPriceDto::class.java, emptySet(), "appliedValue")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "value")

  /**
   * Reads one object and never returns null, so an empty object gives an all-null DTO. Example:
   * for {"code":"A1","value":50.0,"x":[1]}, code selects 0, value selects 8, and x selects -1 so
   * its whole array is skipped. The result has code A1, value 50.0 and ten null properties.
   */
  override fun fromJson(reader: JsonReader): OccVoucherDto {
    reader.beginObject()
    var code: String? = null
    var compensationVoucher: Boolean? = null
    var freeShipping: Boolean? = null
    var name: String? = null
    var notAppliedHint: String? = null
    var description: String? = null
    var externalReason: String? = null
    var appliedValue: OccPriceDto? = null
    var value: Double? = null
    var valueFormatted: String? = null
    var valueString: String? = null
    var voucherCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> compensationVoucher = booleanAdapter.fromJson(reader)
        2 -> freeShipping = booleanAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        4 -> notAppliedHint = stringAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader)
        6 -> externalReason = stringAdapter.fromJson(reader)
        7 -> appliedValue = occPriceDtoAdapter.fromJson(reader)
        8 -> value = doubleAdapter.fromJson(reader)
        9 -> valueFormatted = stringAdapter.fromJson(reader)
        10 -> valueString = stringAdapter.fromJson(reader)
        11 -> voucherCode = stringAdapter.fromJson(reader)
        // Unknown name, skip it.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccVoucherDto(
      code = code,
      compensationVoucher = compensationVoucher,
      freeShipping = freeShipping,
      name = name,
      notAppliedHint = notAppliedHint,
      description = description,
      externalReason = externalReason,
      appliedValue = appliedValue,
      value = value,
      valueFormatted = valueFormatted,
      valueString = valueString,
      voucherCode = voucherCode,
    )
  }

  /**
   * Throws on a null DTO instead of writing JSON null, so a nullable voucher elsewhere needs this
   * adapter wrapped with nullSafe(). Each property is passed to its adapter even when null.
   */
  override fun toJson(writer: JsonWriter, value_: OccVoucherDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("code")

      stringAdapter.toJson(writer, value_.code)
      name("compensationVoucher")

      booleanAdapter.toJson(writer, value_.compensationVoucher)
      name("freeShipping")

      booleanAdapter.toJson(writer, value_.freeShipping)
      name("name")

      stringAdapter.toJson(writer, value_.name)
      name("notAppliedHint")

      stringAdapter.toJson(writer, value_.notAppliedHint)
      name("description")

      stringAdapter.toJson(writer, value_.description)
      name("externalReason")

      stringAdapter.toJson(writer, value_.externalReason)
      name("appliedValue")

      occPriceDtoAdapter.toJson(writer, value_.appliedValue)
      name("value")

      doubleAdapter.toJson(writer, value_.value)
      name("valueFormatted")

      stringAdapter.toJson(writer, value_.valueFormatted)
      name("valueString")

      stringAdapter.toJson(writer, value_.valueString)
      name("voucherCode")

      stringAdapter.toJson(writer, value_.voucherCode)
      endObject()
    }
  }

  /**
   * Capacity 35 matches the label: 21 prefix characters, 13 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(")
    append("OccVoucherDto")
    append(')')
  }
}
