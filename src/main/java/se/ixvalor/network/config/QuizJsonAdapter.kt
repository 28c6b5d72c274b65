/*
 * Converts Quiz to and from JSON with four optional string keys: url, button_text, section_header
 * and type. One nullable String adapter serves every field, so fromJson never fails on a missing
 * or null key and leaves such fields null; unknown keys are skipped. toJson writes the keys in the
 * same order and throws on a null Quiz.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class QuizJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Quiz>() {
    /**
     * This order sets the index that selectName returns, matching branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "button_text",
        "section_header", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): Quiz {
        var url: String? = null
        var buttonText: String? = null
        var sectionHeader: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; no required-field check follows,
                // since every Quiz parameter accepts null.
                0 -> url = stringAdapter.fromJson(reader)
                1 -> buttonText = stringAdapter.fromJson(reader)
                2 -> sectionHeader = stringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Quiz(
            url = url,
            button_text = buttonText,
            section_header = sectionHeader,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: Quiz?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("button_text")
        stringAdapter.toJson(writer, value.button_text)
        writer.name("section_header")
        stringAdapter.toJson(writer, value.section_header)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 26 is 21 + 4 + 1, the length of the returned string.
     */
    override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Quiz").append(')')
        .toString()
}
