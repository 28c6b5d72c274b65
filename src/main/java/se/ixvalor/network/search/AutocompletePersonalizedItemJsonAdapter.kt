/*
 * Maps AutocompletePersonalizedItem to and from a JSON object with a single "query" key. Reading
 * ignores every other key, and the query stays null if the key is absent. Writing always emits the
 * one key.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AutocompletePersonalizedItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AutocompletePersonalizedItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  public override fun fromJson(reader: JsonReader): AutocompletePersonalizedItem {
    var query: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 can match, because the options table holds a single name.
      when (reader.selectName(options)) {
        0 -> query = stringAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is still unread after selectName, so both the name and its value are
          // skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutocompletePersonalizedItem(
      query = query
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AutocompletePersonalizedItem?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, `value`.query)
    writer.endObject()
  }

  /**
   * The capacity of 50 covers the 21 characters of "GeneratedJsonAdapter(", the 28 of the class
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AutocompletePersonalizedItem").append(')')
    }
}
