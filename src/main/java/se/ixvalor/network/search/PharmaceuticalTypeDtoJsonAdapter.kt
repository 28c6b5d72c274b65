/*
 * Converts PharmaceuticalTypeDto to and from a flat JSON object with code and value keys, using
 * one string adapter for both. fromJson accepts the keys in any order and keeps the last value of
 * a repeated key. It skips unknown keys and leaves missing fields null. toJson writes code and
 * then value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER FOR: [PharmaceuticalTypeDto]
 */
@Suppress("unused")
class PharmaceuticalTypeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PharmaceuticalTypeDto>() {

  /**
   * Index 0 maps to code and index 1 maps to value in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "code",
    "value"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): PharmaceuticalTypeDto {
    reader.beginObject()
    var code: String? = null
    var value: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
        }

        1 -> {
          value = stringAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PharmaceuticalTypeDto(
        code,
        value
    )
  }

  override fun toJson(writer: JsonWriter, value_: PharmaceuticalTypeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters of prefix, 21 of class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PharmaceuticalTypeDto").append(')')
  }
}
