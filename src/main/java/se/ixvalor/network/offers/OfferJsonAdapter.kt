/*
 * Reads and writes Offer as a JSON object using five Moshi adapters fetched at construction: boxed
 * Int, boxed Boolean, one String adapter shared by all thirteen text fields, a List<Store> adapter
 * and a Splash adapter. fromJson accepts keys in any order into locals that start as null, so an
 * absent key leaves its property null. It builds the Offer once the object ends. toJson names all
 * seventeen properties in declaration order.
 */
package se.ixvalor.network.offers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Offer>() {

    /**
     * A name's position here is the index selectName returns, and the when in fromJson dispatches
     * on those indices. For example, "stores" is index 15, so inserting or reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "validInAllStores",
        "name",
        "discount",
        "discountTerm",
        "heading",
        "descriptionHeader",
        "descriptionBody",
        "descriptionFooter",
        "imageUrl",
        "specialDisplayType",
        "campaignClass",
        "dealScoringType",
        "shortDescription",
        "selfServiceHandleHeading",
        "stores",
        "splash"
    )

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val validInAllStoresAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "validInAllStores")

    /**
     * The field name passed here is that of the first String property, yet this same adapter reads
     * and writes all thirteen String properties.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Types.newParameterizedType builds the List<Store> type, so Moshi supplies a list adapter
     * that handles each element with Store's own adapter.
     */
    private val storesAdapter: JsonAdapter<List<Store>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Store::class.java), emptySet(), "stores")

    private val splashAdapter: JsonAdapter<Splash?> =
        moshi.adapter(Splash::class.java, emptySet(), "splash")

    override fun fromJson(reader: JsonReader): Offer {
        var id: Int? = null
        var validInAllStores: Boolean? = null
        var name: String? = null
        var discount: String? = null
        var discountTerm: String? = null
        var heading: String? = null
        var descriptionHeader: String? = null
        var descriptionBody: String? = null
        var descriptionFooter: String? = null
        var imageUrl: String? = null
        var specialDisplayType: String? = null
        var campaignClass: String? = null
        var dealScoringType: String? = null
        var shortDescription: String? = null
        var selfServiceHandleHeading: String? = null
        var stores: List<Store>? = null
        var splash: Splash? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For index -1, an unknown key, both the name and its value are skipped, which leaves
            // the reader at the next entry instead of failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence in the
                // object wins.
                0 -> id = idAdapter.fromJson(reader)
                1 -> validInAllStores = validInAllStoresAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> discount = stringAdapter.fromJson(reader)
                4 -> discountTerm = stringAdapter.fromJson(reader)
                5 -> heading = stringAdapter.fromJson(reader)
                6 -> descriptionHeader = stringAdapter.fromJson(reader)
                7 -> descriptionBody = stringAdapter.fromJson(reader)
                8 -> descriptionFooter = stringAdapter.fromJson(reader)
                9 -> imageUrl = stringAdapter.fromJson(reader)
                10 -> specialDisplayType = stringAdapter.fromJson(reader)
                11 -> campaignClass = stringAdapter.fromJson(reader)
                12 -> dealScoringType = stringAdapter.fromJson(reader)
                13 -> shortDescription = stringAdapter.fromJson(reader)
                14 -> selfServiceHandleHeading = stringAdapter.fromJson(reader)
                15 -> stores = storesAdapter.fromJson(reader)
                16 -> splash = splashAdapter.fromJson(reader)
            }
        }
        // endObject runs after the loop so the reader ends up past this object's closing brace for
        // whatever reads next.
        reader.endObject()
        return Offer(
            id,
            validInAllStores,
            name,
            discount,
            discountTerm,
            heading,
            descriptionHeader,
            descriptionBody,
            descriptionFooter,
            imageUrl,
            specialDisplayType,
            campaignClass,
            dealScoringType,
            shortDescription,
            selfServiceHandleHeading,
            stores,
            splash
        )
    }

    /**
     * Writing a null Offer directly throws. A nullable Offer must go through nullSafe(), which
     * deals with null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: Offer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is named and handed to its adapter even when its value is null, so a null
        // field is passed to the writer rather than skipped here.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("validInAllStores")
        validInAllStoresAdapter.toJson(writer, value_.validInAllStores)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("discount")
        stringAdapter.toJson(writer, value_.discount)
        writer.name("discountTerm")
        stringAdapter.toJson(writer, value_.discountTerm)
        writer.name("heading")
        stringAdapter.toJson(writer, value_.heading)
        writer.name("descriptionHeader")
        stringAdapter.toJson(writer, value_.descriptionHeader)
        writer.name("descriptionBody")
        stringAdapter.toJson(writer, value_.descriptionBody)
        writer.name("descriptionFooter")
        stringAdapter.toJson(writer, value_.descriptionFooter)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("specialDisplayType")
        stringAdapter.toJson(writer, value_.specialDisplayType)
        writer.name("campaignClass")
        stringAdapter.toJson(writer, value_.campaignClass)
        writer.name("dealScoringType")
        stringAdapter.toJson(writer, value_.dealScoringType)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("selfServiceHandleHeading")
        stringAdapter.toJson(writer, value_.selfServiceHandleHeading)
        writer.name("stores")
        storesAdapter.toJson(writer, value_.stores)
        writer.name("splash")
        splashAdapter.toJson(writer, value_.splash)
        writer.endObject()
    }

    /**
     * Capacity 27 is 21 + 5 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Offer").append(')')
    }
}
