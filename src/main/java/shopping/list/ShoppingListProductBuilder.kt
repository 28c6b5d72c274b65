/*
 * Holds the raw fields of a shopping-list item as JSON properties with a Moshi-generated adapter
 * and turns them into a ShoppingListProduct. Conversion logs an error and returns null when the id
 * or name is missing, or when an offer type is present.
 */
package shopping.list

import app.shoppinglist.ShoppingListOfferProduct
import com.squareup.moshi.JsonClass
import app.shoppinglist.ShoppingListProduct
import logging.Logger

@JsonClass(generateAdapter = true)
abstract class ShoppingListProductBuilder {

    fun toProduct(): ShoppingListProduct? {
        // Copied to locals so the null checks can smart-cast them to non-null for the constructor
        // call.
        val productId = this.productId
        val name = this.name
        if ((productId == null) || (name == null)) {
            Logger.log.error("Required ShoppingListProduct values were null $this")
            return null
        }

        val offerType = this.offerType
        // Both null and an empty string count as having no offer type, and any other value rejects
        // the item.
        if (!offerType.isNullOrEmpty()) {
            Logger.log.error("ShoppingListProduct has an offerType and is therefore an offerProduct and not a product")
            return null
        }

        // Builder fields map onto product fields with different names: brand goes to pluralName,
        // description to quantity, sortIndex to shoppingListId, and so on. A categoryId of 0
        // becomes a null recipeId, and offerDetails is not read.
        return ShoppingListProduct(
            id = productId,
            name = name,
            pluralName = brand,
            singularName = singularForm,
            quantity = description,
            unit = currency,
            isChecked = isChecked,
            recipeId = categoryId
                .takeUnless { it == 0 },
            shoppingListId = sortIndex,
            externalIngredientId = packageSize,
            placement = imageUrl,
        )
    }

    abstract val productId: Int?

    abstract val name: String?

    abstract val offerType: String? // Null value should identify ShoppingListProduct as Product, not OfferProduct

    abstract val imageUrl: String?

    abstract val brand: String?

    abstract val singularForm: String?

    abstract val description: String?

    abstract val categoryId: Int?

    abstract val sortIndex: Int?

    abstract val packageSize: Int?

    abstract val isChecked: Boolean?

    abstract val currency: String?

    abstract val offerDetails: ShoppingListOfferProduct?
}
