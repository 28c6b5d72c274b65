/*
 * Defines the rows of the shopping list's recipe grid: a recipe row that carries the recipe, the
 * user's rating and the edit-mode flag, plus single loading, error and empty rows. The adapter
 * uses each row's viewType to pick a layout, and the fragment uses it to choose the column span.
 * Every row also implements the DiffItem checks used when a new list is submitted.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.shoppinglistdetailrecipes

import ui.adapter.DiffItem
import se.ixvalor.data.recipes.Recipe

sealed class ShoppingListDetailRecipesItem : DiffItem<ShoppingListDetailRecipesItem> {

   /**
    * Base result for rows that do not override it; each subclass shown here does override it.
    */
   override fun isSameItem(other: ShoppingListDetailRecipesItem) = false

   abstract val viewType: Int

   data class RecipeItem(val recipe: Recipe, val userRating: Int?, val isInEditMode: Boolean) :
      ShoppingListDetailRecipesItem() {
      override val viewType: Int get() = ViewType.RECIPE

      override fun isSameItem(other: ShoppingListDetailRecipesItem): Boolean = other == this

      /**
       * Only recipe ids are compared, so two rows for the same recipe match here even when their
       * rating or edit mode differs; isSameItem above uses full data-class equality instead.
       */
      override fun hasSameContents(other: ShoppingListDetailRecipesItem): Boolean {
         return when (other) {
            is RecipeItem -> recipe.id == other.recipe.id
            else -> false
         }
      }

   }

   object LoadingItem : ShoppingListDetailRecipesItem() {
      override fun isSameItem(other: ShoppingListDetailRecipesItem): Boolean = other == this

      override fun hasSameContents(other: ShoppingListDetailRecipesItem): Boolean = other is LoadingItem

      override val viewType: Int get() = ViewType.LOADING
   }

   object ErrorItem : ShoppingListDetailRecipesItem() {
      override fun isSameItem(other: ShoppingListDetailRecipesItem): Boolean = other == this

      override fun hasSameContents(other: ShoppingListDetailRecipesItem): Boolean = other is ErrorItem

      override val viewType: Int get() = ViewType.ERROR
   }

   object EmptyItem : ShoppingListDetailRecipesItem() {
      override fun isSameItem(other: ShoppingListDetailRecipesItem): Boolean = other == this

      override fun hasSameContents(other: ShoppingListDetailRecipesItem): Boolean = other is EmptyItem

      override val viewType: Int get() = ViewType.EMPTY
   }

   /**
    * The adapter's createHolder maps each of these four values to a layout, and any other value
    * makes it throw.
    */
   companion object ViewType {
      const val RECIPE = 1
      const val LOADING = 10
      const val ERROR = 12
      const val EMPTY = 11
   }

}
