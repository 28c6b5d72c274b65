/*
 * Drives a product search screen. Query text is pushed into searchQuery and typedQuery, debounced,
 * and turned into paged product results through pagingHandler and the model. Those results are
 * merged with suggestions, search history, categories and cart settings into one list of
 * SearchItem rows for the view. Filters and sort order set through applySortAndFilters are tied to
 * one query, dropped once the query changes, and carried across recreation by the parcelable
 * State. All reactive chains are built in onStart and disposed on stop, so results only flow
 * between those calls, while cart actions are forwarded unchanged to productCartPresenter.
 */
package search

import android.os.Parcelable
import analytics.events.SearchEvent
import app.analytics.toProduct
import app.cache.ErrorReporter
import app.cart.AddProductHelper
import app.cart.CartOperations as ProductCartPresenter
import app.cart.CartView as ProductItem
import app.cart4.ProductCategory
import app.commerce.model.PersonalizedProductFindResult
import app.core.PaginationManager
import app.filter.RawFiltersWithQuantity
import app.filter.model.ProductFilterWithDisplayName
import app.filter.model.SortOrder
import product.interaction.ProductActionParams
import app.models.ProductSearchHistoryItem
import app.product.CartItem2
import app.productsearch.SearchItem
import app.retry.RxFunctions.noOpAction
import app.retry.toMaybe
import io.reactivex.ObservableTransformer
import analytics.toAnalyticsProduct
import app.ixradex.capitalizeFirst
import app.screen.FirebaseTracker
import optional.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import shop.productcategory.CategorySize
import shop.productcategory.ProductCategoryItem
import timber.log.Timber

/**
 * Presenter for product search that also serves as the search view callbacks and the add-product
 * helper, passing every cart operation to productCartPresenter.
 */
class ProductSearchPresenter(
    model: SearchInteractor,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val productCartPresenter: ProductCartPresenter,
) : NestedPresenter<SearchScreen, SearchInteractor, ProductItem>(model, productCartPresenter), SearchView, AddProductHelper {

    companion object {}

    /**
     * Query that drives result loading; it starts empty, and an empty value shows history and
     * categories instead of products.
     */
    private val searchQuery = BehaviorSubject.createDefault<String>("")
    /**
     * Feeds only the suggestion lookup; it is set to "" whenever a query is picked from history,
     * so suggestion requests stop.
     */
    private val typedQuery = BehaviorSubject.createDefault<String>("")
    /**
     * Filled from the first page's numFound in the Success branch and read when writing history; a
     * query never seen gives 0.
     */
    private val resultCountByQuery = HashMap<String, Int>()
    /**
     * Only assigned at its declaration, so isSearchActive always returns true.
     */
    private var enabled: Boolean = true
    private var sortOrder: SortOrder? = null
    private val pagingHandler = object : PaginationManager<String, PersonalizedProductFindResult>() {
        override fun matchesItem(value: PersonalizedProductFindResult): Boolean {
            return value.productData.isEmpty()
        }

        override fun loadPage(source: String, page: Int, numPages: Int): Observable<PersonalizedProductFindResult> {
            // Filters are sent only when they were set for this same query; filters saved for
            // "apple" are not applied when loading "pear".
            var filters = activeFilters
            if (filters?.query != source) filters = null
            // Logged for page 0 only, so loading further pages does not log the search again.
            if (page == 0) coopFirebaseAnalytics.logEvent(SearchEvent.AutocompleteSearchEvent.Product(source))
            var results = model.searchProducts(
                source,
                getSortOrder(),
                filters?.activeFilters?.map { it.filter } ?: emptyList(),
                page = page,
                numPages = numPages,
                direct = !typing
            )
            // Tracking is attached to every page, but trackSearchResults acts on page 0 only.
            results = results.doOnNext { trackSearchResults(page, it) }
            return results

        }
    }
    /**
     * Fired by showFilters and handled by the 300 ms debounced chain at the end of onStart.
     */
    private val searchTrigger = PublishSubject.create<Unit>()
    /**
     * Set true when the trigger chain runs and back to false by each new debounced query; while
     * true, suggestions are left out of the list.
     */
    private val searchingRelay = BehaviorSubject.createDefault(false)
    /**
     * Last debounced query, compared so that paging is reset only when the query really changes.
     */
    private var lastQuery: String? = null
    /**
     * Facets and hit count from the latest Success; cleared at the start of every list build and
     * returned by getSuggestionMap.
     */
    private var pendingResult: Pair<String, RawFiltersWithQuantity>? = null
    /**
     * Called after each list is shown, so showEmptyState runs once per filter or sort change
     * marked by applySortAndFilters.
     */
    private fun resetIfPending() {
        if (needsReset) {
            view.showEmptyState()
            clearPendingReset()
        }
    }

    private fun getResultCount(query: String): Int {
        return resultCountByQuery[query] ?: 0
    }

    /**
     * Filters paired with the query they were chosen for; lines that read them discard them when
     * the query differs.
     */
    private var activeFilters: ProductFiltersForQuery? = null
    /**
     * False until the first item list has been emitted; while false, the Idle and Placeholder2
     * start items are prepended on subscription.
     */
    private var loadingNextPage = false
    private var activeFilterCount: Int = 0
    private var typing = false

    /**
     * Acts only for a non-empty query on page 0: it logs a no-results event, or the first
     * products, up to four, as analytics products.
     */
    private fun trackSearchResults(page: Int, result: PersonalizedProductFindResult?) {
        if (result != null) {
            if (searchQuery.value.isNullOrEmpty().not() && page == 0) {
                if (result.productData.isEmpty()) {
                    coopFirebaseAnalytics.logEvent(SearchEvent.NoResultsSearchEvent.Product(searchQuery.value))
                } else {
                    val content = result.productData.take(4).map { toAnalyticsProduct(it) }
                    coopFirebaseAnalytics.logEvent(SearchEvent.SearchViewResult(searchQuery.value, content))
                }
            }
        }
    }

    /**
     * The count is looked up with the suggestion as given, before capitalizing, and the history
     * write runs independently of the result chain.
     */
    override fun showSearchQuery(searchSuggestion: String) {
        val query = searchSuggestion.capitalizeFirst()
        typedQuery.onNext("")
        searchQuery.onNext(query)
        model.addToSearch(query, getResultCount(searchSuggestion)).subscribe(noOpAction(), { throwable ->
            Timber.e(throwable, "Error updating search history")
            ErrorReporter.report(throwable)
        })
    }

    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        index: Int,
        totalCount: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
    ) {
        productCartPresenter.changeQuantity(apiProductIdentifier, product, index, totalCount, fromGroup, interaction)
    }

    /**
     * lastModified is set to now, so this entry sorts first among the three most recent history
     * rows shown for an empty query.
     */
    override fun showHistoryItem(searchHistoryItem: ProductSearchHistoryItem) {
        typedQuery.onNext("")
        searchQuery.onNext(searchHistoryItem.text.capitalizeFirst())
        val item = searchHistoryItem.copy(lastModified = Instant.now().toEpochMilli())
        model.addSearchHistoryItem(item).subscribe(noOpAction(), { throwable ->
            Timber.e(throwable, "Error updating search history")
            ErrorReporter.report(throwable)
        })
    }

    /**
     * True when some history entry has the same text ignoring case but a different stored count,
     * and no filters are active. For example, history "Milk" with count 10 and a query "milk" that
     * found 12 gives true, so counts found under filters are never written back.
     */
    private fun hasMatchingHistory(
        searchHistories: List<ProductSearchHistoryItem>?,
        query: String,
        numFound: Int
    ): Boolean {
        val size = searchHistories?.filter { it.text.equals(query, true) && it.count != numFound }?.size ?: 0
        return size > 0 && hasNoActiveFilters()
    }

    private fun hasNoActiveFilters() = activeFilterCount == 0

    /**
     * activeFilterCount is updated before the null check, so it changes even if no query value is
     * held.
     */
    override fun applySortAndFilters(sort: SortOrder?, activeFilters: List<ProductFilterWithDisplayName>) {
        activeFilterCount = activeFilters.size
        val cleanQuery = searchQuery.value ?: return
        val filtersForQuery = ProductFiltersForQuery(cleanQuery, activeFilters)
        // A filter or sort change drops all loaded pages and marks needsReset, so the next shown
        // list is followed by showEmptyState.
        if (filtersForQuery != this.activeFilters || getSortOrder() != sort) {
            pagingHandler.reset()
            pagingHandler.clearLoadedPages()
            needsReset = true
        }
        // Stored even when unchanged, which re-pairs the filters with the current query.
        this.activeFilters = filtersForQuery
        this.sortOrder = sort
    }

    private var needsReset: Boolean = false
    override fun onStart() {
        super.onStart()

        // skip(1) drops the first debounced value after subscription, the current query replayed
        // by the BehaviorSubject, so view.showQuery only sees later changes.
        val trimmedQuery = searchQuery.distinctUntilChanged()
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)

        trimmedQuery
            .subscribe(
                { query -> view.showQuery(query) },
                { throwable ->
                    Timber.e(throwable, "Error observing search query")
                    ErrorReporter.report(throwable)
                },
            )
            .disposeOnStop()

        // Shared through replay(1).refCount(), so searchResult and isLoading use one debounce and
        // a late subscriber gets the last query at once.
        val debouncedQuery = searchQuery
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        val debouncedTypedQuery = typedQuery
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()

        // Suggestions are only requested from three characters on
        val rawSuggestions = debouncedTypedQuery.flatMap { value ->
            if (value.length >= 3) {
                // Suggestions for input of three or more characters come from the model, wrapped
                // as present.
                val customSearch = model.getSuggestions(value)
                return@flatMap customSearch.map<Optional<List<String>>> { Optional.PresentOptional(it) }
                    .toObservable()
            } else {
                // Shorter input gives a present empty list, which clears the suggestion rows.
                val value = emptyList<String>()
                return@flatMap Observable.just(if (value == null) Optional.EmptyOptional else Optional.PresentOptional(value))
            }
        }.replay(1).refCount()

        // Loaded pages are cleared on every debounced query, but paging is reset only for a new
        // query; re-emitting "pear" after a restart keeps the paging position.
        val versionedSearchQuery = debouncedQuery.doOnNext {
            if (lastQuery != it) pagingHandler.reset()
            lastQuery = it
            pagingHandler.clearLoadedPages()
        }

        // switchMap drops the previous query's paging stream when a new query arrives; an empty
        // query yields Loading without any request.
        val searchResult = versionedSearchQuery.switchMap { query ->
            if (activeFilters?.query != query) activeFilters = null
            // The filter count is taken once per query, so a later filter change shows in Success
            // only after the next query emission.
            val numActiveFilters = activeFilters?.activeFilters?.size ?: 0
            (if (query.isEmpty()) Observable.just<SearchState>(SearchState.Loading) else
                pagingHandler.observePaginationForSource(query)
                    .map<SearchState> { findResult ->
                        SearchState.Success(findResult, numActiveFilters)
                    }
                    // Starts with the idle state until the first result list has been delivered
                    .compose(ObservableTransformer { upstream: Observable<SearchState> ->
                        upstream.startWith(Maybe.defer {
                            (if (loadingNextPage.not()) SearchState.Idle else null).toMaybe()
                        }.toObservable())
                    })
                    .doOnError { throwable ->
                        Timber.e(throwable, "Error in product search")
                        // After reporting, the error becomes an Error state, so the outer search
                        // stream keeps running for the next query.
                        ErrorReporter.report(throwable)
                    }
                    .onErrorReturn { SearchState.Error(it) })
        }.replay(1).refCount()

        // All loaded pages are flattened into one product list, deduplicated by productId with the
        // first occurrence kept. A non-Success state gives an empty list, and the model
        // transformer gets a map of tracking keys with null keys left out.
        val searchHistoryItems = searchResult
            .map { searchState ->
                val products = if (searchState is SearchState.Success) {
                    searchState.searchResults.flatMap { it.productData }
                } else emptyList()
                products.distinctBy { it.productId }
            }
            .distinctUntilChanged()
            .compose(model.createVariantsTransformer(productCartPresenter.observeTrackingKeys()
                .map { keys -> keys.mapNotNull { (reference, key) -> key?.let { reference to it } }.toMap() }))


        // Despite its name this is the debounced query stream; each new query sets searchingRelay
        // back to false so suggestions can reappear.
        var isLoading = debouncedQuery.distinctUntilChanged().doOnNext {
            searchingRelay.onNext(false)
        }
        val searchState = searchResult.distinctUntilChanged()
        val searchItems = searchHistoryItems.distinctUntilChanged()
        // The startWith values let combineLatest emit before suggestions, history and categories
        // have arrived.
        val suggestions = rawSuggestions.startWith(Optional.EmptyOptional).distinctUntilChanged()
        val searchHistory = model.getSearchHistory().map<Optional<List<ProductSearchHistoryItem>>> { Optional.PresentOptional(it) }.startWith(Optional.EmptyOptional).distinctUntilChanged()
        val productCategories = model.getProducts().map<Optional<List<ProductCategory>>> { Optional.PresentOptional(it) }.startWith(Optional.EmptyOptional).distinctUntilChanged()
        // When true, an EndOfList row is appended after the products.
        val hasNextPage = pagingHandler.observeLoading().distinctUntilChanged()
        val isSearching = searchingRelay.distinctUntilChanged()
        val addToCartWithQuantity = model.observeRemoteConfig().distinctUntilChanged()

        // combineLatest emits only after each of these nine sources has emitted at least once,
        // then rebuilds the whole list on any change.
        val searchItemsList: Observable<List<SearchItem>> = Observable.combineLatest(
            isLoading,
            searchState,
            searchItems,
            suggestions,
            searchHistory,
            productCategories,
            hasNextPage,
            isSearching,
            addToCartWithQuantity,
        ) { query, searchState, identifiedProducts, searchSuggestions, searchHistory, productCategories, hasNextPage, isSearching, addToCartWithQuantity ->
            val searchItems = ArrayList<SearchItem>()

            // For an empty query, up to three history entries, newest first, are shown, followed
            // by the categories.
            if (query.isEmpty()) {
                val history = searchHistory.toNullable()?.sortedByDescending { it.lastModified }?.take(3)
                if (!history.isNullOrEmpty()) {
                    searchItems.add(SearchItem.SearchHistoryHeader)
                    history.forEach {
                        searchItems.add(SearchItem.SearchHistoryItem(it))
                    }
                }

                val categories = productCategories.toNullable()
                if (categories != null) {
                    searchItems.add(SearchItem.ShowAllCategories)
                    // Only categories with a drawable are shown, all at mini size.
                    val data = categories.filter {
                        it.drawableRes != null
                    }.map {
                        ProductCategoryItem.ProductCategory(
                            productSection = it.productSectionNode,
                            drawableRes = it.drawableRes,
                            size = CategorySize.MINI
                        )
                    }
                    searchItems.add(SearchItem.ProductCategoryGroup(data, true))
                }

            } else if (isSearching.not()) {
                // Suggestions drop an exact match, keep those containing the query and put prefix
                // matches first, taking three. For "app" with [App, pineapple, apple juice,
                // apples], this gives apple juice, apples, pineapple.
                searchSuggestions.toNullable()
                    ?.filterNot { it.equals(query, ignoreCase = true) }
                    ?.filter { it.contains(query, true) }
                    ?.sortedBy { it.startsWith(query, true).not() }
                    ?.take(3)
                    ?.let {
                        if (it.isNotEmpty()) {
                            searchItems.add(SearchItem.SearchSuggestionsHeader)
                            it.forEach {
                                searchItems.add(SearchItem.SearchSuggestionItem(it, query))
                            }
                        }
                    }
            }

            // Reset here so that only a Success state leaves a pending result.
            pendingResult = null
            // Idle adds a placeholder, Error adds a banner and Loading adds nothing; all three
            // hide the search.
            when (searchState) {
                is SearchState.Idle -> {
                    view.hideSearch()
                    searchItems.add(SearchItem.Placeholder2)
                }
                is SearchState.Error -> {
                    view.hideSearch()
                    searchItems.add(SearchItem.Banner)
                }
                is SearchState.Loading -> {
                    view.hideSearch()
                }
                is SearchState.Success -> {
                    view.showNoResults()
                    // Facets and numFound come only from the first page's first placement, and the
                    // count is cached for this query.
                    val firstResult = searchState.searchResults.firstOrNull()
                    val suggest = firstResult?.personalizedData?.placements?.flatMap { it.facets }
                        ?: emptyList()
                    val identifiedHistoryItems = firstResult?.personalizedData?.placements?.firstOrNull()?.numFound ?: 0
                    resultCountByQuery[query] = identifiedHistoryItems

                    // The history write is a side effect of building the list and runs only when
                    // the stored count is out of date.
                    if (hasMatchingHistory(searchHistory.toNullable(), query, identifiedHistoryItems)) {
                        model.addToSearch(query, identifiedHistoryItems).subscribe(
                            noOpAction(),
                            { throwable ->
                                Timber.e(throwable, "Error updating search history")
                                ErrorReporter.report(throwable)
                            }
                        )
                    }

                    // Kept until the next list build, for getSuggestionMap.
                    pendingResult = query to RawFiltersWithQuantity(suggest, identifiedHistoryItems)
                    // A Success state with no products shows a Divider instead of a header and
                    // product rows.
                    if (identifiedProducts.isEmpty()) {
                        searchItems.add(SearchItem.Divider)
                        view.hideSearch()
                    } else {
                        searchItems.add(
                            SearchItem.SearchHeader(
                                numItems = identifiedHistoryItems,
                                numActiveFilters = searchState.numActiveFilters
                            )
                        )
                        // showPriceSplash takes the remote-config value for every product row.
                        searchItems.addAll(identifiedProducts.map {
                            SearchItem.ProductItem(
                                item = it,
                                showPriceSplash = addToCartWithQuantity
                            )
                        })
                        if (hasNextPage) searchItems.add(SearchItem.EndOfList)
                    }
                }
            }
            // The operators after this set loadingNextPage on the first delivered list. From then
            // on, subscriptions skip the Placeholder2 start item, just as the result stream skips
            // Idle.
            searchItems.toList()
        }
            .distinctUntilChanged()
            .doOnNext { loadingNextPage = true }
            // Starts with a loading item until the first result list has been delivered
            .compose(ObservableTransformer { upstream: Observable<List<SearchItem>> ->
                upstream.startWith(Maybe.defer {
                    (if (loadingNextPage.not()) listOf<SearchItem>(
                        SearchItem.Placeholder2
                    ) else null).toMaybe()
                }.toObservable())
            })
            .doOnError { throwable ->
                Timber.e(throwable, "Error in product search flow")
                ErrorReporter.report(throwable)
                // On error the pending reset is dropped, so showEmptyState is not called, and the
                // stream ends with a single Banner list.
                clearPendingReset()
            }
            .onErrorReturnItem(listOf<SearchItem>(SearchItem.Banner))
            .observeOn(AndroidSchedulers.mainThread())

        // showProducts runs before resetIfPending, so showEmptyState follows the list it applies
        // to; the count passed is the active filter count, not the product count.
        searchItemsList.subscribe(
            { searchItems ->
                view.showResultCount(activeFilterCount)
                view.showProducts(searchItems)
                resetIfPending()
            },
            { throwable ->
                Timber.e(throwable, "Error in product search flow")
                ErrorReporter.report(throwable)
                // If the stream fails in the subscriber, the count drops to 0 and the search is
                // hidden.
                view.showResultCount(0)
                view.hideSearch()
                clearPendingReset()
            }
        ).disposeOnStop()

        // The trigger waits for the first non-empty query, at once if one is present, and a newer
        // trigger cancels the wait. It re-emits that query, marks searching so suggestions are
        // hidden, and saves the capitalized query with its cached count. An error ends this chain
        // until the next onStart.
        searchTrigger
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapSingle { searchQuery.filter { it.isNotEmpty() }.firstOrError() }
            .doOnNext {
                // Re-emitting the same value does not refetch, because the debounced query stream
                // drops repeated values.
                searchQuery.onNext(it)
                searchingRelay.onNext(true)
            }
            .flatMapCompletable {
                model.addToSearch(it.capitalizeFirst(), getResultCount(it.capitalizeFirst()))
            }
            .subscribe({}, {
                Timber.e(it, "Error updating search history")
                ErrorReporter.report(it)
            })
            .disposeOnStop()
    }

    override fun isSearchActive(): Boolean {
        return enabled
    }

    /**
     * Only filters and sort order are saved; the query itself is not part of State.
     */
    override fun getState(): Parcelable = State(activeFilters, getSortOrder())

    override fun restorePresenterState(parcelable: Parcelable?) {
        super.restorePresenterState(parcelable)
        if (parcelable is State) {
            // Restored filters are still dropped later if they do not match the current query.
            activeFilters = parcelable.productFiltersForQuery
            sortOrder = parcelable.sortOrder
        }
    }

    override fun getCurrentFiltersForQuery(): ProductFiltersForQuery? {
        // Returns the filters only while the current query equals the one they were set for.
        activeFilters?.let { return if (searchQuery.value == it.query) it else null }
        return null
    }

    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        data: ProductTrackingData?,
        originProductId: String?,
    ) {
        productCartPresenter.addProduct(product, fromGroup, interaction, data, originProductId)
    }

    override fun hideKeyboard() {
        // Clearing both queries returns the list to history and categories after the debounce.
        typedQuery.onNext("")
        searchQuery.onNext("")
    }

    override fun showFilters() {
        // typing=true makes later page loads pass direct=false before the trigger fires.
        typing = true
        searchTrigger.onNext(Unit)
    }

    override fun selectVariant(product: CartItem2, variantId: String) {
        productCartPresenter.selectVariant(product, variantId)
    }

    override fun getSuggestionMap(): Pair<String, RawFiltersWithQuantity>? {
        return pendingResult
    }

    override fun showSuggestion(query: String) {
        // Only zeroes the filter count. typing=false makes loads direct, and setting typedQuery
        // too requests suggestions for this query.
        resetPaging()
        typing = false
        typedQuery.onNext(query)
        searchQuery.onNext(query)
    }

    override fun hideLoading() {
        // Asks pagingHandler for the next page of the current query.
        pagingHandler.requestNextPage()
    }

    override fun onResume() {
        // Each resume calls the model to clear search history, and failures are only reported.
        model.clearSearchHistory().subscribe(noOpAction(), { throwable ->
            Timber.e(throwable, "Error clearing search history")
            ErrorReporter.report(throwable)
        })
    }

    override fun onBackPressed() {
        // A non-empty query is cleared; otherwise the view's showLoading is called. In both cases
        // the filter count is zeroed.
        if (searchQuery.value?.isNotEmpty() == true) {
            typedQuery.onNext("")
            searchQuery.onNext("")
        } else view.showLoading()

        resetPaging()
    }

    override fun getSortOrder(): SortOrder? {
        return sortOrder
    }

    private fun clearPendingReset() {
        needsReset = false
    }

    fun resetPaging() {
        // Touches only activeFilterCount; loaded pages and filters stay as they are.
        this.activeFilterCount = 0
    }

    override fun removeProduct(product: CartItem2, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun removeItems(removedItemsWithQuantity: Map<ApiProductIdentifier, Int>, fromGroup: ProductGroupInfo, interaction: ProductActionParams) {
        productCartPresenter.removeItems(removedItemsWithQuantity, fromGroup, interaction)
    }

    /**
     * Parcelable snapshot used by getState and restorePresenterState.
     */
    @Parcelize
    data class State(
        val productFiltersForQuery: ProductFiltersForQuery?,
        val sortOrder: SortOrder?,
    ) : Parcelable
}
