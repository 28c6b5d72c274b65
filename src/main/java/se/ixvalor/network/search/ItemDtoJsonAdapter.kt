/*
 * Converts between a JSON object and ItemDto with Moshi's streaming API, reading and writing 49
 * named keys. The constructor asks Moshi once for an adapter per value type. Both directions hand
 * every value to those shared adapters, so nested objects and lists are converted by whatever
 * adapters Moshi supplies for their types. Reading takes keys in any order, matches each against a
 * fixed name table by index and skips unknown keys. Writing emits the same keys in table order.
 * Every ItemDto field is nullable, so a key that is absent, or JSON null for the scalar types,
 * leaves that field null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Uses the Moshi instance only to look up delegate adapters during construction, and holds no
 * other state, so one instance serves every item it reads or writes.
 */
class ItemDtoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ItemDto>() {
    /**
     * Name table for selectName: a key's position is the number matched in the when in fromJson,
     * from type at 0 to pharmaceuticalData at 48. Matching is exact and case-sensitive, so "Id"
     * falls to the unknown-key branch. Inserting or reordering a name shifts every later index,
     * and the when branches must then be renumbered to match. Appending at the end keeps the
     * existing indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "id", "name", "ean", "manufacturerName", "description", "imageUrl",
            "listOfIngredients", "navCategories", "packageSize",
            "packageSizeInformation", "packageSizeUnit", "salesUnit",
            "salesPrice", "piecePrice", "promotionPrice",
            "comparativePriceText", "comparativePrice", "articleSold",
            "fromSweden", "deposit", "accreditedTags",
            "consumerInformationSymbolCodes", "consumerInformationText",
            "ageRestriction", "allergyInfo", "onlinePromotions",
            "healthSafetyLabels", "healthSafetySignalWordsCode",
            "healthSafetySignalStatementText",
            "healthSafetyPrecautionaryStatementText", "newItem", "nutrientLinks",
            "countryOfOriginCodes", "replacementCountries",
            "consumerInstructions", "compulsoryAdditiveLabelInformation",
            "maxStorageTemperature", "nonFoodIngredientStatement", "isMagazine",
            "preparationInstructions", "variances", "promotionProductsEans",
            "historicalPriceData", "originCountry", "class", "brandName",
            "variety", "pharmaceuticalData")

    /**
     * Shared by every String field; the trailing name only labels Moshi's lookup errors and is not
     * the JSON key. Moshi's built-in adapter for String.class accepts JSON null and returns null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * The list type is built with Types.newParameterizedType because List<NavCategoriesDto> loses
     * its element type at runtime. Each element is converted by whatever adapter Moshi holds for
     * NavCategoriesDto.
     */
    private val navCategoriesAdapter: JsonAdapter<List<NavCategoriesDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NavCategoriesDto::class.java),
                    emptySet(), "navCategories")

    /**
     * Despite its name, this adapter serves every Double field: packageSize, salesPrice,
     * piecePrice and promotionPrice. javaObjectType asks for java.lang.Double rather than the
     * primitive, and Moshi's adapter for the boxed type is null-safe, so JSON null yields null
     * instead of an exception.
     */
    private val packageSizeAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "packageSize")

    /**
     * Boxed Boolean adapter shared by articleSold, fromSweden and isMagazine; as with the Double
     * adapter, the boxed type lets JSON null map to null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "articleSold")

    /**
     * Used only for deposit. Moshi reads ints strictly: 2 or 2.0 gives 2, but 2.5 fails with a
     * JsonDataException rather than being truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "deposit")

    /**
     * If Moshi can't supply an adapter for an element type such as AccreditedTagsDto, the lookup
     * fails when this adapter is constructed, before any JSON is read.
     */
    private val accreditedTagsAdapter: JsonAdapter<List<AccreditedTagsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AccreditedTagsDto::class.java),
                    emptySet(), "accreditedTags")

    private val consumerInformationSymbolCodesAdapter: JsonAdapter<List<ConsumerInformationSymbolCodesDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ConsumerInformationSymbolCodesDto::class.java),
                    emptySet(), "consumerInformationSymbolCodes")

    /**
     * One List<String> adapter serves consumerInformationText and the three healthSafety code and
     * text lists. promotionProductsEans has its own adapter of the same type.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "consumerInformationText")

    private val ageRestrictionAdapter: JsonAdapter<AgeRestrictionDto?> =
            moshi.adapter(AgeRestrictionDto::class.java,
                    emptySet(), "ageRestriction")

    private val allergyInfoAdapter: JsonAdapter<List<AllergyInfoDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AllergyInfoDto::class.java),
                    emptySet(), "allergyInfo")

    private val onlinePromotionsAdapter: JsonAdapter<List<PromotionDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PromotionDto::class.java),
                    emptySet(), "onlinePromotions")

    private val healthSafetyLabelsAdapter: JsonAdapter<List<HealthSafetyLabelsDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HealthSafetyLabelsDto::class.java),
                    emptySet(), "healthSafetyLabels")

    private val newItemAdapter: JsonAdapter<NewItem?> =
            moshi.adapter(NewItem::class.java,
                    emptySet(), "newItem")

    private val nutrientLinksAdapter: JsonAdapter<List<NutrientLinksDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NutrientLinksDto::class.java),
                    emptySet(), "nutrientLinks")

    private val countryOfOriginCodesAdapter: JsonAdapter<List<CountryOfOriginCodesDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CountryOfOriginCodesDto::class.java),
                    emptySet(), "countryOfOriginCodes")

    private val consumerInstructionsAdapter: JsonAdapter<ConsumerInstructionsDto?> =
            moshi.adapter(ConsumerInstructionsDto::class.java,
                    emptySet(), "consumerInstructions")

    private val variancesAdapter: JsonAdapter<List<ProductVariance>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductVariance::class.java),
                    emptySet(), "variances")

    private val promotionProductsEansAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "promotionProductsEans")

    private val historicalPriceDataAdapter: JsonAdapter<HistoricalPriceDataDto?> =
            moshi.adapter(HistoricalPriceDataDto::class.java,
                    emptySet(), "historicalPriceData")

    /**
     * Uses the CountryOfOriginCodesDto type as a single object. originCountry holds one value,
     * while countryOfOriginCodes and replacementCountries hold lists of it.
     */
    private val originCountryAdapter: JsonAdapter<CountryOfOriginCodesDto?> =
            moshi.adapter(CountryOfOriginCodesDto::class.java,
                    emptySet(), "originCountry")

    private val pharmaceuticalDataAdapter: JsonAdapter<PharmaceuticalDataDto?> =
            moshi.adapter(PharmaceuticalDataDto::class.java,
                    emptySet(), "pharmaceuticalData")

    /**
     * Builds an ItemDto from the object at the reader's position. The reader must be at an object:
     * a JSON null or an array there makes beginObject fail, so a nullable item position needs this
     * adapter wrapped with nullSafe().
     */
    override fun fromJson(
            reader: JsonReader
    ): ItemDto {
        // Every key starts as null, so a key that never appears gives a null field. Nothing checks
        // that any key, even id, was present.
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var ean: String? = null
        var manufacturerName: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var listOfIngredients: String? = null
        var navCategories: List<NavCategoriesDto>? = null
        var packageSize: Double? = null
        var packageSizeInformation: String? = null
        var packageSizeUnit: String? = null
        var salesUnit: String? = null
        var salesPrice: Double? = null
        var piecePrice: Double? = null
        var promotionPrice: Double? = null
        var comparativePriceText: String? = null
        var comparativePrice: String? = null
        var articleSold: Boolean? = null
        var fromSweden: Boolean? = null
        var deposit: Int? = null
        var accreditedTags : List<AccreditedTagsDto>? = null
        var consumerInformationSymbolCodes : List<ConsumerInformationSymbolCodesDto>? = null
        var consumerInformationText : List<String>? = null
        var ageRestriction : AgeRestrictionDto? = null
        var allergyInfo : List<AllergyInfoDto>? = null
        var onlinePromotions : List<PromotionDto>? = null
        var healthSafetyLabels : List<HealthSafetyLabelsDto>? = null
        var healthSafetySignalWordsCode : List<String>? = null
        var healthSafetySignalStatementText : List<String>? = null
        var healthSafetyPrecautionaryStatementText : List<String>? = null
        var newItem : NewItem? = null
        var nutrientLinks : List<NutrientLinksDto>? = null
        var countryOfOriginCodes : List<CountryOfOriginCodesDto>? = null
        var replacementCountries : List<CountryOfOriginCodesDto>? = null
        var consumerInstructions : ConsumerInstructionsDto? = null
        var compulsoryAdditiveLabelInformation : String? = null
        var maxStorageTemperature : String? = null
        var nonFoodIngredientStatement : String? = null
        var isMagazine : Boolean? = null
        var preparationInstructions : String? = null
        var variances : List<ProductVariance>? = null
        var promotionProductsEans : List<String>? = null
        var historicalPriceData : HistoricalPriceDataDto? = null
        var originCountry : CountryOfOriginCodesDto? = null
        var itemClass: String? = null
        var brandName: String? = null
        var variety: String? = null
        var pharmaceuticalData: PharmaceuticalDataDto? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key is read again and the later value replaces
        // the earlier one, so {"name":"A","name":"B"} gives name "B".
        while (reader.hasNext()) {
            // selectName returns the key's index in options on a match and -1 otherwise, so the
            // when needs no else branch. Example: for {"id":"7","class":"X","extra":1}, id hits 1,
            // class hits 45 and sets itemClass, and extra hits -1 and is skipped, leaving every
            // other field null.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                3 -> ean = stringAdapter.fromJson(reader)
                4 -> manufacturerName = stringAdapter.fromJson(reader)
                5 -> description = stringAdapter.fromJson(reader)
                6 -> imageUrl = stringAdapter.fromJson(reader)
                7 -> listOfIngredients = stringAdapter.fromJson(reader)
                8 -> navCategories = navCategoriesAdapter.fromJson(reader)
                9 -> packageSize = packageSizeAdapter.fromJson(reader)
                10 -> packageSizeInformation = stringAdapter.fromJson(reader)
                11 -> packageSizeUnit = stringAdapter.fromJson(reader)
                12 -> salesUnit = stringAdapter.fromJson(reader)
                // The three prices go through the same Double adapter as packageSize, so 12.5
                // arrives as 12.5 and a JSON null as null.
                13 -> salesPrice = packageSizeAdapter.fromJson(reader)
                14 -> piecePrice = packageSizeAdapter.fromJson(reader)
                15 -> promotionPrice = packageSizeAdapter.fromJson(reader)
                16 -> comparativePriceText = stringAdapter.fromJson(reader)
                // comparativePrice is read with the String adapter, unlike the prices above.
                // Moshi's string reading also accepts a JSON number, so 25.9 arrives as the text
                // "25.9".
                17 -> comparativePrice = stringAdapter.fromJson(reader)
                18 -> articleSold = booleanAdapter.fromJson(reader)
                19 -> fromSweden = booleanAdapter.fromJson(reader)
                20 -> deposit = integerAdapter.fromJson(reader)
                21 -> accreditedTags = accreditedTagsAdapter.fromJson(reader)
                22 -> consumerInformationSymbolCodes = consumerInformationSymbolCodesAdapter.fromJson(reader)
                23 -> consumerInformationText = stringListAdapter.fromJson(reader)
                24 -> ageRestriction = ageRestrictionAdapter.fromJson(reader)
                25 -> allergyInfo = allergyInfoAdapter.fromJson(reader)
                26 -> onlinePromotions = onlinePromotionsAdapter.fromJson(reader)
                27 -> healthSafetyLabels = healthSafetyLabelsAdapter.fromJson(reader)
                28 -> healthSafetySignalWordsCode = stringListAdapter.fromJson(reader)
                29 -> healthSafetySignalStatementText = stringListAdapter.fromJson(reader)
                30 -> healthSafetyPrecautionaryStatementText = stringListAdapter.fromJson(reader)
                31 -> newItem = newItemAdapter.fromJson(reader)
                32 -> nutrientLinks = nutrientLinksAdapter.fromJson(reader)
                33 -> countryOfOriginCodes = countryOfOriginCodesAdapter.fromJson(reader)
                // replacementCountries shares the list adapter of countryOfOriginCodes, so both
                // keys must hold arrays of the same element shape.
                34 -> replacementCountries = countryOfOriginCodesAdapter.fromJson(reader)
                35 -> consumerInstructions = consumerInstructionsAdapter.fromJson(reader)
                36 -> compulsoryAdditiveLabelInformation = stringAdapter.fromJson(reader)
                37 -> maxStorageTemperature = stringAdapter.fromJson(reader)
                38 -> nonFoodIngredientStatement = stringAdapter.fromJson(reader)
                39 -> isMagazine = booleanAdapter.fromJson(reader)
                40 -> preparationInstructions = stringAdapter.fromJson(reader)
                41 -> variances = variancesAdapter.fromJson(reader)
                42 -> promotionProductsEans = promotionProductsEansAdapter.fromJson(reader)
                43 -> historicalPriceData = historicalPriceDataAdapter.fromJson(reader)
                44 -> originCountry = originCountryAdapter.fromJson(reader)
                // The JSON key "class" is a Kotlin keyword, so it is held in itemClass here and
                // passed to the backticked constructor parameter below.
                45 -> itemClass = stringAdapter.fromJson(reader)
                46 -> brandName = stringAdapter.fromJson(reader)
                47 -> variety = stringAdapter.fromJson(reader)
                48 -> pharmaceuticalData = pharmaceuticalDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed. skipName consumes it, and
                    // skipValue then discards the whole value, nested objects and arrays included.
                    // Without both steps the reader would be out of step and the next selectName
                    // would fail. If the reader has failOnUnknown set, skipName throws instead,
                    // which makes any unknown key an error.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so an enclosing reader, such as a list adapter holding many
        // items, resumes at the next element.
        reader.endObject()
        // Named arguments free this call from following the table order. Each local goes to the
        // parameter of the same name, except itemClass.
        return ItemDto(
                type = type,
                id = id,
                name = name,
                ean = ean,
                manufacturerName = manufacturerName,
                description = description,
                imageUrl = imageUrl,
                listOfIngredients = listOfIngredients,
                navCategories = navCategories,
                packageSize = packageSize,
                packageSizeInformation = packageSizeInformation,
                packageSizeUnit = packageSizeUnit,
                salesUnit = salesUnit,
                salesPrice = salesPrice,
                piecePrice = piecePrice,
                promotionPrice = promotionPrice,
                comparativePriceText = comparativePriceText,
                comparativePrice = comparativePrice,
                articleSold = articleSold,
                fromSweden = fromSweden,
                deposit = deposit,
                accreditedTags = accreditedTags,
                consumerInformationSymbolCodes = consumerInformationSymbolCodes,
                consumerInformationText = consumerInformationText,
                ageRestriction = ageRestriction,
                allergyInfo = allergyInfo,
                onlinePromotions = onlinePromotions,
                healthSafetyLabels = healthSafetyLabels,
                healthSafetySignalWordsCode = healthSafetySignalWordsCode,
                healthSafetySignalStatementText = healthSafetySignalStatementText,
                healthSafetyPrecautionaryStatementText = healthSafetyPrecautionaryStatementText,
                newItem = newItem,
                nutrientLinks = nutrientLinks,
                countryOfOriginCodes = countryOfOriginCodes,
                replacementCountries = replacementCountries,
                consumerInstructions = consumerInstructions,
                compulsoryAdditiveLabelInformation = compulsoryAdditiveLabelInformation,
                maxStorageTemperature = maxStorageTemperature,
                nonFoodIngredientStatement = nonFoodIngredientStatement,
                isMagazine = isMagazine,
                preparationInstructions = preparationInstructions,
                variances = variances,
                promotionProductsEans = promotionProductsEans,
                historicalPriceData = historicalPriceData,
                originCountry = originCountry,
                `class` = itemClass,
                brandName = brandName,
                variety = variety,
                pharmaceuticalData = pharmaceuticalData
        )
    }

    /**
     * Writes dto as one JSON object with the keys in table order. Null fields reach
     * writer.nullValue() through the null-safe delegates. With Moshi's default serializeNulls of
     * false, that drops the key as well, so a dto with only id set writes {"id":...}. A writer
     * with serializeNulls on emits all 49 keys.
     */
    override fun toJson(
            writer: JsonWriter,
            dto: ItemDto?
    ) {
        // A null dto is rejected rather than written as JSON null. For nullable positions,
        // nullSafe() writes the null itself and never reaches this method.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, dto.type)
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("name")
        stringAdapter.toJson(writer, dto.name)
        writer.name("ean")
        stringAdapter.toJson(writer, dto.ean)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, dto.manufacturerName)
        writer.name("description")
        stringAdapter.toJson(writer, dto.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, dto.imageUrl)
        writer.name("listOfIngredients")
        stringAdapter.toJson(writer, dto.listOfIngredients)
        writer.name("navCategories")
        navCategoriesAdapter.toJson(writer, dto.navCategories as List<NavCategoriesDto>?)
        writer.name("packageSize")
        packageSizeAdapter.toJson(writer, dto.packageSize)
        writer.name("packageSizeInformation")
        stringAdapter.toJson(writer, dto.packageSizeInformation)
        writer.name("packageSizeUnit")
        stringAdapter.toJson(writer, dto.packageSizeUnit)
        writer.name("salesUnit")
        stringAdapter.toJson(writer, dto.salesUnit)
        writer.name("salesPrice")
        packageSizeAdapter.toJson(writer, dto.salesPrice)
        writer.name("piecePrice")
        packageSizeAdapter.toJson(writer, dto.piecePrice)
        writer.name("promotionPrice")
        packageSizeAdapter.toJson(writer, dto.promotionPrice)
        writer.name("comparativePriceText")
        stringAdapter.toJson(writer, dto.comparativePriceText)
        writer.name("comparativePrice")
        stringAdapter.toJson(writer, dto.comparativePrice)
        writer.name("articleSold")
        booleanAdapter.toJson(writer, dto.articleSold)
        writer.name("fromSweden")
        booleanAdapter.toJson(writer, dto.fromSweden)
        writer.name("deposit")
        integerAdapter.toJson(writer, dto.deposit)
        writer.name("accreditedTags")
        accreditedTagsAdapter.toJson(writer, dto.accreditedTags as List<AccreditedTagsDto>?)
        writer.name("consumerInformationSymbolCodes")
        consumerInformationSymbolCodesAdapter.toJson(writer, dto.consumerInformationSymbolCodes as List<ConsumerInformationSymbolCodesDto>?)
        writer.name("consumerInformationText")
        stringListAdapter.toJson(writer, dto.consumerInformationText)
        writer.name("ageRestriction")
        ageRestrictionAdapter.toJson(writer, dto.ageRestriction)
        writer.name("allergyInfo")
        allergyInfoAdapter.toJson(writer, dto.allergyInfo as List<AllergyInfoDto>?)
        writer.name("onlinePromotions")
        onlinePromotionsAdapter.toJson(writer, dto.onlinePromotions as List<PromotionDto>?)
        writer.name("healthSafetyLabels")
        healthSafetyLabelsAdapter.toJson(writer, dto.healthSafetyLabels as List<HealthSafetyLabelsDto>?)
        writer.name("healthSafetySignalWordsCode")
        stringListAdapter.toJson(writer, dto.healthSafetySignalWordsCode as List<String>?)
        writer.name("healthSafetySignalStatementText")
        stringListAdapter.toJson(writer, dto.healthSafetySignalStatementText as List<String>?)
        writer.name("healthSafetyPrecautionaryStatementText")
        stringListAdapter.toJson(writer, dto.healthSafetyPrecautionaryStatementText as List<String>?)
        writer.name("newItem")
        newItemAdapter.toJson(writer, dto.newItem)
        writer.name("nutrientLinks")
        nutrientLinksAdapter.toJson(writer, dto.nutrientLinks as List<NutrientLinksDto>?)
        writer.name("countryOfOriginCodes")
        countryOfOriginCodesAdapter.toJson(writer, dto.countryOfOriginCodes as List<CountryOfOriginCodesDto>?)
        writer.name("replacementCountries")
        countryOfOriginCodesAdapter.toJson(writer, dto.replacementCountries as List<CountryOfOriginCodesDto>?)
        writer.name("consumerInstructions")
        consumerInstructionsAdapter.toJson(writer, dto.consumerInstructions)
        writer.name("compulsoryAdditiveLabelInformation")
        stringAdapter.toJson(writer, dto.compulsoryAdditiveLabelInformation)
        writer.name("maxStorageTemperature")
        stringAdapter.toJson(writer, dto.maxStorageTemperature)
        writer.name("nonFoodIngredientStatement")
        stringAdapter.toJson(writer, dto.nonFoodIngredientStatement)
        writer.name("isMagazine")
        booleanAdapter.toJson(writer, dto.isMagazine)
        writer.name("preparationInstructions")
        stringAdapter.toJson(writer, dto.preparationInstructions)
        writer.name("variances")
        variancesAdapter.toJson(writer, dto.variances)
        writer.name("promotionProductsEans")
        promotionProductsEansAdapter.toJson(writer, dto.promotionProductsEans)
        writer.name("historicalPriceData")
        historicalPriceDataAdapter.toJson(writer, dto.historicalPriceData)
        writer.name("originCountry")
        originCountryAdapter.toJson(writer, dto.originCountry)
        // The constant key "class" matches index 45 of the table, so an item written here reads
        // back into itemClass.
        writer.name("class")
        stringAdapter.toJson(writer, dto.`class`)
        writer.name("brandName")
        stringAdapter.toJson(writer, dto.brandName)
        writer.name("variety")
        stringAdapter.toJson(writer, dto.variety)
        writer.name("pharmaceuticalData")
        pharmaceuticalDataAdapter.toJson(writer, dto.pharmaceuticalData)
        // Every beginObject needs this endObject. Without it the writer stays inside the object,
        // and any enclosing array or document can't be closed.
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target type and contains no field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "ItemDto" + ")"
}
