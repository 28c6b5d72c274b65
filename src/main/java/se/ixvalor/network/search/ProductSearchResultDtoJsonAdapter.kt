/*
 * Reads and writes ProductSearchResultDto as a JSON object with five keys, handing each value to a
 * Moshi adapter for its type that is looked up once when this adapter is built. fromJson matches
 * names against options and keeps each value in a local, so keys may come in any order, missing
 * keys stay null and a repeated key keeps its last value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductSearchResultDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductSearchResultDto>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "makeSense",
      "spellingSuggestions", "relatedQueries", "relatedResults")

  private val resultsAdapter: JsonAdapter<ResultsDto?> = moshi.adapter(ResultsDto::class.java,
      emptySet(), "results")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null reads as null rather than
   * failing.
   */
  private val makeSenseAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "makeSense")

  private val spellingSuggestionsAdapter: JsonAdapter<SpellingSuggestionsDto?> =
      moshi.adapter(SpellingSuggestionsDto::class.java, emptySet(), "spellingSuggestions")

  private val relatedQueriesAdapter: JsonAdapter<RelatedQueriesDto?> =
      moshi.adapter(RelatedQueriesDto::class.java, emptySet(), "relatedQueries")

  private val relatedResultsAdapter: JsonAdapter<RelatedResultsDto?> =
      moshi.adapter(RelatedResultsDto::class.java, emptySet(), "relatedResults")

  override fun fromJson(reader: JsonReader): ProductSearchResultDto {
    var results: ResultsDto? = null
    var makeSense: Boolean? = null
    var spellingSuggestions: SpellingSuggestionsDto? = null
    var relatedQueries: RelatedQueriesDto? = null
    var relatedResults: RelatedResultsDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = resultsAdapter.fromJson(reader)
        1 -> makeSense = makeSenseAdapter.fromJson(reader)
        2 -> spellingSuggestions = spellingSuggestionsAdapter.fromJson(reader)
        3 -> relatedQueries = relatedQueriesAdapter.fromJson(reader)
        4 -> relatedResults = relatedResultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name; no field is set for the
          // unknown key.
          reader.skipValue()
        }
      }
    }
    // No key is required, so an empty object gives a DTO with every field null.
    reader.endObject()
    return ProductSearchResultDto(
        results = results,
        makeSense = makeSense,
        spellingSuggestions = spellingSuggestions,
        relatedQueries = relatedQueries,
        relatedResults = relatedResults
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProductSearchResultDto?) {
    // A null top-level value is rejected here; wrapping with nullSafe() makes it write JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written in a fixed order even when a field is null; whether null values
    // show up in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value_.results)
    writer.name("makeSense")
    makeSenseAdapter.toJson(writer, value_.makeSense)
    writer.name("spellingSuggestions")
    spellingSuggestionsAdapter.toJson(writer, value_.spellingSuggestions)
    writer.name("relatedQueries")
    relatedQueriesAdapter.toJson(writer, value_.relatedQueries)
    writer.name("relatedResults")
    relatedResultsAdapter.toJson(writer, value_.relatedResults)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ProductSearchResultDto"})"
}
