/*
 * Reads and writes PurchaseOfferResponse as a JSON object with reference, status and emailSuccess.
 * fromJson routes each known key to a string or boolean adapter, skips other keys and leaves
 * absent ones null. It then calls the constructor directly, since no property is required. toJson
 * writes the three names in the same order.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseOfferResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseOfferResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("reference", "status", "emailSuccess")

    /**
     * Shared by reference and status; "reference" is only the lookup name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "reference")

    /**
     * Uses the boxed Boolean type so that it matches the nullable emailSuccess field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "emailSuccess"
        )

    override fun fromJson(reader: JsonReader): PurchaseOfferResponse {
        var reference: String? = null
        var status: String? = null
        var emailSuccess: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 is reference, 1 is status and 2 is emailSuccess, following options; -1 is
            // any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> reference = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> emailSuccess = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // A missing or null key simply yields a null field here; no exception is raised.
        return PurchaseOfferResponse(
            reference = reference,
            status = status,
            emailSuccess = emailSuccess
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PurchaseOfferResponse?
    ) {
        // Rejects a null top-level value unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null fields appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("emailSuccess")
        nullableBooleanAdapter.toJson(writer, value_.emailSuccess)
        writer.endObject()
    }

    /**
     * 21 + 21 + 1 = 43 characters, matching the capacity.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PurchaseOfferResponse")
            append(')')
        }
}
