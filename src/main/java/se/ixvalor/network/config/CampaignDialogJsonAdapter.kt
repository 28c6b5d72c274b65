/*
 * Converts JSON to and from CampaignDialog with Moshi, requiring both version and pages. fromJson
 * reads the object into nullable locals and rejects a null value as soon as it is read. It checks
 * for absent keys only after endObject. toJson writes version, then pages.
 */
package se.ixvalor.network.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CampaignDialogJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignDialog>() {
    private val options = JsonReader.Options.of("version", "pages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")
    /**
     * Each page is decoded by whatever adapter Moshi resolves for CampaignDialogPage, so its
     * nullable fields follow that adapter's rules.
     */
    private val pagesAdapter: JsonAdapter<List<CampaignDialogPage>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CampaignDialogPage::class.java
        ),
        emptySet(),
        "pages"
    )

    override fun fromJson(reader: JsonReader): CampaignDialog {
        var version: Int? = null
        var pages: List<CampaignDialogPage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                1 -> pages = pagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pages", "pages", reader)
                -1 -> {
                    // Keys other than version and pages are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Version is checked first, so an object with neither key reports version as missing;
        // {"version":1,"pages":[]} succeeds with an empty list.
        return CampaignDialog(
            version = version ?: throw Util.missingProperty("version", "version", reader),
            pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CampaignDialog?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("pages")
        pagesAdapter.toJson(writer, value.pages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CampaignDialog)"
}
