/*
 * Reads and writes AgeRestrictionDto as a JSON object with Moshi. fromJson gathers the four keys
 * in any order into nullable locals and builds the DTO after the object closes. Keys that are
 * missing stay null, and unknown keys are skipped. toJson writes the four keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AgeRestrictionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AgeRestrictionDto>() {
  /**
   * selectName returns each name's position here, which must match the branches 0 to 3 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
      "imageUrl", "priority")

  /**
   * One string adapter serves code, description and imageUrl; "code" is only its label.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

  public override fun fromJson(reader: JsonReader): AgeRestrictionDto {
    var code: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
        3 -> priority = integerAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is not consumed by selectName, so both the name and its value are
          // skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AgeRestrictionDto(
      code = code,
      description = description,
      imageUrl = imageUrl,
      priority = priority
    )
  }

  /**
   * A null DTO throws at once, before beginObject, so nothing partial reaches the writer.
   */
  public override fun toJson(writer: JsonWriter, `value`: AgeRestrictionDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, `value`.code)
    writer.name("description")
    stringAdapter.toJson(writer, `value`.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, `value`.imageUrl)
    writer.name("priority")
    integerAdapter.toJson(writer, `value`.priority)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 characters of "GeneratedJsonAdapter(", 17 of "AgeRestrictionDto"
   * and 1 for ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AgeRestrictionDto").append(')')
    }
}
