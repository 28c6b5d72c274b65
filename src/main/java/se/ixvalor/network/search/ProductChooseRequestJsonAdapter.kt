/*
 * Converts ProductChooseRequest to and from a JSON object, handing each of the five fields to a
 * Moshi adapter that is looked up once, in the constructor, for its type. fromJson collects values
 * into locals while it scans names and skips unknown ones. It constructs the request only after
 * the object closes. toJson writes all five names in a fixed order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "PropertyName")
internal class ProductChooseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProductChooseRequest>(){

    /**
     * The index order here must match the when branches in fromJson, from user at 0 through
     * context at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "session", "selector",
        "options", "context", )
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user",
        )
    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(Session::class.java,
        emptySet(), "session", )
    private val selectorAdapter: JsonAdapter<Selector> = moshi.adapter(Selector::class.java,
        emptySet(), "selector", )
    private val optionsAdapter: JsonAdapter<Options> = moshi.adapter(Options::class.java,
        emptySet(), "options", )
    private val contextAdapter: JsonAdapter<Context> = moshi.adapter(Context::class.java,
        emptySet(), "context", )

    override fun fromJson(reader: JsonReader): ProductChooseRequest {
        reader.beginObject()
        var user: User? = null
        var session: Session? = null
        var selector: Selector? = null
        var options: Options? = null
        var context: Context? = null
        while (reader.hasNext()) {
            // The local var options declared above shadows the property, so the qualifier is what
            // picks the names table.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An absent key leaves its local null, and a repeated key keeps its last
                    // value. An explicit JSON null is handled by the delegate adapter, not by this
                    // method.
                    user = userAdapter.fromJson(reader)
                }
                1 -> {
                    session = sessionAdapter.fromJson(reader)
                }
                2 -> {
                    selector = selectorAdapter.fromJson(reader)
                }
                3 -> {
                    options = optionsAdapter.fromJson(reader)
                }
                4 -> {
                    context = contextAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductChooseRequest(
            user = user,
            session = session,
            selector = selector,
            options = options,
            context = context
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductChooseRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("session")
        sessionAdapter.toJson(writer, value_.session)
        writer.name("selector")
        selectorAdapter.toJson(writer, value_.selector)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.endObject()
    }

    /**
     * 42 is 21 prefix characters, plus 20 for the class name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ProductChooseRequest").append(')')
        }

}
