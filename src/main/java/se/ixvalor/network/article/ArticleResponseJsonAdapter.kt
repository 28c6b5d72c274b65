/*
 * Converts an article object between JSON and ArticleResponse with Moshi, treating every one of
 * its eighteen properties as optional. A fixed options table maps each JSON key to an index.
 * fromJson walks the object and sends each recognised value through one of five shared per-type
 * adapters into a local variable, then builds the result once the object is closed. toJson writes
 * the same keys back in the same order through the same adapters. A key's position in the options
 * table, its index in fromJson's when branches and its argument position in the constructor call
 * must all stay in step.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleResponse>() {

    /**
     * Key table read by selectName, whose order defines the indices used in fromJson, so inserting
     * a key in the middle shifts every later branch. For example, "ean" is third, so selectName
     * returns 2 and the value lands in ean.
     */
    private val options = JsonReader.Options.of(
        "categoriesOnlineRR",
        "depthInMillimeters",
        "ean",
        "fromSweden",
        "heightInMillimeters",
        "imageUrl",
        "itemActiveCode",
        "manufacturerName",
        "maxStorageTemperature",
        "modifiedtime",
        "name",
        "onlineProductNameRR",
        "packageSize",
        "packageSizeInformation",
        "packageSizeUnit",
        "trademarkName",
        "widthInMillimeters",
        "digitalReceiptCategory"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "categoriesOnlineRR")
    /**
     * javaObjectType gives the boxed Integer type, so this adapter's result fits the nullable Int?
     * locals; the one instance serves depth, height and width alike.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "depthInMillimeters")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fromSweden")
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "modifiedtime")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "packageSize")

    /**
     * Reads one JSON object. A key that never appears leaves its property null, and since each
     * branch simply assigns, a key repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ArticleResponse {
        var categoriesOnlineRR: String? = null
        var depthInMillimeters: Int? = null
        var ean: String? = null
        var fromSweden: Boolean? = null
        var heightInMillimeters: Int? = null
        var imageUrl: String? = null
        var itemActiveCode: Boolean? = null
        var manufacturerName: String? = null
        var maxStorageTemperature: String? = null
        var modifiedtime: Long? = null
        var name: String? = null
        var onlineProductNameRR: String? = null
        var packageSize: Double? = null
        var packageSizeInformation: String? = null
        var packageSizeUnit: String? = null
        var trademarkName: String? = null
        var widthInMillimeters: Int? = null
        var digitalReceiptCategory: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoriesOnlineRR = stringAdapter.fromJson(reader)
                1 -> depthInMillimeters = intAdapter.fromJson(reader)
                2 -> ean = stringAdapter.fromJson(reader)
                3 -> fromSweden = booleanAdapter.fromJson(reader)
                4 -> heightInMillimeters = intAdapter.fromJson(reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                6 -> itemActiveCode = booleanAdapter.fromJson(reader)
                7 -> manufacturerName = stringAdapter.fromJson(reader)
                8 -> maxStorageTemperature = stringAdapter.fromJson(reader)
                9 -> modifiedtime = longAdapter.fromJson(reader)
                10 -> name = stringAdapter.fromJson(reader)
                11 -> onlineProductNameRR = stringAdapter.fromJson(reader)
                12 -> packageSize = doubleAdapter.fromJson(reader)
                13 -> packageSizeInformation = stringAdapter.fromJson(reader)
                14 -> packageSizeUnit = stringAdapter.fromJson(reader)
                15 -> trademarkName = stringAdapter.fromJson(reader)
                16 -> widthInMillimeters = intAdapter.fromJson(reader)
                17 -> digitalReceiptCategory = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key outside the table; both the name and its
                    // whole value, nested or not, are consumed so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Nothing is checked for presence here, so an empty object yields an ArticleResponse with
        // every property null; arguments go by position and must follow the constructor's
        // parameter order.
        return ArticleResponse(
            categoriesOnlineRR,
            depthInMillimeters,
            ean,
            fromSweden,
            heightInMillimeters,
            imageUrl,
            itemActiveCode,
            manufacturerName,
            maxStorageTemperature,
            modifiedtime,
            name,
            onlineProductNameRR,
            packageSize,
            packageSizeInformation,
            packageSizeUnit,
            trademarkName,
            widthInMillimeters,
            digitalReceiptCategory
        )
    }

    /**
     * Writes every property under its key in table order, passing null properties to the adapters
     * as well; a null ArticleResponse is refused, so callers with nullable values must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ArticleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoriesOnlineRR")
        stringAdapter.toJson(writer, value.categoriesOnlineRR)
        writer.name("depthInMillimeters")
        intAdapter.toJson(writer, value.depthInMillimeters)
        writer.name("ean")
        stringAdapter.toJson(writer, value.ean)
        writer.name("fromSweden")
        booleanAdapter.toJson(writer, value.fromSweden)
        writer.name("heightInMillimeters")
        intAdapter.toJson(writer, value.heightInMillimeters)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("itemActiveCode")
        booleanAdapter.toJson(writer, value.itemActiveCode)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, value.manufacturerName)
        writer.name("maxStorageTemperature")
        stringAdapter.toJson(writer, value.maxStorageTemperature)
        writer.name("modifiedtime")
        longAdapter.toJson(writer, value.modifiedtime)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("onlineProductNameRR")
        stringAdapter.toJson(writer, value.onlineProductNameRR)
        writer.name("packageSize")
        doubleAdapter.toJson(writer, value.packageSize)
        writer.name("packageSizeInformation")
        stringAdapter.toJson(writer, value.packageSizeInformation)
        writer.name("packageSizeUnit")
        stringAdapter.toJson(writer, value.packageSizeUnit)
        writer.name("trademarkName")
        stringAdapter.toJson(writer, value.trademarkName)
        writer.name("widthInMillimeters")
        intAdapter.toJson(writer, value.widthInMillimeters)
        writer.name("digitalReceiptCategory")
        stringAdapter.toJson(writer, value.digitalReceiptCategory)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ArticleResponse)"
}
