/*
 * Reads and writes CookiesDto as a JSON object with name, value and maxAge. The two strings share
 * one adapter and maxAge uses a boxed-int adapter, both taken from Moshi when this adapter is
 * built. fromJson fills three nullable locals as keys appear, then constructs the DTO. toJson
 * writes the keys back in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class CookiesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CookiesDto>() {
  /**
   * Index 0 is name, 1 is value and 2 is maxAge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value",
      "maxAge")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Boxed Integer, so maxAge can stay null when it is absent.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxAge")

  /**
   * 32 is 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CookiesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): CookiesDto {
    var name: String? = null
    var value: String? = null
    var maxAge: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        2 -> maxAge = intAdapter.fromJson(reader)
        -1 -> {
          // Consumes both the unknown name and its value so the reader stays aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"a","maxAge":60} yields name a, value null and maxAge 60.
    return CookiesDto(
        name = name,
        value = value,
        maxAge = maxAge
    )
  }

  override fun toJson(writer: JsonWriter, value_: CookiesDto?) {
    // Throws on null; wrap with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("maxAge")
    intAdapter.toJson(writer, value_.maxAge)
    writer.endObject()
  }
}
