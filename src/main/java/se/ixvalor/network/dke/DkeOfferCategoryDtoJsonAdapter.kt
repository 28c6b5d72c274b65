/*
 * Reads and writes DkeOfferCategoryDto as a JSON object with name and id, using nullable adapters
 * so a JSON null and a missing key both leave the field null.
 */
package se.ixvalor.network.dke

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DkeOfferCategoryDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DkeOfferCategoryDto>() {
  /**
   * Index 0 maps to name and 1 to id in the when inside fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("DkeOfferCategoryDto").append(')')
  }

  override fun fromJson(reader: JsonReader): DkeOfferCategoryDto {
    var name: String? = null
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Any other key is skipped along with its value, keeping the reader aligned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DkeOfferCategoryDto(
        name = name,
        id = id,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: DkeOfferCategoryDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("id")
    nullableIntAdapter.toJson(writer, `value`.id)
    writer.endObject()
  }
}
