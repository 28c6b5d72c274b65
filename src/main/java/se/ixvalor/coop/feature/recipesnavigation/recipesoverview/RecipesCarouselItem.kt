/*
 * Models the three kinds of carousel entry: a real recipe, a placeholder of a given size, and a
 * "show all" card. Each kind maps its card size to the view-type number the adapter switches on.
 * Each also defines the two DiffItem checks, isSameItem and hasSameContents, that decide how old
 * and new entries are matched.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesoverview

import ui.adapter.DiffItem
import recipecards.RecipeCardSize
import se.ixvalor.data.recipes.Recipe

sealed class RecipesCarouselItem : DiffItem<RecipesCarouselItem> {

    abstract fun getViewType(): Int

    /**
     * All three subclasses override this, so this default is never reached by them.
     */
    override fun isSameItem(other: RecipesCarouselItem) = false

    companion object {}

    data class RecipeItem constructor(
            val recipe: Recipe,
            val favorite: Boolean?,
            val userRating: Int?,
            val recipeCardSize: RecipeCardSize,
            val index: Int
    ) : RecipesCarouselItem() {

        /**
         * Data-class equality, so a change to any field, favorite and userRating included, makes
         * this a different item.
         */
        override fun isSameItem(other: RecipesCarouselItem) = other == this

        override fun getViewType(): Int = when (recipeCardSize) {
            RecipeCardSize.LARGE -> 3
            RecipeCardSize.MEDIUM -> 2
            RecipeCardSize.SMALL -> 1
        }

        /**
         * True for another recipe with the same id or at the same index, e.g. ids 7 and 9 both at
         * index 2 match. A placeholder never matches here.
         */
        override fun hasSameContents(other: RecipesCarouselItem): Boolean =
                (other is RecipeItem && recipe.id == other.recipe.id) ||
                (other is RecipeItem && index == other.index)
    }

    data class RecipePlaceholderItem(
            val recipeCardSize: RecipeCardSize,
            val index: Int
    ) : RecipesCarouselItem() {
        /**
         * Two placeholders of the same size match whatever their index.
         */
        override fun isSameItem(other: RecipesCarouselItem): Boolean {
            return other is RecipesCarouselItem.RecipePlaceholderItem && recipeCardSize == other.recipeCardSize
        }

        override fun getViewType(): Int = when (recipeCardSize) {
            RecipeCardSize.LARGE -> 12
            RecipeCardSize.MEDIUM -> 11
            RecipeCardSize.SMALL -> 10
        }

        /**
         * Also matches a RecipeItem at the same index, e.g. placeholder index 0 against recipe
         * index 0 gives true, though that recipe's own check returns false for the placeholder.
         */
        override fun hasSameContents(other: RecipesCarouselItem): Boolean =
            (other is RecipePlaceholderItem && index == other.index) ||
            (other is RecipeItem && index == other.index)
    }


    data class RecipeShowAllItem(
        val recipeCardSize: RecipeCardSize,
        val totalAmountOfRecipes: Int?
    ) : RecipesCarouselItem() {
        /**
         * Data-class equality already checks the type; both size and total must match, so a new
         * total makes a different item.
         */
        override fun isSameItem(other: RecipesCarouselItem): Boolean {
            return other is RecipesCarouselItem.RecipeShowAllItem && other == this
        }

        override fun getViewType(): Int = when (recipeCardSize) {
            RecipeCardSize.SMALL -> 20
            RecipeCardSize.MEDIUM -> 21
            RecipeCardSize.LARGE -> 22
        }

        /**
         * Any two show-all cards count as the same contents, whatever their size or total.
         */
        override fun hasSameContents(other: RecipesCarouselItem): Boolean = other is RecipeShowAllItem
    }
}
