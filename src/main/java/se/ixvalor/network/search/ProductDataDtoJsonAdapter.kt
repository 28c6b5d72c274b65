/*
 * Converts a product record between JSON and ProductDataDto with Moshi, mapping 38 JSON names onto
 * the DTO's properties. Construction looks up one delegate adapter per value type from the
 * supplied Moshi instance, and both directions reuse them. fromJson walks the object name by name,
 * matches each name against the options table by index, collects values in locals and builds the
 * DTO once at the end. toJson writes every property in the same fixed order. All 38 values are
 * nullable, so absent names stay null and unknown names are skipped rather than rejected.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The moshi parameter is not stored; it is only used while the property initializers below resolve
 * their delegate adapters, so every lookup happens once per adapter instance rather than once per
 * read.
 */
class ProductDataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDataDto>() {
    /**
     * The position of each name here is the number selectName returns and that the when branches
     * in fromJson test against, so "id" is 0 and "pharmaceuticalData" is 37; inserting or
     * reordering a name without renumbering the branches would route values into the wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "ean",
            "name",
            "manufacturerName",
            "description",
            "imageUrl",
            "listOfIngredients",
            "navCategories",
            "accreditedTags",
            "maxStorageTemperature",
            "consumerInformationSymbolCodes",
            "consumerInformationText",
            "packageSize",
            "packageSizeInformation",
            "packageSizeUnit",
            "pieceWeight",
            "salesPrice",
            "salesUnit",
            "piecePrice",
            "comparativePriceText",
            "ageRestriction",
            "comparativePrice",
            "articleSold",
            "deposit",
            "vat",
            "nutrientLinks",
            "animalFoodData",
            "fromSweden",
            "availableOnline",
            "onlinePromotions",
            "newItem",
            "variances",
            "originCountry",
            "class",
            "brandName",
            "variety",
            "pharmaceuticalData",
        )

    /**
     * One string adapter serves every string-valued name, including type, ean, salesUnit,
     * comparativePrice and class, even though it is looked up under the label "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * List element types are passed through Types.newParameterizedType because List::class.java
     * alone is erased and would not tell Moshi to decode each element as NavCategoryDto; the same
     * pattern is repeated for every list-valued property below.
     */
    private val navCategoriesAdapter:
        JsonAdapter<List<NavCategoryDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NavCategoryDto::class.java,
            ),
            emptySet(),
            "navCategories",
        )

    private val accreditedTagsAdapter:
        JsonAdapter<List<AccreditedTagDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AccreditedTagDto::class.java,
            ),
            emptySet(),
            "accreditedTags",
        )

    private val consumerInformationSymbolCodesAdapter:
        JsonAdapter<List<ConsumerInformationSymbolCodeDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ConsumerInformationSymbolCodeDto::class.java,
            ),
            emptySet(),
            "consumerInformationSymbolCodes",
        )

    private val consumerInformationTextAdapter:
        JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "consumerInformationText",
        )

    /**
     * javaObjectType asks Moshi for the boxed Double adapter, which accepts JSON null, rather than
     * the primitive one; this single instance is shared by packageSize, pieceWeight, salesPrice,
     * piecePrice and deposit.
     */
    private val doubleAdapter:
        JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "packageSize",
        )

    /**
     * A single-object adapter for the nested ageRestriction object; the single-object adapters
     * that follow, for vat, newItem, originCountry and pharmaceuticalData, are looked up the same
     * way, one per DTO type.
     */
    private val ageRestrictionAdapter: JsonAdapter<AgeRestrictionDto> =
        moshi.adapter(
            AgeRestrictionDto::class.java,
            emptySet(),
            "ageRestriction",
        )

    /**
     * Boxed Boolean for the same reason as doubleAdapter; shared by articleSold, fromSweden and
     * availableOnline.
     */
    private val booleanAdapter:
        JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "articleSold",
        )

    private val vatAdapter: JsonAdapter<VatDto> =
        moshi.adapter(
            VatDto::class.java,
            emptySet(),
            "vat",
        )

    private val nutrientLinksAdapter:
        JsonAdapter<List<NutrientLinkDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NutrientLinkDto::class.java,
            ),
            emptySet(),
            "nutrientLinks",
        )

    /**
     * Requested for Any, so animalFoodData is kept as whatever plain structure Moshi builds for an
     * arbitrary JSON value (maps, lists, strings, numbers, booleans or null), with no fixed
     * schema.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(
            Any::class.java,
            emptySet(),
            "animalFoodData",
        )

    private val onlinePromotionsAdapter:
        JsonAdapter<List<PromotionDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PromotionDto::class.java,
            ),
            emptySet(),
            "onlinePromotions",
        )

    private val newItemAdapter: JsonAdapter<NewItemDto> =
        moshi.adapter(
            NewItemDto::class.java,
            emptySet(),
            "newItem",
        )

    private val variancesAdapter:
        JsonAdapter<List<ProductVarianceDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductVarianceDto::class.java,
            ),
            emptySet(),
            "variances",
        )

    private val originCountryAdapter: JsonAdapter<CountryOfOriginCodesDto> =
        moshi.adapter(
            CountryOfOriginCodesDto::class.java,
            emptySet(),
            "originCountry",
        )

    private val pharmaceuticalDataAdapter: JsonAdapter<PharmaceuticalDataDto> =
        moshi.adapter(
            PharmaceuticalDataDto::class.java,
            emptySet(),
            "pharmaceuticalData",
        )

    /**
     * Reads exactly one JSON object; a value of the wrong JSON type for a known name makes its
     * delegate adapter throw, which aborts the whole read with no partial DTO.
     */
    override fun fromJson(reader: JsonReader): ProductDataDto {
        // Every local starts as null, so a name missing from the JSON reaches the constructor as
        // null; no property is treated as required.
        var id: String? = null
        var type: String? = null
        var ean: String? = null
        var name: String? = null
        var manufacturerName: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var listOfIngredients: String? = null
        var navCategories: List<NavCategoryDto>? = null
        var accreditedTags: List<AccreditedTagDto>? = null
        var maxStorageTemperature: String? = null
        var consumerInformationSymbolCodes: List<ConsumerInformationSymbolCodeDto>? = null
        var consumerInformationText: List<String>? = null
        var packageSize: Double? = null
        var packageSizeInformation: String? = null
        var packageSizeUnit: String? = null
        var pieceWeight: Double? = null
        var salesPrice: Double? = null
        var salesUnit: String? = null
        var piecePrice: Double? = null
        var comparativePriceText: String? = null
        var ageRestriction: AgeRestrictionDto? = null
        var comparativePrice: String? = null
        var articleSold: Boolean? = null
        var deposit: Double? = null
        var vat: VatDto? = null
        var nutrientLinks: List<NutrientLinkDto>? = null
        var animalFoodData: Any? = null
        var fromSweden: Boolean? = null
        var availableOnline: Boolean? = null
        var onlinePromotions: List<PromotionDto>? = null
        var newItem: NewItemDto? = null
        var variances: List<ProductVarianceDto>? = null
        var originCountry: CountryOfOriginCodesDto? = null
        var productClass: String? = null
        var brandName: String? = null
        var variety: String? = null
        var pharmaceuticalData: PharmaceuticalDataDto? = null

        // The reader must be positioned at an object; a JSON null or array here throws, so
        // nullable product values need this adapter wrapped with nullSafe.
        reader.beginObject()

        // If a name appears twice, the later assignment overwrites the earlier one, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            // selectName compares the next name against options and consumes it only on a match;
            // for example "salesPrice" yields 17, whose value is then read by doubleAdapter into
            // salesPrice.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> ean = stringAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> manufacturerName = stringAdapter.fromJson(reader)
                5 -> description = stringAdapter.fromJson(reader)
                6 -> imageUrl = stringAdapter.fromJson(reader)
                7 -> listOfIngredients = stringAdapter.fromJson(reader)
                8 -> navCategories = navCategoriesAdapter.fromJson(reader)
                9 -> accreditedTags = accreditedTagsAdapter.fromJson(reader)
                10 -> maxStorageTemperature = stringAdapter.fromJson(reader)
                11 -> consumerInformationSymbolCodes = consumerInformationSymbolCodesAdapter.fromJson(reader)
                12 -> consumerInformationText = consumerInformationTextAdapter.fromJson(reader)
                13 -> packageSize = doubleAdapter.fromJson(reader)
                14 -> packageSizeInformation = stringAdapter.fromJson(reader)
                15 -> packageSizeUnit = stringAdapter.fromJson(reader)
                16 -> pieceWeight = doubleAdapter.fromJson(reader)
                17 -> salesPrice = doubleAdapter.fromJson(reader)
                18 -> salesUnit = stringAdapter.fromJson(reader)
                19 -> piecePrice = doubleAdapter.fromJson(reader)
                20 -> comparativePriceText = stringAdapter.fromJson(reader)
                21 -> ageRestriction = ageRestrictionAdapter.fromJson(reader)
                22 -> comparativePrice = stringAdapter.fromJson(reader)
                23 -> articleSold = booleanAdapter.fromJson(reader)
                24 -> deposit = doubleAdapter.fromJson(reader)
                25 -> vat = vatAdapter.fromJson(reader)
                26 -> nutrientLinks = nutrientLinksAdapter.fromJson(reader)
                27 -> animalFoodData = nullableAnyAdapter.fromJson(reader)
                28 -> fromSweden = booleanAdapter.fromJson(reader)
                29 -> availableOnline = booleanAdapter.fromJson(reader)
                30 -> onlinePromotions = onlinePromotionsAdapter.fromJson(reader)
                31 -> newItem = newItemAdapter.fromJson(reader)
                32 -> variances = variancesAdapter.fromJson(reader)
                33 -> originCountry = originCountryAdapter.fromJson(reader)
                // JSON "class" is collected in productClass because class is a Kotlin keyword, and
                // it is passed back as the backticked constructor argument.
                34 -> productClass = stringAdapter.fromJson(reader)
                35 -> brandName = stringAdapter.fromJson(reader)
                36 -> variety = stringAdapter.fromJson(reader)
                37 -> pharmaceuticalData = pharmaceuticalDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue discards the value, whether scalar, array or nested object; if the
                    // reader has failOnUnknown set, skipValue throws instead.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the caller's reader sits just after this object, which
        // matters when products are read from inside an enclosing array.
        reader.endObject()
        // The DTO is built only after the whole object has been consumed, so no partially filled
        // instance is ever visible.
        return ProductDataDto(
            id = id,
            type = type,
            ean = ean,
            name = name,
            manufacturerName = manufacturerName,
            description = description,
            imageUrl = imageUrl,
            listOfIngredients = listOfIngredients,
            navCategories = navCategories,
            accreditedTags = accreditedTags,
            maxStorageTemperature = maxStorageTemperature,
            consumerInformationSymbolCodes = consumerInformationSymbolCodes,
            consumerInformationText = consumerInformationText,
            packageSize = packageSize,
            packageSizeInformation = packageSizeInformation,
            packageSizeUnit = packageSizeUnit,
            pieceWeight = pieceWeight,
            salesPrice = salesPrice,
            salesUnit = salesUnit,
            piecePrice = piecePrice,
            comparativePriceText = comparativePriceText,
            ageRestriction = ageRestriction,
            comparativePrice = comparativePrice,
            articleSold = articleSold,
            deposit = deposit,
            vat = vat,
            nutrientLinks = nutrientLinks,
            animalFoodData = animalFoodData,
            fromSweden = fromSweden,
            availableOnline = availableOnline,
            onlinePromotions = onlinePromotions,
            newItem = newItem,
            variances = variances,
            originCountry = originCountry,
            `class` = productClass,
            brandName = brandName,
            variety = variety,
            pharmaceuticalData = pharmaceuticalData,
        )
    }

    /**
     * Writes the value in the same name order as options; null properties are still passed to
     * their delegates, leaving it to those adapters and the writer's null-serialization setting
     * whether they appear as null or are dropped.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ProductDataDto?,
    ) {
        // The value itself must be non-null; the message points to nullSafe() as the way to handle
        // nullable products.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("ean")
        stringAdapter.toJson(writer, value.ean)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("manufacturerName")
        stringAdapter.toJson(writer, value.manufacturerName)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("listOfIngredients")
        stringAdapter.toJson(writer, value.listOfIngredients)
        writer.name("navCategories")
        navCategoriesAdapter.toJson(writer, value.navCategories)
        writer.name("accreditedTags")
        accreditedTagsAdapter.toJson(writer, value.accreditedTags)
        writer.name("maxStorageTemperature")
        stringAdapter.toJson(writer, value.maxStorageTemperature)
        writer.name("consumerInformationSymbolCodes")
        consumerInformationSymbolCodesAdapter.toJson(writer, value.consumerInformationSymbolCodes)
        writer.name("consumerInformationText")
        consumerInformationTextAdapter.toJson(writer, value.consumerInformationText)
        writer.name("packageSize")
        doubleAdapter.toJson(writer, value.packageSize)
        writer.name("packageSizeInformation")
        stringAdapter.toJson(writer, value.packageSizeInformation)
        writer.name("packageSizeUnit")
        stringAdapter.toJson(writer, value.packageSizeUnit)
        writer.name("pieceWeight")
        doubleAdapter.toJson(writer, value.pieceWeight)
        writer.name("salesPrice")
        doubleAdapter.toJson(writer, value.salesPrice)
        writer.name("salesUnit")
        stringAdapter.toJson(writer, value.salesUnit)
        writer.name("piecePrice")
        doubleAdapter.toJson(writer, value.piecePrice)
        writer.name("comparativePriceText")
        stringAdapter.toJson(writer, value.comparativePriceText)
        writer.name("ageRestriction")
        ageRestrictionAdapter.toJson(writer, value.ageRestriction)
        writer.name("comparativePrice")
        stringAdapter.toJson(writer, value.comparativePrice)
        writer.name("articleSold")
        booleanAdapter.toJson(writer, value.articleSold)
        writer.name("deposit")
        doubleAdapter.toJson(writer, value.deposit)
        writer.name("vat")
        vatAdapter.toJson(writer, value.vat)
        writer.name("nutrientLinks")
        nutrientLinksAdapter.toJson(writer, value.nutrientLinks)
        writer.name("animalFoodData")
        nullableAnyAdapter.toJson(writer, value.animalFoodData)
        writer.name("fromSweden")
        booleanAdapter.toJson(writer, value.fromSweden)
        writer.name("availableOnline")
        booleanAdapter.toJson(writer, value.availableOnline)
        writer.name("onlinePromotions")
        onlinePromotionsAdapter.toJson(writer, value.onlinePromotions)
        writer.name("newItem")
        newItemAdapter.toJson(writer, value.newItem)
        writer.name("variances")
        variancesAdapter.toJson(writer, value.variances)
        writer.name("originCountry")
        originCountryAdapter.toJson(writer, value.originCountry)
        // The property is read with backticks because class is a keyword, while the JSON name
        // stays "class", mirroring index 34 in fromJson.
        writer.name("class")
        stringAdapter.toJson(writer, value.`class`)
        writer.name("brandName")
        stringAdapter.toJson(writer, value.brandName)
        writer.name("variety")
        stringAdapter.toJson(writer, value.variety)
        writer.name("pharmaceuticalData")
        pharmaceuticalDataAdapter.toJson(writer, value.pharmaceuticalData)
        writer.endObject()
    }

    /**
     * The initial capacity 36 is exactly the result's length: 21 characters for
     * "GeneratedJsonAdapter(", 14 for "ProductDataDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("ProductDataDto").append(')')
        }
}
