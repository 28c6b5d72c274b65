/*
 * Reads and writes the JSON object holding the paymentModes list for OccPaymentModesListResultDto.
 * Each list element is parsed by the element adapter Moshi supplies for OccPaymentMethodDto, so
 * one call here drives the whole nested parse down to each payment info object.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class OccPaymentModesListResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccPaymentModesListResultDto>() {
    private val options = JsonReader.Options.of(
        "paymentModes",
    )
    /**
     * The parameterised type List<OccPaymentMethodDto> is built at runtime because a plain Kotlin
     * class literal cannot carry the element type.
     */
    private val paymentModesAdapter = moshi.adapter<List<OccPaymentMethodDto>?>(Types.newParameterizedType(List::class.java, OccPaymentMethodDto::class.java), emptySet(), "paymentModes")

    override fun fromJson(reader: JsonReader): OccPaymentModesListResultDto {
        var paymentModes: List<OccPaymentMethodDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentModes = paymentModesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPaymentModesListResultDto(
            paymentModes = paymentModes,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OccPaymentModesListResultDto?) {
        // Writing a null DTO throws here instead of emitting JSON null, so callers that need null
        // output must wrap the adapter with nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentModes")
        paymentModesAdapter.toJson(writer, dto.paymentModes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OccPaymentModesListResultDto)"
}
