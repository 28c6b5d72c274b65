package app.checkout.injection

import app.shoppinglist.ShoppingList2

/**
 * The rows of the add-recipe-to-shopping-list dialog: a header, one row per shopping list (marked
 * when it already holds the recipe), and the add, loading and error rows.
 */
sealed class ShoppingListItem {

    data class AddRecipeHeaderItem(val recipeName: String?) : ShoppingListItem()

    data class ShoppingListRow(val shoppingList: ShoppingList2, val inList: Boolean) : ShoppingListItem()

    object AddButtonItem : ShoppingListItem()

    object LoadingItem : ShoppingListItem()

    object ErrorItem : ShoppingListItem()
}
