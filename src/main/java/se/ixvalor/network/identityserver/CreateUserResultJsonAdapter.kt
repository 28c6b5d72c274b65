/*
 * Reads and writes CreateUserResult as a JSON object whose three keys are all optional and may be
 * null. fromJson keeps each matched value in a local and builds the result after endObject, so
 * absent and null keys both yield null fields instead of errors. toJson always writes all three
 * keys and emits null for empty fields.
 */
package se.ixvalor.network.identityserver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantNullableReturnType")
class CreateUserResultJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserResult>() {
    /**
     * Positions 0 to 2 must match the when branches in fromJson: status, statusDescription,
     * userId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "statusDescription", "userId")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so the adapter can hand back null
     * for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "statusDescription")


    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CreateUserResult" + ')'.toString()
    }

    override fun fromJson(reader: JsonReader): CreateUserResult {
        var status: Int? = null
        var statusDescription: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> statusDescription = nullableStringAdapter.fromJson(reader)
                // userId reuses the statusDescription adapter, since both are nullable strings.
                2 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateUserResult(
                status = status,
                statusDescription = statusDescription,
                userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, result: CreateUserResult?) {
        if (result == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, result.status)
        writer.name("statusDescription")
        nullableStringAdapter.toJson(writer, result.statusDescription)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, result.userId)
        writer.endObject()
    }
}
