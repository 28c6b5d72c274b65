/*
 * Moshi adapter for ProductSearchCategoryResultDto, covering a JSON object with a single "results"
 * key. The nested value is read and written by a ResultsDto adapter taken from the Moshi instance
 * at construction. Reading skips unknown keys, and writing rejects a null top-level value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductSearchCategoryResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSearchCategoryResultDto>() {
    /**
     * selectName returns 0 for "results" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val resultsAdapter: JsonAdapter<ResultsDto?> =
        moshi.adapter(ResultsDto::class.java, emptySet(), "results")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ProductSearchCategoryResultDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): ProductSearchCategoryResultDto {
        // Stays null if the key is absent, which toSearchResult then treats as missing input.
        var results: ResultsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears more than once, the last value wins. A JSON null gives a null
                // results.
                0 -> results = resultsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductSearchCategoryResultDto(
            results = results,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSearchCategoryResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written on every call, whether or not results is null.
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
