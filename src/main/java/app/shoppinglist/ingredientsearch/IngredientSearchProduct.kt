/*
 * Pairs a shopping list product with a unit and a quantity, either of which may be null.
 */
package app.shoppinglist.ingredientsearch

import app.core.MeasureUnit
import app.models.ShoppingListProductItem

data class IngredientSearchProduct(
    val product: ShoppingListProductItem,
    val unit: MeasureUnit?,
    val quantity: Double?
)
