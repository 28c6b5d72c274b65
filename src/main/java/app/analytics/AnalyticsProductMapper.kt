/*
 * Turns analytics products into arrays of Bundles, one per product, with a different key set for
 * each event payload, and builds those products from cart items. Every string value goes through
 * putTruncatedString, and most are lowercased first. Prices go in as doubles, except in
 * toFullBundles, which stores value as a string. Cart items map either to AnalyticsProduct, with a
 * fixed quantity of 1 and the real count in actualQuantity, or to the smaller
 * AnalyticsProductForSave.
 */
package app.analytics

import android.os.Bundle
import app.cart5.CartItemWithProductData
import app.product.CartItem2
import app.screen.putTruncatedString

fun List<AnalyticsProduct>.toFullBundles(): Array<Bundle> {
    return map { product ->
        Bundle().apply {
            putTruncatedString("item_name", product.name.lowercase())
            putTruncatedString("item_id", product.id.lowercase())
            // Here value is stored as a string, so 12.5 becomes "12.5", whereas the other builders
            // use putDouble under the key price.
            putTruncatedString("value", product.value.toString().lowercase())
            putTruncatedString("item_variant", product.variant.lowercase())

            putTruncatedString("item_brand", product.brand.lowercase())
            putTruncatedString("item_category", product.category.lowercase())
            putTruncatedString("item_category2", product.category2.lowercase())
        }
    }.toTypedArray()
}

fun List<AnalyticsProduct>.toListBundles(): Array<Bundle> {
    return map { product ->
        Bundle().apply {
            putTruncatedString("item_id", product.id.lowercase())
            putDouble("price", product.value)
            // Quantity is only reported when it is positive
            product.actualQuantity?.takeIf { it > 0 }?.let { putInt("quantity", it) }

            val listName = "produktsökt"
            putTruncatedString("item_list_id", listName)
            putTruncatedString("item_list_name", listName)
        }
    }.toTypedArray()
}

fun List<AnalyticsProduct>.toQuantityBundles(): Array<Bundle> {
    return map { product ->
        Bundle().apply {
            putTruncatedString("item_id", product.id.lowercase())
            putDouble("price", product.value)
            // Quantity is only reported when it is positive
            product.actualQuantity?.takeIf { it > 0 }?.let { putInt("quantity", it) }
        }
    }.toTypedArray()
}

fun List<AnalyticsProduct>.toNamedBundles(): Array<Bundle> {
    return map { product ->
        Bundle().apply {
            putTruncatedString("item_name", product.name.lowercase())
            putTruncatedString("item_id", product.id.lowercase())
            putDouble("price", product.value)
            putTruncatedString("item_variant", product.variant.lowercase())

            putTruncatedString("item_brand", product.brand.lowercase())
            putTruncatedString("item_category", product.category.lowercase())
            putTruncatedString("item_category2", product.category2.lowercase())
        }
    }.toTypedArray()
}

fun List<AnalyticsProductForSave>.toSaveBundles(): Array<Bundle> {
    return map { product ->
        Bundle().apply {
            putTruncatedString("item_id", product.id.lowercase())
            // A null price leaves the price key out entirely, but quantity is always put, even
            // when it is zero or negative, unlike in the list and quantity builders.
            product.price?.let { putDouble("price", it) }
            putInt("quantity", product.quantity)
        }
    }.toTypedArray()
}

fun List<CartItemWithProductData>.toSaveProducts() : List<AnalyticsProductForSave> =
    this.map { it.toSaveProduct() }

/**
 * The id is lowercased here and again in toSaveBundles; the second pass leaves it unchanged.
 */
fun CartItemWithProductData.toSaveProduct() =
    AnalyticsProductForSave(
        id = productData.productInfo.id.lowercase(),
        price = productData.productPriceInfo?.price,
        quantity = localQuantity
    )

fun List<CartItemWithProductData>.toProducts(): List<AnalyticsProduct> = this.map { it.toProduct() }

/**
 * A missing brand, section or article number becomes an empty string, and a missing unitPrice
 * becomes 0.0. The category fields take the first and second section, so an item with only one
 * section gets an empty category2.
 */
fun CartItem2.toProduct(): AnalyticsProduct =
    AnalyticsProduct(
        brand = article.productInfo.manufacturer?.lowercase() ?: "",
        category = article.productInfo.sectionList.getOrNull(index = 0)?.name?.lowercase() ?: "",
        category2 = article.productInfo.sectionList.getOrNull(index = 1)?.name?.lowercase() ?: "",
        name = article.productInfo.name.lowercase(),
        id = article.productInfo.id.lowercase(),
        variant = articleNumber?.lowercase() ?: "",
        value = unitPrice ?: 0.0,
        currency = "SEK".lowercase(),
        quantity = 1,
        actualQuantity = quantity
    )

fun List<CartItemWithProductData>.toProductIds() : List<String> =
    this.map { it.toProductId() }

/**
 * Unlike toProduct and toSaveProduct, this returns the id without lowercasing it.
 */
fun CartItem2.toProductId() : String =
    article.productInfo.id
