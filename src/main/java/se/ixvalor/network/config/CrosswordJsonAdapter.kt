/*
 * Maps the JSON form of Crossword, whose five keys are snake_case and may each be null or missing.
 * fromJson reads into camelCase locals indexed by options, skips any other key, and passes the
 * locals to the constructor in declaration order. toJson writes the keys back from the snake_case
 * properties in that same order, using one shared nullable String adapter.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CrosswordJsonAdapter(moshi: Moshi) : JsonAdapter<Crossword>() {
    /**
     * Index order here must match the when branches in fromJson; selecting "deadline_text" yields
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "submit_url",
        "button_text",
        "section_header",
        "deadline_text"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Crossword? {
        reader.beginObject()
        var url: String? = null
        var submitUrl: String? = null
        var buttonText: String? = null
        var sectionHeader: String? = null
        var deadlineText: String? = null
        // If a key repeats in the input, it is read again and the later value wins. A key that
        // never appears leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> submitUrl = stringAdapter.fromJson(reader)
                2 -> buttonText = stringAdapter.fromJson(reader)
                3 -> sectionHeader = stringAdapter.fromJson(reader)
                4 -> deadlineText = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Crossword(url, submitUrl, buttonText, sectionHeader, deadlineText)
    }

    override fun toJson(writer: JsonWriter, value_: Crossword?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("submit_url")
        stringAdapter.toJson(writer, value_.submit_url)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.button_text)
        writer.name("section_header")
        stringAdapter.toJson(writer, value_.section_header)
        writer.name("deadline_text")
        stringAdapter.toJson(writer, value_.deadline_text)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for
        // "Crossword", and 1 for the closing parenthesis.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Crossword").append(')').toString()
    }
}
