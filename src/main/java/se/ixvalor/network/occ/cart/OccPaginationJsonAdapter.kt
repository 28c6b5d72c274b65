/*
 * Converts between a JSON pagination object and OccPagination using Moshi's streaming reader and
 * writer. fromJson walks the object's keys once, filling one local per known field, then builds
 * the result. toJson writes the five fields back in a fixed order. The two delegate adapters are
 * built once and shared by both directions.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccPaginationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccPagination>() {
    /**
     * selectName returns the position of a name in this list, so the numbered branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currentPage", "pageSize", "sort", "totalPages", "totalResults")

    /**
     * Asking for the boxed Integer type lets a JSON null read back as null rather than fail. The
     * same adapter serves all four Int fields.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "currentPage",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sort",
        )

    override fun fromJson(reader: JsonReader): OccPagination {
        // A key absent from the JSON leaves its field null, and a key that appears twice keeps its
        // last value.
        var currentPage: Int? = null
        var pageSize: Int? = null
        var sort: String? = null
        var totalPages: Int? = null
        var totalResults: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentPage = intAdapter.fromJson(reader)
                1 -> pageSize = intAdapter.fromJson(reader)
                2 -> sort = stringAdapter.fromJson(reader)
                3 -> totalPages = intAdapter.fromJson(reader)
                4 -> totalResults = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPagination(
            currentPage = currentPage,
            pageSize = pageSize,
            sort = sort,
            totalPages = totalPages,
            totalResults = totalResults,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OccPagination?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPage")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("sort")
        stringAdapter.toJson(writer, value_.sort)
        writer.name("totalPages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.name("totalResults")
        intAdapter.toJson(writer, value_.totalResults)
        writer.endObject()
    }

    /**
     * The capacity 35 is exactly the length of GeneratedJsonAdapter(OccPagination), which is 21 +
     * 13 + 1 characters.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(")
            append("OccPagination")
            append(')')
        }
}
