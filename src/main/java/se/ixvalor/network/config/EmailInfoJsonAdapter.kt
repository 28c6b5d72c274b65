/*
 * Translates EmailInfo to and from a two-key JSON object with optional name and email. fromJson
 * fills whichever keys are present and ignores the rest. Even for an empty object {}, it returns
 * an EmailInfo with both fields null. toJson writes name before email.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmailInfoJsonAdapter(moshi: Moshi) : JsonAdapter<EmailInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "email")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): EmailInfo? {
        reader.beginObject()
        var name: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> email = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailInfo(name, email)
    }

    override fun toJson(writer: JsonWriter, value_: EmailInfo?) {
        // A null record throws instead of writing JSON null; callers that need JSON null use the
        // nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("email")
        // A null email is passed to the shared adapter as JSON null. The writer may drop it, along
        // with its name, unless it serializes nulls.
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("EmailInfo").append(')').toString()
    }
}
