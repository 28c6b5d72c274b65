/*
 * Reads and writes OccSeldaVikResultListDto as a JSON object with pagination and seldaVik members.
 * fromJson maps each selectName index to a local and delegates to the pagination adapter or a list
 * adapter, then builds the DTO. toJson emits both members in that same order.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * [JsonAdapter] for [OccSeldaVikResultListDto].
 *
 * @param moshi [Moshi] instance used to construct [JsonAdapter] for the subtypes.
 */
class OccSeldaVikResultListDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<OccSeldaVikResultListDto>() {
    /**
     * Positions 0 and 1 are bound to pagination and seldaVik in fromJson; reordering the names
     * breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pagination", "seldaVik")

    private val paginationAdapter: JsonAdapter<OccPagination?> =
        moshi.adapter(OccPagination::class.java, emptySet(), "pagination")

    /**
     * The parameterized type makes Moshi supply an adapter that reads a JSON array element by
     * element into OccCartDto.
     */
    private val seldaVikAdapter: JsonAdapter<List<OccCartDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OccCartDto::class.java),
            emptySet(), "seldaVik"
        )


    /**
     * Members absent from the input stay null, and a repeated member keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OccSeldaVikResultListDto {
        reader.beginObject()
        var pagination: OccPagination? = null
        var seldaVik: List<OccCartDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pagination = paginationAdapter.fromJson(reader)
                }
                1 -> {
                    seldaVik = seldaVikAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue, because the unmatched name is still
                    // pending when selectName returns -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccSeldaVikResultListDto(pagination, seldaVik)
    }

    override fun toJson(writer: JsonWriter, value: OccSeldaVikResultListDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both names are always written, even when a field is null; the sub-adapters decide how
        // null is encoded.
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("seldaVik")
        seldaVikAdapter.toJson(writer, value.seldaVik)
        writer.endObject()
    }

    /**
     * The capacity only presizes the buffer; the text does not depend on its value.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
            .append("OccSeldaVikResultListDto")
            .append(')')
    }
}
