/*
 * Converts a JSON object with a stores array to OccStoreListResultDto and back, passing each array
 * element to the OccStoreDto adapter that Moshi supplies. fromJson and toJson share the options
 * and list adapter held by the instance.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [OccStoreListResultDto].
 *
 * @param moshi [Moshi] instance used to construct [JsonAdapter] for the subtypes.
 */
class OccStoreListResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccStoreListResultDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("stores")

    /**
     * Elements are typed as non-null OccStoreDto, unlike the nullable elements in the store finder
     * page.
     */
    private val storesAdapter: JsonAdapter<List<OccStoreDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OccStoreDto::class.java),
            emptySet(),
            "stores"
        )


    /**
     * A missing stores member leaves stores null, and a repeated one keeps the last array.
     */
    override fun fromJson(reader: JsonReader): OccStoreListResultDto {
        reader.beginObject()
        var stores: List<OccStoreDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    stores = storesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccStoreListResultDto(stores)
    }

    override fun toJson(writer: JsonWriter, value: OccStoreListResultDto?) {
        // Null is refused before anything is written.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("stores")
        storesAdapter.toJson(writer, value.stores)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 characters of prefix, 21 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("OccStoreListResultDto")
            .append(')')
    }
}
