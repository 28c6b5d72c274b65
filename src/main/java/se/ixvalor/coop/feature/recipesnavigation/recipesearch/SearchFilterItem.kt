/*
 * Models the entries of a filter chip list: one chip per search facet and a singleton entry for
 * more filters. Each entry has a fixed view type and the two DiffItem comparisons.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

import ui.adapter.DiffItem
import se.ixvalor.data.recipes.RecipeSearchFacet

sealed class SearchFilterItem : DiffItem<SearchFilterItem> {

    override fun isSameItem(other: SearchFilterItem): Boolean = false
    abstract fun viewType(): Int

    data class FilterChipItem(
        val filter: RecipeSearchFacet,
        val active: Boolean,
        val checkable: Boolean,
        val closeable: Boolean,
    ) : SearchFilterItem() {

        /**
         * A chip equals another here only if facet, active, checkable and closeable are all equal.
         */
        override fun isSameItem(other: SearchFilterItem): Boolean = this == other

        override fun viewType(): Int = 1

        override fun hasSameContents(other: SearchFilterItem): Boolean {
            return when {
                // Chips match by facet id only, so a chip whose active state flips still matches
                // here.
                other is FilterChipItem -> filter.id == other.filter.id
                else -> false
            }
        }

    }

    object MoreFiltersItem : SearchFilterItem() {

        override fun isSameItem(other: SearchFilterItem): Boolean = this == other

        override fun viewType(): Int = 2

        override fun hasSameContents(other: SearchFilterItem): Boolean  = other is MoreFiltersItem
    }

    companion object
}
