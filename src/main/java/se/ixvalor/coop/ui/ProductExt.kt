package se.ixvalor.coop.ui

import android.content.Context
import model.ComparativePrice
import app.commerce.model.ProductData
import se.ixvalor.coop.R

/**
 * Returns a list holding the product's [ProductLabel.AGE_LIMIT_18] label,
 * or an empty list if the product has none.
 */
fun ProductData.findAgeLimitBadges(): List<ProductLabel> =
    CompeteWithUsUiState.badgesFor(this).labels.firstOrNull { it == ProductLabel.AGE_LIMIT_18 }?.let {
        listOf(it)
    } ?: emptyList()

fun ComparativePrice.comparativePriceText(context: Context): String? =
    if (price != null && unit != null) {
        // Drops trailing zero decimals: "12,00" becomes "12" and "12,50" becomes "12,50".
        val price = price?.replace(",00", "")?.replace(",0", "")
        "${context.getString(R.string.product_comparative_price)} $price/${unit?.lowercase()}"
    } else {
        null
    }
