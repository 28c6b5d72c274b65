/*
 * Converts EcommerceAddRegistrationNumberResultDto to and from a JSON object with "Status" and
 * "Errors" keys. Each value is passed to an adapter obtained from the Moshi instance given at
 * construction. Reading fills local variables in one pass over the object and builds the DTO only
 * after endObject, so either field may stay null when its key is absent.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EcommerceAddRegistrationNumberResultDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EcommerceAddRegistrationNumberResultDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Status", "Errors")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "Status"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet(), "Errors"
    )

    override fun fromJson(reader: JsonReader): EcommerceAddRegistrationNumberResultDto {
        reader.beginObject()
        var status: String? = null
        var errors: List<String>? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options ("Status" 0, "Errors" 1) or -1.
            // Matching is exact, so "status" gives -1 and is skipped, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                1 -> errors = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EcommerceAddRegistrationNumberResultDto(
            status = status,
            errors = errors
        )
    }

    override fun toJson(writer: JsonWriter, dto: EcommerceAddRegistrationNumberResultDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With default Moshi settings a null value drops its name, so a DTO with null errors
        // writes no Errors key.
        writer.name("Status")
        stringAdapter.toJson(writer, dto.status)
        writer.name("Errors")
        listOfStringAdapter.toJson(writer, dto.errors)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(61).append("GeneratedJsonAdapter(").append("EcommerceAddRegistrationNumberResultDto").append(')')
            .toString()
    }
}
