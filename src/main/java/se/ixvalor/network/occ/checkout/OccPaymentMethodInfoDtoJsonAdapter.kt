/*
 * Converts the nested paymentInfoType object between JSON and OccPaymentMethodInfoDto, one key per
 * constructor field. fromJson walks the object once, storing each known key by its index in
 * options and skipping any other key along with its value, then builds the DTO. toJson writes the
 * three keys back in a fixed order.
 */
package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccPaymentMethodInfoDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OccPaymentMethodInfoDto>() {
    private val options = JsonReader.Options.of(
        "code",
        "name",
        "description",
    )
    /**
     * One nullable string adapter serves all three fields; the "code" label does not limit it to
     * that key.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): OccPaymentMethodInfoDto {
        var code: String? = null
        var name: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key must have both its name and its value consumed, or the
                    // loop would not advance past it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccPaymentMethodInfoDto(
            code = code,
            name = name,
            description = description,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OccPaymentMethodInfoDto?) {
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
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OccPaymentMethodInfoDto)"
}
