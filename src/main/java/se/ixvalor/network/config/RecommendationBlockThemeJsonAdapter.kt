/*
 * Reads and writes RecommendationBlockTheme as a JSON object with seven named members. The options
 * list fixes each name's index, and the branches in fromJson depend on that order, so the two must
 * change together. Three delegate adapters come from the Moshi instance passed in: the four string
 * properties share one for nullable strings, the two flags share one for boxed booleans, and the
 * alignment uses one for TextAlignment.
 */
package se.ixvalor.network.config

import app.config.TextAlignment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("MagicNumber", "LongParameterList", "NestedBlockDepth")
class RecommendationBlockThemeJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationBlockTheme>() {

    /**
     * selectName returns the position of a matched name in this list, from 0 to 6, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("headerImageURL", "headerImageURL_tablets", "blockBackgroundColor", "titleColor", "shouldUseSpecialFontForTitle", "titleTextAlignment", "shouldCapitalizeTitle")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "headerImageURL")
    /**
     * javaObjectType asks for the boxed Boolean rather than the primitive, which matches the
     * nullable properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldUseSpecialFontForTitle")
    private val nullableTextAlignmentAdapter: JsonAdapter<TextAlignment?> = moshi.adapter(TextAlignment::class.java, emptySet(), "titleTextAlignment")

    /**
     * Each property starts as null and keeps that value if its key is absent, so an empty object
     * yields a theme with all seven properties null. A key that appears twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): RecommendationBlockTheme {
        var headerImageURL: String? = null
        var headerImageURL_tablets: String? = null
        var blockBackgroundColor: String? = null
        var titleColor: String? = null
        var shouldUseSpecialFontForTitle: Boolean? = null
        var titleTextAlignment: TextAlignment? = null
        var shouldCapitalizeTitle: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                0 -> headerImageURL = nullableStringAdapter.fromJson(reader)

                1 -> headerImageURL_tablets = nullableStringAdapter.fromJson(reader)

                2 -> blockBackgroundColor = nullableStringAdapter.fromJson(reader)

                3 -> titleColor = nullableStringAdapter.fromJson(reader)

                4 -> shouldUseSpecialFontForTitle = nullableBooleanAdapter.fromJson(reader)

                5 -> titleTextAlignment = nullableTextAlignmentAdapter.fromJson(reader)

                6 -> shouldCapitalizeTitle = nullableBooleanAdapter.fromJson(reader)

                else -> {
                    // selectName does not consume an unknown name, so the name and its value are
                    // both skipped to keep the reader on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RecommendationBlockTheme(
            headerImageURL,
            headerImageURL_tablets,
            blockBackgroundColor,
            titleColor,
            shouldUseSpecialFontForTitle,
            titleTextAlignment,
            shouldCapitalizeTitle,
        )
    }

    /**
     * Writes all seven names every time, in the same order as options. Null properties still go
     * through the nullable adapters, and whether they appear in the output depends on the writer's
     * null settings.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendationBlockTheme?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("headerImageURL")
        nullableStringAdapter.toJson(writer, value_.headerImageURL)

        writer.name("headerImageURL_tablets")
        nullableStringAdapter.toJson(writer, value_.headerImageURL_tablets)

        writer.name("blockBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.blockBackgroundColor)

        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value_.titleColor)

        writer.name("shouldUseSpecialFontForTitle")
        nullableBooleanAdapter.toJson(writer, value_.shouldUseSpecialFontForTitle)

        writer.name("titleTextAlignment")
        nullableTextAlignmentAdapter.toJson(writer, value_.titleTextAlignment)

        writer.name("shouldCapitalizeTitle")
        nullableBooleanAdapter.toJson(writer, value_.shouldCapitalizeTitle)

        writer.endObject()
    }

    /**
     * 46 is the exact length of the result: 21 for the prefix, 24 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecommendationBlockTheme").append(')')
    }
}
