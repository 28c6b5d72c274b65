/*
 * Converts AutocompletePersonalizedQueries to and from a JSON object with "count" and "items"
 * keys, handing each value to a Moshi adapter built once in the constructor. fromJson walks the
 * object's names, matching each by its position in the options list, and skips any other key along
 * with its value. toJson passes both fields, null or not, to their adapters in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AutocompletePersonalizedQueriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutocompletePersonalizedQueries>() {
  /**
   * The index of each name here is the number selectName returns, so the when branches below
   * depend on this order: "count" is 0, "items" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "items")

  private val nullableInt_adapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

  private val listOfNullableAutocompletePersonalizedItemNullableAdapter:
      JsonAdapter<List<AutocompletePersonalizedItem?>?> =
      moshi.adapter<List<AutocompletePersonalizedItem?>?>(Types.newParameterizedType(List::class.java,
      AutocompletePersonalizedItem::class.java), emptySet(), "items")

  /**
   * A repeated key overwrites the earlier value, and an absent key or JSON null leaves the field
   * null, so {"items":[]} gives count null and an empty list.
   */
  override fun fromJson(reader: JsonReader): se.ixvalor.network.search.AutocompletePersonalizedQueries {
    var count: Int? = null
    var items: List<AutocompletePersonalizedItem?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = nullableInt_adapter.fromJson(reader)
        1 -> items = listOfNullableAutocompletePersonalizedItemNullableAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, even a nested object or array, so the reader stays
          // positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutocompletePersonalizedQueries(
        count = count,
        items = items,
    )
  }

  /**
   * A null root is refused here; callers who want null output must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, `value`: se.ixvalor.network.search.AutocompletePersonalizedQueries?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableInt_adapter.toJson(writer, `value`.count)
    writer.name("items")
    listOfNullableAutocompletePersonalizedItemNullableAdapter.toJson(writer, `value`.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("AutocompletePersonalizedQueries").append(')') }
}
