package se.ixvalor.network.dke

import app.offer.OfferContent
import com.squareup.moshi.JsonClass
import text.TextFormatter

/**
 * Raw offer content; every field is optional because the API may omit any of them.
 */
@JsonClass(generateAdapter = true)
data class DkeOfferContentDto(
    val title: String?,
    val brand: String?,
    val country: String?,
    val description: String?,
    val imageUrl: String?,
    val amountInformation: String?,
    val latinName: String?,
    val comparativePriceText: String?,
    val formattedComparativePriceText: String?,
    val recyclingInformationText: String?,
    val limitations: List<String?>?,
    val dealOfferRulesText: String?,
    val dealOfferLimitText: String?,
    val rules: List<String?>?
) {
    /**
     * Null lists become empty lists, and null elements inside limitations and rules are dropped.
     */
    fun toDomain(): OfferContent = OfferContent(
        title = title,
        brand = brand,
        country = country,
        description = description,
        imageUrl = imageUrl,
        amountInformation = amountInformation,
        latinName = latinName,
        comparativePriceText = TextFormatter.format(comparativePriceText),
        formattedComparativePriceText = TextFormatter.format(formattedComparativePriceText),
        recyclingInformationText = recyclingInformationText,
        limitations = limitations?.filterNotNull() ?: listOf(),
        dealOfferRulesText = dealOfferRulesText,
        dealOfferLimitText = dealOfferLimitText,
        rules = rules?.filterNotNull() ?: listOf(),
    )
}
