/*
 * Reads and writes the single-key error object with Moshi's streaming API, using options to match
 * the type key and skipping every other key.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccFinishEditRequestErrorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccFinishEditRequestErrorDto>() {
    override fun fromJson(reader: JsonReader): OccFinishEditRequestErrorDto {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type; a missing type key leaves it null, which toErrorCode later maps to
            // OTHER.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name and value of an unmatched key keeps the reader positioned
                    // for the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccFinishEditRequestErrorDto(
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: OccFinishEditRequestErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * A capacity of 50 fits the text exactly: 21 for the prefix, 28 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OccFinishEditRequestErrorDto").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )
}
