/*
 * Moshi JSON adapter for AccreditedTagDto that reads code, imageUrl and priority into nullable
 * locals and constructs the DTO after endObject. Strings go through a shared nullable String
 * adapter and priority through a boxed Int adapter, and unrecognized keys are skipped. toJson
 * writes the three fields in declaration order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AccreditedTagDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccreditedTagDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "imageUrl", "priority")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * javaObjectType requests the boxed Integer adapter, so a JSON null priority can decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  public override fun fromJson(reader: JsonReader): AccreditedTagDto {
    var code: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> imageUrl = nullableStringAdapter.fromJson(reader)
        // A fractional or out-of-range number here makes the Int adapter throw rather than round.
        2 -> priority = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccreditedTagDto(
        code = code,
        imageUrl = imageUrl,
        priority = priority
    )
  }

  public override fun toJson(writer: JsonWriter, dto: AccreditedTagDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether null fields appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, dto.code)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, dto.imageUrl)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, dto.priority)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AccreditedTagDto").append(')')
  }
}
