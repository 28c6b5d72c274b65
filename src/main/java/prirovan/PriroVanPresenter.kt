/*
 * Shows a paged list of personalized promotion products and passes every cart action on to a
 * CartOperations delegate. onStart combines five streams (selected variants, cart quantities,
 * paged promotion results, loading state and a divider flag) into ShopListItem rows for the view.
 * Filters and sort order live in presenter fields. updateSortAndFilters clears the paginator and
 * raises a flag, so the next list that reaches the view also triggers refreshResults. getState and
 * restorePresenterState keep filters, sort order and the last facets across recreation through the
 * hand-written State parcelable.
 */
package prirovan

import android.os.Parcel
import android.os.Parcelable
import app.cache.ErrorReporter
import app.cache.Result2
import app.cart.AddProductHelper
import app.cart.CartOperations
import app.cart.CartView
import app.commerce.model.PersonalizedProductFindResult
import app.core.PaginationManager
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import logging.Logger
import app.product.CartItem2
import product.interaction.ProductActionParams
import app.ixradex.materializeWithStart
import app.screen.FirebaseTracker
import app.util2.nullIfEmpty
import analytics.events.FilterEvent
import kotlinx.parcelize.parcelableCreator
import io.reactivex.Observable
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import shop.navigation.Promo
import shop.navigation.ShopListItem

internal class PriroVanPresenter(
    model: PromotionProductSource,
    private val productCartPresenter: CartOperations,
    private val coopFirebaseAnalytics: FirebaseTracker
) : NestedPresenter<PromoView, PromotionProductSource, CartView>(
    model,
    productCartPresenter
), ProductListControl, AddProductHelper {

    /**
     * Holds the facets and hit count taken from the latest results. It is rebuilt on every page
     * emission, returned by getListing and saved in State.
     */
    private var lastRawFilters: RawFiltersWithQuantity? = null
    private var filterSortOrder: SortOrder? = null
    /**
     * Holds the latest list emitted by the paginator. It seeds both the pagination and the
     * materialized stream on the next onStart, and is nulled when filters or sort change.
     */
    private var personalizedResults: List<PersonalizedProductFindResult>? = null
    /**
     * Set by updateSortAndFilters. It is cleared once the next list has been shown, or when the
     * list stream fails.
     */
    private var filtersChanged = false

    /**
     * loadPage reads filterSortOrder and activeFilters when a page is requested, not when the
     * object is built. A change therefore only affects pages loaded after it, and declaring
     * activeFilters below this object is harmless.
     */
    private val resultsPaginator = object : PaginationManager<Unit, PersonalizedProductFindResult>() {
        // A result counts as a match only when it carries no products.
        override fun matchesItem(value: PersonalizedProductFindResult): Boolean {
            return value.productData.isEmpty()
        }

        override fun loadPage(
            source: Unit,
            page: Int,
            numPages: Int
        ): Observable<PersonalizedProductFindResult> {
            return model.observePromotionPage(
                page,
                numPages,
                filterSortOrder,
                activeFilters.map { it.filter }
            )
        }
    }
    /**
     * Replaced as a whole by updateSortAndFilters and restorePresenterState, never mutated in
     * place.
     */
    private var activeFilters = emptyList<ProductFilterWithDisplayName>()
    override var initialSortOrderNoneSelection: Boolean = true

    override fun onStart() {
        super.onStart()

        // startWith(emptyMap()) lets combineLatest emit before the cart reports any selected
        // variant; until then every product falls back to its defaultProductCode.
        val productVariantsFlow = productCartPresenter
            .observeTrackingKeys()
            .distinctUntilChanged()
            .startWith(emptyMap())

        // A failure is logged, then turned into an empty map, which ends this stream. From that
        // point every row shows quantity 0 instead of the whole list failing.
        val productQuantitiesFlow = model
            .observeProductQuantities()
            .doOnError(CartErrorHandler)
            .onErrorReturnItem(emptyMap())
            .distinctUntilChanged()

        // Pagination resumes from the cached results. doOnSubscribe clears loaded pages on each
        // new subscription, which happens once per onStart.
        val promotions = resultsPaginator.observePaginationForSource(
            Unit,
            personalizedResults
        )
            .doOnSubscribe { resultsPaginator.clearLoadedPages() }
            .doOnNext {
                personalizedResults = it

                // Facets are flattened from every placement of the first result, and numFound
                // comes from its first placement. For example, placements with facets [a, b] and
                // [c] and numFound 12 give rawFilters [a, b, c] with numFound 12. With no results
                // this gives an empty list and 0.
                val personalizedData = it.getOrNull(0)?.personalizedData?.placements
                val facets = personalizedData?.flatMap { placement ->
                    placement.facets
                } ?: emptyList()
                val numFound = personalizedData?.getOrNull(0)?.numFound ?: 0
                lastRawFilters = RawFiltersWithQuantity(
                    rawFilters = facets,
                    numFound = numFound
                )
            }
        // Turns the stream into the Result2 states matched below, with the cached results and
        // ProductPromosErrorHandler passed in.
        val productPromosFlow = promotions
            .materializeWithStart(
                { personalizedResults },
                ProductPromosErrorHandler
            )
            .distinctUntilChanged()
        val isLoadingFlow = resultsPaginator.observeLoading().distinctUntilChanged()
        val shouldShowDividerFlow = model.isPromotionEnabled().distinctUntilChanged()

        // Emits nothing until all five flows have emitted once, then emits a rebuilt list whenever
        // any of them changes.
        val shopListItems = Observable.combineLatest(
            productVariantsFlow,
            productQuantitiesFlow,
            productPromosFlow,
            isLoadingFlow,
            shouldShowDividerFlow
        ) { productVariants, productQuantities, personalizedResults, isLoading, shouldShowDivider ->

            buildList {
                // Loading maps to a single BannerItem, Failure to a SpacerItem, and a success with
                // no products to a FooterItem.
                when (personalizedResults) {
                    is Result2.Success -> {
                        // Products are kept distinct by their id
                        val promoProducts = (
                                personalizedResults.data
                                    .flatMap { it.productData }
                                    .distinctBy(ProductIdSelector).toSet()
                                ).nullIfEmpty()

                        if (promoProducts != null) {
                            // This uses the same path as lastRawFilters, so the count shown equals
                            // the numFound stored there.
                            val numResults = personalizedResults.data.getOrNull(0)
                                ?.personalizedData?.placements
                                ?.getOrNull(0)?.numFound ?: 0
                            view.setPromoCount(numResults)
                            // Variants are looked up by apiProductReference. The quantity matches
                            // on reference and variant together, so if reference R has variant V2
                            // selected and the cart holds {(R, V1): 3}, the row shows 0.
                            val promos = promoProducts.map { productData ->
                                val variantId = productVariants[productData.apiProductReference]
                                    ?: productData.defaultProductCode
                                val itemId = ApiProductIdentifier(
                                    productData.apiProductReference,
                                    variantId
                                )
                                // Matching relies on ApiProductIdentifier equality, and a missing
                                // entry gives 0.
                                val quantity = productQuantities
                                    .entries.find { itemId == it.key }?.value ?: 0

                                Promo(
                                    productData = productData,
                                    selectedVariantId = variantId,
                                    quantity = quantity
                                )
                            }

                            promos.forEach {
                                this.add(ShopListItem.PriroVan(it, shouldShowDivider))
                            }

                            // While another page is loading, a DividerItem follows the product
                            // rows.
                            if (isLoading) {
                                this.add(ShopListItem.DividerItem)
                            }
                        } else {
                            this.add(ShopListItem.FooterItem)
                        }
                    }
                    is Result2.Loading -> {
                        this.add(ShopListItem.BannerItem)
                    }
                    is Result2.Failure -> {
                        this.add(ShopListItem.SpacerItem)
                    }
                }
            }.toList()
        }

        // A failure in the combined stream clears the pending refresh, gets reported, and is
        // replaced by one SpacerItem, which ends the stream until the next onStart.
        val shopListItemsObservable = shopListItems
            .doOnError { e ->
                clearFiltersChanged()
                Logger.e(e, "Error in product promo details flow")
                ErrorReporter.report(e)
            }
            .onErrorReturnItem(listOf(ShopListItem.SpacerItem))
            .distinctUntilChanged()

        val disposable = shopListItemsObservable.subscribe(
            {
                // The count passed here is the number of active filters, not the number of
                // products.
                view.showResultCount(this.activeFilters.size)
                view.showProducts(it)
                // This runs after showProducts, so refreshResults only fires once the view holds
                // the list built with the new filters.
                dispatchPendingRefresh()
            },
            { e ->
                Logger.e(e, "Error in product promo details flow")
                view.showResultCount(0)
                clearFiltersChanged()
                ErrorReporter.report(e)
            }
        )

        // Ties the subscription to the stop lifecycle, so each onStart builds a fresh chain.
        disposable.disposeOnStop()
    }

    /**
     * personalizedResults is not saved, so a restored presenter loads its pages again.
     */
    override fun getState(): Parcelable {
        return State(
            lastRawFilters,
            filterSortOrder,
            activeFilters,
            initialSortOrderNoneSelection
        )
    }

    /**
     * Any parcelable that is not a State leaves the fields untouched. The super call runs first.
     */
    override fun restorePresenterState(parcelable: Parcelable?) {
        super.restorePresenterState(parcelable)
        (parcelable as? State)?.let {
            lastRawFilters = it.lastRawFilters
            filterSortOrder = it.filterSortOrder
            activeFilters = it.activeFilters
            initialSortOrderNoneSelection = it.initialSortOrderNoneSelection
        }
    }

    /**
     * This and the other cart actions below forward their arguments unchanged to
     * productCartPresenter.
     */
    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        data: ProductTrackingData?,
        trackingSource: String?
    ) {
        productCartPresenter.addProduct(
            product,
            fromGroup,
            interaction,
            data,
            trackingSource
        )
    }

    override fun selectVariant(product: CartItem2, variantId: String) {
        productCartPresenter.selectVariant(
            product,
            variantId
        )
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.removeItems(removedItemsWithQuantity, fromGroup, interaction)
    }

    /**
     * A sort order on its own does not make the list count as filtered.
     */
    override fun isFiltered(): Boolean {
        return this.activeFilters.isNotEmpty()
    }

    override fun getFilters(): List<ProductFilterWithDisplayName> {
        return this.activeFilters
    }

    /**
     * Asks the paginator for its next page, while loaded pages and filters stay as they are.
     */
    override fun reset() {
        resultsPaginator.requestNextPage()
    }

    override fun getListing(): RawFiltersWithQuantity? {
        return this.lastRawFilters
    }

    override fun getSortOrder(): SortOrder? {
        return this.filterSortOrder
    }

    override fun removeProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.removeProduct(
            product,
            fromGroup,
            interaction
        )
    }

    override fun changeQuantity(
        productId: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        position: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.changeQuantity(
            productId,
            product,
            quantity,
            position,
            fromGroup,
            interaction
        )
    }

    /**
     * Paging state is cleared only when the filters or sort order differ from the current ones.
     * For example, sending the same filters with a new sort order clears pages and sets
     * filtersChanged. The values are stored and an analytics event is logged on every call, even
     * when nothing changed.
     */
    override fun updateSortAndFilters(
        sortOrder: SortOrder?,
        activeFilters: List<ProductFilterWithDisplayName>
    ) {
        if (activeFilters != this.activeFilters || sortOrder != this.filterSortOrder) {
            // Clearing personalizedResults too keeps the next onStart from seeding the list with
            // results built for the old filters.
            resultsPaginator.reset()
            resultsPaginator.clearLoadedPages()
            personalizedResults = null
            filtersChanged = true
        }
        this.activeFilters = activeFilters
        this.filterSortOrder = sortOrder
        publishFilterSortEvent(
            activeFilters,
            sortOrder
        )
    }

    /**
     * Consumes the flag so refreshResults fires once for each filter change.
     */
    private fun dispatchPendingRefresh() {
        if (filtersChanged) {
            view.refreshResults()
            clearFiltersChanged()
        }
    }

    private fun clearFiltersChanged() {
        filtersChanged = false
    }

    /**
     * Builds two lists for the filter event: one of keys (the sort key, then category names) and
     * one of values (the sort display name, then raw filter names). For example, sort "Pris" with
     * one filter of category "Märke" and raw name "X" gives keys [sortering på, Märke] and values
     * [Pris, X].
     */
    private fun publishFilterSortEvent(
        activeFilters: List<ProductFilterWithDisplayName>,
        sortOrder: SortOrder?
    ) {
        val sortOrderName = sortOrder?.displayName
        // The sort key is present only when the sort order has a display name, and listOfNotNull
        // drops it otherwise.
        val parameterId = sortOrderName?.let { "sortering på" }
        val categories = activeFilters.map { it.categoryDisplayName }.toTypedArray()
        val parameters = activeFilters.mapNotNull { it.getRawDisplayName() }.toTypedArray()
        coopFirebaseAnalytics.logEvent(
            FilterEvent.Product(
                listOfNotNull(
                    parameterId,
                    *categories
                ),
                listOfNotNull(
                    sortOrderName,
                    *parameters
                )
            )
        )
    }

    /**
     * Written and read by hand, so createFromParcel must read fields in exactly the order
     * writeToParcel writes them.
     */
    data class State(
        val lastRawFilters: RawFiltersWithQuantity?,
        val filterSortOrder: SortOrder?,
        val activeFilters: List<ProductFilterWithDisplayName>,
        val initialSortOrderNoneSelection: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Each nullable field is written as a 0 or 1 marker, followed by its data only when
            // the marker is 1.
            if (lastRawFilters == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                lastRawFilters.writeToParcel(
                    out,
                    flags
                )
            }
            if (filterSortOrder == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Stored by enum name and read back with valueOf, so renaming a SortOrder constant
                // would make older saved states fail to restore.
                out.writeString(filterSortOrder.name)
            }
            // The list is written as a count, then each filter in order.
            out.writeInt(activeFilters.size)
            activeFilters.forEach { filter -> filter.writeToParcel(out, flags) }
            out.writeInt(if (initialSortOrderNoneSelection) 1 else 0)
        }

        internal class SavedStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                val lastRawFilters = if (source.readInt() == 0) {
                    null
                } else {
                    RawFiltersWithQuantity.CREATOR.createFromParcel(source)
                }
                val sortOrder = if (source.readInt() == 0) {
                    null
                } else {
                    // A marker of 1 means the writer put a non-null name after it.
                    SortOrder.valueOf(source.readString()!!)
                }
                val activeFiltersLength = source.readInt()
                val activeFilters = (0 until activeFiltersLength).map {
                    // Each filter is read with its parcelize creator, matching the filter's own
                    // writeToParcel.
                    parcelableCreator<ProductFilterWithDisplayName>().createFromParcel(source)
                }
                // Any non-zero value reads as true.
                val initialSortOrderNoneSelection = source.readInt() != 0
                return State(
                    lastRawFilters,
                    sortOrder,
                    activeFilters,
                    initialSortOrderNoneSelection
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposed as a static field named CREATOR, which is where Android's Parcelable
             * machinery looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State> = SavedStateCreator()
        }
    }
}
