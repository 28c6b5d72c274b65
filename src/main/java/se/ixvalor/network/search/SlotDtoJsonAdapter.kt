/*
 * Reads and writes SlotDto as JSON with Moshi. fromJson collects slotId, sku and productData from
 * whatever keys appear, skips unknown ones, and builds the DTO after the object closes. toJson
 * writes the same three keys in order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlotDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SlotDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("slotId", "sku", "productData")

    /**
     * One String adapter is shared by slotId and sku because both fields have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "slotId")

    private val productDataAdapter: JsonAdapter<ProductDataDto?> =
        moshi.adapter(ProductDataDto::class.java, emptySet(), "productData")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("SlotDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SlotDto {
        var slotId: String? = null
        var sku: String? = null
        var productData: ProductDataDto? = null
        reader.beginObject()
        // A missing key leaves its field null, which later makes toCampaignItem return null. A
        // duplicate key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slotId = stringAdapter.fromJson(reader)
                1 -> sku = stringAdapter.fromJson(reader)
                2 -> productData = productDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SlotDto(
            slotId = slotId,
            sku = sku,
            productData = productData)
    }

    override fun toJson(writer: JsonWriter, value_: SlotDto?) {
        // A null SlotDto is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slotId")
        stringAdapter.toJson(writer, value_.slotId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("productData")
        productDataAdapter.toJson(writer, value_.productData)
        writer.endObject()
    }
}
