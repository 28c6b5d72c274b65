/*
 * Matches shopping-list products against product items or simple products, and converts both
 * product kinds into the network ShoppingListSimpleProduct with a comma-formatted quantity.
 */
package app.cart4

import app.models.ShoppingListProductItem
import app.shoppinglist.ShoppingListProduct
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct

fun ShoppingListProduct.matchesProductItem(productItem: ShoppingListProductItem): Boolean {
    // A match needs an equal non-null external id or an exact, case-sensitive name match; the null
    // check stops two products that both lack ids from matching.
    return (externalIngredientId != null && externalIngredientId == productItem.externalId)
            || name == productItem.singularName
            || name == productItem.pluralName
}

fun ShoppingListProduct.matchesSimpleProduct(simpleProduct: ShoppingListSimpleProduct): Boolean {
    return (externalIngredientId != null && externalIngredientId == simpleProduct.externalIngredientID)
            || name == simpleProduct.name
}

fun ShoppingListProductItem.toSimpleProduct(
    shoppingListId: Int,
    id: Int?,
    quantity: String?,
    unit: String?
): ShoppingListSimpleProduct {
    // A null id becomes 0; quantity "2.0" becomes "2,0" and then "2", "1.5" becomes "1,5", and a
    // null quantity stays null.
    return ShoppingListSimpleProduct(
        id ?: 0,
        singularName,
        quantity?.replace(".", ",")?.removeSuffix(",0"),
        unit,
        false,
        null,
        shoppingListID = shoppingListId,
        externalIngredientID = externalId,
        placement = placement
    )
}

fun ShoppingListProduct.toSimpleProduct(): ShoppingListSimpleProduct {
    return ShoppingListSimpleProduct(
        id,
        name,
        quantity?.replace(".", ",")?.removeSuffix(",0"),
        unit,
        isChecked,
        recipeId,
        shoppingListId,
        externalIngredientId,
        placement
    )
}
