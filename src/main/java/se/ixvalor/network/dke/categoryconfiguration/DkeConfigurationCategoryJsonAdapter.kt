/*
 * Reads and writes DkeConfigurationCategory as a JSON object through Moshi. fromJson matches each
 * key to its options index, decodes the value into a nullable local with the adapter for its type,
 * and skips unknown keys. It constructs the category after endObject, so absent keys leave nulls.
 * toJson writes the five keys in the same order as options.
 */
package se.ixvalor.network.dke.categoryconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable */
// ktlint-disable
class DkeConfigurationCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<DkeConfigurationCategory>() {
  /**
   * Index order must match the when branches below, from heading at 0 through
   * removeDuplicatedOffers at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("heading", "categoryTeams",
      "roleDescriptions", "includePersonalOffers", "removeDuplicatedOffers")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "heading")

  /**
   * This single list adapter decodes both categoryTeams and roleDescriptions, and booleanAdapter
   * below serves both flags, since each field's adapter depends only on its type.
   */
  private val listStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categoryTeams")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "includePersonalOffers")

  override fun fromJson(reader: JsonReader): DkeConfigurationCategory {
    reader.beginObject()
    var heading: String? = null
    var categoryTeams: List<String?>? = null
    var roleDescriptions: List<String?>? = null
    var includePersonalOffers: Boolean? = null
    var removeDuplicatedOffers: Boolean? = null
    // A repeated key overwrites its earlier value, since each branch just reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          heading = stringAdapter.fromJson(reader)
        }
        1 -> {
          categoryTeams = listStringAdapter.fromJson(reader)
        }
        2 -> {
          roleDescriptions = listStringAdapter.fromJson(reader)
        }
        3 -> {
          includePersonalOffers = booleanAdapter.fromJson(reader)
        }
        4 -> {
          removeDuplicatedOffers = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping name and value together keeps the reader at the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DkeConfigurationCategory(
        heading = heading,
        categoryTeams = categoryTeams,
        roleDescriptions = roleDescriptions,
        includePersonalOffers = includePersonalOffers,
        removeDuplicatedOffers = removeDuplicatedOffers
        )
  }

  override fun toJson(writer: JsonWriter, category: DkeConfigurationCategory?) {
    if (category == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heading")
    stringAdapter.toJson(writer, category.heading)
    writer.name("categoryTeams")
    listStringAdapter.toJson(writer, category.categoryTeams)
    writer.name("roleDescriptions")
    listStringAdapter.toJson(writer, category.roleDescriptions)
    writer.name("includePersonalOffers")
    booleanAdapter.toJson(writer, category.includePersonalOffers)
    writer.name("removeDuplicatedOffers")
    booleanAdapter.toJson(writer, category.removeDuplicatedOffers)
    writer.endObject()
  }

  /**
   * Capacity 46 equals the result length: 21 prefix characters, 24 for the type name, 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("DkeConfigurationCategory").append(')')
  }
}
