/*
 * Reads and writes OccTaxValueDto JSON with Moshi, handling the names "appliedValue" and "value"
 * and handing each one to its own field adapter. fromJson scans the object once, storing the known
 * fields and skipping all others, so a field that is left out stays null. toJson writes both names
 * in a fixed order and passes null values on to the field adapters.
 */
package se.ixvalor.network.occ.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ixvalor.network.occ.cart.OccPriceDto

class OccTaxValueDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OccTaxValueDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appliedValue", "value")

    private val appliedValueAdapter: JsonAdapter<OccPriceDto?> =
        moshi.adapter<OccPriceDto?>(OccPriceDto::class.java, emptySet(), "appliedValue")

    /**
     * javaObjectType requests the boxed Double, so this adapter can carry a null value.
     */
    private val valueAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "value")

    public override fun fromJson(reader: JsonReader): OccTaxValueDto {
        var _reader: JsonReader = reader
        var appliedValueValue: OccPriceDto? = null
        var valueValue: Double? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> appliedValueValue = appliedValueAdapter.fromJson(_reader)
                // The indices follow the order given in options, and a duplicated key keeps its
                // last value.
                1 -> valueValue = valueAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return OccTaxValueDto(
            appliedValue = appliedValueValue,
            value = valueValue
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OccTaxValueDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedValue")
        appliedValueAdapter.toJson(writer, value_.appliedValue)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 36 exactly fits 21 + 14 + 1 characters of the resulting string.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OccTaxValueDto").append(')')
    }
}
