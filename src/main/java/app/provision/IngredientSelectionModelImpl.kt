/*
 * Supplies an empty IngredientSelectionModel implementation with no state or behavior of its own.
 */
package app.provision

class IngredientSelectionModelImpl : IngredientSelectionModel
