/*
 * Converts CustomDto to and from a JSON object with a single "title" key, delegating the string
 * value to an adapter obtained from Moshi at construction. fromJson keeps the value in a local and
 * builds the DTO once the object closes; toJson always writes the key.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun fromJson(reader: JsonReader): CustomDto {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "title" or -1 for any other key; a repeated "title"
            // overwrites the earlier value and a missing one leaves title null.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomDto(
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("CustomDto").append(')')
    }
}
