/*
 * Reads and writes HomeCrosswordDto as a JSON object with keys url, submitUrl, description and
 * buttonText. fromJson walks the object once, matches each key against the options table and keeps
 * the last value seen for each key, then builds the DTO. toJson writes all four keys in a fixed
 * order. Only url is required; the other three share one nullable String adapter.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class HomeCrosswordDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeCrosswordDto>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for url
     * through 3 for buttonText, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "submitUrl", "description", "buttonText")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val submitUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "submitUrl")

    override fun fromJson(reader: JsonReader): HomeCrosswordDto {
        var url: String? = null
        var submitUrl: String? = null
        var description: String? = null
        var buttonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present url whose adapter returns null fails here with unexpectedNull, while
                // an absent url fails only after the loop with missingProperty.
                0 -> url = urlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> submitUrl = submitUrlAdapter.fromJson(reader)
                2 -> description = submitUrlAdapter.fromJson(reader)
                3 -> buttonText = submitUrlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HomeCrosswordDto(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            submitUrl = submitUrl,
            description = description,
            buttonText = buttonText
        )
    }

    /**
     * Throws on a null DTO instead of writing null; callers that need null wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HomeCrosswordDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("submitUrl")
        submitUrlAdapter.toJson(writer, value.submitUrl)
        writer.name("description")
        submitUrlAdapter.toJson(writer, value.description)
        writer.name("buttonText")
        submitUrlAdapter.toJson(writer, value.buttonText)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 16
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("HomeCrosswordDto").append(')')
        .toString()
}
