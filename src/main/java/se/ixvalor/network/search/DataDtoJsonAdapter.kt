/*
 * Reads and writes DataDto as a JSON object with "slots" and "custom" keys, handing each value to
 * a nested adapter fetched from Moshi once at construction. fromJson fills locals while scanning
 * keys in any order and builds the DTO at the end, so absent keys stay null; toJson always emits
 * both names in fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DataDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("slots", "custom")

    /**
     * The parameterized List<SlotDto> type makes Moshi resolve a list adapter whose element
     * conversion goes through the SlotDto adapter.
     */
    private val nullableListOfNullableSlotDtoAdapter: JsonAdapter<List<SlotDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SlotDto::class.java),
        emptySet(), "slots"
    )

    private val nullableCustomDtoAdapter: JsonAdapter<CustomDto?> = moshi.adapter(
        CustomDto::class.java, emptySet(), "custom"
    )

    override fun fromJson(reader: JsonReader): DataDto {
        var slots: List<SlotDto>? = null
        var custom: CustomDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slots = nullableListOfNullableSlotDtoAdapter.fromJson(reader)
                1 -> custom = nullableCustomDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataDto(
            slots = slots,
            custom = custom,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slots")
        nullableListOfNullableSlotDtoAdapter.toJson(writer, value_.slots)
        writer.name("custom")
        nullableCustomDtoAdapter.toJson(writer, value_.custom)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DataDto").append(')')
    }
}
