/*
 * Converts CampaignDialogPage to and from a JSON object with five string keys, all optional.
 * fromJson walks the object key by key, matches each name against options by index, stores the
 * value in a local, and builds the page once endObject has closed the object. toJson writes the
 * same five names in a fixed order. One nullable String adapter serves every field in both
 * directions.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignDialogPageJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignDialogPage>() {
    /**
     * The order here fixes the indexes that selectName returns, so the when branches in fromJson
     * must stay in step with it; for example "title" maps to 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title", "subtitle", "buttonText", "deepLink")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): CampaignDialogPage? {
        reader.beginObject()
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var buttonText: String? = null
        var deepLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> subtitle = stringAdapter.fromJson(reader)
                3 -> buttonText = stringAdapter.fromJson(reader)
                4 -> deepLink = stringAdapter.fromJson(reader)
                -1 -> {
                    // A result of -1 means the key is not in options and the name is left
                    // unconsumed, so both skipName and skipValue are needed to move past the pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CampaignDialogPage(imageUrl, title, subtitle, buttonText, deepLink)
    }

    override fun toJson(writer: JsonWriter, value_: CampaignDialogPage?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length: 21 characters for "GeneratedJsonAdapter(", 18 for
        // "CampaignDialogPage", and 1 for the closing parenthesis.
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("CampaignDialogPage").append(')').toString()
    }

}
