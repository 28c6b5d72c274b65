/*
 * Converts ForgottenPasswordRequest to and from a one-key JSON object whose email value is
 * required and non-null. fromJson skips any other key, fails at once on an explicit null email and
 * fails after endObject on a missing one. toJson writes only email.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ForgottenPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ForgottenPasswordRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ForgottenPasswordRequest" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): ForgottenPasswordRequest {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null email here throws unexpectedNull instead of being left for the
                // missingProperty check below.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Email is still null here only when no email key was seen, for example for an empty
        // object {}.
        return ForgottenPasswordRequest(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: ForgottenPasswordRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, request.email)
        writer.endObject()
    }
}
