/*
 * Converts OccCartModificationListResponseDto to and from JSON that holds a cartModifications
 * array. fromJson decodes the array through a List adapter built with Types.newParameterizedType,
 * whose elements go to the OccCartModificationResponseDto adapter, and skips any other key. An
 * absent key yields null rather than an empty list. toJson writes the cartModifications name on
 * every call.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OccCartModificationListResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartModificationListResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cartModifications")

    /**
     * The parameterized type makes Moshi decode each element as OccCartModificationResponseDto
     * rather than as a plain map.
     */
    private val cartModificationsAdapter:
        JsonAdapter<List<OccCartModificationResponseDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
            OccCartModificationResponseDto::class.java),
            emptySet(), "cartModifications"
        )

    override fun fromJson(reader: JsonReader): OccCartModificationListResponseDto {
        reader.beginObject()
        var cartModifications: List<OccCartModificationResponseDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cartModifications = cartModificationsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }    }
        }
        reader.endObject()
        return OccCartModificationListResponseDto(
            cartModifications = cartModifications
        )
    }

    override fun toJson(writer: JsonWriter, value: OccCartModificationListResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cartModifications")
        cartModificationsAdapter.toJson(writer, value.cartModifications)
        writer.endObject()
    }

    /**
     * 56 is 21 prefix characters, plus 34 for the type name, plus 1 parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(")
                .append("OccCartModificationListResponseDto")
                .append(')')
        }
}
