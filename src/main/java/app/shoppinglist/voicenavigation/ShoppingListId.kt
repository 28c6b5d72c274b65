package app.shoppinglist.voicenavigation

/**
 * Represents the ID of a shopping list.
 *
 * @param shoppingListId The identifier of the shopping list.
 */
class ShoppingListId(val shoppingListId: Int)
