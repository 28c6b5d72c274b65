/*
 * Reads and writes PromotionDto as a JSON object with fifteen keys using Moshi. fromJson matches
 * each key by its index in the options table, decodes the value with one of six delegates chosen
 * by type, and collects the results into local variables before building the data class. toJson
 * writes the same fifteen keys in a fixed order through the same delegates. Several fields share
 * each delegate, so changing a field's type means moving it to a different delegate in both
 * directions.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("RedundantEmptyInitializerBlock", "RedundantSetter", "DEPRECATION")
class PromotionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDto>() {
    /**
     * selectName returns the position in this list, so the numbered branches in fromJson must
     * match it exactly; for example, "medMeraRequired" is index 8 and goes to booleanAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "price",
        "startDate",
        "endDate",
        "type",
        "maxNumberOfUse",
        "maxNumberOfUseWithUnit",
        "numberOfProductRequired",
        "medMeraRequired",
        "percentageDiscount",
        "piecePriceData",
        "priceData",
        "piecePrice",
        "priority",
        "message"
    )

    /**
     * This delegate is shared by id, startDate, endDate, type and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boxed Double keeps JSON null as null; it is shared by price, percentageDiscount and
     * piecePrice.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "price"
    )

    /**
     * Boxed Int is shared by maxNumberOfUse, numberOfProductRequired and priority.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "maxNumberOfUse"
    )

    /**
     * Nested objects are decoded by whatever adapter Moshi resolves for MaxNumberOfUseWithUnitDto.
     */
    private val maxNumberOfUseWithUnitDtoAdapter: JsonAdapter<MaxNumberOfUseWithUnitDto?> =
        moshi.adapter(MaxNumberOfUseWithUnitDto::class.java, emptySet(), "maxNumberOfUseWithUnit")

    /**
     * Boxed Boolean lets medMeraRequired stay null when the JSON has null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "medMeraRequired")


    /**
     * Both piecePriceData and priceData use this one PriceDataDto delegate.
     */
    private val priceDataDtoAdapter: JsonAdapter<PriceDataDto?> =
        moshi.adapter(PriceDataDto::class.java, emptySet(), "piecePriceData")

    override fun fromJson(reader: JsonReader): PromotionDto? {
        reader.beginObject()

        var id: String? = null
        var price: Double? = null
        var startDate: String? = null
        var endDate: String? = null
        var type: String? = null
        var maxNumberOfUse: Int? = null
        var maxNumberOfUseWithUnit: MaxNumberOfUseWithUnitDto? = null
        var numberOfProductRequired: Int? = null
        var medMeraRequired: Boolean? = null
        var percentageDiscount: Double? = null
        var piecePriceData: PriceDataDto? = null
        var priceData: PriceDataDto? = null

        var piecePrice: Double? = null
        var priority: Int? = null
        var message: String? = null
        // Keys may arrive in any order. Absent keys leave null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested structure whole, so the next hasNext call starts
                    // at the following key.
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> price = doubleAdapter.fromJson(reader)
                2 -> startDate = stringAdapter.fromJson(reader)
                3 -> endDate = stringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                5 -> maxNumberOfUse = integerAdapter.fromJson(reader)
                // A nested object is handed off completely; the delegate must consume it through
                // its closing brace before the loop continues.
                6 -> maxNumberOfUseWithUnit = maxNumberOfUseWithUnitDtoAdapter.fromJson(reader)
                7 -> numberOfProductRequired = integerAdapter.fromJson(reader)
                8 -> medMeraRequired = booleanAdapter.fromJson(reader)
                9 -> percentageDiscount = doubleAdapter.fromJson(reader)
                10 -> piecePriceData = priceDataDtoAdapter.fromJson(reader)
                11 -> priceData = priceDataDtoAdapter.fromJson(reader)
                12 -> piecePrice = doubleAdapter.fromJson(reader)
                13 -> priority = integerAdapter.fromJson(reader)
                14 -> message = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every field is nullable, so no key is required and an empty object {} yields a
        // PromotionDto with all fields null.
        return PromotionDto(
                id = id,
                price = price,
                startDate = startDate,
                endDate = endDate,
                type = type,
                maxNumberOfUse = maxNumberOfUse,
                maxNumberOfUseWithUnit = maxNumberOfUseWithUnit,
                numberOfProductRequired = numberOfProductRequired,
                medMeraRequired = medMeraRequired,
                percentageDiscount = percentageDiscount,
                piecePriceData = piecePriceData,
                priceData = priceData,
                piecePrice = piecePrice,
                priority = priority,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, dto: PromotionDto?) {
        if (dto == null) {
            // A null DTO is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key order here is fixed and independent of the input order; null values are dropped
        // or kept according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("price")
        doubleAdapter.toJson(writer, dto.price)
        writer.name("startDate")
        stringAdapter.toJson(writer, dto.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, dto.endDate)
        writer.name("type")
        stringAdapter.toJson(writer, dto.type)
        writer.name("maxNumberOfUse")
        integerAdapter.toJson(writer, dto.maxNumberOfUse)
        writer.name("maxNumberOfUseWithUnit")
        // The nested DTO is written as an inner object by its resolved adapter.
        maxNumberOfUseWithUnitDtoAdapter.toJson(writer, dto.maxNumberOfUseWithUnit)
        writer.name("numberOfProductRequired")
        integerAdapter.toJson(writer, dto.numberOfProductRequired)
        writer.name("medMeraRequired")
        booleanAdapter.toJson(writer, dto.medMeraRequired)
        writer.name("percentageDiscount")
        doubleAdapter.toJson(writer, dto.percentageDiscount)
        writer.name("piecePriceData")
        priceDataDtoAdapter.toJson(writer, dto.piecePriceData)
        writer.name("priceData")
        priceDataDtoAdapter.toJson(writer, dto.priceData)
        writer.name("piecePrice")
        doubleAdapter.toJson(writer, dto.piecePrice)
        writer.name("priority")
        integerAdapter.toJson(writer, dto.priority)
        writer.name("message")
        stringAdapter.toJson(writer, dto.message)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length: 21 for the prefix, 12 for "PromotionDto", and 1 for the closing
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PromotionDto")
            append(')')
        }
    }
}
