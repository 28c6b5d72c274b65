/*
 * Decodes the search response wrapper, which requires exactly one non-null results object and
 * ignores any other keys. The nested object itself is handled by the results adapter that Moshi
 * resolves.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RalveVioProductsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RalveVioProductsDto>() {
  /**
   * Only "results" is recognised, at index 0. Any other key gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val resultsAdapter: JsonAdapter<RalveVioProductsDto.RalveVioProductResultsDto> =
      moshi.adapter(RalveVioProductsDto.RalveVioProductResultsDto::class.java,
      kotlin.collections.emptySet(), "results")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RalveVioProductsDto").append(')') }

  public override fun fromJson(reader: JsonReader): RalveVioProductsDto {
    var results: RalveVioProductsDto.RalveVioProductResultsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "results": null fails here with an unexpected-null error, because the DTO
        // field is non-nullable.
        0 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
            "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, results is still null here, so decoding fails with a
    // missing-property error after the whole object has been read.
    return RalveVioProductsDto(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RalveVioProductsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // The results are written through the same resolved adapter that reads them.
    resultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
