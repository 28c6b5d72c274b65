/*
 * Converts ResultsDto to and from JSON with Moshi. Each field is handled by a Moshi adapter that
 * is looked up once, at construction. fromJson walks the object's keys, fills local variables and
 * builds the DTO only after the object closes. toJson writes the three keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResultsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultsDto>() {
    /**
     * The index order here must match the when branches in fromJson: count is 0, facets is 1 and
     * items is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "facets", "items")

    /**
     * Int::class.javaObjectType asks for java.lang.Integer rather than primitive int, which
     * matches the nullable count field.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "count")

    private val facetsAdapter: JsonAdapter<List<FacetDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FacetDto::class.java), emptySet(),
            "facets")

    private val itemsAdapter: JsonAdapter<List<SearchItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchItem::class.java), emptySet(),
            "items")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ResultsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ResultsDto {
        var count: Int? = null
        var facets: List<FacetDto>? = null
        var items: List<SearchItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the JSON leaves its field null. A repeated key overwrites the
            // earlier value. Any key not in options returns -1 and is skipped together with its
            // value.
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                1 -> facets = facetsAdapter.fromJson(reader)
                2 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResultsDto(
            count = count,
            facets = facets,
            items = items)
    }

    override fun toJson(writer: JsonWriter, value_: ResultsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("facets")
        facetsAdapter.toJson(writer, value_.facets)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
