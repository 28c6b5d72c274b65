/*
 * Maps raw values into app models: a shopping-list item built from a name, an API product
 * identifier built from a cart item, and an environment URL spec built from an environment item.
 */
package app.product

import api.environment.ApiEnvironmentUrlData
import api.environment.BaseUrlType
import api.environment.EnvironmentType
import app.models.ApiEnvironmentItem
import app.models.ShoppingListProductItem
import app.util2.removeDiacritics
import java.time.Instant
import se.ixvalor.data.ApiProductIdentifier

/**
 * Builds a new item stamped with the current epoch millis; the name is lowercased, while the
 * stripped copy only has diacritics removed and keeps its case, so "Äpple" gives "äpple" and the
 * de-accented form of "Äpple" with its capital.
 */
fun createTag(singularName: String): ShoppingListProductItem {
    val productName = singularName.lowercase()
    val productNameStripped = singularName.removeDiacritics()
    return ShoppingListProductItem(
        0,
        null,
        true,
        productName,
        productNameStripped,
        null,
        null,
        Instant.now().toEpochMilli()
    )
}

/**
 * Always wraps productId as an EAN reference; the second value falls back to brandName when
 * articleNumber is null.
 */
fun CartItem2.toProductIdentifier(): ApiProductIdentifier = ApiProductIdentifier(
    ProductReference.ProductEan(productId),
    articleNumber ?: brandName
)

/**
 * Both type strings are uppercased before valueOf, so only names that match a constant after
 * uppercasing resolve.
 */
fun ApiEnvironmentItem.parseSpec(): ApiEnvironmentUrlData? {
    return try {
        ApiEnvironmentUrlData(
            url = url,
            environmentType = EnvironmentType.valueOf(environmentType.uppercase()),
            baseUrlType = BaseUrlType.valueOf(baseUrlType.uppercase())
        )
    } catch (e: Exception) {
        // valueOf throws for an unknown name; catching Exception turns that, or any other
        // construction failure, into a null spec.
        null
    }
}

/**
 * The mappers in the form the environment repositories call them.
 */
object ProductMappers {
    fun parseSpec(item: ApiEnvironmentItem): ApiEnvironmentUrlData? = item.parseSpec()
}
