/*
 * Maps HomeCampaignDto to and from JSON, treating campaignKey as the one required field. Three
 * adapters are fetched once from Moshi: a String adapter used only for campaignKey, a nullable
 * String adapter shared by the six text fields, and a nullable Boolean adapter for
 * whiteBackground. fromJson gathers values into locals by option index, skips unknown keys, and
 * checks campaignKey only after the object is closed. toJson emits all eight names in declaration
 * order.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeCampaignDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HomeCampaignDto>() {
    /**
     * Indexes 0 to 7 follow this order and drive the when in fromJson. Adding a key means adding
     * both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaignKey",
        "imageUrl",
        "title",
        "text",
        "deepLink",
        "webLink",
        "buttonText",
        "whiteBackground"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "campaignKey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * The boxed Boolean type is requested so that a JSON null reads as null instead of failing as
     * it would for the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "whiteBackground"
    )

    override fun fromJson(reader: JsonReader): HomeCampaignDto? {
        reader.beginObject()
        var campaignKey: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var text: String? = null
        var deepLink: String? = null
        var webLink: String? = null
        var buttonText: String? = null
        var whiteBackground: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A campaignKey that is present but null fails here at once, so {"campaignKey":
                // null} never reaches the constructor.
                0 -> campaignKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "campaignKey",
                    "campaignKey",
                    reader
                )
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> deepLink = nullableStringAdapter.fromJson(reader)
                5 -> webLink = nullableStringAdapter.fromJson(reader)
                6 -> buttonText = nullableStringAdapter.fromJson(reader)
                7 -> whiteBackground = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only campaignKey is checked for absence. An input like {"campaignKey":"k"} yields a
        // record whose other seven fields are null.
        return HomeCampaignDto(
            campaignKey ?: throw Util.missingProperty("campaignKey", "campaignKey", reader),
            imageUrl,
            title,
            text,
            deepLink,
            webLink,
            buttonText,
            whiteBackground
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeCampaignDto?) {
        // A null record throws. Null field values below are still passed on, each written as JSON
        // null if the writer serializes nulls.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("campaignKey")
        stringAdapter.toJson(writer, value_.campaignKey)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value_.deepLink)
        writer.name("webLink")
        nullableStringAdapter.toJson(writer, value_.webLink)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("whiteBackground")
        nullableBooleanAdapter.toJson(writer, value_.whiteBackground)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 matches 21 + 15 + 1 characters.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("HomeCampaignDto").append(')').toString()
    }
}
