/*
 * Converts OccCartModificationEntryResponseDto to and from a JSON object with a single product
 * key. fromJson hands the product value to the OccCartModificationProductResponseDto adapter
 * obtained from Moshi, so the nested object is read by its own adapter, and skips any other key. A
 * missing product leaves the field null. toJson writes product on every call and throws on a null
 * value.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccCartModificationEntryResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccCartModificationEntryResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product")

    private val productAdapter: JsonAdapter<OccCartModificationProductResponseDto?> =
        moshi.adapter(OccCartModificationProductResponseDto::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): OccCartModificationEntryResponseDto {
        reader.beginObject()
        var product: OccCartModificationProductResponseDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If product appears twice, the later value replaces the earlier one.
                0 -> product = productAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }    }
        }
        reader.endObject()
        return OccCartModificationEntryResponseDto(
            product = product
        )
    }

    override fun toJson(writer: JsonWriter, value: OccCartModificationEntryResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    /**
     * 57 is 21 prefix characters, plus 35 for the type name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(")
                .append("OccCartModificationEntryResponseDto")
                .append(')')
        }
}
