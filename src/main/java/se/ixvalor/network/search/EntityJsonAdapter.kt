/*
 * Reads and writes Entity as a JSON object with "id", "type" and "slotId" string keys, using one
 * string adapter for all three. Keys may arrive in any order and a repeated key overwrites the
 * earlier value; unknown keys are skipped and missing ones stay null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "slotId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): Entity {
        var id: String? = null
        var type: String? = null
        var slotId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> slotId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // slotId comes back null when the JSON lacks it; Entity.withDefaultSlotId can fill it in
        // afterwards.
        return Entity(
            id = id,
            type = type,
            slotId = slotId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written even for null values; whether such pairs reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("slotId")
        stringAdapter.toJson(writer, value_.slotId)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Entity").append(')')
    }
}
