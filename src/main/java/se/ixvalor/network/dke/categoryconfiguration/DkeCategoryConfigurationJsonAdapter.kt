/*
 * Reads and writes DkeCategoryConfiguration as a JSON object through Moshi, using the key-index
 * pattern. options gives each known key an index, fromJson decodes matched values into nullable
 * locals and skips the rest, and toJson writes the four keys in a fixed order. The categories
 * array is handed element by element to the adapter Moshi holds for DkeConfigurationCategory.
 */
package se.ixvalor.network.dke.categoryconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** ktlint-disable */
// ktlint-disable
class DkeCategoryConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DkeCategoryConfiguration>() {
  /**
   * Indices 0 to 3 here must line up with the when branches in fromJson; for example, storeIds is
   * 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minimalOffersCount", "storeIds",
      "categories", "mixedCategoryHeading")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minimalOffersCount")

  private val listStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "storeIds")

  private val listCategoryAdapter: JsonAdapter<List<DkeConfigurationCategory?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DkeConfigurationCategory::class.java), emptySet(), "categories")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mixedCategoryHeading")

  override fun fromJson(reader: JsonReader): DkeCategoryConfiguration {
    reader.beginObject()
    var minimalOffersCount: Int? = null
    var storeIds: List<String?>? = null
    var categories: List<DkeConfigurationCategory?>? = null
    var mixedCategoryHeading: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minimalOffersCount = integerAdapter.fromJson(reader)
        }
        1 -> {
          storeIds = listStringAdapter.fromJson(reader)
        }
        2 -> {
          categories = listCategoryAdapter.fromJson(reader)
        }
        3 -> {
          mixedCategoryHeading = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response missing every key still decodes, giving all-null properties that toDto later
    // turns into empty lists.
    return DkeCategoryConfiguration(
        minimalOffersCount = minimalOffersCount,
        storeIds = storeIds,
        categories = categories,
        mixedCategoryHeading = mixedCategoryHeading
        )
  }

  override fun toJson(writer: JsonWriter, configuration: DkeCategoryConfiguration?) {
    if (configuration == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minimalOffersCount")
    integerAdapter.toJson(writer, configuration.minimalOffersCount)
    writer.name("storeIds")
    listStringAdapter.toJson(writer, configuration.storeIds)
    writer.name("categories")
    listCategoryAdapter.toJson(writer, configuration.categories)
    writer.name("mixedCategoryHeading")
    stringAdapter.toJson(writer, configuration.mixedCategoryHeading)
    writer.endObject()
  }

  /**
   * 46 is the exact result length: 21 for the prefix, 24 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("DkeCategoryConfiguration").append(')')
  }
}
