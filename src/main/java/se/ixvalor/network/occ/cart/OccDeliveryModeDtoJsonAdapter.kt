/*
 * Reads and writes OccDeliveryModeDto as a JSON object through Moshi's streaming reader and
 * writer. fromJson matches each key against the options table, hands the value to the shared
 * string or price adapter, and skips unknown keys. toJson writes all four keys in a fixed order.
 */
package se.ixvalor.network.occ.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OccDeliveryModeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccDeliveryModeDto>() {
    override fun fromJson(reader: JsonReader): OccDeliveryModeDto {
        var code: String? = null
        var deliveryCost: OccPriceDto? = null
        var description: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so these branch numbers must
            // follow that list's order; a repeated key overwrites the earlier value and an absent
            // one stays null.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> deliveryCost = deliveryCostAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys give -1; skipping both name and value keeps the reader aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccDeliveryModeDto(
            code = code,
            deliveryCost = deliveryCost,
            description = description,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: OccDeliveryModeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("deliveryCost")
        deliveryCostAdapter.toJson(writer, value_.deliveryCost)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    /**
     * A capacity of 40 fits the text exactly: 21 characters for the prefix with its opening
     * parenthesis, 18 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OccDeliveryModeDto").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "deliveryCost", "description", "name")

    /**
     * One string adapter serves code, description and name alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "code"
    )

    private val deliveryCostAdapter: JsonAdapter<OccPriceDto?> = moshi.adapter(
        OccPriceDto::class.java, emptySet(),
        "deliveryCost"
    )
}
