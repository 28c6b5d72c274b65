/*
 * Converts RalveVioCategoryInfo to and from a JSON object with five optional keys. fromJson
 * matches names through options, reads the three strings with a nullable String adapter and the
 * two flags with a nullable Boolean adapter, and skips unknown keys. It then builds the object
 * with null for anything absent. toJson writes all five keys in the same order and throws on a
 * null value.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class RalveVioCategoryInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalveVioCategoryInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brandKey", "logoURL",
        "coverImageURL", "shouldShowPoints", "shouldFollowOrdering")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandKey")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, so a JSON null yields null rather
     * than an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldShowPoints")

    override fun fromJson(reader: JsonReader): RalveVioCategoryInfo {
        var brandKey: String? = null
        var logoURL: String? = null
        var coverImageURL: String? = null
        var shouldShowPoints: Boolean? = null
        var shouldFollowOrdering : Boolean? = null
        reader.beginObject()
        // A key read later in the object overwrites an earlier one with the same name; no field is
        // required, so the loop only collects values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brandKey = stringAdapter.fromJson(reader)
                1 -> logoURL = stringAdapter.fromJson(reader)
                2 -> coverImageURL = stringAdapter.fromJson(reader)
                3 -> shouldShowPoints = booleanAdapter.fromJson(reader)
                4 -> shouldFollowOrdering = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There are no missingProperty checks because every constructor parameter is nullable, so
        // an empty object {} yields an instance with all five fields null.
        return RalveVioCategoryInfo(
            brandKey = brandKey,
            logoURL = logoURL,
            coverImageURL = coverImageURL,
            shouldShowPoints = shouldShowPoints,
            shouldFollowOrdering = shouldFollowOrdering
        )
    }

    override fun toJson(writer: JsonWriter, value: RalveVioCategoryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandKey")
        stringAdapter.toJson(writer, value.brandKey)
        writer.name("logoURL")
        stringAdapter.toJson(writer, value.logoURL)
        writer.name("coverImageURL")
        stringAdapter.toJson(writer, value.coverImageURL)
        writer.name("shouldShowPoints")
        booleanAdapter.toJson(writer, value.shouldShowPoints)
        writer.name("shouldFollowOrdering")
        booleanAdapter.toJson(writer, value.shouldFollowOrdering)
        writer.endObject()
    }

    /**
     * This is an initial capacity only; StringBuilder grows if the text is longer.
     */
    override fun toString(): String = StringBuilder(43).append("GeneratedJsonAdapter(").append("RalveVioCategoryInfo").append(')')
        .toString()
}
