/*
 * Moshi adapter for ProductSearchEventRequest, mapping the keys "user", "session" and "events" to
 * their fields through adapters fetched once from Moshi. Reading fills local variables in any key
 * order and builds the request at the end. Writing emits all three keys in a fixed order and
 * rejects a null top-level value.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductSearchEventRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSearchEventRequest>() {
    /**
     * The position of each name gives the index that selectName returns and that the when branches
     * in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "session", "events")

    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")
    private val sessionAdapter: JsonAdapter<Session?> =
        moshi.adapter(Session::class.java, emptySet(), "session")
    /**
     * Built as a parameterized List<Event> type, so Moshi returns a list adapter whose elements
     * are read as Event.
     */
    private val eventsAdapter: JsonAdapter<List<Event>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "events")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProductSearchEventRequest")
            .append(')')
    }

    /**
     * Absent keys leave their fields null, a repeated key keeps its last value, and unknown keys
     * are skipped with their values.
     */
    override fun fromJson(reader: JsonReader): ProductSearchEventRequest {
        var user: User? = null
        var session: Session? = null
        var events: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader)
                1 -> session = sessionAdapter.fromJson(reader)
                2 -> events = eventsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductSearchEventRequest(
            user = user,
            session = session,
            events = events,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSearchEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("events")
        eventsAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
