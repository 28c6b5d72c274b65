/*
 * Reads and writes MaxNumberOfUseWithUnitDto as a JSON object with the keys unit and value, using
 * a String adapter and a Double adapter taken from Moshi at construction. For a class marked
 * @JsonClass(generateAdapter = true), Moshi loads the same-package class named after it with a
 * JsonAdapter suffix and calls its Moshi constructor.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MaxNumberOfUseWithUnitDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaxNumberOfUseWithUnitDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "unit")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "value")

    override fun fromJson(
        reader: JsonReader
    ): MaxNumberOfUseWithUnitDto {
        var unit: String? = null
        var value: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unit = stringAdapter.fromJson(reader)
                1 -> value = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unconsumed, so both skips are needed before the
                    // next key. For example, {"unit":"ml","value":5,"x":[1]} yields unit "ml" and
                    // value 5.0.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MaxNumberOfUseWithUnitDto(
            unit = unit,
            value = value
        )
    }

    override fun toJson(
        writer: JsonWriter,
        dto: MaxNumberOfUseWithUnitDto?
    ) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        stringAdapter.toJson(writer, dto.unit)
        writer.name("value")
        doubleAdapter.toJson(writer, dto.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MaxNumberOfUseWithUnitDto" + ")"
}
