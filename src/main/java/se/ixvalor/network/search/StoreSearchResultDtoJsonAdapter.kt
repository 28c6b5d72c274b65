/*
 * Reads and writes StoreSearchResultDto as a JSON object with a single "results" key. The nested
 * object goes to the adapter Moshi supplies for ResultsDto.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreSearchResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreSearchResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val resultsAdapter: JsonAdapter<StoreSearchResultDto.ResultsDto?> =
      moshi.adapter(StoreSearchResultDto.ResultsDto::class.java, emptySet(), "results")

    /**
     * Keys other than "results" are skipped. A missing "results" leaves the field null, which
     * toSearchResults later logs and turns into a null list.
     */
    override fun fromJson(reader: JsonReader): StoreSearchResultDto {
      var results: StoreSearchResultDto.ResultsDto? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // * Unknown name, skip it *
            reader.skipName()
            reader.skipValue()
          }
          0 -> results = resultsAdapter.fromJson(reader)
        }
      }
      reader.endObject()
      return StoreSearchResultDto(
          results = results
        )
    }

    override fun toJson(writer: JsonWriter, dto: StoreSearchResultDto?) {
        // Writing a null DTO throws; wrap the adapter with nullSafe() to allow null.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, dto.results)
        writer.endObject()
    }

    override fun toString(): String {
      // 42 is the result's length: 21 characters of the prefix, 20 of "StoreSearchResultDto" and 1
      // for ")".
      val sb = StringBuilder(42)
      sb.append("GeneratedJsonAdapter(").append("StoreSearchResultDto").append(')')
      return sb.toString()
    }
}
