/*
 * Reads and writes HealthSafetyLabelsDto as a JSON object through Moshi. One cached String adapter
 * handles the three text properties and a boxed Integer adapter handles priority. fromJson fills
 * locals key by key and builds the DTO once the object ends, and toJson emits all four keys in
 * declaration order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class HealthSafetyLabelsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthSafetyLabelsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "code",
      "description",
      "imageUrl",
      "priority"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "code")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts JSON null; a primitive int
   * adapter would not allow null for priority.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "priority")

  /**
   * Capacity 43 is the exact length of GeneratedJsonAdapter(HealthSafetyLabelsDto).
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HealthSafetyLabelsDto").append(')')
  }

  /**
   * Absent or unknown keys leave nulls, so {"code":"X","priority":2,"foo":true} yields code X and
   * priority 2, with description and imageUrl null.
   */
  public override fun fromJson(reader: JsonReader): HealthSafetyLabelsDto {
    reader.beginObject()
    var code: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> description = stringAdapter.fromJson(reader)
        2 -> imageUrl = stringAdapter.fromJson(reader)
        3 -> priority = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HealthSafetyLabelsDto(
        code = code,
        description = description,
        imageUrl = imageUrl,
        priority = priority
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HealthSafetyLabelsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("priority")
    integerAdapter.toJson(writer, value_.priority)
    writer.endObject()
  }
}
