/*
 * Reads and writes Announcement as a JSON object with the members Title, Text and Url. Title and
 * Text are required: fromJson rejects an explicit JSON null for either as soon as it is read, and
 * rejects a missing key once the whole object has been read. Url may be null or absent.
 */
package se.ixvalor.network.digital

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("MagicNumber")
class AnnouncementJsonAdapter(moshi: Moshi) : JsonAdapter<Announcement>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Title", "Text", "Url")
    /**
     * Both required fields share this adapter. Its String type is non-null, so the null checks
     * below guard what it returns.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Url")

    override fun fromJson(reader: JsonReader): Announcement {
        var title: String? = null
        var text: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit "Title": null fails here at once and never reaches the
                    // missing-property check below.
                    if (title == null) {
                        throw Util.unexpectedNull("Title", "Title", reader)
                    }
                }

                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("Text", "Text", reader)
                    }
                }

                2 -> url = nullableStringAdapter.fromJson(reader)

                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null here can only mean the Title key never appeared, because an explicit null already
        // threw inside the loop.
        if (title == null) {
            throw Util.missingProperty("Title", "Title", reader)
        }

        if (text == null) {
            throw Util.missingProperty("Text", "Text", reader)
        }

        return Announcement(title, text, url)
    }

    override fun toJson(writer: JsonWriter, value_: Announcement?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("Title")
        stringAdapter.toJson(writer, value_.Title)

        writer.name("Text")
        stringAdapter.toJson(writer, value_.Text)

        writer.name("Url")
        nullableStringAdapter.toJson(writer, value_.Url)

        writer.endObject()
    }

    /**
     * 34 is the exact length of the result: 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Announcement").append(')')
    }
}
