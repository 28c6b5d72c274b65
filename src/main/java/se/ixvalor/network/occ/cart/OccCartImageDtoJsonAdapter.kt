/*
 * Converts OccCartImageDto to and from a JSON object keyed only by url. fromJson scans each name,
 * decodes url with a nullable String adapter from the given Moshi, and skips unknown names along
 * with their values. toJson writes the url name on every call and throws on a null value.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCartImageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartImageDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): OccCartImageDto {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If url appears twice in the object, the later value replaces the earlier one.
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }    }
        }
        reader.endObject()
        return OccCartImageDto(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: OccCartImageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact result length: 21 prefix characters, 15 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("OccCartImageDto").append(')')
        }
}
