/*
 * Reads and writes Selector as JSON through Moshi. names has a Kotlin default, so fromJson tracks
 * in a bit mask whether that key appeared. If it did, the primary constructor is used. Otherwise a
 * reflective call to the defaults-aware constructor lets Kotlin fill in the empty list.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ixvalor.network.config.PasSelectorArguments
import java.lang.reflect.Constructor

class SelectorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Selector>() {
    private val options: JsonReader.Options = JsonReader.Options.of("names", "args")

    private val namesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "names")

    private val argsAdapter: JsonAdapter<Map<String, PasSelectorArguments>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, PasSelectorArguments::class.java),
            emptySet(), "args")

    @Volatile
    private var constructorRef: Constructor<Selector>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Selector").append(')')
    }

    override fun fromJson(reader: JsonReader): Selector {
        var names: List<String>? = null
        var args: Map<String, PasSelectorArguments>? = null
        // Bit 0 set means names was absent and its default is wanted. All bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    names = namesAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // stays null instead of becoming the default list.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> args = argsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0 cleared. It means names was present, so no default is
        // needed.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return Selector(
                names = names,
                args = args
            )
        } else {
            val localConstructor: Constructor<Selector> = this.constructorRef ?:
            Selector::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // For example, JSON with only args leaves mask0 at -1. The constructor then sees bit 0
            // set and substitutes the default list for names.
            return localConstructor.newInstance(names, args, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Selector?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("names")
        namesAdapter.toJson(writer, value_.names)
        writer.name("args")
        argsAdapter.toJson(writer, value_.args)
        writer.endObject()
    }
}
