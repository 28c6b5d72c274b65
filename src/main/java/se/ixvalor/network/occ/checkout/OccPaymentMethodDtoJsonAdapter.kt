/*
 * Reads and writes the JSON object for a payment method, mapping the keys code, name, description
 * and paymentInfoType onto OccPaymentMethodDto. The three text fields share one nullable string
 * adapter. paymentInfoType is handed to the adapter Moshi supplies for OccPaymentMethodInfoDto, so
 * the nested object is parsed within the same pass over the reader.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccPaymentMethodDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccPaymentMethodDto>() {
    /**
     * The order of these names fixes the indexes that selectName returns and that fromJson matches
     * on, so a new key must be added here and as a matching branch in the when together.
     */
    private val options = JsonReader.Options.of(
        "code",
        "name",
        "description",
        "paymentInfoType",
    )
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")
    private val paymentInfoTypeAdapter = moshi.adapter<OccPaymentMethodInfoDto?>(OccPaymentMethodInfoDto::class.java, emptySet(), "paymentInfoType")

    override fun fromJson(reader: JsonReader): OccPaymentMethodDto {
        var code: String? = null
        var name: String? = null
        var description: String? = null
        var paymentInfoType: OccPaymentMethodInfoDto? = null
        reader.beginObject()
        // Keys may arrive in any order; a key absent from the input leaves its field null, and a
        // repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> paymentInfoType = paymentInfoTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPaymentMethodDto(
            code = code,
            name = name,
            description = description,
            paymentInfoType = paymentInfoType,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OccPaymentMethodDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, dto.code)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("description")
        stringAdapter.toJson(writer, dto.description)
        writer.name("paymentInfoType")
        // Every key name is written, but whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        paymentInfoTypeAdapter.toJson(writer, dto.paymentInfoType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OccPaymentMethodDto)"
}
