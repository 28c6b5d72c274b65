/*
 * Maps a JSON object whose stores member holds points of service onto OccStoreFinderSearchPageDto.
 * The JSON name stores feeds the DTO's stores field, even though the adapter and the local are
 * named pointsOfService.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [OccStoreFinderSearchPageDto].
 *
 * @param moshi [Moshi] instance used to construct [JsonAdapter] for the subtypes.
 */
class OccStoreFinderSearchPageDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OccStoreFinderSearchPageDto>() {
    /**
     * Index 0 is stores; any other name yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stores")

    private val pointsOfServiceAdapter: JsonAdapter<List<OccPointOfServiceDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OccPointOfServiceDto::class.java),
            emptySet(),
            "stores"
        )

    /**
     * Without a stores member the result holds null; if the member repeats, the last array wins.
     */
    override fun fromJson(reader: JsonReader): OccStoreFinderSearchPageDto {
        reader.beginObject()
        var pointsOfService: List<OccPointOfServiceDto?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pointsOfService = pointsOfServiceAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccStoreFinderSearchPageDto(pointsOfService)
    }

    override fun toJson(writer: JsonWriter, value: OccStoreFinderSearchPageDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("stores")
        // Written under the same stores name that fromJson reads, so the output parses back.
        pointsOfServiceAdapter.toJson(writer, value.stores)
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 characters of prefix, 27 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
            .append("OccStoreFinderSearchPageDto")
            .append(')')
    }
}
