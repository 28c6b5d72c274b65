/*
 * Reads and writes QueryCollectionParameters as a JSON object with the keys skip and take, sending
 * both through one boxed Int delegate. Unknown keys are skipped, and absent ones stay null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantEmptyInitializerBlock", "RedundantSetter", "DEPRECATION")
class QueryCollectionParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<QueryCollectionParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "skip",
        "take"
    )

    /**
     * Boxed Int lets a JSON null decode to null; both skip and take share it.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "skip"
    )

    override fun fromJson(reader: JsonReader): QueryCollectionParameters? {
        reader.beginObject()

        var skip: Int? = null
        var take: Int? = null
        // A repeated key keeps the later value, and an empty object gives both fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> skip = integerAdapter.fromJson(reader)
                1 -> take = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return QueryCollectionParameters(
                skip = skip,
                take = take
        )
    }

    override fun toJson(writer: JsonWriter, parameters: QueryCollectionParameters?) {
        if (parameters == null) {
            // A null argument is refused; nullable values need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always named, and null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("skip")
        integerAdapter.toJson(writer, parameters.skip)
        writer.name("take")
        integerAdapter.toJson(writer, parameters.take)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length: 21 + 25 + 1.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("QueryCollectionParameters")
            append(')')
        }
    }
}
