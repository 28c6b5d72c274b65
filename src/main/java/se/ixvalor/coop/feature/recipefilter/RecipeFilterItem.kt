/*
 * Defines the row types of the filter list, each with a fixed viewType that RecipeFilterAdapter
 * maps to a layout and holder. hasSameContents compares rows of the same kind, and isSameItem
 * returns false for every row.
 */
package se.ixvalor.coop.feature.recipefilter

import se.ixvalor.data.recipes.RecipeSearchFacet
import ui.adapter.DiffItem

/**
 * Rows of the recipe filter list.
 */
sealed class RecipeFilterItem : DiffItem<RecipeFilterItem> {

    companion object

    object ErrorItem : RecipeFilterItem() {
        override val viewType: Int
            get() = 2
        override fun hasSameContents(other: RecipeFilterItem): Boolean = other == ErrorItem
    }

    object LoadingItem : RecipeFilterItem() {
        override val viewType: Int
            get() = 1
        override fun hasSameContents(other: RecipeFilterItem): Boolean = other == LoadingItem
    }

    /**
     * hasSameContents compares only the category, so filter or activeFilterIds changes alone are
     * not detected by it.
     */
    data class FilterGroup(val filterCategory: String, val filters: List<RecipeSearchFacet>, val activeFilterIds: List<Int>) : RecipeFilterItem() {
        override val viewType: Int
            get() = 11
        override fun hasSameContents(other: RecipeFilterItem): Boolean {
            return other is FilterGroup && filterCategory == other.filterCategory
        }
    }

    /**
     * numActive is shown by the header holder, which hides it when it is 0.
     */
    data class FilterGroupHeader(val filterCategory: String, val numActive: Int) : RecipeFilterItem() {
        override val viewType: Int
            get() = 12
        override fun hasSameContents(other: RecipeFilterItem): Boolean {
            return other is FilterGroupHeader && filterCategory == other.filterCategory
        }
    }

    override fun isSameItem(other: RecipeFilterItem): Boolean {
        return false
    }

    /**
     * Each value here must have a matching branch in RecipeFilterAdapter.createHolder.
     */
    abstract val viewType: Int
}
