/*
 * Moshi adapter that reads and writes RecipesSearchResult as a JSON object with one required
 * "results" key, handing the nested value to the ResultsDto adapter taken from the Moshi instance.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipesSearchResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipesSearchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<ResultsDto> =
    moshi.adapter(
      ResultsDto::class.java,
      emptySet(), "results",
    )

  override fun fromJson(reader: JsonReader): RecipesSearchResult {
    var results: ResultsDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // An explicit null for results fails here, while an absent key fails after the loop; if
        // the key repeats, the last value wins.
        0 -> results =
          resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "results",
            "results",
            reader,
          )
      }
    }
    reader.endObject()
    return RecipesSearchResult(
      results = results ?: throw Util.missingProperty(
        "results",
        "results",
        reader,
      ),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: RecipesSearchResult?,
  ) {
    // Null input is refused rather than written; callers that need null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RecipesSearchResult").append(')')
  }
}
