/*
 * Converts PasSelectorArguments to and from a JSON object that holds one required boolean,
 * promotions. fromJson ignores unknown keys and throws if promotions is absent or is read as null.
 * toJson writes the single key and throws on a null DTO.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class PasSelectorArgumentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasSelectorArguments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promotions")

    /**
     * Boolean::class.java is the primitive boolean type, not the boxed one, which matches the
     * adapter being declared non-null.
     */
    private val promotionsAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "promotions")

    override fun fromJson(reader: JsonReader): PasSelectorArguments {
        var promotions: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> promotions = promotionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promotions",
                    "promotions", reader)
            }
        }
        reader.endObject()
        // If the key never appeared, promotions is still null and missingProperty throws instead
        // of falling back to false.
        return PasSelectorArguments(
            promotions = promotions ?: throw Util.missingProperty("promotions", "promotions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PasSelectorArguments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.endObject()
    }

    /**
     * 42 equals 21 + 20 + 1, the character count of the returned string.
     */
    override fun toString(): String = StringBuilder(42).append("GeneratedJsonAdapter(").append("PasSelectorArguments").append(')')
        .toString()
}
