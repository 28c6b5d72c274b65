/*
 * Lists the three ingredient search modes: COMMON, SEARCH and CUSTOM_ADD.
 */
package app.shoppinglist.ingredientsearch

enum class IngredientSearchMode {
    COMMON, SEARCH, CUSTOM_ADD
}
