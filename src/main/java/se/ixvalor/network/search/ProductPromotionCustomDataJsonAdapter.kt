/*
 * Converts ProductPromotionCustomData to and from a JSON object with two boolean names. fromJson
 * matches names by their index in options, reads both through one nullable Boolean adapter and
 * skips any other name. toJson writes both names in the same order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductPromotionCustomDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductPromotionCustomData>() {
    /**
     * Index 0 maps to personalizeCampaigns and 1 to consent in the when below; the order must stay
     * in step with those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "personalizeCampaigns",
            "consent",
        )
    /**
     * Boxed Boolean so JSON null is accepted, and one instance serves both flags despite the
     * "personalizeCampaigns" label.
     */
    private val nullableBooleanAdapter:
        JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "personalizeCampaigns",
        )

    override fun fromJson(reader: JsonReader): ProductPromotionCustomData {
        var personalizeCampaigns: Boolean? = null
        var consent: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> personalizeCampaigns = nullableBooleanAdapter.fromJson(reader)
                1 -> consent = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is not consumed by selectName, so it is skipped first and
                    // then its value; absent flags remain null.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ProductPromotionCustomData(
            personalizeCampaigns = personalizeCampaigns,
            consent = consent,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProductPromotionCustomData?,
    ) {
        if (value == null) {
            // Only the wrapper value is rejected when null; null flags inside it are passed on to
            // the Boolean adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personalizeCampaigns")
        nullableBooleanAdapter.toJson(writer, value.personalizeCampaigns)
        writer.name("consent")
        nullableBooleanAdapter.toJson(writer, value.consent)
        writer.endObject()
    }

    /**
     * Capacity 48 equals 21 characters of prefix, 26 of the class name and 1 closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("ProductPromotionCustomData").append(')')
        }
}
