/*
 * Publishes display-ready product filters to filtersSubject: the initial raw filters come first,
 * then a new search runs whenever the active sort order or active filters change. Each search
 * result's facets become raw filters with a hit count, and a shared transformer drops excluded
 * keys and applies display names. The hit count goes to its own subject before that
 * transformation. The active filters and sort order live in behavior subjects, which saveState and
 * restoreState read and write and which back the SearchParams properties. The subscription is made
 * in onStart and disposed on stop.
 */
package app.filter.model

import android.os.Parcelable
import app.cache.ErrorReporter
import app.filter.RawFiltersWithQuantity
import app.ixradex.StringFormatter
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter
import optional.Optional
import timber.log.Timber
import io.reactivex.subjects.BehaviorSubject
class ProductFilterPresenter(
    private val filterModel: ProductSearch,
    private val initialRawFilters: RawFiltersWithQuantity,
    private val filtersSubject: BehaviorSubject<Set<ProductFilterWithDisplayName>>,
    private val activeFiltersSubject: BehaviorSubject<Set<ProductFilterWithDisplayName>>,
    private val activeFilterSortOrderSubject: BehaviorSubject<Optional<SortOrder>>,
    private val numFoundProductsForActiveFiltersSubject: BehaviorSubject<Int>
) : BasePresenter<Any, ProductSearch>(filterModel),
    SearchParams {

    /**
     * Null while the sort order subject has not emitted yet.
     */
    override val sortOrder: SortOrder?
        get() = activeFilterSortOrderSubject.value?.value

    override fun onStart() {
        super.onStart()
        // The initial filters are emitted at once, so the view has content before any search
        // finishes. combineLatest waits until both subjects hold a value before the first search.
        // switchMapMaybe drops a search that is still running when the inputs change.
        Observable.just(initialRawFilters)
            .mergeWith(
                Observable.combineLatest(
                    activeFilterSortOrderSubject,
                    activeFiltersSubject,
                    { sortOrder: Optional<SortOrder>, activeFilters: Set<ProductFilterWithDisplayName> ->
                        Pair(sortOrder, activeFilters)
                    })
                    .switchMapMaybe { (sortOrder, activeFilters) ->
                        model.search(sortOrder.value, activeFilters.map { it.filter })
                            .map { searchResult ->
                                RawFiltersWithQuantity(
                                    searchResult.personalizedData.placements.flatMap { it.facets },
                                    numFound = searchResult.personalizedData.placements.firstOrNull()?.numFound ?: 0
                                )
                            }
                            .toMaybe()
                            .doOnError {
                                // A failed search is logged, reported and then completed, so the
                                // outer stream stays alive and the next filter change can search
                                // again.
                                Timber.e(it, "Error in filter search")
                                ErrorReporter.report(it)
                            }
                            .onErrorComplete()
                    }
            )
            .doOnNext {
                // Only the first placement's numFound is used, and it is 0 when there are no
                // placements. It is taken before the transformer, so excluded facets do not change
                // it.
                numFoundProductsForActiveFiltersSubject.onNext(it.numFound)
            }
            .compose(transformer)
            .subscribe(filtersSubject::onNext, {
                // Reached only if the merged chain itself fails, because per-search errors are
                // swallowed above; the flow then stays stopped until the next onStart.
                Timber.e(it, "Error in filter flow")
                ErrorReporter.report(it)
            })
            .disposeOnStop()
    }

    /**
     * A missing sort order falls back to SearchParams.defaultSortOrder, so the saved State always
     * holds a sort order.
     */
    override fun saveState(): Parcelable {
        return State(
            activeFiltersSubject.value ?: emptySet(),
            activeFilterSortOrderSubject.value?.value ?: SearchParams.defaultSortOrder
        )
    }

    override fun restoreState(savedState: Parcelable?) {
        super.restoreState(savedState)
        // Any other Parcelable is ignored, and the subjects keep what they already hold.
        if (savedState is State) {
            activeFiltersSubject.onNext(savedState.activeFilters)
            val sortOrder: SortOrder? = savedState.activeFilterSortOrder
            // The sort order is wrapped in an Optional to match the subject's element type.
            activeFilterSortOrderSubject.onNext(if (sortOrder == null) Optional.EmptyOptional else Optional.PresentOptional(sortOrder))
        }
    }

    /**
     * Null until the active filters subject has emitted.
     */
    override val filters: List<ProductFilterWithDisplayName>?
        get() = activeFiltersSubject.value?.toList()

    // Turns raw filter categories into display-ready filters
    private val transformer: ObservableTransformer<RawFiltersWithQuantity, Set<ProductFilterWithDisplayName>> =
        ObservableTransformer { upstream ->
            upstream
                .map {
                    // Categories whose raw name matches an excluded key, ignoring case, are then
                    // dropped; for example, "Price" is removed.
                    it.rawFilters
                }
                .map { filterCategories ->
                    filterCategories.filter { filter ->
                        EXCLUDED_FILTER_KEYS.none { filter.rawName.equals(it, ignoreCase = true) }
                    }
                }
                .map { filterCategories ->
                    filterCategories
                        .flatMap { filterCategory ->
                            val group = FILTER_GROUPS[filterCategory.rawName]
                            // A raw name with no entry in FILTER_GROUPS has a null category, so
                            // its own raw name becomes the category label.
                            val category = group?.first
                            val categoryName = category?.displayName ?: filterCategory.rawName
                            filterCategory.values
                                .map { filter ->
                                    val value = group?.second?.let {
                                        // Only flag groups rename values: raw category "Svenskt
                                        // ursprung" with value "Y" becomes category ORIGIN and
                                        // value "Sverige". Any other value keeps its raw name.
                                        it[filter.rawName]
                                    } ?: filter.rawName
                                    // A value transform runs only for BRAND and MANUFACTURER,
                                    // after any renaming. toSet removes entries that are equal as
                                    // data classes.
                                    ProductFilterWithDisplayName(categoryName, category?.let {
                                        VALUE_TRANSFORMS[it]?.invoke(value)
                                    } ?: value, filter)
                                }
                        }
                        .toSet()
                }
        }

    /**
     * Holds what saveState writes and restoreState reads back.
     */
    @Parcelize
    data class State(
        val activeFilters: Set<ProductFilterWithDisplayName>,
        val activeFilterSortOrder: SortOrder
    ) : Parcelable

    companion object {
        /**
         * Matched against raw category names without regard to case.
         */
        private val EXCLUDED_FILTER_KEYS = listOf(
            "releaseDate",
            "price",
            "rating",
            "in_stock"
        )
        /**
         * Maps a raw category name to its category and a value-renaming map. This lookup is
         * case-sensitive, unlike the exclusion check.
         */
        private val FILTER_GROUPS: Map<String, Pair<FilterCategory, Map<String, String>>> = mapOf(
            "allergyFilters" to Pair(FilterCategory.ALLERGY, emptyMap()),
            "nutritionFilters" to Pair(FilterCategory.NUTRITION, emptyMap()),
            "lifestyleFilters" to Pair(FilterCategory.LIFE_STYLE, emptyMap()),
            "environmentalLabels" to Pair(FilterCategory.ENVIRONMENTAL_LABELS, emptyMap()),
            "brand" to Pair(FilterCategory.BRAND, emptyMap()),
            "manufacturer" to Pair(FilterCategory.MANUFACTURER, emptyMap()),
            "categoryName" to Pair(FilterCategory.CATEGORY, emptyMap()),

            // Flag-style keys whose "Y" value is shown under a readable name
            "Svenskt ursprung" to Pair(FilterCategory.ORIGIN, mapOf("Y" to "Sverige")),
            "Ekologiskt" to Pair(FilterCategory.ENVIRONMENT, mapOf("Y" to "Ekologiskt")),
            "Miljömärkt" to Pair(FilterCategory.ENVIRONMENT, mapOf("Y" to "Miljömärkt")),
            "Kravmärkt" to Pair(FilterCategory.ENVIRONMENT, mapOf("Y" to "Kravmärkt")),
            "Glutenfritt" to Pair(FilterCategory.SPECIAL_FOOD, mapOf("Y" to "Glutenfritt")),
            "Laktosfri" to Pair(FilterCategory.SPECIAL_FOOD, mapOf("Y" to "Laktosfri"))
        )

        /**
         * Keyed by category, so it applies only to known groups.
         */
        private val VALUE_TRANSFORMS: Map<FilterCategory, (String) -> String> = mapOf(
            FilterCategory.BRAND to { filterName: String -> StringFormatter.normalizeCase(filterName) },
            FilterCategory.MANUFACTURER to { filterName: String ->
                StringFormatter.normalizeCase(
                    filterName
                )
            }
        )
    }
}
