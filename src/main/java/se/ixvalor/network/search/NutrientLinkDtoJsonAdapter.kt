/*
 * Reads and writes NutrientLinkDto as a JSON object with the keys amount, description and unit.
 * amount goes through a list-of-String adapter, while description and unit share one string
 * adapter. fromJson gathers the fields into locals and builds the DTO after the object ends.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class NutrientLinkDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NutrientLinkDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "description",
            "unit")

    /**
     * A null amount reads as a null list, and an empty JSON array gives an empty list.
     */
    private val amountAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "amount")

    /**
     * Although created with the name description, this adapter also reads and writes unit.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * 37 is the length of GeneratedJsonAdapter(NutrientLinkDto): 21 plus 15 plus 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("NutrientLinkDto").append(')') 
    }

    override fun fromJson(reader: JsonReader): NutrientLinkDto {
        var amount: List<String>? = null
        var description: String? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> unit = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NutrientLinkDto(
            amount = amount,
            description = description,
            unit = unit
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null output wrap the
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NutrientLinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
