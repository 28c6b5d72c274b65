/*
 * Converts LoyaltyTransactionSummaryResponse to and from JSON with Moshi's streaming reader and
 * writer. Construction fetches one delegate adapter per value type from the given Moshi instance.
 * fromJson walks an object's keys and sends each known key, by its index in options, to the
 * matching delegate, collecting the values in locals; it builds the response only after the object
 * closes. toJson hands all 29 properties to their delegates in a fixed order. Neither method keeps
 * state between calls beyond the options and delegates set at construction.
 */
package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoyaltyTransactionSummaryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyTransactionSummaryResponse>() {
    /**
     * The position of each key sets the index that selectName returns, so the numbered branches in
     * fromJson depend on this order. Inserting a key shifts every later index. Options pre-encodes
     * the names so that matching does not decode each key into a new string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medmeraId",
            "transacitonId", "offerId", "purchaseDate", "expirationDate", "code", "codeType",
            "pointPrice", "valueCodeImageData", "url", "name", "imageUrl", "headline", "preamble",
            "categories", "brand", "fulfillmentProcess", "instruction", "condition",
            "dealComparisionPriceEnriched", "limitationText", "validityStartDate",
            "validityEndDate", "maxPurchases", "isPartner", "redeemedBy", "redeemedStore",
            "redeemedOrExpired", "redeemedOn")

    /**
     * One delegate serves both Int properties, medmeraId and maxPurchases. The boxed Java type
     * gives a nullable adapter. The trailing name only labels the property in messages if no
     * adapter can be found.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "medmeraId")

    /**
     * Shared by all 22 String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "transacitonId")

    /**
     * Reads pointPrice. A JSON integer such as 150 also decodes, as 150.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "pointPrice")

    /**
     * A class literal cannot carry the element type, so the list type is built with
     * Types.newParameterizedType.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    /**
     * The element type is boxed Integer so that the entries decode into the List<Int> that
     * fulfillmentProcess expects.
     */
    private val listOfIntegerAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "fulfillmentProcess")

    /**
     * Shared by isPartner and redeemedOrExpired.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPartner")

    /**
     * No key is required: each local starts null, and a key absent from the JSON leaves its
     * property null. If a key appears twice, the later value wins because each branch simply
     * reassigns. A value of the wrong shape, such as an object where a string is expected, makes
     * the delegate throw, and that exception propagates to the caller.
     */
    override fun fromJson(reader: JsonReader): LoyaltyTransactionSummaryResponse {
        var medmeraId: Int? = null
        var transacitonId: String? = null
        var offerId: String? = null
        var purchaseDate: String? = null
        var expirationDate: String? = null
        var code: String? = null
        var codeType: String? = null
        var pointPrice: Double? = null
        var valueCodeImageData: String? = null
        var url: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var headline: String? = null
        var preamble: String? = null
        var categories: List<String>? = null
        var brand: String? = null
        var fulfillmentProcess: List<Int>? = null
        var instruction: String? = null
        var condition: String? = null
        var dealComparisionPriceEnriched: String? = null
        var limitationText: String? = null
        var validityStartDate: String? = null
        var validityEndDate: String? = null
        var maxPurchases: Int? = null
        var isPartner: Boolean? = null
        var redeemedBy: String? = null
        var redeemedStore: String? = null
        var redeemedOrExpired: Boolean? = null
        var redeemedOn: String? = null

        // The reader must be positioned at an object; an array or scalar here throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index in options. For an unknown
            // key it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped to leave the reader on the next
                    // key. On a reader with failOnUnknown set, these calls throw instead.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null yields null from the nullable delegate rather than an error.
                0 -> medmeraId = intAdapter.fromJson(reader)
                1 -> transacitonId = stringAdapter.fromJson(reader)
                2 -> offerId = stringAdapter.fromJson(reader)
                3 -> purchaseDate = stringAdapter.fromJson(reader)
                4 -> expirationDate = stringAdapter.fromJson(reader)
                5 -> code = stringAdapter.fromJson(reader)
                6 -> codeType = stringAdapter.fromJson(reader)
                7 -> pointPrice = doubleAdapter.fromJson(reader)
                8 -> valueCodeImageData = stringAdapter.fromJson(reader)
                9 -> url = stringAdapter.fromJson(reader)
                10 -> name = stringAdapter.fromJson(reader)
                11 -> imageUrl = stringAdapter.fromJson(reader)
                12 -> headline = stringAdapter.fromJson(reader)
                13 -> preamble = stringAdapter.fromJson(reader)
                14 -> categories = listOfStringAdapter.fromJson(reader)
                15 -> brand = stringAdapter.fromJson(reader)
                16 -> fulfillmentProcess = listOfIntegerAdapter.fromJson(reader)
                17 -> instruction = stringAdapter.fromJson(reader)
                18 -> condition = stringAdapter.fromJson(reader)
                19 -> dealComparisionPriceEnriched = stringAdapter.fromJson(reader)
                20 -> limitationText = stringAdapter.fromJson(reader)
                21 -> validityStartDate = stringAdapter.fromJson(reader)
                22 -> validityEndDate = stringAdapter.fromJson(reader)
                23 -> maxPurchases = intAdapter.fromJson(reader)
                24 -> isPartner = booleanAdapter.fromJson(reader)
                25 -> redeemedBy = stringAdapter.fromJson(reader)
                26 -> redeemedStore = stringAdapter.fromJson(reader)
                27 -> redeemedOrExpired = booleanAdapter.fromJson(reader)
                28 -> redeemedOn = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, so a caller reading a surrounding array or object continues
        // at the next element.
        reader.endObject()
        // The response is built once, after the whole object is read, with every argument passed
        // by name.
        return LoyaltyTransactionSummaryResponse(
                medmeraId = medmeraId,
                transacitonId = transacitonId,
                offerId = offerId,
                purchaseDate = purchaseDate,
                expirationDate = expirationDate,
                code = code,
                codeType = codeType,
                pointPrice = pointPrice,
                valueCodeImageData = valueCodeImageData,
                url = url,
                name = name,
                imageUrl = imageUrl,
                headline = headline,
                preamble = preamble,
                categories = categories,
                brand = brand,
                fulfillmentProcess = fulfillmentProcess,
                instruction = instruction,
                condition = condition,
                dealComparisionPriceEnriched = dealComparisionPriceEnriched,
                limitationText = limitationText,
                validityStartDate = validityStartDate,
                validityEndDate = validityEndDate,
                maxPurchases = maxPurchases,
                isPartner = isPartner,
                redeemedBy = redeemedBy,
                redeemedStore = redeemedStore,
                redeemedOrExpired = redeemedOrExpired,
                redeemedOn = redeemedOn
        )
    }

    /**
     * Every property is handed to its delegate even when it is null. Whether null keys appear in
     * the output therefore depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, response: LoyaltyTransactionSummaryResponse?) {
        if (response == null) {
            // Thrown before beginObject, so nothing has been written to the writer when this
            // fails.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // These literal key strings must match those in options, or a value written here would be
        // skipped as unknown when read back.
        writer.beginObject()
        writer.name("medmeraId")
        intAdapter.toJson(writer, response.medmeraId)
        writer.name("transacitonId")
        stringAdapter.toJson(writer, response.transacitonId)
        writer.name("offerId")
        stringAdapter.toJson(writer, response.offerId)
        writer.name("purchaseDate")
        stringAdapter.toJson(writer, response.purchaseDate)
        writer.name("expirationDate")
        stringAdapter.toJson(writer, response.expirationDate)
        writer.name("code")
        stringAdapter.toJson(writer, response.code)
        writer.name("codeType")
        stringAdapter.toJson(writer, response.codeType)
        writer.name("pointPrice")
        doubleAdapter.toJson(writer, response.pointPrice)
        writer.name("valueCodeImageData")
        stringAdapter.toJson(writer, response.valueCodeImageData)
        writer.name("url")
        stringAdapter.toJson(writer, response.url)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, response.imageUrl)
        writer.name("headline")
        stringAdapter.toJson(writer, response.headline)
        writer.name("preamble")
        stringAdapter.toJson(writer, response.preamble)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, response.categories)
        writer.name("brand")
        stringAdapter.toJson(writer, response.brand)
        writer.name("fulfillmentProcess")
        listOfIntegerAdapter.toJson(writer, response.fulfillmentProcess)
        writer.name("instruction")
        stringAdapter.toJson(writer, response.instruction)
        writer.name("condition")
        stringAdapter.toJson(writer, response.condition)
        writer.name("dealComparisionPriceEnriched")
        stringAdapter.toJson(writer, response.dealComparisionPriceEnriched)
        writer.name("limitationText")
        stringAdapter.toJson(writer, response.limitationText)
        writer.name("validityStartDate")
        stringAdapter.toJson(writer, response.validityStartDate)
        writer.name("validityEndDate")
        stringAdapter.toJson(writer, response.validityEndDate)
        writer.name("maxPurchases")
        intAdapter.toJson(writer, response.maxPurchases)
        writer.name("isPartner")
        booleanAdapter.toJson(writer, response.isPartner)
        writer.name("redeemedBy")
        stringAdapter.toJson(writer, response.redeemedBy)
        writer.name("redeemedStore")
        stringAdapter.toJson(writer, response.redeemedStore)
        writer.name("redeemedOrExpired")
        booleanAdapter.toJson(writer, response.redeemedOrExpired)
        writer.name("redeemedOn")
        stringAdapter.toJson(writer, response.redeemedOn)
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output. The builder capacity 55 is only an initial size hint and
     * does not limit the length.
     */
    override fun toString(): String {
        val s = StringBuilder(55).append("GeneratedJsonAdapter(")
            .append("LoyaltyTransactionSummaryResponse")
            .append(')')
            .toString()
        return s
    }
}
