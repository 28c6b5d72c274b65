/*
 * Maps AttributeNameValuePairDto to and from a two-key JSON object with Moshi. Both keys go
 * through one string adapter. Reading accepts the keys in any order, leaves a missing key null and
 * skips unknown keys. Writing emits "name" and then "value".
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AttributeNameValuePairDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttributeNameValuePairDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  /**
   * The same adapter decodes and encodes both name and value.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): AttributeNameValuePairDto {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key replaces the earlier value, so the last one in the input wins.
        0 -> name = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unknown name unread, so both the name and its value must be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttributeNameValuePairDto(
      name = name,
      value = value
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AttributeNameValuePairDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("value")
    stringAdapter.toJson(writer, `value`.value)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 characters of "GeneratedJsonAdapter(", 25 of the class name and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AttributeNameValuePairDto").append(')')
    }
}
