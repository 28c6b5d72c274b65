/*
 * Reads and writes Store as a JSON object with three optional string properties. fromJson walks
 * the object once, matches each name against options by index, and passes every value through one
 * nullable string adapter; a name that is absent leaves its field null, and an unknown name is
 * skipped. toJson rejects a null Store and writes the three names in a fixed order.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Store>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is ledgerAccountNo, 1 is name
     * and 2 is conceptId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ledgerAccountNo", "name", "conceptId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ledgerAccountNo")

    override fun fromJson(reader: JsonReader): Store {
        reader.beginObject()
        var ledgerAccountNo: String? = null
        var name: String? = null
        var conceptId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ledgerAccountNo = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> conceptId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Store(ledgerAccountNo, name, conceptId)
    }

    override fun toJson(writer: JsonWriter, value_: Store?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ledgerAccountNo")
        nullableStringAdapter.toJson(writer, value_.ledgerAccountNo)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("conceptId")
        nullableStringAdapter.toJson(writer, value_.conceptId)
        writer.endObject()
    }

    /**
     * The capacity of 27 is the exact length of the text: 21 for the prefix, 5 for Store and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Store").append(')')
    }
}
