/*
 * Converts a JSON object to and from BonusInformationContentDto with Moshi, requiring all six
 * properties. fromJson collects values into nullable locals while walking the object and rejects
 * an explicit JSON null at once. Only after the object is closed does it check that every property
 * was seen. toJson writes the six keys back in a fixed order, using one shared string adapter and
 * one list-of-strings adapter.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class BonusInformationContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BonusInformationContentDto>() {

    /**
     * The index of each key here is its branch number in fromJson's when, so both must change
     * together.
     */
    private val options = JsonReader.Options.of(
        "title",
        "titleContent",
        "subTitle",
        "mainContent",
        "buttonText",
        "url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * The List<String> type is built with Types.newParameterizedType because a plain class literal
     * cannot carry the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "mainContent"
    )

    override fun fromJson(reader: JsonReader): BonusInformationContentDto {
        var title: String? = null
        var titleContent: String? = null
        var subTitle: String? = null
        var mainContent: List<String>? = null
        var buttonText: String? = null
        var url: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails immediately, with the reader's JSON path,
                // rather than waiting for the missing-property check after the loop.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> titleContent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleContent", "titleContent", reader)
                2 -> subTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subTitle", "subTitle", reader)
                3 -> mainContent = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainContent", "mainContent", reader)
                4 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonText", "buttonText", reader)
                5 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys are skipped together with their full value, so extra fields in
                    // the JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are checked in the written order, so the first absent key in that order is
        // reported: for {"title":"A"} the error names titleContent. A duplicate key keeps its last
        // value.
        return BonusInformationContentDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            titleContent = titleContent ?: throw Util.missingProperty("titleContent", "titleContent", reader),
            subTitle = subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
            mainContent = mainContent ?: throw Util.missingProperty("mainContent", "mainContent", reader),
            buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null dto is refused outright; wrap the adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, dto: BonusInformationContentDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, dto.title)

        writer.name("titleContent")
        stringAdapter.toJson(writer, dto.titleContent)

        writer.name("subTitle")
        stringAdapter.toJson(writer, dto.subTitle)

        writer.name("mainContent")
        listOfStringAdapter.toJson(writer, dto.mainContent)

        writer.name("buttonText")
        stringAdapter.toJson(writer, dto.buttonText)

        writer.name("url")
        stringAdapter.toJson(writer, dto.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BonusInformationContentDto)"
}
