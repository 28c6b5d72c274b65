/*
 * Drives the recipe filter screen from a BehaviorSubject of active facets seeded with the initial
 * selection. Each change reruns the model search. The shared result feeds the hit count, and, with
 * the active list and the model's categories, a map of facets grouped by readable category name
 * that becomes header and group rows for the view. Selection calls and restoreState push into the
 * subject, flows built in onStart are disposed on stop, and State parcels the active list.
 */
package app.factories.recipes

import android.os.Parcel
import android.os.Parcelable
import mvp.BasePresenter
import app.cache.ErrorReporter
import app.cache.Result2
import logging.Logger
import app.recipe.RecipeCategoryName
import app.ixradex.capitalizeFirst
import app.ixradex.materializeWithStart
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.coop.feature.recipefilter.RecipeFilterItem
import se.ixvalor.data.recipes.RecipeSearchFacet

class RecipeFilterPresenter(
        model: RecipeFilterModel,
        private val query: String?,
        initialActiveFilters: List<RecipeSearchFacet>
) : BasePresenter<RecipeFilterView, RecipeFilterModel>(model), RecipeFilterPresenterApi {

    /**
     * Replays the latest list to each new subscriber, so selections made before onStart are picked
     * up when the flows are built.
     */
    private val activeFiltersSubject = BehaviorSubject.createDefault(initialActiveFilters)
    /**
     * Last combined map, kept between starts and supplied to materializeWithStart as its start
     * value; null until the first combination arrives.
     */
    private var filtersByCategory: Map<String?, List<RecipeSearchFacet>>? = null

    override fun onStart() {
        // switchMapSingle drops a pending search when a newer filter list arrives; only the text
        // after the first semicolon of each searchableName is sent, or the whole name if it has
        // none, e.g. "a;b" sends "b".
        super.onStart()

        // Shared so the hit count and the filter groups use the same search results
        val searchResultObservable = activeFiltersSubject.switchMapSingle { activeFilters ->
            model.searchRecipes(query, activeFilters.map { it.searchableName.substringAfter(";") })
        }.replay(1).autoConnect()

        // This subscription connects the shared search; later subscribers get the replayed latest
        // result instead of starting another search.
        val hitCountDisposable = searchResultObservable.map { it.totalCount }
                .subscribe({ view.showHitCount(it) }, {
                    Logger.e(it, "Error searching for recipes")
                    ErrorReporter.report(it)
                })
        // A search error ends this subscription, so the count stops updating until the next
        // onStart rebuilds the flows.
        disposeOnStop(hitCountDisposable)

        val onlyFiltersDistinct = searchResultObservable.map { it.facets }.distinctUntilChanged()
        val currentFilterDistinct = activeFiltersSubject.distinctUntilChanged()
        val categoriesDistinct = model.categories.distinctUntilChanged()
        // combineLatest waits until all three sources have emitted, then recombines whenever any
        // of them changes.
        val filterFetcher = Observable.combineLatest(onlyFiltersDistinct, currentFilterDistinct, categoriesDistinct,
                Function3<List<RecipeSearchFacet>, List<RecipeSearchFacet>, List<RecipeCategoryName>, Map<String?, List<RecipeSearchFacet>>>
                { onlyFiltersList, activeFilterList, categories ->
                    combineFilters(onlyFiltersList, activeFilterList, categories)
                }
        ).distinctUntilChanged()
                .doOnNext { filtersByCategory = it }
        // Each Result2 is paired with the active list again, so the rows are rebuilt whenever the
        // selection changes.
        val filterData = Observable.combineLatest(filterFetcher.materializeWithStart(
                startWithBlock = { filtersByCategory },
                errorBlock = {
                    Logger.e(it, "Error fetching recipe filters")
                    ErrorReporter.report(it)
                }
        ), currentFilterDistinct, BiFunction<Result2<Map<String?, List<RecipeSearchFacet>>>, List<RecipeSearchFacet>, List<RecipeFilterItem>>
        { result, activeFilterList ->
            buildFilterItems(result, activeFilterList)
        }).distinctUntilChanged()

        // onErrorReturnItem turns an upstream error into one ErrorItem row and completes, so the
        // subscribe error handler only sees exceptions thrown while showing the rows.
        val filterDisposable = filterData
                .doOnError {
                    Logger.e(it, "Error in recipe filter flow")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(listOf(RecipeFilterItem.ErrorItem))
                .subscribe({ view.showFilterGroups(it) }, {
                    Logger.e(it, "Error in recipe filter flow")
                    ErrorReporter.report(it)
                })
        disposeOnStop(filterDisposable)
    }

    override fun saveState(): Parcelable {
        return State(activeFiltersSubject.value ?: listOf())
    }

    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)
        if (parcelable is State) {
            // If the flows are running this reruns the search; otherwise onStart reads the
            // restored list from the subject.
            activeFiltersSubject.onNext(parcelable.activeFilters)
        }
    }

    /**
     * Removing by id first keeps one copy per facet: selecting A on [A, B] yields [B, A], and
     * deselecting A yields [B].
     */
    override fun setFilterSelected(filter: RecipeSearchFacet, selected: Boolean) {
        val activeFilters = activeFiltersSubject.value?.toMutableList() ?: mutableListOf()
        activeFilters.removeAll { it.id == filter.id }
        if (selected) {
            activeFiltersSubject.onNext(activeFilters + filter)
        } else {
            activeFiltersSubject.onNext(activeFilters)
        }
    }

    override val activeFilters: List<RecipeSearchFacet>
        get() = activeFiltersSubject.value ?: listOf()

    override fun clearFilters() {
        activeFiltersSubject.onNext(listOf())
    }

    /**
     * Active facets are merged in so a selection stays listed even when the latest search omits
     * it. Groups follow the categories' order, e.g. first parts [x, y] put group x before y. Keys
     * become the capitalized last part of the matching category, or null if none matches; if two
     * ids give the same name, the later group replaces the earlier one.
     */
    private fun combineFilters(
            onlyFiltersList: List<RecipeSearchFacet>,
            activeFilterList: List<RecipeSearchFacet>,
            categories: List<RecipeCategoryName>
    ): Map<String?, List<RecipeSearchFacet>> {
        // Deduplicated by id; where both lists hold a facet, the first copy (from the search
        // results) is the one used.
        val allRecipeFilters = (onlyFiltersList + activeFilterList).distinctBy { it.id }
        // toSet keeps the categories' order for the comparator; mapNotNull leaves no null id, so
        // facets with a null categoryId are dropped.
        val allowedCategories = categories.mapNotNull { it.getFirstPart() }.toSet()

        // Filter out facets that don't belong to a known category
        val filteredFacetsList = allRecipeFilters.filter { recipeFacet ->
            allowedCategories.contains(recipeFacet.categoryId)
        }

        // Group facets by category id, ordered by the order of the categories
        val facetsByCategory = filteredFacetsList.groupBy { it.categoryId }
                .toList()
                .sortedWith(FacetCategoryOrderComparator(allowedCategories))
                .toMap()
        // Map category ids to capitalized human readable category names
        return facetsByCategory
                .mapKeys { (categoryId, _) ->
                    categories.firstOrNull { it.getFirstPart() == categoryId }
                            ?.getLastPart()
                            ?.let { it.capitalizeFirst() }
                }
    }

    /**
     * Builds one LoadingItem or ErrorItem, or per named, non-empty group a header with its active
     * count followed by the group with facets sorted by name and the ids selected.
     */
    private fun buildFilterItems(
            recipeFiltersByCategoryResult: Result2<Map<String?, List<RecipeSearchFacet>>>,
            activeFilters: List<RecipeSearchFacet>
    ): List<RecipeFilterItem> {
        return mutableListOf<RecipeFilterItem>().apply {
            when (recipeFiltersByCategoryResult) {
                is Result2.Success -> {
                    // Add groups and active filter items
                    recipeFiltersByCategoryResult.value.forEach { (categoryId, facets) ->
                        // No category
                        categoryId ?: return@forEach

                        // No filter items
                        if (facets.isEmpty()) return@forEach

                        val sortedCurrentFilters = facets.sortedBy { it.name }
                        val facetIds = sortedCurrentFilters.map { it.id }
                        // Matching is by id, e.g. active ids [3, 9] against group ids [1, 3] give
                        // a header count of 1.
                        val activeFacetsInCurrentCategory = activeFilters.filter { facetIds.contains(it.id) }
                        this.add(RecipeFilterItem.FilterGroupHeader(categoryId, activeFacetsInCurrentCategory.size))
                        this.add(RecipeFilterItem.FilterGroup(
                                categoryId,
                                sortedCurrentFilters,
                                activeFacetsInCurrentCategory.map { it.id }
                        ))
                    }
                }
                is Result2.Loading -> {
                    this.add(RecipeFilterItem.LoadingItem)
                }
                is Result2.Failure -> {
                    this.add(RecipeFilterItem.ErrorItem)
                }
            }
        }.toList()
    }

    class State(
            val activeFilters: List<RecipeSearchFacet>
    ) : Parcelable {
        /**
         * Reads the count and then each facet in the order writeToParcel wrote them; both sides
         * must keep that order.
         */
        constructor(parcel: Parcel) : this(
                mutableListOf<RecipeSearchFacet>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(parcel.readParcelable<RecipeSearchFacet>(State::class.java.classLoader))
                    }
                }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(activeFilters.size)
            for (item in activeFilters) parcel.writeParcelable(item, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (activeFilters != other.activeFilters) return false

            return true
        }

        override fun hashCode(): Int {
            return activeFilters.hashCode()
        }

        override fun toString(): String {
            return "State(activeFilters=$activeFilters)"
        }

        /**
         * As a companion named CREATOR it is exposed as the static CREATOR field that Android
         * looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sorts entries by their key's position in the category set; an absent key would get index -1
     * and sort first, though combineFilters has already dropped such facets.
     */
    private class FacetCategoryOrderComparator(
            private val allowedCategories: Set<String>
    ) : Comparator<Pair<String?, List<RecipeSearchFacet>>> {
        override fun compare(o1: Pair<String?, List<RecipeSearchFacet>>, o2: Pair<String?, List<RecipeSearchFacet>>): Int {
            val index1 = allowedCategories.indexOf(o1.first)
            val index2 = allowedCategories.indexOf(o2.first)
            return index1.compareTo(index2)
        }
    }
}
