/*
 * Marks whether a recipe, a product, or nothing is being edited.
 */
package app.shoppinglist.ingredientsearch

enum class EditMode {
    RECIPE_EDIT, PRODUCT_EDIT, NONE
}
