/*
 * Converts RecipesSearchRequest to and from a JSON object with the keys query and resultsOptions.
 * The nested options go through whatever adapter Moshi supplies for EntityCollectionParameters.
 * Reading fills nullable locals from the keys present and ignores unknown ones. Writing emits both
 * keys in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipesSearchRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RecipesSearchRequest>() {
    /**
     * The positions set the branches in fromJson: query is branch 0 and resultsOptions is branch
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "resultsOptions")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "query")

    private val entityCollectionParametersAdapter: JsonAdapter<EntityCollectionParameters?> =
            moshi.adapter(EntityCollectionParameters::class.java, emptySet(), "resultsOptions")

    override fun fromJson(reader: JsonReader): RecipesSearchRequest {
        reader.beginObject()
        var query: String? = null
        var resultsOptions: EntityCollectionParameters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader)
                1 -> resultsOptions = entityCollectionParametersAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name and its whole value are skipped, so extra keys in the
                    // body are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipesSearchRequest(
                query = query,
                resultsOptions = resultsOptions
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipesSearchRequest?) {
        // Null is rejected here; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("resultsOptions")
        entityCollectionParametersAdapter.toJson(writer, value_.resultsOptions)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 for the prefix, 20 for the class name and 1 for the
        // closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("RecipesSearchRequest").append(')')
        }
    }
}
