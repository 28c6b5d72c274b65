/*
 * Converts SuperCategoriesDto objects to and from JSON objects with the keys code, name and
 * superCategories. Reading walks the object once and matches each key against a prebuilt option
 * table. It hands each value to a nested adapter, and the superCategories adapter is for a list of
 * this same type, so a tree of categories is read level by level. Writing emits all three names in
 * a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SuperCategoriesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuperCategoriesDto>() {
  /**
   * The order of names here fixes the case numbers in fromJson: 0 is code, 1 is name and 2 is
   * superCategories.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "name",
      "superCategories")

  /**
   * One nullable String adapter is shared by both code and name.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val superCategoriesAdapter:
      JsonAdapter<List<SuperCategoriesDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SuperCategoriesDto::class.java), emptySet(),
      "superCategories")

  override fun fromJson(reader: JsonReader): SuperCategoriesDto {
    reader.beginObject()
    var code: String? = null
    var name: String? = null
    var superCategories: List<SuperCategoriesDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> superCategories = superCategoriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON stay null, and a key seen twice keeps its last value.
    return SuperCategoriesDto(
        code = code,
        name = name,
        superCategories = superCategories
    )
  }

  override fun toJson(writer: JsonWriter, value: SuperCategoriesDto?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("superCategories")
    superCategoriesAdapter.toJson(writer, value.superCategories)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("SuperCategoriesDto").append(')')
  }
}
