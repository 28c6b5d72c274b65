/*
 * Converts ReclamationOrder to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matches each one against a fixed name table and hands its
 * value to a per-type delegate adapter, then builds the order from what it collected. toJson
 * writes all six keys back in a fixed order through the same delegates, which are looked up once
 * from the Moshi instance at construction and reused on every call.
 */
package se.ixvalor.network.external

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import reclamation.CancellationRequest

class ReclamationOrderJsonAdapter(moshi: Moshi) : JsonAdapter<ReclamationOrder>() {
    /**
     * The positions in this list are the indexes that selectName returns, so they must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "orderId", "status", "createdAt", "updatedAt", "channel")
    /**
     * The boxed Integer type gives an adapter that can read and write null.
     */
    private val reclamationIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * This one adapter serves all five string properties, not only orderId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val statusAdapter: JsonAdapter<CancellationRequest?> = moshi.adapter(CancellationRequest::class.java, emptySet(), "status")
    override fun fromJson(reader: JsonReader): ReclamationOrder? {
        reader.beginObject()
        var reclamationId: Int? = null
        var orderId: String? = null
        var status: CancellationRequest? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var channel: String? = null
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped together with its value. A repeated key
            // overwrites the earlier value, and a key that never appears leaves null.
            when (reader.selectName(options)) {
                0 -> reclamationId = reclamationIdAdapter.fromJson(reader)
                1 -> orderId = stringAdapter.fromJson(reader)
                2 -> status = statusAdapter.fromJson(reader)
                3 -> createdAt = stringAdapter.fromJson(reader)
                4 -> updatedAt = stringAdapter.fromJson(reader)
                5 -> channel = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReclamationOrder(
            id = reclamationId,
            orderId = orderId,
            status = status,
            createdAt = createdAt,
            updatedAt = updatedAt,
            channel = channel
        )
    }

    /**
     * Every key is written even when its value is null; the writer's serializeNulls setting
     * decides whether null entries appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: ReclamationOrder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        reclamationIdAdapter.toJson(writer, value_.id)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the label: 21 characters for the prefix, 16 for the class name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReclamationOrder").append(')')
    }
}
