/*
 * Defines the row models for the category detail grid. Each row exposes a viewType that the
 * adapter maps to a holder, plus the two DiffItem comparisons. By default, no two rows count as
 * the same item. RecipeItem overrides this and counts as the same item only when all of its fields
 * are equal. It counts as having the same contents when the other row is a RecipeItem whose recipe
 * has the same id.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipecategorydetail

import android.content.Context
import ui.adapter.DiffItem
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateDataWrapper
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.data.recipes.Recipe

sealed class RecipeCategoryDetailItem : DiffItem<RecipeCategoryDetailItem> {
    /**
     * The adapter and the span lookup switch on these values, so each one must stay unique.
     */
    companion object {
        const val ITEM_LOADING = 1
        const val ITEM_EMPTY = 2
        const val ITEM_ERROR = 3

        const val ITEM_RECIPE = 10
        const val ITEM_SECTION_HEADER = 11
    }

    abstract val viewType: Int
    /**
     * Returning false means every row type that does not override this never matches another row
     * as the same item.
     */
    override fun isSameItem(otherItem: RecipeCategoryDetailItem): Boolean = false

    object LoadingItem : RecipeCategoryDetailItem() {
        override val viewType = ITEM_LOADING
        override fun hasSameContents(otherItem: RecipeCategoryDetailItem): Boolean =
            otherItem == LoadingItem
    }

    data class Empty(
        val emptyStateDataWrapper: EmptyStateDataWrapper
    ) : RecipeCategoryDetailItem() {
        override val viewType = ITEM_EMPTY
        override fun hasSameContents(otherItem: RecipeCategoryDetailItem): Boolean =
            otherItem == this
    }

    object ErrorItem : RecipeCategoryDetailItem() {
        override val viewType = ITEM_ERROR
        override fun hasSameContents(otherItem: RecipeCategoryDetailItem): Boolean =
            otherItem == ErrorItem
    }

    /**
     * favorite and userRating may be null and are passed to RecipeView.bind as they are.
     */
    data class RecipeItem(
        val recipe: Recipe,
        val favorite: Boolean?,
        val userRating: Int?
    ) : RecipeCategoryDetailItem() {
        override fun isSameItem(otherItem: RecipeCategoryDetailItem): Boolean = this == otherItem
        override fun hasSameContents(otherItem: RecipeCategoryDetailItem): Boolean = otherItem is RecipeItem
                && recipe.id == otherItem.recipe.id
        override val viewType = ITEM_RECIPE
    }

    data class SectionHeader(
        val numRecipes: Int
    ) : RecipeCategoryDetailItem(), LabelSource {
        /**
         * Fills the count into the string resource, for example numRecipes = 12 yields that
         * resource's text with 12 inserted.
         */
        override fun getLabel(context: Context): String =
            context.getString(R.string.recipe_num_recipes, numRecipes)

        /**
         * No resource id is given; the label text is built by getLabel.
         */
        override val labelResId: Int? = null
        override val viewType = ITEM_SECTION_HEADER
        /**
         * Any two headers count as having the same contents even when their counts differ.
         */
        override fun hasSameContents(otherItem: RecipeCategoryDetailItem): Boolean =
            otherItem is SectionHeader
    }
}
