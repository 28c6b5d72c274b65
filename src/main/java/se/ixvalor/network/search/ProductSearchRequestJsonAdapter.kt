/*
 * Moshi adapter for ProductSearchRequest, whose seven keys are read in any order into local
 * variables. query is the only field checked for presence: it fails at once on an explicit JSON
 * null and, after the object ends, if the key never appeared. The two options types each share one
 * adapter across both of their fields. Writing emits every key in declaration order and rejects a
 * null top-level value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductSearchRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSearchRequest>() {
    /**
     * The list order fixes the indices 0 to 6 that fromJson matches. Reordering it without
     * changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "session",
        "query",
        "relatedQueriesOptions",
        "relatedResultsOptions",
        "resultsOptions",
        "spellingSuggestionsOptions"
    )

    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")
    private val sessionAdapter: JsonAdapter<Session?> =
        moshi.adapter(Session::class.java, emptySet(), "session")
    private val queryAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")
    /**
     * Shared by relatedQueriesOptions and spellingSuggestionsOptions, since both have this type.
     */
    private val queryCollectionParametersAdapter: JsonAdapter<QueryCollectionParameters?> =
        moshi.adapter(QueryCollectionParameters::class.java, emptySet(), "relatedQueriesOptions")
    /**
     * Shared by relatedResultsOptions and resultsOptions, since both have this type.
     */
    private val entityCollectionParametersAdapter: JsonAdapter<EntityCollectionParameters?> =
        moshi.adapter(EntityCollectionParameters::class.java, emptySet(), "relatedResultsOptions")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProductSearchRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ProductSearchRequest {
        var user: User? = null
        var session: Session? = null
        // Held as nullable so that a missing key can be detected after the loop, even though the
        // request field itself is non-null.
        var query: String? = null
        var relatedQueriesOptions: QueryCollectionParameters? = null
        var relatedResultsOptions: EntityCollectionParameters? = null
        var resultsOptions: EntityCollectionParameters? = null
        var spellingSuggestionsOptions: QueryCollectionParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                1 -> session = sessionAdapter.fromJson(reader)
                // An explicit "query": null fails here at once, while the reader is still
                // positioned on that value.
                2 -> query = queryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "query",
                    "query",
                    reader
                )
                3 -> relatedQueriesOptions = queryCollectionParametersAdapter.fromJson(reader)
                4 -> relatedResultsOptions = entityCollectionParametersAdapter.fromJson(reader)
                5 -> resultsOptions = entityCollectionParametersAdapter.fromJson(reader)
                6 -> spellingSuggestionsOptions = queryCollectionParametersAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is fully consumed before this check. For example, {"user":null} reaches here
        // without a query and throws missingProperty, while {"query":null} has already failed in
        // the loop.
        return ProductSearchRequest(
            user = user,
            session = session,
            query = query ?: throw Util.missingProperty("query", "query", reader),
            relatedQueriesOptions = relatedQueriesOptions,
            relatedResultsOptions = relatedResultsOptions,
            resultsOptions = resultsOptions,
            spellingSuggestionsOptions = spellingSuggestionsOptions,
        )
    }

    /**
     * All seven keys are written on every call, with the null options still emitted under their
     * names.
     */
    override fun toJson(writer: JsonWriter, value_: ProductSearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.name("relatedQueriesOptions")
        queryCollectionParametersAdapter.toJson(writer, value_.relatedQueriesOptions)
        writer.name("relatedResultsOptions")
        entityCollectionParametersAdapter.toJson(writer, value_.relatedResultsOptions)
        writer.name("resultsOptions")
        entityCollectionParametersAdapter.toJson(writer, value_.resultsOptions)
        writer.name("spellingSuggestionsOptions")
        queryCollectionParametersAdapter.toJson(writer, value_.spellingSuggestionsOptions)
        writer.endObject()
    }
}
