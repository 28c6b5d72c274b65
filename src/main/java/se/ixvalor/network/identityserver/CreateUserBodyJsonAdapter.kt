/*
 * Converts CreateUserBody to and from a JSON object with four keys, all required and non-null.
 * fromJson walks the object once, matches each key against options by index and keeps the value in
 * a local, then builds the body only after endObject. toJson writes the same four keys in a fixed
 * order. Both directions share the one string adapter and the one boolean adapter taken from the
 * Moshi instance at construction.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CreateUserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserBody>() {
    /**
     * The index order here is the contract with the when branches in fromJson: email is 0,
     * password 1, isCompany 2, acceptNewsLetter 3. Reordering these names without renumbering the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "isCompany",
            "acceptNewsLetter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCompany")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CreateUserBody" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): CreateUserBody {
        var email: String? = null
        var password: String? = null
        var isCompany: Boolean? = null
        var acceptNewsLetter: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once through unexpectedNull,
                // while an absent key is only caught after the loop.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
                        reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> isCompany = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompany", "isCompany", reader)
                3 -> acceptNewsLetter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptNewsLetter", "acceptNewsLetter", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local null, so a body without acceptNewsLetter, for
        // example, throws missingProperty here instead of defaulting to false.
        return CreateUserBody(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                isCompany = isCompany ?: throw Util.missingProperty("isCompany", "isCompany", reader),
                acceptNewsLetter = acceptNewsLetter ?: throw Util.missingProperty("acceptNewsLetter",
                        "acceptNewsLetter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateUserBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("isCompany")
        booleanAdapter.toJson(writer, value_.isCompany)
        writer.name("acceptNewsLetter")
        booleanAdapter.toJson(writer, value_.acceptNewsLetter)
        writer.endObject()
    }
}
