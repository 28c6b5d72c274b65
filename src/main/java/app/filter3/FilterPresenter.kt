/*
 * Builds the filter screen's list of sort and category groups and turns user actions into updates
 * of shared subjects. onStart combines four sources: the available filters, the active sort order,
 * the found-product count and an internal toggle. It rebuilds the list on the io scheduler and
 * hands it to the view on the main thread. Collapse and last-selected state live in plain maps
 * that are read only during a rebuild, so updateCollapseState flips collapseAllToggle to force
 * one. Selection changes are published to activeFiltersSubject and activeFilterSortOrderSubject.
 */
package app.filter3

import app.filter.model.FilterCategory
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import filter.FilterListItem
import filter.FilterListItem.CollapseState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import mvp.BasePresenter
import app.cache.ErrorReporter
import optional.Optional

class FilterPresenter(
    model: FilterModel,
    private val filtersSubject: BehaviorSubject<Set<ProductFilterWithDisplayName>>,
    private val activeFiltersSubject: BehaviorSubject<Set<ProductFilterWithDisplayName>>,
    private val activeFilterSortOrderSubject: BehaviorSubject<Optional<SortOrder>>,
    private val numFoundProductsForActiveFiltersSubject: BehaviorSubject<Int>,
) : BasePresenter<FilterView, FilterModel>(model), FilterPresenterApi {


    /**
     * Last sort order the user touched, passed to the sort group as its marked choice;
     * clearSelection resets it to null.
     */
    private var selectedSortOrder: SortOrder? = null
    /**
     * User-chosen collapse state per category display name; the sort group uses the key "sort".
     */
    private val collapseStates = hashMapOf<String, CollapseState?>()
    /**
     * Its value carries no meaning; each flip only makes combineLatest emit again, so collapse and
     * selection changes get re-rendered.
     */
    private val collapseAllToggle = BehaviorSubject.createDefault(false)
    /**
     * Last filter the user touched per category display name; clearSelection nulls the values but
     * keeps the keys.
     */
    private var lastSelectedFilters = hashMapOf<String, ProductFilterWithDisplayName?>()
    companion object {
        const val DEFAULT_VISIBLE_COUNT = 8
    }

    override fun onStart() {
        super.onStart()

        // combineLatest waits until every source has emitted once. The count stream starts with an
        // empty Optional, so the list can appear before any count arrives. activeFiltersSubject is
        // not a source here, so its size is read only at emission time.
        Observable.combineLatest(
            filtersSubject.distinctUntilChanged(),
            activeFilterSortOrderSubject.distinctUntilChanged(),
            numFoundProductsForActiveFiltersSubject
                .map<Optional<Int>> { Optional.PresentOptional(it) }
                .startWith(Optional.EmptyOptional)
                .distinctUntilChanged(),
            collapseAllToggle.distinctUntilChanged(),
        ) { allFilters, activeSortOrder, numFoundProducts, toggleCollapse ->
            val nonEmptySortingFilters = allFilters.toSet().groupBy { it.categoryDisplayName }
            // Category, brand and manufacturer go last; other categories follow their declaration order
            val categoryComparator = compareBy<Map.Entry<String, List<ProductFilterWithDisplayName>>> {
                // Unknown display names get 0 and rank level with the first declared category, so
                // they sort ahead of anything ranked above 0, such as BRAND at 999.
                when (it.key) {
                    FilterCategory.CATEGORY.displayName,
                    FilterCategory.BRAND.displayName,
                    FilterCategory.MANUFACTURER.displayName -> 999
                    else -> FilterCategory.values()
                        .find { category -> category.displayName == it.key }?.ordinal ?: 0
                }
            }

            // compareBy orders by raw display name and places null names first.
            val filterComparator = compareBy<ProductFilterWithDisplayName> { it.getRawDisplayName() }

            val items = mutableListOf<FilterListItem>()
            // The sort group always comes first. Its collapse state is looked up under the "sort"
            // key with the SortOrder count, so three or fewer orders make it NONE.
            items.add(
                FilterListItem.FilterSortGroup(
                    SortOrder.values().toList(),
                    activeSortOrder.orNull(),
                    getCollapseState(
                        SortOrder.values().size,
                        "sort"
                    ),
                    selectedSortOrder
                )
            )

            // sortedWith is stable, so categories that share a rank, such as CATEGORY, BRAND and
            // MANUFACTURER at 999, keep the first-seen order that groupBy produced.
            nonEmptySortingFilters.entries.sortedWith(categoryComparator).forEach { (category, filters) ->
                val sortedFilters = filters.sortedWith(filterComparator)
                if (sortedFilters.isNotEmpty()) {
                    val collapseState = getCollapseState(filterOptionsCount = filters.size, category)
                    // A filter whose selected flag is null counts as unselected.
                    val selectedCount: Int = sortedFilters.filter { it.filter.selected == true }.count()
                    // Null unless the user picked a filter in this category since the last
                    // clearSelection.
                    val selectedFilter = findSelectedFilter(category)
                    items.add(
                        FilterListItem.FilterGroup(
                            category,
                            sortedFilters,
                            collapseState,
                            selectedCount,
                            selectedFilter
                        )
                    )
                }
            }
            // toList copies the builder, so the view receives a snapshot rather than the list
            // being filled.
            Pair(items.toList(), numFoundProducts.orNull())
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn((AndroidSchedulers.mainThread()))
            .subscribe({ itemsResult ->
                view.showFilters(itemsResult.first, itemsResult.second, activeFiltersSubject.value?.size)
                notifyFiltersChanged()
            }) {
                // An error ends this subscription, so the list stops updating until onStart
                // subscribes again.
                Logger.instance.e(it, "Error in filter flow")
                notifyFilterFlowError()
                ErrorReporter.report(it)
            }
            .disposeOnStop()
    }

    private fun notifyFiltersChanged() {
        view.refreshFilterCount()
    }

    private fun notifyFilterFlowError() {
        view.refreshFilterCount()
    }

    /**
     * Determines the [CollapseState] of a filter category.
     *
     * @param filterOptionsCount The total number of options in the category.
     * @param categoryDisplayName The display name of the category.
     * @return The [CollapseState] of the category.
     */
    private fun getCollapseState(
        filterOptionsCount: Int, categoryDisplayName: String,
    ): CollapseState {
        // Example: 3 options give NONE even if the user collapsed that category; 5 options with no
        // stored entry, or with a stored null, give COLLAPSED.
        return when {
            filterOptionsCount <= 3 -> CollapseState.NONE
            collapseStates.containsKey(categoryDisplayName) -> collapseStates[categoryDisplayName]
                ?: CollapseState.COLLAPSED

            else -> CollapseState.COLLAPSED
        }
    }

    private fun findSelectedFilter(categoryName:  String) : ProductFilterWithDisplayName? {
        // After clearSelection the stored value is null, so its category is null. The comparison
        // with the non-null name then fails and the method returns null.
        return if (categoryName == lastSelectedFilters[categoryName]?.categoryDisplayName) {
            lastSelectedFilters[categoryName]
        } else {
            null
        }
    }

    override fun updateCollapseState(
        categoryDisplayName: String?,
        collapseState: CollapseState
    ) {
        // A null category is ignored and triggers no rebuild.
        if (categoryDisplayName != null) {
            // Any collapse change also drops the remembered selections and sort order before the
            // rebuild.
            clearSelection()
            collapseStates[categoryDisplayName] = collapseState
            // Flipping always produces a different value, so distinctUntilChanged lets it through;
            // a missing value starts again at false.
            collapseAllToggle.value?.let { toggle -> collapseAllToggle.onNext(!toggle) }
                ?: collapseAllToggle.onNext(false)
        }
    }

    private fun clearSelection() {
        // Only values are replaced, which is not a structural change to the HashMap. Writing while
        // iterating its keys is therefore allowed, and the keys stay for later lookups.
        for (key in lastSelectedFilters.keys) {
            lastSelectedFilters.set(key, null)
        }
        selectedSortOrder = null
    }

    override fun resetFilters() {
        requestFilterRefresh()
    }

    private fun requestFilterRefresh() { view.resetFilters() }

    /**
     * Selects or unselects a filter and updates shared subject.
     *
     * @param filter The filter to select or unselect.
     * @param selected True if the filter is selected, false otherwise.
     */
    override fun updateFilter(
        filter: ProductFilterWithDisplayName,
        selected: Boolean,
    ) {
        // Only filters with a raw display name are remembered as their category's last selection.
        if (filter.getRawDisplayName() != null)
            lastSelectedFilters[filter.categoryDisplayName] = filter

        // The view is told to reset before the new active set is published.
        requestFilterRefresh()

        // Works on a copy, so the previously published set is not mutated. Identity is raw display
        // name plus category rather than equals, so a separately built object for the same option
        // counts as a duplicate or is removed.
        val mutableSet = (activeFiltersSubject.value ?: setOf()).toMutableSet()
        if (selected) {
            val alreadyExists = mutableSet.any { activeFilter ->
                activeFilter.getRawDisplayName() == filter.getRawDisplayName() &&
                        activeFilter.categoryDisplayName == filter.categoryDisplayName
            }
            if (!alreadyExists) {
                mutableSet.add(filter)
            }
        } else {
            mutableSet.removeIf { activeFilter ->
                activeFilter.getRawDisplayName() == filter.getRawDisplayName() &&
                        activeFilter.categoryDisplayName == filter.categoryDisplayName
            }
        }
        activeFiltersSubject.onNext(mutableSet)
    }
    override fun updateSortOrder(
        filterSortOrder: SortOrder,
        selected: Boolean
    ) {
        // Stored even on deselect, so the sort group keeps marking it until clearSelection runs.
        selectedSortOrder = filterSortOrder
        if (selected)
            activeFilterSortOrderSubject.onNext(Optional.PresentOptional(filterSortOrder))
        else
            activeFilterSortOrderSubject.onNext(
                Optional.EmptyOptional
            )
    }

    /**
     * Clears all selected filters.
     */
    override fun clearFilters() {
        clearSelection()
        // Only filter selections are emptied; the active sort order is left as it is.
        activeFiltersSubject.onNext(setOf())
    }

}
