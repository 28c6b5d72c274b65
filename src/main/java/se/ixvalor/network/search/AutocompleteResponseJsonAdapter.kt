/*
 * Converts AutocompleteResponse to and from a JSON object with three optional keys. customData and
 * scopedQuery share one adapter for Any?, so their JSON is read as Moshi's generic values (maps,
 * lists, strings, doubles, booleans or null) and written back the same way. queries goes through
 * the AutocompletePersonalizedQueries adapter. fromJson tolerates missing keys and skips unknown
 * ones.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AutocompleteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutocompleteResponse>() {
  /**
   * The order fixes the branch numbers: "customData" is 0, "scopedQuery" is 1 and "queries" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customData", "scopedQuery",
      "queries")

  /**
   * One instance serves both Any? fields.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
      emptySet(), "customData")

  private val nullableAutocompletePersonalizedQueriesAdapter:
      JsonAdapter<AutocompletePersonalizedQueries?> =
      moshi.adapter<se.ixvalor.network.search.AutocompletePersonalizedQueries?>(AutocompletePersonalizedQueries::class.java, emptySet(), "queries")

  override fun fromJson(reader: JsonReader): AutocompleteResponse {
    var customData: Any? = null
    var scopedQuery: Any? = null
    var queries: AutocompletePersonalizedQueries? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customData = nullableAnyAdapter.fromJson(reader)
        // Numbers lose their integer form here, so a scopedQuery of 5 comes back as the Double
        // 5.0.
        1 -> scopedQuery = nullableAnyAdapter.fromJson(reader)
        2 -> queries = nullableAutocompletePersonalizedQueriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutocompleteResponse(
        customData = customData,
        scopedQuery = scopedQuery,
        queries = queries,
    )
  }

  /**
   * A null root is refused; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, `value`: AutocompleteResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customData")
    nullableAnyAdapter.toJson(writer, `value`.customData)
    writer.name("scopedQuery")
    nullableAnyAdapter.toJson(writer, `value`.scopedQuery)
    writer.name("queries")
    nullableAutocompletePersonalizedQueriesAdapter.toJson(writer, `value`.queries)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AutocompleteResponse").append(')') }
}
