/*
 * Converts VatDto to and from a JSON object with the keys code, value and type. One nullable
 * String adapter serves both code and type. The value field goes through a boxed Double adapter,
 * so JSON null maps to a Kotlin null. fromJson fills local variables by option index and skips
 * unknown keys, then builds the object. toJson writes all three names in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VatDto>() {
  /**
   * Positions 0, 1 and 2 in this table are the case labels matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "value", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): VatDto {
    reader.beginObject()
    var code: String? = null
    var value: Double? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> value = doubleAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader at the next name, so the loop stays in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON leave their fields null.
    return VatDto(
        code = code,
        value = value,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: VatDto?) {
    // Null is refused here, so callers that need nullable output must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("value")
    doubleAdapter.toJson(writer, value.value)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("VatDto").append(')')
  }
}
