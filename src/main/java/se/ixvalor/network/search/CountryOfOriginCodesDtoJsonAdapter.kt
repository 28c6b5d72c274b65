/*
 * Parses and writes CountryOfOriginCodesDto as a JSON object with the string keys code and value.
 * One string adapter from the constructor's Moshi handles both. fromJson matches keys by index,
 * skips any others and leaves absent ones null. toJson writes code, then value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class CountryOfOriginCodesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CountryOfOriginCodesDto>() {
  /**
   * code is index 0 and value is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * 45 is 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CountryOfOriginCodesDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CountryOfOriginCodesDto {
    var code: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          // Consumes the unknown key's name and value together to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"value":"X"} yields code null and value X.
    return CountryOfOriginCodesDto(
        code = code,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryOfOriginCodesDto?) {
    // Throws on null; wrap with nullSafe() to write nullable values.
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
}
