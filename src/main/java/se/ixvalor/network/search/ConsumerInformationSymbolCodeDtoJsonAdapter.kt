/*
 * Converts ConsumerInformationSymbolCodeDto to and from a JSON object with the keys code, imageUrl
 * and priority. fromJson walks the object once, matches each key against options and hands its
 * value to the shared string adapter or the int adapter. toJson writes the same three keys back in
 * a fixed order. Both delegate adapters are built once from the Moshi passed to the constructor
 * and reused on every call.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class ConsumerInformationSymbolCodeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsumerInformationSymbolCodeDto>() {
  /**
   * The order of this list fixes the indices that selectName returns: code is 0, imageUrl 1 and
   * priority 2. The when branches in fromJson depend on that numbering.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "imageUrl", "priority")

  /**
   * One adapter serves both string keys; the "code" label does not limit it to that key.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * javaObjectType requests the boxed Integer, so priority can be held as null instead of being
   * forced to a primitive 0.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  /**
   * Capacity 54 is the exact length of the result: 21 prefix characters, 32 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ConsumerInformationSymbolCodeDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ConsumerInformationSymbolCodeDto {
    // Every field starts as null, so a key missing from the JSON stays null in the result; if a
    // key appears twice, the later value wins.
    var code: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
        2 -> priority = intAdapter.fromJson(reader)
        -1 -> {
          // Both the unknown name and its value must be consumed, or the next hasNext and
          // selectName calls would read out of step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConsumerInformationSymbolCodeDto(
        code = code,
        imageUrl = imageUrl,
        priority = priority
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConsumerInformationSymbolCodeDto?) {
    // A null value is rejected outright; callers that need a JSON null must use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; Moshi's JsonWriter then drops a null
    // entry unless serializeNulls is enabled.
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("priority")
    intAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
