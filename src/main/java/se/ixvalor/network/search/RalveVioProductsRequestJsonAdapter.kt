/*
 * Converts RalveVioProductsRequest to and from JSON with Moshi, choosing at read time between the
 * primary constructor and Kotlin's synthetic default-argument constructor. fromJson uses a bitmask
 * to track whether query appeared. If it did, the values go straight to the primary constructor.
 * Otherwise the mask goes to the synthetic constructor, which is found by reflection once and
 * cached in constructorRef. toJson always writes all four names.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RalveVioProductsRequest, where "resultsOptions" is the only required field.
 */
@Suppress("unused", "PropertyName")
internal class RalveVioProductsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RalveVioProductsRequest>(){

    private val options: JsonReader.Options = JsonReader.Options.of("resultsOptions", "session", "query", "user", )
    private val resultsOptionsAdapter: JsonAdapter<EntityCollectionParameters> = moshi
        .adapter(EntityCollectionParameters::class.java, emptySet(), "resultsOptions", )
    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(Session::class.java, emptySet(),
        "session", )
    private val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query",
        )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user", )

    @Volatile
    private var constructorRef: Constructor<RalveVioProductsRequest>? = null

    override fun fromJson(reader: JsonReader): RalveVioProductsRequest {
        reader.beginObject()
        // All 32 bits start set, and each bit stands for a constructor parameter by position. For
        // the synthetic constructor, a set bit means "use this parameter's default".
        var mask: Int = -1
        var resultsOptions: EntityCollectionParameters? = null
        var session: Session? = null
        var query: String? = null
        var user: User? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for resultsOptions fails here through
                    // Util.unexpectedNull, while a missing key fails later through
                    // Util.missingProperty.
                    resultsOptions = resultsOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultsOptions",
                        "resultsOptions", reader)
                }
                1 -> {
                    session = sessionAdapter.fromJson(reader)
                }
                2 -> {
                    query = queryAdapter.fromJson(reader)
                    // This clears bit 2 (value 4), the position of query, so -1 and 4.inv() gives
                    // -5, even when the JSON value of query is null.
                    mask = mask and 4.inv()
                }
                3 -> {
                    user = userAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means query was read, so the primary constructor takes query as given, null included.
        if (mask == -5) {
            return RalveVioProductsRequest(
                resultsOptions = resultsOptions ?: throw Util.missingProperty("resultsOptions", "resultsOptions", reader),
                session = session,
                query = query,
                user = user
            )
        } else {
            // The parameter types must match the synthetic constructor's signature: the four
            // fields, then the Int mask, then the marker class.
            val localConstructor: Constructor<RalveVioProductsRequest> = this.constructorRef
                ?: RalveVioProductsRequest::class.java.getDeclaredConstructor(EntityCollectionParameters::class.java,
                Session::class.java, String::class.java, User::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. With mask -1 the constructor puts
            // declared defaults in place of the null query local.
            return localConstructor.newInstance(resultsOptions ?: throw Util.missingProperty("resultsOptions",
                    "resultsOptions", reader),
                session,
                query,
                user,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RalveVioProductsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultsOptions")
        resultsOptionsAdapter.toJson(writer, value_.resultsOptions)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("RalveVioProductsRequest").append(')')
        }
}
