/*
 * Shopping-list operations with numeric action ids; ids 7 and 8 are skipped.
 */
package app.cart4

enum class ShoppingListAction(val actionId: Int) {
    ADD_PRODUCTS(0),
    UPDATE_PRODUCTS(1),
    REMOVE_PRODUCTS(2),
    CREATE_SHOPPING_LISTS(3),
    DELETE_SHOPPING_LISTS(4),
    ADD_RECIPES(5),
    REMOVE_RECIPES(6),
    RENAME_SHOPPING_LIST(9)
}
