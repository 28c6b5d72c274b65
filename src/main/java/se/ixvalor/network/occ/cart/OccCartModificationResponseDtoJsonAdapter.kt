/*
 * Converts OccCartModificationResponseDto to and from a JSON object with entry and statusCode
 * keys. fromJson matches each name against options, where index 0 is entry and 1 is statusCode. It
 * sends entry to the OccCartModificationEntryResponseDto adapter and statusCode to a String
 * adapter, and skips any other key; either field stays null when absent. toJson writes entry, then
 * statusCode, and throws on a null value.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCartModificationResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartModificationResponseDto>() {
    /**
     * The order of these names sets the indices tested in fromJson, so adding or reordering names
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entry", "statusCode")

    private val entryAdapter: JsonAdapter<OccCartModificationEntryResponseDto?> =
        moshi.adapter(OccCartModificationEntryResponseDto::class.java, emptySet(), "entry")

    private val statusCodeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusCode")

    override fun fromJson(reader: JsonReader): OccCartModificationResponseDto {
        reader.beginObject()
        var entry: OccCartModificationEntryResponseDto? = null
        var statusCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entry = entryAdapter.fromJson(reader)
                1 -> statusCode = statusCodeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }    }
        }
        reader.endObject()
        return OccCartModificationResponseDto(
            entry = entry,
            statusCode = statusCode
        )
    }

    override fun toJson(writer: JsonWriter, value: OccCartModificationResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entry")
        entryAdapter.toJson(writer, value.entry)
        writer.name("statusCode")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.endObject()
    }

    /**
     * 52 is 21 prefix characters, plus 30 for the type name, plus 1 parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(")
                .append("OccCartModificationResponseDto")
                .append(')')
        }
}
