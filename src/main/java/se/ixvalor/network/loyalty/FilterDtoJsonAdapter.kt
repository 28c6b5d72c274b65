/*
 * Reads and writes FilterDto as a JSON object with one required key, filter, whose content goes
 * through the adapter Moshi supplies for PointsTransactionFilter. Unlike the nullable DTOs, this
 * one rejects both a missing key and an explicit null.
 */
package se.ixvalor.network.loyalty

import transactions.PointsTransactionFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FilterDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("filter")

    private val filterAdapter: JsonAdapter<PointsTransactionFilter> =
            moshi.adapter(PointsTransactionFilter::class.java, emptySet(), "filter")

    /**
     * The capacity of 31 matches the text's length: 21 for the prefix, 9 for FilterDto and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FilterDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterDto {
        var filter: PointsTransactionFilter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for filter fails at once with unexpectedNull instead
                    // of waiting for the end of the object.
                    filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "filter", "filter", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FilterDto(
                filter = filter ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }
}
