/*
 * Converts DirectionTextValue to and from a JSON object with an integer value and a string text.
 * fromJson accepts the keys in any order and requires both to be present and non-null. toJson
 * writes value first, then text.
 */
package se.ixvalor.network.gmaps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectionTextValueJsonAdapter(moshi: Moshi) : JsonAdapter<DirectionTextValue>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("value", "text")

  /**
   * The Int adapter rejects a JSON number that is not a whole int, such as 1.5, so parsing fails
   * rather than truncating.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.java, emptySet(), "value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "text")

  public override fun fromJson(reader: JsonReader): DirectionTextValue? {
    var value_: Int? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        // Text may be an empty string; only null or a missing key is rejected.
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"text":"x"} reaches this point with value_ still null and throws a
    // missing-property error.
    return DirectionTextValue(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DirectionTextValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value.value)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DirectionTextValue").append(')') }
}
