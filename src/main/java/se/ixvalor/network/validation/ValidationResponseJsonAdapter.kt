/*
 * Parses and writes ValidationResponse JSON with Moshi and keeps the data class defaults when a
 * field is absent. While reading, a bitmask records which constructor parameters were supplied.
 * When both are present, the constructor is called directly. Otherwise the Kotlin defaults
 * constructor is looked up by reflection, cached in constructorRef and passed the mask so it fills
 * in the gaps. An explicit JSON null for either field throws instead of falling back to a default.
 */
package se.ixvalor.network.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValidationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors", "success")

    private val errorsAdapter: JsonAdapter<List<ValidationError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValidationError::class.java), emptySet(), "errors")

    private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<ValidationResponse>? = null

    override fun fromJson(reader: JsonReader): ValidationResponse {
        var errors: List<ValidationError>? = null
        var success: Boolean? = false

        // All bits start set, meaning every parameter uses its default. Bit 0 stands for errors
        // and bit 1 for success, and each bit is cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is -1 with the low two bits cleared, so both keys were read. For example, if only
        // "success" is present the mask is 0xFFFFFFFD, bit 0 is still set, and the else branch
        // takes errors from its emptyList() default.
        if (mask == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ValidationResponse(
                errors = errors as List<ValidationError>,
                success = success!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                ValidationResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The defaults constructor ignores the values at masked positions, so the initial null
            // errors and false success are not used. The final null fills the marker parameter.
            return localConstructor.newInstance(
                errors,
                success,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {

        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ValidationResponse").append(')')
        }
    }
}
