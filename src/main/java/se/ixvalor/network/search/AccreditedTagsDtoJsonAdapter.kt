/*
 * Moshi JSON adapter for AccreditedTagsDto, mirroring the single-tag adapter with an extra
 * description key. fromJson fills four nullable locals as matching keys appear, skips unknown
 * ones, and builds the DTO only after the object is closed. toJson writes the four fields back in
 * declaration order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AccreditedTagsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccreditedTagsDto>() {
  /**
   * Positions here are the selectName results handled by branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "description", "imageUrl", "priority")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  /**
   * Boxed Integer adapter, so a JSON null priority decodes to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "priority")

  public override fun fromJson(reader: JsonReader): AccreditedTagsDto {
    var code: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> priority = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps nested objects or arrays under unknown
          // keys from being misread as fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AccreditedTagsDto(
        code = code,
        description = description,
        imageUrl = imageUrl,
        priority = priority
    )
  }

  public override fun toJson(writer: JsonWriter, dto: AccreditedTagsDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, dto.code)
    writer.name("description")
    nullableStringAdapter.toJson(writer, dto.description)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, dto.imageUrl)
    writer.name("priority")
    nullableIntAdapter.toJson(writer, dto.priority)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AccreditedTagsDto").append(')')
  }
}
