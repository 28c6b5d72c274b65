/*
 * Maps Session to and from a JSON object with one key, dy, using a Moshi String adapter. fromJson
 * ignores every other key and leaves dy null when it is absent. toJson refuses a null Session.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dy")

    private val dyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "dy")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Session").append(')')
    }

    override fun fromJson(reader: JsonReader): Session {
        var dy: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If dy appears more than once, the last value wins.
                0 -> dy = dyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Session(
            dy = dy)
    }

    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether a null dy is written as JSON null or dropped depends on the writer's
        // serializeNulls setting.
        writer.name("dy")
        dyAdapter.toJson(writer, value_.dy)
        writer.endObject()
    }
}
