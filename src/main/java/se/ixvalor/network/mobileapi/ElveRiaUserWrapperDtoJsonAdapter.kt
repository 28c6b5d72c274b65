/*
 * Reads and writes ElveRiaUserWrapperDto as a JSON object whose three string keys are all
 * required. One String adapter from Moshi serves every field. fromJson collects values in nullable
 * locals while scanning keys, then after endObject builds the DTO, failing if any key never
 * appeared.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ElveRiaUserWrapperDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ElveRiaUserWrapperDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("socialSecurityNumber", "mmkId", "zipCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "socialSecurityNumber")
    override fun fromJson(reader: JsonReader): ElveRiaUserWrapperDto {
        reader.beginObject()
        var socialSecurityNumber: String? = null
        var mmkId: String? = null
        var zipCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once through Util.unexpectedNull, rather
                // than left for the missing-key check after the loop.
                0 -> socialSecurityNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialSecurityNumber", "socialSecurityNumber", reader)
                1 -> mmkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mmkId", "mmkId", reader)
                2 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in parameter order, so with both mmkId and zipCode absent the error names
        // mmkId.
        return ElveRiaUserWrapperDto(
            socialSecurityNumber = socialSecurityNumber ?: throw Util.missingProperty("socialSecurityNumber", "socialSecurityNumber", reader),
            mmkId = mmkId ?: throw Util.missingProperty("mmkId", "mmkId", reader),
            zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
        )
    }

    /**
     * Every field is written unconditionally, in the same order as the reader's options list.
     */
    override fun toJson(writer: JsonWriter, dto: ElveRiaUserWrapperDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("socialSecurityNumber")
        stringAdapter.toJson(writer, dto.socialSecurityNumber)
        writer.name("mmkId")
        stringAdapter.toJson(writer, dto.mmkId)
        writer.name("zipCode")
        stringAdapter.toJson(writer, dto.zipCode)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(")
            .append("ElveRiaUserWrapperDto")
            .append(')')
            .toString()
    }
}
