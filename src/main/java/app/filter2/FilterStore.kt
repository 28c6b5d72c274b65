/*
 * Keeps the filter screen's inputs and live selection. The query, category, type and raw filters
 * are fixed at construction. Available filters, active filters, sort order and result count are
 * BehaviorSubjects, which replay their latest value to each new subscriber.
 */
package app.filter2

import app.cart4.ConsentManagerRepository
import app.cart4.RemoteConfigRepository2 as RemoteConfigRepository
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SearchParams
import app.filter.model.SortOrder
import optional.Optional
import io.reactivex.subjects.BehaviorSubject
import shop.navigation.PriroVanType

/**
 * Holds the selection state of the filter screen.
 */
class FilterStore(
    query: String?,
    categoryId: String?,
    priroVanType: PriroVanType?,
    initialRawFilters: RawFiltersWithQuantity,
    initialSortOrder: SortOrder?,
    initialActiveFilters: List<ProductFilterWithDisplayName>,
    initialSortOrderNoneSelection: Boolean
) {
    val searchQuery: String? = query
    val categoryId: String? = categoryId
    val priroVanType: PriroVanType? = priroVanType
    val rawFilters: RawFiltersWithQuantity = initialRawFilters

    private val initialSortOrder: SortOrder? = initialSortOrder

    /**
     * Starts as an empty set, which new subscribers receive until a value is pushed.
     */
    val availableFilters: BehaviorSubject<Set<ProductFilterWithDisplayName>> =
        BehaviorSubject.createDefault(emptySet())

    /**
     * Seeded from the constructor list; converting it to a set drops duplicate entries.
     */
    val activeFilters: BehaviorSubject<Set<ProductFilterWithDisplayName>> =
        BehaviorSubject.createDefault(initialActiveFilters.toSet())

    /**
     * Wrapped in Optional because a BehaviorSubject cannot hold null. For example, null with the
     * none flag true seeds an empty Optional, while null with the flag false seeds
     * SearchParams.defaultSortOrder.
     */
    val sortOrderState: BehaviorSubject<Optional<SortOrder>> = run {

        // A given sort order wins; otherwise fall back to the default unless "none" was selected
        val defaultSortOrder = when {
            initialSortOrder != null -> initialSortOrder
            initialSortOrderNoneSelection -> null
            else -> SearchParams.defaultSortOrder
        }

        BehaviorSubject.createDefault(Optional.ofNullable(defaultSortOrder))
    }

    /**
     * Has no default value, so subscribers receive nothing until the first count is emitted.
     */
    val resultCount: BehaviorSubject<Int> = BehaviorSubject.create()

    fun isFeatureEnabled(
        remoteConfigRepository: RemoteConfigRepository,
        consentManagerRepository: ConsentManagerRepository
    ): Boolean {

        // True only when both the campaign flag and ads consent hold; consent is not queried when
        // the flag is off, because && short-circuits.
        return remoteConfigRepository.isPersonalizeCampaigns &&
            consentManagerRepository.hasAdsConsent()

    }

    companion object
}
