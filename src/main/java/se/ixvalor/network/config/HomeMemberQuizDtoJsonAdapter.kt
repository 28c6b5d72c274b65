/*
 * Converts HomeMemberQuizDto to and from JSON, where url is required and type may be omitted so
 * that the data class default applies. fromJson records in a bit mask which defaultable fields
 * appeared. If type was present it calls the normal constructor; otherwise it calls the Kotlin
 * synthetic defaults constructor through reflection and caches that constructor in constructorRef.
 * toJson writes both keys.
 */
package se.ixvalor.network.config

import memberquiz.MemberQuizType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class HomeMemberQuizDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeMemberQuizDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val typeAdapter: JsonAdapter<MemberQuizType> = moshi.adapter(MemberQuizType::class.java, emptySet(),
        "type")

    @Volatile
    private var constructorRef: Constructor<HomeMemberQuizDto>? = null

    override fun fromJson(reader: JsonReader): HomeMemberQuizDto {
        var url: String? = null
        var type: MemberQuizType? = null
        // Starts with all bits set; a set bit tells the defaults constructor to use the default
        // for that parameter, and bit 1 stands for type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> {
                    type = typeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 1, so -1 becomes -3 (0xFFFFFFFD), marking type as supplied.
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Example: an object with both url and type leaves mask0 at -3 and takes this direct path;
        // {"url":"a"} leaves it at -1 and goes to the reflective branch, where type is passed as
        // null and MemberQuizType.Default is used.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            HomeMemberQuizDto(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                type = type as MemberQuizType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<HomeMemberQuizDto> = this.constructorRef ?:
            HomeMemberQuizDto::class.java.getDeclaredConstructor(String::class.java,
                    MemberQuizType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                 this.constructorRef = it }
            // Arguments follow the synthetic signature: the two properties, then the mask, then
            // null for the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(
                url ?: throw Util.missingProperty("url", "url", reader),
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HomeMemberQuizDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(39).append("GeneratedJsonAdapter(").append("HomeMemberQuizDto").append(')')
        .toString()
}
