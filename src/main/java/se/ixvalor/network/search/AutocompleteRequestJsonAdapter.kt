/*
 * Reads and writes AutocompleteRequest as a JSON object with "query" and "queriesOptions" keys.
 * Unlike the optional field, query is mandatory: fromJson throws if its value is JSON null, and
 * throws again if the key never appears. Unknown keys are skipped, and toJson writes both fields
 * in order but refuses a null root.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutocompleteRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutocompleteRequest>() {
  /**
   * Positions here match the when branches: "query" is 0 and "queriesOptions" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("query", "queriesOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "query")

  private val nullableQueryOptionsParametersAdapter: JsonAdapter<QueryOptionsParameters?> =
      moshi.adapter<QueryOptionsParameters?>(QueryOptionsParameters::class.java, emptySet(),
      "queriesOptions")

  override fun fromJson(reader: JsonReader): AutocompleteRequest {
    var query: String? = null
    var queriesOptions: QueryOptionsParameters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull fires at once on {"query":null}, before the rest of the object is read.
        0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        1 -> queriesOptions = nullableQueryOptionsParametersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutocompleteRequest(
        query = query ?: throw Util.missingProperty("query", "query", reader),
        queriesOptions = queriesOptions,
    )
  }

  /**
   * A null root is refused; wrap the adapter with nullSafe() to allow one.
   */
  override fun toJson(writer: JsonWriter, `value`: AutocompleteRequest?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, `value`.query)
    writer.name("queriesOptions")
    nullableQueryOptionsParametersAdapter.toJson(writer, `value`.queriesOptions)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AutocompleteRequest").append(')') }
}
