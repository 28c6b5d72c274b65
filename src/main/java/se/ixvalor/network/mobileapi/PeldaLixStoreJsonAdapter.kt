/*
 * Reads and writes PeldaLixStore as a JSON object with three capitalized keys, mapping them by
 * their position in options to the Name, ConceptID and LedgerAccountNo constructor arguments.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for PeldaLixStore; every field is optional, so a missing key leaves that
 * field null rather than failing.
 */
class PeldaLixStoreJsonAdapter(moshi: Moshi) : JsonAdapter<PeldaLixStore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "ConceptID", "LedgerAccountNo")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Name")
    /**
     * ConceptID goes through the string delegate and LedgerAccountNo through the integer delegate;
     * both are boxed types and accept JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(), "LedgerAccountNo")

    override fun fromJson(reader: JsonReader): PeldaLixStore {
        reader.beginObject()
        var name: String? = null
        var conceptId: String? = null
        var ledgerAccountNo: Int? = null
        // Unknown keys are skipped together with their values, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                1 -> conceptId = stringAdapter.fromJson(reader)
                2 -> ledgerAccountNo = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PeldaLixStore(
            Name = name,
            ConceptID = conceptId,
            LedgerAccountNo = ledgerAccountNo
        )
    }

    override fun toJson(writer: JsonWriter, value_: PeldaLixStore?) {
        // Null input throws. All three keys are written in options order, and null values are
        // handled by the writer's serializeNulls setting.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.name("ConceptID")
        stringAdapter.toJson(writer, value_.ConceptID)
        writer.name("LedgerAccountNo")
        integerAdapter.toJson(writer, value_.LedgerAccountNo)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 is only an initial size hint; the built string is 35 characters.
        return StringBuilder(40)
        .append("GeneratedJsonAdapter(")
        .append("PeldaLixStore")
        .append(')')
        .toString()
    }
}
