/*
 * Reads and writes ChoiceDto as a JSON object. Its four string fields share one nullable String
 * adapter, and its "variations" list uses a List<VariationDto> adapter built from a parameterized
 * type. fromJson leaves any absent field null, keeps the last value of a repeated key and skips
 * unknown keys along with their values. toJson emits all five fields in a fixed order and refuses
 * a null root.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ChoiceDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChoiceDto>() {
  /**
   * Branch numbers follow this order: id is 0, name 1, type 2, decisionId 3 and variations 4, so
   * inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type",
      "decisionId", "variations")

  /**
   * One instance serves all four string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  /**
   * Built from a parameterized type so that each array entry is parsed by the VariationDto
   * adapter; an empty array yields an empty list and JSON null yields null.
   */
  private val nullableListOfVariationDtoAdapter: JsonAdapter<List<VariationDto>?> =
      moshi.adapter<List<VariationDto>?>(Types.newParameterizedType(List::class.java,
      VariationDto::class.java), emptySet(), "variations")

  override fun fromJson(reader: JsonReader): ChoiceDto {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    var decisionId: String? = null
    var variations: List<VariationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> decisionId = nullableStringAdapter.fromJson(reader)
        4 -> variations = nullableListOfVariationDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChoiceDto(
        id = id,
        name = name,
        type = type,
        decisionId = decisionId,
        variations = variations,
    )
  }

  /**
   * A null root is refused; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, `value`: ChoiceDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, `value`.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, `value`.type)
    writer.name("decisionId")
    nullableStringAdapter.toJson(writer, `value`.decisionId)
    writer.name("variations")
    nullableListOfVariationDtoAdapter.toJson(writer, `value`.variations)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ChoiceDto").append(')') }
}
