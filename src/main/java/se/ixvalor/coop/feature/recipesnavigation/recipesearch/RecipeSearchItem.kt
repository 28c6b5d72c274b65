/*
 * Models the rows of the recipe search list as a closed set of variants, each giving a fixed
 * integer view type and two DiffItem comparisons against another row. Rows that carry data (filter
 * groups, their headers, recipes and the recipes header) are data classes. Fixed rows such as the
 * titles, the footer and the divider are singleton objects. isSameItem defaults to false and only
 * RecipeItem overrides it, while each variant's hasSameContents first checks the other row's type
 * and then at most one key field.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

import ui.adapter.DiffItem
import recipe.nav.SortOrder
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet

sealed class RecipeSearchItem : DiffItem<RecipeSearchItem> {

    /**
     * With this default, two rows of any variant except RecipeItem never count as the same item
     * under this check.
     */
    override fun isSameItem(other: RecipeSearchItem): Boolean = false
    abstract fun viewType(): Int

    data class FilterGroup(
        val filterCategory: String,
        val filters: List<RecipeSearchFacet>,
        val activeFilterIds: List<Int>,
        val checkable: Boolean,
        val closeable: Boolean,
        val showClearAll: Boolean
    ) : RecipeSearchItem() {

        override fun viewType(): Int = 13

        override fun hasSameContents(other: RecipeSearchItem): Boolean {
            return when {
                // Only the category name is compared, so two groups of one category still match
                // when their filters, active ids or flags differ.
                other is FilterGroup -> filterCategory == other.filterCategory
                else -> false
            }
        }

    }

    data class RecipeItem(
        val recipe: Recipe,
        val favorite: Boolean?,
        val userRating: Int?
    ) : RecipeSearchItem() {

        /**
         * Uses data-class equality, so recipe, favorite and userRating must all be equal. A
         * changed rating makes this false while hasSameContents below can still be true.
         */
        override fun isSameItem(other: RecipeSearchItem): Boolean = this == other

        override fun viewType(): Int = 11

        override fun hasSameContents(other: RecipeSearchItem): Boolean {
            return when {
                // Compares the recipe ids alone, ignoring favorite and userRating.
                other is RecipeItem -> recipe.id == other.recipe.id
                else -> false
            }
        }
    }

    data class RecipesHeader(
        val numRecipes: Int,
        val recipeSortOrder: SortOrder
    ) : RecipeSearchItem() {

        override fun viewType(): Int = 10

        /**
         * Any two headers match, whatever their recipe count or sort order.
         */
        override fun hasSameContents(other: RecipeSearchItem): Boolean = other is RecipesHeader
    }

    data class FilterGroupHeader(
        val filterCategory: String,
        val numActive: Int,
    ) : RecipeSearchItem() {

        override fun viewType(): Int = 12

        override fun hasSameContents(other: RecipeSearchItem): Boolean {
            return when {
                // Like FilterGroup, this compares only the category name, so a change in numActive
                // alone still matches.
                other is FilterGroupHeader -> filterCategory == other.filterCategory
                else -> false
            }
        }
    }

    object SearchTitle : RecipeSearchItem() {

        override fun viewType(): Int = 1

        /**
         * SearchTitle is a singleton, so this is true only when other is that same object; the
         * three objects below follow the same rule.
         */
        override fun hasSameContents(other: RecipeSearchItem): Boolean = other == SearchTitle
    }

    object SearchSubtitle : RecipeSearchItem() {

        override fun viewType(): Int = 2

        override fun hasSameContents(other: RecipeSearchItem): Boolean = other == this
    }

    object FilterFooter : RecipeSearchItem() {

        override fun viewType(): Int = 3

        override fun hasSameContents(other: RecipeSearchItem): Boolean = other == FilterFooter
    }

    object FilterDivider : RecipeSearchItem() {

        override fun viewType(): Int = 4

        override fun hasSameContents(other: RecipeSearchItem): Boolean = other == FilterDivider
    }

    companion object
}
