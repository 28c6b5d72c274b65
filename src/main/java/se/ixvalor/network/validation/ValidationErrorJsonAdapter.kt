/*
 * Converts ValidationError to and from JSON with Moshi, handing each field to an adapter taken
 * from the Moshi instance at construction. Reading matches keys against options by index, rejects
 * a missing or null errorCode, leaves errorMessage null when it is absent, and skips unknown keys.
 * Writing always emits both names.
 */
package se.ixvalor.network.validation

import app.cart.validation.ValidationErrorCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorMessage")

    private val errorCodeAdapter: JsonAdapter<ValidationErrorCode> = moshi.adapter(ValidationErrorCode::class.java, emptySet(), "errorCode")

    private val errorMessageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorMessage")

    /**
     * Walks the object once, so a repeated key overwrites the earlier value and the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ValidationError {
        var errorCode: ValidationErrorCode? = null
        var errorMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws, since errorCode is non-null in ValidationError.
                0 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                1 -> errorMessage = errorMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If errorCode is still null here, the key never appeared, and a missing-property error is
        // thrown.
        return ValidationError(
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
            errorMessage = errorMessage
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationError?) {
        // Null values are refused, so callers who want null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        errorCodeAdapter.toJson(writer, value.errorCode)
        writer.name("errorMessage")
        errorMessageAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {

        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ValidationError").append(')')
        }
    }
}
