/*
 * Reads and writes FacetDto JSON objects with Moshi, delegating name to a String adapter and items
 * to a list adapter, both built once in the constructor. Unknown keys are skipped, and absent keys
 * leave fields null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FacetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FacetDto>() {
    /**
     * Indices 0 and 1 in this list select the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "items")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val itemsAdapter: JsonAdapter<List<FacetItemDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            FacetItemDto::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): FacetDto? {
        var name: String? = null
        var items: List<FacetItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for an unlisted key, whose name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                1 -> items = itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields FacetDto(null, null).
        return FacetDto(
                name,
                items
        )
    }

    /**
     * Throws for a null FacetDto; both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: FacetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 30 is the length of GeneratedJsonAdapter(FacetDto): 21 + 8 + 1.
     */
    override fun toString(): String = StringBuilder(30).run {
        append("GeneratedJsonAdapter(").append("FacetDto").append(')')
        toString()
    }
}
