package se.ixvalor.coop.feature.recipesnavigation.recipesoverview

import ui.adapter.DiffItem
import android.content.Context
import recipecards.RecipeCardSize
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.coop.ui.LabelSource
import se.ixvalor.coop.ui.Widget
import se.ixvalor.data.recipes.Recipe

/**
 * Sealed set of rows for the recipes overview list. Each row gives an adapter view type and the
 * two DiffItem equality checks.
 */
sealed class RecipesOverviewItem : DiffItem<RecipesOverviewItem> {

    /**
     * Default identity check that matches no other item. Placeholder2, Loading, Error and
     * RecipeCategoryHeader inherit it, so none of them is ever the same item as another row.
     */
    override fun isSameItem(other: RecipesOverviewItem): Boolean = false

    /** Adapter view type of this item. */
    abstract fun getViewType(): Int

    object Placeholder2 : RecipesOverviewItem() {
        /**
         * View types are distinct across subclasses: 1, 2, 3, 10, 11, 12, 13 and 30.
         */
        override fun getViewType(): Int = 2

        override fun hasSameContents(other: RecipesOverviewItem): Boolean = other == Placeholder2
    }

    object Loading : RecipesOverviewItem() {
        override fun getViewType(): Int = 1

        override fun hasSameContents(other: RecipesOverviewItem): Boolean = other == Loading
    }

    object Error : RecipesOverviewItem() {
        override fun getViewType(): Int = 3

        override fun hasSameContents(other: RecipesOverviewItem): Boolean = other is Error
    }

    data class RecipeCarouselGroup constructor(
        val recipeGroupType: RecipeGroupType,
        val recipeGroupItems: List<RecipesCarouselItem.RecipeItem>,
        val recipeCardSize: RecipeCardSize,
        val totalRecipeItems: Int?
    ) : RecipesOverviewItem() {
        /**
         * Identity rests only on the group type, so a carousel whose recipe list changes is still
         * the same item.
         */
        override fun isSameItem(other: RecipesOverviewItem): Boolean =
            other is RecipeCarouselGroup && recipeGroupType == other.recipeGroupType

        /**
         * Compares only the group type, and accepts a loading group of that type too. Items, card
         * size and totals are not compared, so RecipeCarouselGroup(PROMO, …) and
         * RecipeCarouselLoadingGroup(PROMO, …) count as the same contents.
         */
        override fun hasSameContents(other: RecipesOverviewItem): Boolean =
            (other is RecipeCarouselGroup && recipeGroupType == other.recipeGroupType) || (other is RecipeCarouselLoadingGroup && recipeGroupType == other.recipeGroupType)

        override fun getViewType(): Int = 11
    }

    data class RecipeCarouselLoadingGroup constructor(
        val recipeGroupType: RecipeGroupType,
        val recipeCardSize: RecipeCardSize,
    ) : RecipesOverviewItem() {
        /**
         * Mirrors RecipeCarouselGroup.hasSameContents so the match holds in both directions.
         */
        override fun hasSameContents(other: RecipesOverviewItem): Boolean =
            (other is RecipeCarouselLoadingGroup && recipeGroupType == other.recipeGroupType) || (other is RecipeCarouselGroup && recipeGroupType == other.recipeGroupType)

        override fun getViewType(): Int = 12

        /**
         * Unlike the loaded group, identity here rests on card size, not group type. Two loading
         * groups with equal sizes but different types match.
         */
        override fun isSameItem(other: RecipesOverviewItem): Boolean =
            other is RecipeCarouselLoadingGroup && recipeCardSize == other.recipeCardSize
    }

    data class RecipeCategoryHeader constructor(
        val recipeGroupType: RecipeGroupType,
        val categoryName: String? = null,
        val isLoading: Boolean,
    ) : RecipesOverviewItem(), LabelSource {
        override fun getViewType(): Int = 13

        /**
         * A label is shown only once loading ends, and only for PROMO or FAVORITE. RECENT, MORE
         * and any loading header give null.
         */
        override val labelResId: Int? get() = if (!isLoading) {
            when (recipeGroupType) {
                RecipeGroupType.PROMO,
                RecipeGroupType.FAVORITE,
                -> R.string.show_all
                else -> null
            }
        } else null

        /**
         * The when covers all four group types without an else. Adding a RecipeGroupType value
         * makes this stop compiling until it gets a branch.
         */
        override fun getLabel(context: Context): String = when (recipeGroupType) {
            RecipeGroupType.PROMO -> {
                // Falls back to the generic recipes string when no category name was set.
                categoryName ?: context.getString(R.string.recipes)
            }
            RecipeGroupType.FAVORITE -> context.getString(R.string.recipe_favorite)
            RecipeGroupType.RECENT -> context.getString(R.string.recipe_latest_visited)
            RecipeGroupType.MORE -> context.getString(R.string.recipe_more_recipes)
        }


        /**
         * Only the group type is compared, so changes to categoryName or isLoading alone do not
         * count as a content change.
         */
        override fun hasSameContents(other: RecipesOverviewItem): Boolean =
            other is RecipeCategoryHeader && recipeGroupType == other.recipeGroupType
    }

    data class RecipeItem constructor(
        val recipe: Recipe,
        val favorite: Boolean?,
        val userRating: Int?,
    ) : RecipesOverviewItem() {
        /**
         * Full data-class equality, including favorite and userRating. Toggling a favorite
         * therefore yields a different item, even though hasSameContents still matches on recipe
         * id.
         */
        override fun isSameItem(other: RecipesOverviewItem): Boolean = this == other

        override fun hasSameContents(other: RecipesOverviewItem): Boolean =
            other is RecipeItem && recipe.id == other.recipe.id

        override fun getViewType(): Int = 10
    }

    data class WidgetsItem constructor(
        val widgetItems: List<Widget>
    ) : RecipesOverviewItem() {
        /**
         * Same item only when the widget lists are equal. Any two WidgetsItem rows count as having
         * the same contents.
         */
        override fun isSameItem(other: RecipesOverviewItem): Boolean = other == this

        override fun hasSameContents(other: RecipesOverviewItem): Boolean =
            other is WidgetsItem

        override fun getViewType(): Int = 30
    }

    companion object
}
