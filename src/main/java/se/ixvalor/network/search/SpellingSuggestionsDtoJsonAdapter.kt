/*
 * Converts SpellingSuggestionsDto to and from JSON through Moshi. Field adapters are looked up
 * once in the constructor. fromJson reads keys in any order into locals and constructs the DTO
 * after endObject. toJson writes count, then items.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SpellingSuggestionsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpellingSuggestionsDto>() {
    /**
     * Positions 0 and 1 here are the selectName results handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "items")

    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "count")

    /**
     * Built as a parameterized List<ItemDto> type so Moshi picks a list adapter that hands each
     * element to the ItemDto adapter.
     */
    private val itemsAdapter: JsonAdapter<List<ItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItemDto::class.java), emptySet(),
            "items")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SpellingSuggestionsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SpellingSuggestionsDto {
        var count: Int? = null
        var items: List<ItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                1 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpellingSuggestionsDto(
            count = count,
            items = items)
    }

    override fun toJson(writer: JsonWriter, value_: SpellingSuggestionsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
