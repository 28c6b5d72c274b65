/*
 * Models the rows of the filter list as a sealed hierarchy: a group of filters for one category,
 * and a group of sort orders. Each row gives the adapter an item id, a view type and the two
 * DiffItem checks, isSameItem and hasSameContents, which decide how list updates are diffed. The
 * base isSameItem returns false, so both subclasses override it with their own identity rules.
 */
package filter

import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import logging.Logger
import ui.adapter.DiffItem

sealed class FilterListItem : DiffItem<FilterListItem> {

    /**
     * FilterGroup takes this id from its category name, so two groups with the same name get the
     * same id.
     */
    abstract fun getItemId(): Long

    abstract fun getViewType(): Int

    override fun isSameItem(other: FilterListItem): Boolean {
        return false
    }

    /**
     * Both group kinds carry a collapse state, and both compare it in isSameItem.
     */
    enum class CollapseState {
        COLLAPSED,
        EXPANDED,
        NONE
    }

    data class FilterGroup(
        val categoryDisplayName: String,
        val filtersForCategory: List<ProductFilterWithDisplayName>,
        val collapseState: CollapseState,
        val activeFiltersCount: Int,
        val lastSelectedFilter: ProductFilterWithDisplayName?
    ) : FilterListItem() {

        override fun getViewType(): Int {
            return viewType
        }

        override fun getItemId(): Long {
            // Widens the Int hash to Long; a negative hash such as -5 gives -5L.
            return categoryDisplayName.hashCode().toLong()
        }

        // Hashes by category name only and logs the resulting value
        override fun hashCode(): Int {
            // This stays consistent with the data-class equals, because equal groups always share
            // a category name.
            return categoryDisplayName.hashCode().also {
                Logger.log("CheckIds $categoryDisplayName: ${it.toLong()}")
            }
        }

        /**
         * A change in collapse state, filter count or active count makes the group a different
         * item. For example, the same category EXPANDED versus COLLAPSED is not the same item,
         * while a change in lastSelectedFilter alone keeps it the same item.
         */
        override fun isSameItem(other: FilterListItem): Boolean {
            return other is FilterGroup
                    && categoryDisplayName == other.categoryDisplayName
                    && collapseState == other.collapseState
                    && filtersForCategory.size == other.filtersForCategory.size
                    && activeFiltersCount == other.activeFiltersCount
        }

        /**
         * Contents match on every field, including the filters and the last selected filter.
         */
        override fun hasSameContents(other: FilterListItem): Boolean {
            return other is FilterGroup
                    && this == other
        }

        companion object {

            /**
             * Every FilterGroup shares view type 2, which the adapter uses to choose a layout.
             */
            val viewType = 2
        }
    }

    data class FilterSortGroup(
        val sortOrders: List<SortOrder>,
        val activeSortOrder: SortOrder?,
        val collapseState: CollapseState,
        val lastSelectedSortOrder: SortOrder?
    ) : FilterListItem() {

        override fun getViewType(): Int {
            return viewType
        }

        override fun getItemId(): Long {
            // Every sort group returns this same fixed id, whatever its contents.
            return 2582974L
        }

        /**
         * Compares the four constructor properties; createdAt is left out, so instances built at
         * different times can still be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterSortGroup) return false

            if (sortOrders != other.sortOrders) return false
            if (activeSortOrder != other.activeSortOrder) return false
            if (collapseState != other.collapseState) return false
            if (lastSelectedSortOrder != other.lastSelectedSortOrder) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sortOrders.hashCode()
            // Follows the usual 31-multiplier pattern, with a null sort order adding 0.
            result = 31 * result + (activeSortOrder?.hashCode() ?: 0)
            result = 31 * result + collapseState.hashCode()
            result = 31 * result + (lastSelectedSortOrder?.hashCode() ?: 0)
            return result
        }

        /**
         * Two sort groups are the same item only when both the collapse state and the active sort
         * order match.
         */
        override fun isSameItem(other: FilterListItem): Boolean {
            return other is FilterSortGroup
                    && collapseState == other.collapseState
                    && this.activeSortOrder == other.activeSortOrder
        }

        /**
         * Any two sort groups count as having the same contents, so only isSameItem tells them
         * apart.
         */
        override fun hasSameContents(other: FilterListItem): Boolean {
            return other is FilterSortGroup
        }

        /**
         * Set once at construction and left out of equals and hashCode.
         */
        private var createdAt = System.currentTimeMillis()

        companion object {

            // Every FilterSortGroup shares view type 4.
            val viewType = 4
        }
    }
}
