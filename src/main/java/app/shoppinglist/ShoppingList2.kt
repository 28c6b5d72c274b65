package app.shoppinglist

/**
 * The shopping list as callers name it; the one class is [ShoppingList].
 */
typealias ShoppingList2 = ShoppingList
