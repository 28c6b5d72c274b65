/*
 * Converts PriceDataDto to and from a JSON object with Moshi, sending both prices through one
 * shared Double adapter. fromJson reads the object's names once, matches each against the options
 * table by index, and builds the DTO only after endObject, so a missing key leaves its price null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "PropertyName")
internal class PriceDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDataDto>() {

    /**
     * The order here fixes the indexes selectName returns: 0 is b2bPrice and 1 is b2cPrice, while
     * names not in the table give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("b2bPrice", "b2cPrice", )
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "b2bPrice", )
    override fun fromJson(reader: JsonReader): PriceDataDto {
        reader.beginObject()
        var b2bPrice: Double? = null
        var b2cPrice: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so its last occurrence wins.
                    b2bPrice = doubleAdapter.fromJson(reader)
                }
                1 -> {
                    b2cPrice = doubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceDataDto(
            b2bPrice = b2bPrice,
            b2cPrice = b2cPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written on every call, in fixed order, and how each null value is written
        // is left to doubleAdapter.
        writer.beginObject()
        writer.name("b2bPrice")
        doubleAdapter.toJson(writer, value_.b2bPrice)
        writer.name("b2cPrice")
        doubleAdapter.toJson(writer, value_.b2cPrice)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 characters for the prefix, 12 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("PriceDataDto").append(')')
        }

}
