/*
 * Converts OccCartModificationProductResponseDto to and from a JSON object with one code key. For
 * example, {"code":"A1","x":1} reads as code = "A1", and x is skipped with its value. fromJson
 * decodes code with a nullable String adapter, and toJson writes code on every call and throws on
 * a null value.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCartModificationProductResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartModificationProductResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val codeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): OccCartModificationProductResponseDto {
        reader.beginObject()
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for code leaves code null, the same as a missing key.
                0 -> code = codeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }    }
        }
        reader.endObject()
        return OccCartModificationProductResponseDto(
            code = code
        )
    }

    override fun toJson(writer: JsonWriter, value: OccCartModificationProductResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * 59 is 21 prefix characters, plus 37 for the type name, plus 1 parenthesis.
     */
    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(")
                    .append("OccCartModificationProductResponseDto")
                    .append(')')
        }
}
