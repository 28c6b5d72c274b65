/*
 * Parses and serializes AllergyInfoDto as a JSON object through Moshi. fromJson reads the keys in
 * any order into nullable locals and constructs the DTO only after endObject. A missing key leaves
 * its field null, and an unrecognised key is skipped. toJson emits the same four keys in a fixed
 * order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AllergyInfoDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllergyInfoDto>() {
  /**
   * The index of each name here is what selectName yields, and it must agree with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description",
      "imageUrl", "priority")

  /**
   * This single adapter handles all three string fields; the "code" argument is only a label.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

  public override fun fromJson(reader: JsonReader): AllergyInfoDto {
    var code: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the last occurrence wins, because each match simply reassigns the local.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
        3 -> priority = integerAdapter.fromJson(reader)
        -1 -> {
          // The unknown name is still pending after selectName returns -1, so it must be skipped
          // along with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AllergyInfoDto(
      code = code,
      description = description,
      imageUrl = imageUrl,
      priority = priority
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AllergyInfoDto?) {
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
   * The capacity of 36 equals the 21 characters of "GeneratedJsonAdapter(" plus the 14 of
   * "AllergyInfoDto" plus ')'.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AllergyInfoDto").append(')')
    }
}
