/*
 * Reads and writes PurchaseRalveVioBody, whose single channel property is a required, non-null
 * string. fromJson fails in two distinct ways. An explicit JSON null throws at once, through
 * Util.unexpectedNull. A missing key throws only after the whole object has been read, through
 * Util.missingProperty. Unknown keys are skipped, and toJson writes channel alone.
 */
package se.ixvalor.network.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseRalveVioBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseRalveVioBody>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("channel")

    /**
     * Non-null String type, so a null result from it is treated as an error just below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): PurchaseRalveVioBody {
        var channel: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is rejected here, while the key is being read, rather than
                    // being left for the absence check.
                    channel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "channel",
                                "channel",
                                reader
                            )
                }
            }
        }

        reader.endObject()

        // channel can still be null only if the key never appeared, which leads to the
        // missing-property error.
        return PurchaseRalveVioBody(
            channel = channel
                ?: throw Util.missingProperty(
                    "channel",
                    "channel",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PurchaseRalveVioBody?
    ) {
        // Rejects a null top-level value unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output always holds exactly one key, channel.
        writer.beginObject()
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("PurchaseRalveVioBody")
            append(')')
        }
}
