/*
 * Maps Device to and from a JSON object with "ip" and "userAgent" keys, both handled by one shared
 * string adapter. Reading takes keys in any order and builds the Device after the object closes;
 * writing emits both keys in fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ip", "userAgent")

    /**
     * Though tagged with the "ip" field name, this adapter also serves userAgent, since both
     * properties share the nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "ip"
    )

    override fun fromJson(reader: JsonReader): Device {
        var ip: String? = null
        var userAgent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ip = stringAdapter.fromJson(reader)
                1 -> userAgent = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Device(
            ip = ip,
            userAgent = userAgent,
        )
    }

    /**
     * A null Device is rejected here; callers that must write null need the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ip")
        stringAdapter.toJson(writer, value_.ip)
        writer.name("userAgent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }
}
