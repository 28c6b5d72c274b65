/*
 * Reads and writes ExternalUserStatusDto as a JSON object with "Status" and "Errors" keys through
 * Moshi. fromJson matches each name against options by index, hands the value to the int or
 * string-list adapter built at construction, and skips unknown keys. Either field stays null when
 * its key is absent or null, so no key is required. toJson writes both keys in a fixed order.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExternalUserStatusDtoJsonAdapter(moshi: Moshi): JsonAdapter<ExternalUserStatusDto>() {
    override fun fromJson(reader: JsonReader): ExternalUserStatusDto {
        var status: Int? = null
        var errors: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so branches 0 and 1 here
            // must follow the order given there.
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> errors = errorsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalUserStatusDto(
            Status = status,
            Errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, dto: ExternalUserStatusDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Status")
        statusAdapter.toJson(writer, dto.Status)
        writer.name("Errors")
        errorsAdapter.toJson(writer, dto.Errors as List<String>?)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExternalUserStatusDto)"
    private val options: JsonReader.Options = JsonReader.Options.of("Status", "Errors")
    /**
     * javaObjectType asks for the boxed Integer, whose adapter can produce null.
     */
    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "Status")
    private val errorsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Errors")
}
