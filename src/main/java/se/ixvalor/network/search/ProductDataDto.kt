/*
 * Carries one product record decoded from JSON by Moshi and converts it into the app's commerce
 * models. All properties are nullable, and each converter substitutes empty strings, zero or empty
 * lists where its target needs a value. toProduct builds the catalogue view, toPrice builds the
 * cart pricing line and toVariants builds only the variant list. The three converters read the
 * same properties independently, so they can be called in any order and any number of times.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass
import app.commerce.model.CartListItem
import app.commerce.model.ProductAttribute
import app.commerce.model.ProductInfo
import app.commerce.model.ProductSize
import app.commerce.model.ProductVariant

/**
 * The generated adapter maps JSON keys to the property names, so the backticked `class` property
 * reads a key literally named class.
 */
@JsonClass(generateAdapter = true)
data class ProductDataDto(
    val id: String?,
    val type: String?,
    val ean: String?,
    val name: String?,
    val manufacturerName: String?,
    val description: String?,
    val imageUrl: String?,
    val listOfIngredients: String?,
    val navCategories: List<NavCategoryDto>?,
    val accreditedTags: List<AccreditedTagDto>?,
    val maxStorageTemperature: String?,
    val consumerInformationSymbolCodes: List<ConsumerInformationSymbolCodeDto>?,
    val consumerInformationText: List<String>?,
    val packageSize: Double?,
    val packageSizeInformation: String?,
    val packageSizeUnit: String?,
    val pieceWeight: Double?,
    val salesPrice: Double?,
    val salesUnit: String?,
    val piecePrice: Double?,
    val comparativePriceText: String?,
    val ageRestriction: AgeRestrictionDto?,
    val comparativePrice: String?,
    val articleSold: Boolean?,
    val deposit: Double?,
    val vat: VatDto?,
    val nutrientLinks: List<NutrientLinkDto>?,
    val animalFoodData: Any?,
    val fromSweden: Boolean?,
    val availableOnline: Boolean?,
    val onlinePromotions: List<PromotionDto>?,
    val newItem: NewItemDto?,
    val variances: List<ProductVarianceDto>?,
    val originCountry: CountryOfOriginCodesDto?,
    val `class`: String?,
    val brandName: String?,
    val variety: String?,
    val pharmaceuticalData: PharmaceuticalDataDto?,
) {

    /**
     * The attribute list is built in a fixed order: accredited tags, then the new-item marker,
     * then consumer information symbols, then the age restriction. Each source's code becomes both
     * identifier and name, and both visibility flags stay null.
     */
    fun toProduct(): ProductInfo {
        // Starts as a mutable copy so the later steps can append, and a null tag list starts it
        // empty. For example, two accredited tags, a newItem, one symbol code and no
        // ageRestriction give four attributes.
        val attrs = (accreditedTags?.map {
            ProductAttribute(
                identifier = it.code,
                name = it.code,
                imageUrl = it.imageUrl,
                visibleInProductList = null,
                visibleInSearchFilters = null
            )
        } ?: listOf()).toMutableList()
        newItem?.let {
            attrs.add(
                ProductAttribute(
                    identifier = it.code,
                    name = it.code,
                    imageUrl = it.imageUrl,
                    visibleInProductList = null,
                    visibleInSearchFilters = null
                )
            )
        }
        consumerInformationSymbolCodes?.let {
            attrs.addAll(it.map {
                ProductAttribute(
                    identifier = it.code,
                    name = it.code,
                    imageUrl = it.imageUrl,
                    visibleInProductList = null,
                    visibleInSearchFilters = null
                )
            })
        }
        ageRestriction?.let {
            attrs.add(
                ProductAttribute(
                    identifier = it.code,
                    name = it.code,
                    imageUrl = it.imageUrl,
                    visibleInProductList = null,
                    visibleInSearchFilters = null
                )
            )
        }
        // Null id, name and ean become empty strings, and ean fills two positional parameters. The
        // size's middle value is always 0.0, and packageSize is narrowed to Float with null
        // becoming 0f, so packageSize 1.5 with unit "kg" gives ProductSize(1.5f, 0.0, "kg").
        return ProductInfo(
            id ?: "",
            name ?: "",
            type,
            imageUrl,
            ean ?: "",
            ean ?: "",
            description,
            content = null,
            manufacturerName,
            nutritionFacts = listOf(),
            size = ProductSize(
                packageSize?.toFloat() ?: 0f,
                0.0,
                packageSizeUnit ?: ""
            ),
            attributes = attrs,
            moneyBackOnBottleReturn = null,
            consumerInformationText = consumerInformationText,
            origin = null,
            salesUnit = salesUnit,
            sectionList = listOf(),
            isEKO = null,
            fromSweden = fromSweden,
            variants = variances?.map { it.toVarianceModel() },
            originCountry = originCountry?.toCountryOfOriginCodes(),
            brandName = brandName,
            className = `class`,
            variety = variety,
            isPharmaceutical = pharmaceuticalData?.isPharmaceutical
        )
    }

    /**
     * salesPrice feeds both salesPrice and cost, piecePrice feeds both piecePrice and
     * promoPiecePrice, and the promo price is the first online promotion's piece price. A null
     * salesPrice becomes 0.0.
     */
    fun toPrice(): CartListItem {
        // getOrNull(0) leaves promoPrice null both when onlinePromotions is null and when it is
        // empty. deposit passes through unchanged, so a missing deposit stays null.
        return CartListItem(
            id ?: "",
            ean ?: "",
            productPieceQtyLimit =null,
            pricePerKilo = null,
            salesPrice = salesPrice ?: 0.0,
            piecePrice = piecePrice,
            promoPrice = onlinePromotions?.getOrNull(0)?.piecePrice,
            promoPiecePrice = piecePrice,
            amount = null,
            cost = salesPrice ?: 0.0,
            comparativePrice = comparativePrice,
            comparativePriceText = comparativePriceText,
            endDate = null,
            errors = listOf(),
            canonicalUrl = null,
            depositPrice = deposit,
        )
    }

    /**
     * Uses the same per-item mapping as variants in toProduct, but a null variances list gives an
     * empty list here, whereas toProduct passes null through.
     */
    fun toVariants(): List<ProductVariant> {
        return variances?.map { it.toVarianceModel() } ?: listOf()
    }
}
