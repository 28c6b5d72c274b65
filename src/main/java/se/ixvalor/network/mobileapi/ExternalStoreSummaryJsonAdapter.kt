/*
 * Reads and writes ExternalStoreSummary as a JSON object with Moshi, matching five keys to
 * constructor parameters through one option table. A single string delegate serves all four string
 * fields, and an integer delegate serves conceptId.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExternalStoreSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalStoreSummary>() {
    /**
     * Positions must match the when branches in fromJson: "conceptId" is index 2 and is read with
     * the integer delegate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "storeId", "name", "conceptId", "conceptName",
        "ledgerAccountNumber"
    )
    /**
     * The boxed String and Integer delegates accept JSON null, which suits the all-nullable
     * fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "storeId")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "conceptId")

    override fun fromJson(reader: JsonReader): ExternalStoreSummary {
        reader.beginObject()
        var storeId: String? = null
        var name: String? = null
        var conceptId: Int? = null
        var conceptName: String? = null
        var ledgerAccountNumber: String? = null

        // Absent keys leave their field null and a repeated key keeps its last value, so missing
        // keys alone never cause a failure.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so later known keys are
                    // still read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> storeId = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> conceptId = integerAdapter.fromJson(reader)
                3 -> conceptName = stringAdapter.fromJson(reader)
                4 -> ledgerAccountNumber = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ExternalStoreSummary(
            storeId = storeId,
            name = name,
            conceptId = conceptId,
            conceptName = conceptName,
            ledgerAccountNumber = ledgerAccountNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExternalStoreSummary?) {
        // Rejects null input, so nullable writes must go through nullSafe(). Keys are then written
        // in the same order as options.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("conceptId")
        integerAdapter.toJson(writer, value_.conceptId)
        writer.name("conceptName")
        stringAdapter.toJson(writer, value_.conceptName)
        writer.name("ledgerAccountNumber")
        stringAdapter.toJson(writer, value_.ledgerAccountNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 42 equals the 21-character prefix, the 20-character class name and the closing
        // parenthesis.
        return StringBuilder(42)
        .append("GeneratedJsonAdapter(")
        .append("ExternalStoreSummary")
        .append(')')
        .toString()
    }
}
