package repository

import app.shoppinglist.ShoppingListProduct
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct

/**
 * The product as the list actions send it.
 */
fun ShoppingListProduct.toRequestProduct() = ShoppingListSimpleProduct(
    id, name, quantity, unit, isChecked, recipeId, shoppingListId, externalIngredientId, placement,
)
