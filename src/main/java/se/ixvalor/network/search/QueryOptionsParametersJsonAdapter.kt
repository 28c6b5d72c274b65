/*
 * Reads and writes QueryOptionsParameters as a JSON object with the keys skip, take and sortBy.
 * Integers go through a shared boxed Int delegate, while sortBy goes through whichever adapter
 * Moshi resolves for EntitySortingParameter. fromJson collects the values by key index and then
 * builds the data class; toJson always writes the three keys in that order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantEmptyInitializerBlock", "RedundantSetter", "DEPRECATION")
class QueryOptionsParametersJsonAdapter(moshi: Moshi) : JsonAdapter<QueryOptionsParameters>() {
    /**
     * Index order matters: 0 is skip, 1 is take, and 2 is sortBy, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "skip",
        "take",
        "sortBy"
    )

    /**
     * Boxed Int is shared by skip and take, so JSON null becomes null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "skip")

    /**
     * The shape of sortBy in the JSON is decided by the adapter resolved here, not by this class.
     */
    private val entitySortingParameterAdapter: JsonAdapter<EntitySortingParameter?> =
        moshi.adapter(EntitySortingParameter::class.java, emptySet(), "sortBy")

    override fun fromJson(reader: JsonReader): QueryOptionsParameters? {
        reader.beginObject()

        var skip: Int? = null
        var take: Int? = null
        var sortBy: EntitySortingParameter? = null
        while (reader.hasNext()) {
            // An unknown key is skipped along with its value. A missing key leaves null, and a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> skip = integerAdapter.fromJson(reader)
                1 -> take = integerAdapter.fromJson(reader)
                // The delegate must consume the whole sortBy value, whatever its shape, before the
                // loop reads the next key.
                2 -> sortBy = entitySortingParameterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return QueryOptionsParameters(
                skip = skip,
                take = take,
                sortBy = sortBy
        )
    }

    override fun toJson(writer: JsonWriter, parameters: QueryOptionsParameters?) {
        // A null value is refused rather than written as JSON null.
        if (parameters == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are emitted in a fixed order; null values are dropped or kept according to
        // serializeNulls.
        writer.beginObject()
        writer.name("skip")
        integerAdapter.toJson(writer, parameters.skip)
        writer.name("take")
        integerAdapter.toJson(writer, parameters.take)
        writer.name("sortBy")
        entitySortingParameterAdapter.toJson(writer, parameters.sortBy)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: 21 for the prefix, 22 for the type name, and 1 for the closing
        // parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("QueryOptionsParameters")
            append(')')
        }
    }
}
