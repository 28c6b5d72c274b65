/*
 * Mirrors a shopping list as it arrives over the network, with every field nullable, and converts
 * it to the app's domain list. Conversion needs both ID and Name. Timestamps are parsed as ISO
 * date-times, and missing collections become empty lists. Each product entry feeds two lists: the
 * product built from it and its offer details, with null entries or null results dropped.
 */
package se.ixvalor.network.shoppinglist

import com.squareup.moshi.JsonClass
import app.network.converters.parseLocalDateTime
import logging.Logger
import shopping.list.ShoppingListProductBuilder
import app.shoppinglist.ShoppingList2
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class ShoppingList(
    val ID: Int?,
    val Name: String?,
    val Created: String?,
    val Updated: String?,
    val RecipeIds: List<Int>?,
    val Products: List<ShoppingListProductBuilder?>?
) {

    /** Maps to the domain model, or returns null when the id or the name is missing. */
    fun toDomain(): ShoppingList2? {
        val list = if (ID != null && Name != null) {
            ShoppingList2(
                id = ID,
                name = Name,
                created = Created?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
                updated = Updated?.parseLocalDateTime(DateTimeFormatter.ISO_DATE_TIME),
                recipeIds = RecipeIds?.toList() ?: emptyList(),
                products = Products?.mapNotNull { it?.toProduct() } ?: emptyList(),
                offerProducts = Products?.mapNotNull { it?.offerDetails } ?: emptyList()
            )
        } else {
            // The whole object goes into the warning through the data class toString, so the log
            // shows which fields were missing.
            Logger.log.warn("Required ShoppingList values were null " + this)
            null
        }

        return list
    }
}
