package se.ixvalor.network.occ.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OccSwishStatusResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OccSwishStatusResultDto>() {
    /**
     * Indexes 0, 1 and 2 here match the branches in fromJson; for example, a status key yields 1
     * and fills status.
     */
    private val options = JsonReader.Options.of(
        "orderCode",
        "status",
        "url",
    )
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "orderCode")

    override fun fromJson(reader: JsonReader): OccSwishStatusResultDto {
        var orderCode: String? = null
        var status: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderCode = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OccSwishStatusResultDto(
            orderCode = orderCode,
            status = status,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OccSwishStatusResultDto?) {
        // A null DTO throws instead of writing JSON null; wrap the adapter with nullSafe()
        // wherever null must be written.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderCode")
        stringAdapter.toJson(writer, dto.orderCode)
        writer.name("status")
        stringAdapter.toJson(writer, dto.status)
        writer.name("url")
        stringAdapter.toJson(writer, dto.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OccSwishStatusResultDto)"
}
