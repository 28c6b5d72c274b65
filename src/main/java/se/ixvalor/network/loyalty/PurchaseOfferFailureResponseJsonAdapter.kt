/*
 * Reads and writes PurchaseOfferFailureResponse as a flat JSON object of six optional string
 * properties. fromJson maps each recognised key to an index and decodes it with one shared
 * nullable string adapter. It skips unknown keys and leaves missing ones null, so an absent key
 * never makes decoding fail. toJson writes all six names back in declaration order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseOfferFailureResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseOfferFailureResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status", "errorCode", "type", "title", "detail",
            "traceId"
        )

    /**
     * One adapter serves all six properties; "status" is only the name given at lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): PurchaseOfferFailureResponse {
        var status: String? = null
        var errorCode: String? = null
        var type: String? = null
        var title: String? = null
        var detail: String? = null
        var traceId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The indices follow the order of the names in options (0 status through 5 traceId),
            // so reordering that list means reordering these branches too.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> status =
                    nullableStringAdapter.fromJson(reader)

                1 -> errorCode =
                    nullableStringAdapter.fromJson(reader)

                2 -> type =
                    nullableStringAdapter.fromJson(reader)

                3 -> title =
                    nullableStringAdapter.fromJson(reader)

                4 -> detail =
                    nullableStringAdapter.fromJson(reader)

                5 -> traceId =
                    nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Every property is nullable and read as null when absent, so the primary constructor is
        // called directly, with no mask or reflection.
        return PurchaseOfferFailureResponse(
            status = status,
            errorCode = errorCode,
            type = type,
            title = title,
            detail = detail,
            traceId = traceId
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PurchaseOfferFailureResponse?
    ) {
        // Rejects a null top-level value unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order; null values follow the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value_.errorCode)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("traceId")
        nullableStringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }

    /**
     * 21 + 28 + 1 = 50 characters, matching the capacity.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("PurchaseOfferFailureResponse")
            append(')')
        }
}
