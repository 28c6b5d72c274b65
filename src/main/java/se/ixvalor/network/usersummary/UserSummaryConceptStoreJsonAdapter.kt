/*
 * Converts UserSummaryConceptStore to and from a JSON object with Moshi, handing each field to a
 * nullable adapter looked up once from the Moshi instance in the constructor. fromJson matches
 * keys against a prebuilt options table, so keys may come in any order, absent keys leave a field
 * null, unknown keys are skipped and a repeated key keeps its last value.
 */
package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSummaryConceptStoreJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummaryConceptStore>() {
    override fun toString(): String = "GeneratedJsonAdapter(UserSummaryConceptStore)"
    /**
     * Positions in this table are the indices selectName returns, so 0 must stay id and 1 must
     * stay name in the when below.
     */
    private val options = JsonReader.Options.of("id", "name")

    private val intNullableAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val stringNullableAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): UserSummaryConceptStore {
        var `id`: Int? = null
        var `name`: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `id` = intNullableAdapter.fromJson(reader)
                1 -> `name` = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryConceptStore(
            `id` = `id`,
            `name` = `name`
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserSummaryConceptStore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intNullableAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringNullableAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
