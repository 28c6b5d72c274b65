/*
 * Converts StoreConfiguration to and from a JSON object with ten fixed keys through Moshi.
 * fromJson matches each key by its index in options, decodes it with one of three shared adapters,
 * and always builds the object with its constructor. Because every field is nullable, absent keys
 * simply stay null and no default-argument handling is needed. toJson writes the same keys in the
 * same order.
 */
package se.ixvalor.network.storeconfiguration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StoreConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreConfiguration>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson. The spellings, including "buttonURL", are the exact JSON keys.
     */
    private val options = JsonReader.Options.of("zipCodes", "storeIdentifiers", "minVersion",
        "message", "buttonText", "buttonURL", "shoppingDisabled", "dialogTitle", "dialogMessage", "dialogLink")

    /**
     * Decodes JSON arrays of strings; this adapter is shared by zipCodes and storeIdentifiers.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "zipCodes")

    /**
     * Shared by all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "minVersion")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shoppingDisabled")

    /**
     * Keys not in options are skipped with their values, a repeated key keeps its last value, and
     * a missing key leaves its field null. Input that is not a JSON object makes beginObject
     * throw.
     */
    override fun fromJson(reader: JsonReader): StoreConfiguration {
        var zipCodes: List<String>? = null
        var storeIdentifiers: List<String>? = null
        var minVersion: String? = null
        var message: String? = null
        var buttonText: String? = null
        var buttonURL: String? = null
        var shoppingDisabled: Boolean? = null
        var dialogTitle: String? = null
        var dialogMessage: String? = null
        var dialogLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped so the next hasNext call sees the
                    // following pair.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> zipCodes = nullableListOfNullableStringAdapter.fromJson(reader)
                1 -> storeIdentifiers = nullableListOfNullableStringAdapter.fromJson(reader)
                2 -> minVersion = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> buttonText = nullableStringAdapter.fromJson(reader)
                5 -> buttonURL = nullableStringAdapter.fromJson(reader)
                6 -> shoppingDisabled = nullableBooleanAdapter.fromJson(reader)
                7 -> dialogTitle = nullableStringAdapter.fromJson(reader)
                8 -> dialogMessage = nullableStringAdapter.fromJson(reader)
                9 -> dialogLink = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"minVersion":"2.0","extra":1} yields minVersion "2.0" with the other nine
        // fields null, and "extra" is dropped.
        return StoreConfiguration(
            zipCodes = zipCodes,
            storeIdentifiers = storeIdentifiers,
            minVersion = minVersion,
            message = message,
            buttonText = buttonText,
            buttonURL = buttonURL,
            shoppingDisabled = shoppingDisabled,
            dialogTitle = dialogTitle,
            dialogMessage = dialogMessage,
            dialogLink = dialogLink
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to write
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: StoreConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All ten keys are written in fixed order even for null values; whether null pairs appear
        // in the output depends on the writer's serializeNulls setting.
        writer.name("zipCodes")
        nullableListOfNullableStringAdapter.toJson(writer, value_.zipCodes)
        writer.name("storeIdentifiers")
        nullableListOfNullableStringAdapter.toJson(writer, value_.storeIdentifiers)
        writer.name("minVersion")
        nullableStringAdapter.toJson(writer, value_.minVersion)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("buttonURL")
        nullableStringAdapter.toJson(writer, value_.buttonURL)
        writer.name("shoppingDisabled")
        nullableBooleanAdapter.toJson(writer, value_.shoppingDisabled)
        writer.name("dialogTitle")
        nullableStringAdapter.toJson(writer, value_.dialogTitle)
        writer.name("dialogMessage")
        nullableStringAdapter.toJson(writer, value_.dialogMessage)
        writer.name("dialogLink")
        nullableStringAdapter.toJson(writer, value_.dialogLink)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoreConfiguration)"
    }
}
