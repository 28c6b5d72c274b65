/*
 * Converts between a JSON object with a single savedCartData member and OccSavedCartResultDto,
 * handing the nested value to a Moshi adapter for OccCartDto. fromJson and toJson both reuse the
 * same cached options and sub-adapter.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [OccSavedCartResultDto].
 *
 * @param moshi [Moshi] instance used to construct [JsonAdapter] for the subtypes.
 */
class OccSavedCartResultDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OccSavedCartResultDto>() {
    /**
     * selectName returns index 0 for savedCartData and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("savedCartData")

    private val occCartDtoAdapter: JsonAdapter<OccCartDto?> =
        moshi.adapter(OccCartDto::class.java, emptySet(), "savedCartData")


    /**
     * If savedCartData is missing, the result's field stays null. If the name appears more than
     * once, the last value wins.
     */
    override fun fromJson(reader: JsonReader): OccSavedCartResultDto {
        reader.beginObject()
        var occCartDto: OccCartDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    occCartDto = occCartDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccSavedCartResultDto(occCartDto)
    }

    override fun toJson(writer: JsonWriter, value: OccSavedCartResultDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("savedCartData")
        occCartDtoAdapter.toJson(writer, value.savedCartData)
        writer.endObject()
    }

    /**
     * Capacity 43 matches the text: 21 characters of prefix, 21 of the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OccSavedCartResultDto").append(')')
    }
}
