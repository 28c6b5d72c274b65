/*
 * Reads and writes FacetItemDto JSON objects with Moshi, using one adapter per field type built in
 * the constructor. Because categories holds more FacetItemDto values, its list adapter reads
 * nested entries with a FacetItemDto adapter, so trees of any depth the JSON holds are parsed.
 * Unknown keys are skipped, absent keys stay null, and toJson writes the four keys in fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FacetItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FacetItemDto>() {
    /**
     * Position in this list is the index selectName returns for each key: item 0, count 1,
     * selected 2, categories 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "count",
            "selected", "categories")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "item")
    /**
     * Boxed Integer and Boolean types let count and selected be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")
    /**
     * List adapter whose elements use a FacetItemDto adapter, which gives the recursion for nested
     * categories.
     */
    private val categoriesAdapter: JsonAdapter<List<FacetItemDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FacetItemDto::class.java), emptySet(), "categories")

    override fun fromJson(reader: JsonReader): FacetItemDto? {
        var item: String? = null
        var count: Int? = null
        var selected: Boolean? = null
        var categories: List<FacetItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted key gives -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> item = stringAdapter.fromJson(reader)
                1 -> count = integerAdapter.fromJson(reader)
                2 -> selected = booleanAdapter.fromJson(reader)
                3 -> categories = categoriesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A JSON object holding only item "x" gives FacetItemDto("x", null, null, null).
        return FacetItemDto(
                item,
                count,
                selected,
                categories
        )
    }

    /**
     * Throws for a null value; callers need nullSafe() for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: FacetItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        stringAdapter.toJson(writer, value_.item)
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    /**
     * 34 is the length of GeneratedJsonAdapter(FacetItemDto): 21 + 12 + 1.
     */
    override fun toString(): String = StringBuilder(34).run {
        append("GeneratedJsonAdapter(").append("FacetItemDto").append(')')
        toString()
    }
}
