/*
 * Maps PeldaLixAppDisplay to and from a JSON object with nine capitalised string keys, using a
 * single nullable String adapter taken from Moshi for every value. fromJson accepts any subset of
 * keys and leaves absent ones null. It never fails for a missing name, because that check is left
 * to PeldaLixAppDisplay.toNonNull. toJson writes the keys in the same fixed order as the options
 * list.
 */
package se.ixvalor.network.mobileapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PeldaLixAppDisplayJsonAdapter(moshi: Moshi) :
    JsonAdapter<PeldaLixAppDisplay>() {
    /**
     * Each name's index here is the number selectName returns, and the when branches in fromJson
     * must use the same numbering. For example "DiscountTerm" is 2 and fills discountTerm, so
     * inserting a key in the middle would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            "Name",
            "Discount",
            "DiscountTerm",
            "Heading",
            "DescriptionHeader",
            "DescriptionBody",
            "DescriptionFooter",
            "SpecialDisplayType",
            "CampaignImage",
        )
    /**
     * Declared as String? so JSON null is accepted for any key and stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "Name"
    )

    override fun fromJson(reader: JsonReader): PeldaLixAppDisplay {
        reader.beginObject()
        var name: String? = null
        var discount: String? = null
        var discountTerm: String? = null
        var heading: String? = null
        var descriptionHeader: String? = null
        var descriptionBody: String? = null
        var descriptionFooter: String? = null
        var specialDisplayType: String? = null
        var campaignImage: String? = null
        while (reader.hasNext()) {
            // Unknown or differently cased keys return -1 and have both name and value skipped; a
            // key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
                1 -> {
                    discount = stringAdapter.fromJson(reader)
                }
                2 -> {
                    discountTerm = stringAdapter.fromJson(reader)
                }
                3 -> {
                    heading = stringAdapter.fromJson(reader)
                }
                4 -> {
                    descriptionHeader = stringAdapter.fromJson(reader)
                }
                5 -> {
                    descriptionBody = stringAdapter.fromJson(reader)
                }
                6 -> {
                    descriptionFooter = stringAdapter.fromJson(reader)
                }
                7 -> {
                    specialDisplayType = stringAdapter.fromJson(reader)
                }
                8 -> {
                    campaignImage = stringAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for any enclosing adapter.
        reader.endObject()
        return PeldaLixAppDisplay(
            name = name,
            discount = discount,
            discountTerm = discountTerm,
            heading = heading,
            descriptionHeader = descriptionHeader,
            descriptionBody = descriptionBody,
            descriptionFooter = descriptionFooter,
            specialDisplayType = specialDisplayType,
            campaignImage = campaignImage
        )
    }

    /**
     * A null display is rejected; calling nullSafe() on this adapter yields one that writes JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, display: PeldaLixAppDisplay?) {
        if (display == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, display.name)
        writer.name("Discount")
        stringAdapter.toJson(writer, display.discount)
        writer.name("DiscountTerm")
        stringAdapter.toJson(writer, display.discountTerm)
        writer.name("Heading")
        stringAdapter.toJson(writer, display.heading)
        writer.name("DescriptionHeader")
        stringAdapter.toJson(writer, display.descriptionHeader)
        writer.name("DescriptionBody")
        stringAdapter.toJson(writer, display.descriptionBody)
        writer.name("DescriptionFooter")
        stringAdapter.toJson(writer, display.descriptionFooter)
        writer.name("SpecialDisplayType")
        stringAdapter.toJson(writer, display.specialDisplayType)
        writer.name("CampaignImage")
        stringAdapter.toJson(writer, display.campaignImage)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(45).append("GeneratedJsonAdapter(").append("PeldaLixAppDisplay")
            .append(')').toString()
    }
}
