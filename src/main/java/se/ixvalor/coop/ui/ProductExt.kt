package se.ixvalor.coop.ui

import android.content.Context
import app.commerce.model.CartListItem as ComparativePrice
import app.commerce.model.ProductData
import se.ixvalor.coop.R

/**
 * Returns a list holding the product's [BadgeType.AGE_LIMIT_18] label,
 * or an empty list if the product has none.
 */
fun ProductData.findAgeLimitBadges(): List<BadgeType> =
    OfferSectionResolver.productInfo(this).getProductBadgeItems().firstOrNull { it == BadgeType.AGE_LIMIT_18 }?.let {
        listOf(it)
    } ?: emptyList()

fun ComparativePrice.comparativePriceText(context: Context): String? =
    if (comparativePrice != null && comparativePriceText != null) {
        // Drops trailing zero decimals: "12,00" becomes "12" and "12,50" becomes "12,50".
        val price = comparativePrice?.removeSuffix(",00")?.removeSuffix(",0")
        "${context.getString(R.string.product_comparative_price)} $price/${comparativePriceText?.lowercase()}"
    } else {
        null
    }
