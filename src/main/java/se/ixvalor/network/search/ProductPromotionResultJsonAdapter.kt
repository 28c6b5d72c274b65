/*
 * Reads and writes ProductPromotionResult as a JSON object with a single results key, handing the
 * nested value to the ResultsDto adapter. Other keys are skipped.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductPromotionResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductPromotionResult>() {
  private val options = JsonReader.Options.of("results")

  private val resultsAdapter = moshi.adapter<ResultsDto>(ResultsDto::class.java, emptySet(), "results")

  override fun fromJson(reader: JsonReader): ProductPromotionResult {
    var localResults: ResultsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // results may be null or absent. Either way the decoded object carries null results, and
        // its toPersonalizedProductFindResult then returns null.
        0 -> localResults = resultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductPromotionResult(
        results = localResults
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductPromotionResult?) {
    // A null result is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 characters of prefix, 22 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ProductPromotionResult").append(')') }
}
