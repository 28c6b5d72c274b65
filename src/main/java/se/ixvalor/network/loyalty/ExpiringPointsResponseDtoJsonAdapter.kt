/*
 * Reads and writes ExpiringPointsResponseDto as a JSON object with the keys amount and expiryDate.
 * fromJson walks the object's keys and hands each known key to a field adapter that is fetched
 * once from Moshi at construction. toJson writes both keys back in a fixed order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExpiringPointsResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpiringPointsResponseDto>() {
    /**
     * The order here sets the index that selectName returns: 0 is amount, 1 is expiryDate, and -1
     * is anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "expiryDate")

    private val amountAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

    private val expiryDateAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "expiryDate")

    /**
     * The capacity of 47 is the exact length of the result: 21 for the prefix, 25 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ExpiringPointsResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ExpiringPointsResponseDto {
        // Both stay null when their key is absent, so neither field is required.
        var amount: Int? = null
        var expiryDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = amountAdapter.fromJson(reader)
                }
                1 -> {
                    expiryDate = expiryDateAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExpiringPointsResponseDto(
            amount = amount,
            expiryDate = expiryDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpiringPointsResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("expiryDate")
        expiryDateAdapter.toJson(writer, value_.expiryDate)
        writer.endObject()
    }
}
