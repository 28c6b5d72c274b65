/*
 * Reads and writes EcoTimeSlotsDto as an object with required title and message strings. Unlike
 * the optional-field adapters, fromJson rejects a JSON null as soon as it reads one, and it
 * rejects an absent key after the object closes. As a result, the constructor only receives two
 * non-null strings.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EcoTimeSlotsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EcoTimeSlotsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): EcoTimeSlotsDto? {
        reader.beginObject()
        var title: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"title": null}, fails here, and the error names the
                // key; the same shared adapter also reads message.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject. If a key never appeared, as in {"title":"x"},
        // missingProperty reports the absent one; if both are absent, title is reported because it
        // is evaluated first.
        return EcoTimeSlotsDto(
            title ?: throw Util.missingProperty("title", "title", reader),
            message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcoTimeSlotsDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 matches 21 + 15 + 1 characters.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("EcoTimeSlotsDto").append(')').toString()
    }
}
