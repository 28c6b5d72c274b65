/*
 * Reads and writes ReclamationResponse JSON with two delegate adapters, one for the order list and
 * one for the count. fromJson keeps only the two known keys and skips the rest, and toJson always
 * emits both keys.
 */
package se.ixvalor.network.external

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReclamationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReclamationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reclamations", "count")
    /**
     * Builds the List<ReclamationOrder> type, so each list element is read and written as a
     * ReclamationOrder object.
     */
    private val reclamationsAdapter: JsonAdapter<List<ReclamationOrder>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ReclamationOrder::class.java), emptySet(), "reclamations")
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    override fun fromJson(reader: JsonReader): ReclamationResponse? {
        reader.beginObject()
        var reclamations: List<ReclamationOrder>? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reclamations = reclamationsAdapter.fromJson(reader)
                // count is taken as sent and is never checked against the size of the list.
                1 -> count = countAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReclamationResponse(
            reclamations = reclamations,
            count = count
        )
    }

    /**
     * A null response throws instead of writing JSON null; callers that need null must use the
     * nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value_: ReclamationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reclamations")
        reclamationsAdapter.toJson(writer, value_.reclamations)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * 41 is the label's length: 21 characters for the prefix, 19 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReclamationResponse").append(')')
    }
}
