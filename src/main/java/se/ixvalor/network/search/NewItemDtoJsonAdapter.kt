/*
 * Reads and writes NewItemDto as a JSON object with the keys code, imageUrl and priority. fromJson
 * fills locals in whatever order the keys arrive and builds the DTO at the end, and toJson writes
 * the keys back in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "imageUrl",
            "priority")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "code")

    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null priority reads
     * as null instead of failing as a primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NewItemDto").append(')') 
    }

    override fun fromJson(reader: JsonReader): NewItemDto {
        var code: String? = null
        var imageUrl: String? = null
        var priority: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> priority = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NewItemDto(
            code = code,
            imageUrl = imageUrl,
            priority = priority
        )
    }

    /**
     * Only the DTO itself must be non-null; null fields are passed on to the delegate adapters,
     * and whether they appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NewItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }
}
