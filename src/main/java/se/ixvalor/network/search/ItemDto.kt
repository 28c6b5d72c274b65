/*
 * Maps one product item from a search response into the app's product models. Moshi builds the
 * item from JSON, and every field may be null. toProductInfo is the usual entry point: it calls
 * toProduct for the descriptive part and toPriceInfo for the prices, then adds variants and a
 * promotion. All three build new objects from the fields and keep no state between calls, so they
 * can be called in any order.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.CartListItem
import app.commerce.model.ProductSectionItem
import app.commerce.model.HealthSafetyLabels
import app.commerce.model.NutrientLinks
import app.commerce.model.ProductData
import app.commerce.model.ProductInfo
import app.commerce.model.ProductSize
import app.commerce.model.ProductAttribute
import logging.Logger
import app.product.ProductReference

/**
 * The generated Moshi adapter fills these fields. type, id and name override SearchItem's, and the
 * backticked `class` field is passed on as className.
 */
@JsonClass(generateAdapter = true)
data class ItemDto(
    override val type: String?,
    override val id: String?,
    override val name: String?,
    val ean: String?,
    val manufacturerName: String?,
    val description: String?,
    val imageUrl: String?,
    val listOfIngredients: String?,
    val navCategories: List<NavCategoriesDto?>?,
    val packageSize: Double?,
    val packageSizeInformation: String?,
    val packageSizeUnit: String?,
    val salesUnit: String?,
    val salesPrice: Double?,
    val piecePrice: Double?,
    val promotionPrice: Double?,
    val comparativePriceText: String?,
    val comparativePrice: String?,
    val articleSold: Boolean?,
    val fromSweden: Boolean?,
    val deposit: Int?,
    val accreditedTags: List<AccreditedTagsDto?>?,
    val consumerInformationSymbolCodes: List<ConsumerInformationSymbolCodesDto?>?,
    val consumerInformationText: List<String>?,
    val ageRestriction: AgeRestrictionDto?,
    val allergyInfo: List<AllergyInfoDto?>?,
    val onlinePromotions: List<PromotionDto?>?,
    val healthSafetyLabels: List<HealthSafetyLabelsDto?>?,
    val healthSafetySignalWordsCode: List<String?>?,
    val healthSafetySignalStatementText: List<String?>?,
    val healthSafetyPrecautionaryStatementText: List<String?>?,
    val newItem: NewItem?,
    val nutrientLinks: List<NutrientLinksDto?>?,
    val countryOfOriginCodes: List<CountryOfOriginCodesDto?>?,
    val replacementCountries: List<CountryOfOriginCodesDto?>?,
    val consumerInstructions: ConsumerInstructionsDto?,
    val compulsoryAdditiveLabelInformation: String?,
    val maxStorageTemperature: String?,
    val nonFoodIngredientStatement: String?,
    val isMagazine: Boolean?,
    val preparationInstructions: String?,
    val variances: List<ProductVariance>?,
    val promotionProductsEans: List<String>?,
    val historicalPriceData: HistoricalPriceDataDto?,
    val originCountry: CountryOfOriginCodesDto?,
    val `class`: String?,
    val brandName: String?,
    val variety: String?,
    val pharmaceuticalData: PharmaceuticalDataDto?,
) : SearchItem() {

    // Gathers the categories from every navigation entry into one flat list and drops any whose
    // name is empty.
    private fun flattened(): List<ProductSectionItem> {
        val result = mutableListOf<ProductSectionItem>()
        // A null list, or a null entry inside it, adds nothing, so an item with no categories gets
        // an empty sectionList.
        navCategories.orEmpty().forEach { nav ->
            val children = nav?.flatten().orEmpty()
            result.addAll(children)
        }

        return result.filter { category -> category.name.isNotEmpty() }.toMutableList()
    }

    // Returns null when toProduct fails, so a caller only ever sees a ProductData with its
    // ProductInfo filled in.
    fun toProductInfo(): ProductData? {
        val product = toProduct()
        // toProduct already returns null when ean is missing. The ean check here is still needed
        // so ean can be passed below as non-null.
        if (ean == null || product == null) {
            return null
        }

        // The reference is built from the ean and wrapped as an EanReference.
        return ProductData(
            apiProductReference = ProductReference.ProductEan(ean),
            isFromRichRelevance = false,
            productInfo = product,
            productPriceInfo = toPriceInfo(),
            variants = variances?.map { it.toVarianceModel() }.orEmpty(),
            priroVanInfo = onlinePromotions?.firstNotNullOfOrNull { it?.toPromotion() },
            clickTrackingUrl = null,
            addToCartTrackingData = null,
            addToCartResultTrackingData = null,
            promotionProductsEans = promotionProductsEans,
            entityEventData = null,
        )
    }

    // Needs id, ean and name. If any of them is missing, the item is logged and null is returned.
    // Every other field is optional and either falls back to a default or is passed on as null.
    fun toProduct(): ProductInfo? {
        if (id == null || ean == null || name == null) {
            Logger.log("Required ProductInfo values missing: $this")
            return null
        }

        val categories = flattened()

        // Attributes are added in a fixed order: accredited tags, symbol codes, allergy info,
        // new-item marker, then age restriction. Null entries and conversions that return null are
        // skipped.
        val tags = mutableListOf<ProductAttribute>()
        tags.addAll(accreditedTags.orEmpty().mapNotNull { it?.toDomain() })
        tags.addAll(consumerInformationSymbolCodes.orEmpty().mapNotNull { it?.toSymbolCode() })
        tags.addAll(allergyInfo.orEmpty().mapNotNull { it?.toModel() })
        newItem?.toModel()?.let { tags.add(it) }
        ageRestriction?.toModel()?.let { tags.add(it) }

        // nutritionFacts keeps only the descriptions that are not null, so it can be shorter than
        // nutrientLinks.
        val nutrition = nutrientLinks.orEmpty().mapNotNull { it?.description }

        // A missing package size becomes 0f and a missing unit becomes an empty string. For
        // example, a packageSize of 1.5 with unit "kg" gives a size of 1.5f.
        val productSize = ProductSize(
            size = packageSize?.toFloat() ?: 0f,
            averagePieceWeight = 0.0,
            unit = packageSizeUnit ?: ""
        )

        val healthTypes = healthSafetyLabels.orEmpty().mapNotNull { it?.toLabel() }

        // The three text lists drop their null entries, so a label set with no data gives empty
        // lists rather than null.
        val healthCaution = HealthSafetyLabels(
            healthTypes,
            healthSafetySignalWordsCode.orEmpty().filterNotNull(),
            healthSafetySignalStatementText.orEmpty().filterNotNull(),
            healthSafetyPrecautionaryStatementText.orEmpty().filterNotNull(),
        )

        // id fills both id and identifier.
        val item = ProductInfo(
            id = id,
            name = name,
            type = type,
            imageUrl = imageUrl,
            ean = ean,
            identifier = id,
            description = description,
            content = listOfIngredients,
            manufacturer = manufacturerName,
            nutritionFacts = nutrition,
            size = productSize,
            attributes = tags,
            moneyBackOnBottleReturn = deposit,
            consumerInformationText = consumerInformationText,
            origin = "",
            salesUnit = salesUnit,
            sectionList = categories,
            isEKO = false,
            fromSweden = fromSweden,
            variants = variances?.map { it.toVarianceModel() },
            countryOfOriginCodes = countryOfOriginCodes?.map { it?.toCountryOfOriginCodes() },
            replacementCountries = replacementCountries?.map { it?.toCountryOfOriginCodes() },
            consumerInstructions = consumerInstructions?.toConsumerInstructions(),
            compulsoryAdditiveLabelInformation = compulsoryAdditiveLabelInformation,
            maxStorageTemperature = maxStorageTemperature,
            nonFoodIngredientStatement = nonFoodIngredientStatement,
            isMagazine = isMagazine,
            preparationInstructions = preparationInstructions,
            historicalPriceData = historicalPriceData?.toPriceData(),
            originCountry = originCountry?.toCountryOfOriginCodes(),
            brandName = brandName,
            className = `class`,
            variety = variety,
            healthSafetyLabels = healthCaution,
            isPharmaceutical = pharmaceuticalData?.isPharmaceutical,
        )

        // Makes one entry per nutrient link, unlike nutritionFacts, and a null link gives an entry
        // whose fields are all null. Only the first amount is used, and it is null when amount is
        // empty or missing. If nutrientLinks is null, extras is null as well.
        item.extras = nutrientLinks?.map { nutrient ->
            NutrientLinks(
                name = nutrient?.description,
                value = nutrient?.amount?.getOrNull(0),
                unit = nutrient?.unit,
            )
        }
        return item
    }

    // Fills the price fields straight from this item and leaves the cart-specific ids blank.
    fun toPriceInfo(): CartListItem {
        // piecePrice fills piecePrice, promoPiecePrice and cost. cost and salesPrice fall back to
        // 0.0. For example, a salesPrice of 24.9 with no piecePrice gives a salesPrice of 24.9 and
        // a cost of 0.0, and a deposit of 2 becomes a depositPrice of 2.0.
        return CartListItem(
            productId = "",
            productPriceId = "",
            productPieceQtyLimit = null,
            pricePerKilo = null,
            salesPrice = salesPrice ?: 0.0,
            piecePrice = piecePrice,
            promoPrice = promotionPrice,
            promoPiecePrice = piecePrice,
            amount = null,
            cost = piecePrice ?: 0.0,
            comparativePrice = comparativePrice,
            comparativePriceText = comparativePriceText,
            endDate = null,
            errors = emptyList(),
            canonicalUrl = null,
            depositPrice = deposit?.toDouble(),
        )
    }
}
