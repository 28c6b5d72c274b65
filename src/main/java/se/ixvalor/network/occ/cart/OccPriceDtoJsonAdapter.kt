package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccPriceDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccPriceDto>() {
    /**
     * selectName yields the index of each name in this list, and the numbered branches in fromJson
     * rely on that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currencyIso",
            "formattedValue",
            "formattedValueWithoutTax",
            "maxQuantity",
            "minQuantity",
            "priceType",
            "value",
            "valueWithoutTax",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "currencyIso",
        )

    /**
     * The boxed types requested here and for Double let a JSON null read back as null. minQuantity
     * shares this adapter with maxQuantity, and valueWithoutTax shares the Double one with value.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "maxQuantity",
        )

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "value",
        )

    override fun fromJson(reader: JsonReader): OccPriceDto {
        var currencyIso: String? = null
        var formattedValue: String? = null
        var formattedValueWithoutTax: String? = null
        var maxQuantity: Int? = null
        var minQuantity: Int? = null
        var priceType: String? = null
        var value: Double? = null
        var valueWithoutTax: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its field null, and a repeated key keeps its last value. A
            // value of the wrong JSON type fails inside the delegate adapter.
            when (reader.selectName(options)) {
                0 -> currencyIso = stringAdapter.fromJson(reader)
                1 -> formattedValue = stringAdapter.fromJson(reader)
                2 -> formattedValueWithoutTax = stringAdapter.fromJson(reader)
                3 -> maxQuantity = intAdapter.fromJson(reader)
                4 -> minQuantity = intAdapter.fromJson(reader)
                5 -> priceType = stringAdapter.fromJson(reader)
                6 -> value = doubleAdapter.fromJson(reader)
                7 -> valueWithoutTax = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Consuming both the name and the value keeps the loop positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPriceDto(
            currencyIso = currencyIso,
            formattedValue = formattedValue,
            formattedValueWithoutTax = formattedValueWithoutTax,
            maxQuantity = maxQuantity,
            minQuantity = minQuantity,
            priceType = priceType,
            value = value,
            valueWithoutTax = valueWithoutTax,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OccPriceDto?,
    ) {
        // Null is refused, so a caller that may pass null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyIso")
        stringAdapter.toJson(writer, value_.currencyIso)
        writer.name("formattedValue")
        stringAdapter.toJson(writer, value_.formattedValue)
        writer.name("formattedValueWithoutTax")
        stringAdapter.toJson(writer, value_.formattedValueWithoutTax)
        writer.name("maxQuantity")
        intAdapter.toJson(writer, value_.maxQuantity)
        writer.name("minQuantity")
        intAdapter.toJson(writer, value_.minQuantity)
        writer.name("priceType")
        stringAdapter.toJson(writer, value_.priceType)
        // value is written like the other fields. A null value is dropped by the writer unless
        // serializeNulls is on.
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("valueWithoutTax")
        doubleAdapter.toJson(writer, value_.valueWithoutTax)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("OccPriceDto")
            append(')')
        }
}
