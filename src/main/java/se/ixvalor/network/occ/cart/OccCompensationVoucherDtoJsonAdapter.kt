/*
 * Converts a single compensation voucher object to and from OccCompensationVoucherDto. All three
 * properties are nullable, so fromJson accepts an empty object {} and returns a DTO with every
 * field null, and it skips any unknown keys.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccCompensationVoucherDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccCompensationVoucherDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("couponCode", "active", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "couponCode")

  /**
   * The boxed Boolean and Double types here and below let active and value hold null, matching the
   * DTO.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "active")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): OccCompensationVoucherDto {
    var couponCode: String? = null
    var active: Boolean? = null
    var value: Double? = null
    reader.beginObject()
    // Branch numbers 0, 1 and 2 follow the order couponCode, active, value in options, and a
    // repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponCode = stringAdapter.fromJson(reader)
        1 -> active = booleanAdapter.fromJson(reader)
        2 -> value = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OccCompensationVoucherDto(
        couponCode = couponCode,
        active = active,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, dto: OccCompensationVoucherDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written even when their values are null; whether the null pairs appear
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("couponCode")
    stringAdapter.toJson(writer, dto.couponCode)
    writer.name("active")
    booleanAdapter.toJson(writer, dto.active)
    writer.name("value")
    doubleAdapter.toJson(writer, dto.value)
    writer.endObject()
  }

  /**
   * Capacity 47 matches the text length: 21 prefix characters, 25 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("OccCompensationVoucherDto").append(')')
  }
}
