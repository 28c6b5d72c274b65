/*
 * Runs a shopping list detail screen with a product search and suggestion list. Three
 * BehaviorSubjects hold edit mode, the typed query and the bottom sheet state; user callbacks push
 * values into them, and onStart subscribes to them until stop. The query is debounced and searched
 * through the model, then combined with custom products, popular products and the shared list into
 * the suggestions the view shows. A second stream pushes the shared list and the edit mode to the
 * view. onStop resets the edit mode, the query and the custom products, so each start begins from
 * a blank search.
 */
package app.shoppinglist.ingredientsearch

import analytics.events.ShoppingListEvent
import mvp.BasePresenter
import app.cache.ErrorReporter
import app.cache.Result2
import app.cache.copyResult
import app.core.MeasureUnit
import app.core.ShoppingListQueryProduct
import app.core.ShoppingQueryParser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.time.Instant
import java.util.concurrent.TimeUnit
import logging.Logger
import app.models.ShoppingListProductItem
import mvp.viewOrNull
import optional.toOptional
import app.retry.RxFunctions
import app.retry.toSingle
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListSearchSuggestionItem
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListProduct
import app.util2.removeDiacritics
import app.screen.FirebaseTracker

class ShoppingListDetailPresenter(
    model: IngredientSearchView,
    private val shoppingListProvider: ShoppingListObserver,
    private val shoppingListId: Int,
    private val analytics: FirebaseTracker,
) :
    BasePresenter<ProductView2, IngredientSearchView>(model),
    ShoppingListDetailView {

    /**
     * A BehaviorSubject rather than a plain subject, because onBackPressed and getEditMode read
     * its current value synchronously, and each new subscription in onStart gets the current mode
     * at once.
     */
    private val editModeSubject = BehaviorSubject.createDefault(EditMode.NONE)
    /**
     * Starts with an empty query, so after start the debounced chain emits an empty search result
     * and the suggestion combineLatest can produce its first list without any typing.
     */
    private val querySubject = BehaviorSubject.createDefault("")
    /**
     * Never reset in onStop, so a later start replays the last sheet state; if that state is
     * collapsed, the model's custom products and search results are cleared again.
     */
    private val bottomSheetStateSubject = BehaviorSubject.createDefault(SheetState.STATE_COLLAPSED)

    override fun onStart() {
        super.onStart()

        // Because a BehaviorSubject replays its value on subscribe, setEditing runs once right
        // after start, then only when the mode actually changes.
        editModeSubject.distinctUntilChanged()
            .subscribe({ state ->
                val editEnabled = state != EditMode.NONE
                view.setEditing(editEnabled)
            }, { err ->
                Logger.e(err, "Error observing edit mode status")
                ErrorReporter.report(err)
            }).disposeOnStop()

        // Only a query that stays unchanged for 200 ms passes, so fast typing triggers one search
        // and not one per keystroke. replay(1) with refCount shares the upstream among subscribers
        // and keeps the latest query for late subscribers.
        val debouncedQuerySubject = querySubject
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // Collapsing the sheet drops the model's custom products and search results; other states
        // leave them untouched.
        bottomSheetStateSubject
            .distinctUntilChanged()
            .subscribe({ bottomSheetState ->
                if (bottomSheetState == SheetState.STATE_COLLAPSED) {
                    model.clearCustomProducts()
                    model.clearSearchResults()
                }
            }, { err ->
                Logger.e(err, "Error observing bottom sheet state")
                ErrorReporter.report(err)
            }).disposeOnStop()

        val searchQueryFlowable = debouncedQuerySubject.distinctUntilChanged()
        val queryWithSearchResult: Observable<Pair<String, List<IngredientSearchProduct>>> =
            searchQueryFlowable
                .switchMap { query ->
                    if (query.isNotEmpty()) {
                        // Parsed once per query and reused below, both for the fallback search by
                        // name and for the unit and quantity attached to the results.
                        val parsedQuery: ShoppingListQueryProduct =
                            ShoppingQueryParser.parseQuery(query)
                        // The first search uses the raw query. A product counts as an exact match
                        // only if its singular or plural name equals the whole query string,
                        // case-sensitive.
                        model.searchProducts(query)
                            .map { products ->
                                val searchMatch = products.firstOrNull { shoppingListProduct ->
                                    (
                                        shoppingListProduct.singularName == query ||
                                            shoppingListProduct.pluralName == query
                                        )
                                }?.let { shoppingListProduct ->
                                    IngredientSearchProduct(shoppingListProduct, null, null)
                                }

                                // The exact match is only used when the query starts with a number
                                searchMatch
                                    .takeUnless { query.split(" ").first().toDoubleOrNull() == null }
                                    .toOptional()

                            }.flatMap { exactProductMatchOptional ->
                                val product = exactProductMatchOptional.orNull()
                                // An exact match becomes the only result, with null unit and
                                // quantity. The search by parsed name below is then skipped.
                                if (product != null) {
                                    Single.just(Pair(query, listOf(product)))
                                }
                                else {
                                    // defer runs the name check at subscription time. A null or
                                    // empty parsed name becomes an empty optional, which leads to
                                    // the empty list below.
                                    Single.defer {
                                        parsedQuery.name.takeUnless { it.isNullOrEmpty() }.toOptional().toSingle()
                                    }
                                        .flatMap { parsedProductOptional ->
                                            val parsedProduct = parsedProductOptional.orNull()
                                            if (parsedProduct != null) {
                                                // The second search uses only the parsed name.
                                                // Results are ordered by where that name first
                                                // appears in singularName, ignoring case, with no
                                                // occurrence sorted last; ties go to shorter names,
                                                // then alphabetical order. For "milk": "Milk" (0,
                                                // length 4), "Milkshake" (0, length 9), then "Oat
                                                // milk" (position 4). Only the first ten are kept,
                                                // each carrying the parsed unit and quantity.
                                                model.searchProducts(parsedProduct)
                                                    .map { products ->
                                                        products
                                                            .sortedWith(
                                                                compareBy<ShoppingListProductItem>(
                                                                    { searchProduct ->
                                                                        val position = searchProduct.singularName.indexOf(
                                                                            parsedProduct,
                                                                            0,
                                                                            ignoreCase = true
                                                                        )
                                                                        // indexOf returns -1 for no occurrence; mapping it
                                                                        // to Int.MAX_VALUE puts non-matching products after
                                                                        // every match, not before them.
                                                                        if (position == -1) {
                                                                            Int.MAX_VALUE
                                                                        }
                                                                        else {
                                                                            position
                                                                        }
                                                                    },
                                                                    { searchProduct -> searchProduct.singularName.length },
                                                                    { searchProduct -> searchProduct.singularName },
                                                                )
                                                            )
                                                            .take(10)
                                                            .map { searchProduct ->
                                                                IngredientSearchProduct(
                                                                    searchProduct,
                                                                    parsedQuery.unit,
                                                                    parsedQuery.quantity
                                                                )
                                                            }
                                                    }
                                            }
                                            else {
                                                // No parsed name, so no second search; the query is
                                                // still paired with an empty list so the combined
                                                // stream gets a value.
                                                Single.just(emptyList<IngredientSearchProduct>())
                                            }
                                        }
                                        .map { products -> Pair(query, products) }
                                }
                            }
                            .toObservable()
                    }
                    else {
                        // An empty query skips the model entirely but still emits, which the
                        // combineLatest below needs before it can emit.
                        Observable.just(Pair(query, emptyList<IngredientSearchProduct>()))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())

        val customProductFlowable = model.observeCustomProducts().distinctUntilChanged()

        // combineLatest emits nothing until all four sources have emitted at least once, then
        // rebuilds the suggestions whenever any of them changes.
        Observable.combineLatest(
            customProductFlowable,
            queryWithSearchResult.doOnNext {
                // onSearchLoaded is called for every search result, before distinctUntilChanged,
                // so the view hears about a finished search even when the result equals the
                // previous one.
                viewOrNull()?.onSearchLoaded()
            }.distinctUntilChanged(),
            model.observeShoppingListProducts()
                .firstOrError()
                .observeOn(Schedulers.io())
                .map { shoppingLists -> toPopularProducts(shoppingLists) }
                .onErrorReturnItem(emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .distinctUntilChanged(),
            model.observeSharedProducts().distinctUntilChanged(),
        ) { defaultSearchSuggestionProducts: List<ShoppingListProductItem>,
            searchQueryWithResult: Pair<String, List<IngredientSearchProduct>>,
            popularProducts: List<ShoppingListProductItem>,
            shoppingListResult: Result2<ShoppingList2> ->
            combineSuggestions(
                defaultSearchSuggestionProducts,
                searchQueryWithResult,
                popularProducts,
                shoppingListResult
            )
        }
            .doOnError { err ->
                Logger.e(err, "Error in shopping list product search suggestion flow")
                // After an error the stream emits an empty suggestion list and then completes, so
                // suggestions stop updating until the next onStart subscribes again.
                ErrorReporter.report(err)
            }
            .onErrorReturnItem(emptyList<ShoppingListSearchSuggestionItem>())
            .subscribe({ suggestions ->
                view.showSuggestions(suggestions)
            }, { err ->
                Logger.e(err, "Error in shopping list product search suggestion flow")
                ErrorReporter.report(err)
            }).disposeOnStop()

        // The shared list is passed through copyResult before distinctUntilChanged. The subscriber
        // does nothing; the work happens as a side effect inside the combiner, which calls the
        // view.
        Observable.combineLatest(
            shoppingListProvider.observeSharedProducts()
                .map { shoppingListResult -> shoppingListResult.copyResult() }
                .distinctUntilChanged(),
            editModeSubject.distinctUntilChanged()
        ) { shoppingListResult: Result2<ShoppingList2>, editModeStatus: EditMode ->
            combineShoppingListAndEditMode(shoppingListResult, editModeStatus)
        }.subscribe({ }, { err ->
            Logger.e(err, "2 Error in shopping list detail flow")
            ErrorReporter.report(err)
        }).disposeOnStop()
    }

    /**
     * Resetting the edit mode and query before super.onStop means the next start sees NONE and an
     * empty query, even though the BehaviorSubjects survive across starts.
     */
    override fun onStop() {
        editModeSubject.onNext(EditMode.NONE)
        querySubject.onNext("")
        model.clearCustomProducts()
        super.onStop()
    }

    private fun combineShoppingListAndEditMode(
        shoppingListResult: Result2<ShoppingList2>,
        editModeStatus: EditMode,
    ) {
        // A result with no value is ignored, so the view keeps showing the last list it received.
        val shoppingList = shoppingListResult.valueOrNull

        if (shoppingList != null) {
            view.setShoppingList(shoppingList, editModeStatus, shoppingList.name)
        }
    }

    override fun onAddProductClicked() {
        editModeSubject.onNext(EditMode.PRODUCT_EDIT)
    }

    override fun setBottomSheetState(updatedState: SheetState) {
        bottomSheetStateSubject.onNext(updatedState)
    }

    override fun onQueryChanged(query: String) {
        querySubject.onNext(query)
    }

    override fun isSpeechAvailable(): Boolean {
        return model.isSpeechAvailable()
    }

    override fun getShoppingListId(): Int {
        return shoppingListId
    }

    /**
     * Back first leaves any edit mode; the screen exits only when the mode is already NONE.
     */
    override fun onBackPressed() {
        if (editModeSubject.value != EditMode.NONE) {
            editModeSubject.onNext(EditMode.NONE)
        }
        else {
            view.exit()
        }
    }

    /**
     * The add is subscribed without disposeOnStop. doOnError shows the error in the view, if one
     * is attached, and the subscribe error handler logs and reports the same error.
     */
    override fun onCustomWordAdded(name: String, quantity: Double?, unit: MeasureUnit?) {
        model.addProduct(name, quantity, unit)
            .doOnError {
                viewOrNull()?.showAddProductError()
            }
            .subscribe(RxFunctions.noOpAction(), { err ->
                Logger.e(err, "Error adding custom word")
                ErrorReporter.report(err)
            })
    }

    /**
     * value is nullable on a BehaviorSubject, so NONE is the fallback.
     */
    override fun getEditMode() = editModeSubject.value ?: EditMode.NONE

    override fun onRecipeEditClicked() {
        editModeSubject.onNext(EditMode.RECIPE_EDIT)
    }

    override fun onSearchSuggestionSelected(suggestionItem: ShoppingListSearchSuggestionItem.SuggestionItem) {
        // The event carries the suggestion's singularName, and it is logged before the add starts,
        // so it is recorded even if the add fails.
        analytics.logEvent(
            ShoppingListEvent.AddItemToShoppingList(
                shoppingListId,
                suggestionItem.ingredientSearchProduct.product.singularName
            )
        )

        model.addProduct(
            suggestionItem.ingredientSearchProduct.product.singularName,
            suggestionItem.ingredientSearchProduct.quantity,
            suggestionItem.ingredientSearchProduct.unit
        )
            .doOnError {
                viewOrNull()?.showAddProductError()
            }
            .subscribe(RxFunctions.noOpAction(), { err ->
                Logger.e(err, "Error adding product from search suggestion")
                ErrorReporter.report(err)
            })
    }

    override fun addProductQuery(query: String) {
        analytics.logEvent(ShoppingListEvent.AddItemToShoppingList(shoppingListId, query))

        // The raw query is logged for analytics. Only a non-null, non-empty parsed name leads to
        // an add; otherwise nothing is added and no error is shown.
        val parsedQueryProduct = ShoppingQueryParser.parseQuery(query)

        parsedQueryProduct.name?.takeIf { it.isNotEmpty() }?.let {
            model.addProduct(
                parsedQueryProduct.name,
                parsedQueryProduct.quantity,
                parsedQueryProduct.unit
            ).doOnError { e ->
                Logger.log("Failed to add product: $e")
                viewOrNull()?.showAddProductError()
            }.subscribe(RxFunctions.noOpAction(), { err ->
                Logger.e(err, "Error adding product from query $query")
                ErrorReporter.report(err)
            })
        }
    }

    /**
     * Builds at most ten items in one of three modes and calls view.setSearchMode on every
     * emission, so the view's mode always matches the list it receives next.
     */
    private fun combineSuggestions(
        defaultSearchSuggestionProducts: List<ShoppingListProductItem>,
        queryWithSearchResult: Pair<String, List<IngredientSearchProduct>>,
        popularProducts: List<ShoppingListProductItem>,
        shoppingListResult: Result2<ShoppingList2>,
    ): List<ShoppingListSearchSuggestionItem> {
        val ingredientSuggestions = mutableListOf<ShoppingListSearchSuggestionItem>()
        val (query: String, searchResult: List<IngredientSearchProduct>) = queryWithSearchResult
        // Parsed again here because the search stream passes on only the raw query string.
        val parsedQuery: ShoppingListQueryProduct = ShoppingQueryParser.parseQuery(query)

        // Names of the products that are not yet checked in the current shopping list
        val shoppingListProductNames = shoppingListResult.valueOrNull?.products
            ?.filter { listItem -> listItem.isChecked != true }
            ?.mapNotNull { listItem -> listItem.displayName() }
            ?: emptyList()

        // Popular products whose singularName exactly equals the name of an unchecked list entry
        // are dropped, so products already to buy are not suggested again.
        val productSuggestions = popularProducts.filter { product ->
            !shoppingListProductNames.contains(product.singularName)
        }

        // A non-empty parsed name selects search mode: the search results if there are any,
        // otherwise one custom-word item.
        val ingredientSearchItems: List<ShoppingListSearchSuggestionItem> =
            parsedQuery.name?.takeIf { parsedProduct ->
                parsedProduct.isNotEmpty()
            }
                ?.let {
                    if (searchResult.isNotEmpty()) {
                        view.setSearchMode(IngredientSearchMode.SEARCH)

                        searchResult.map { product ->
                            ShoppingListSearchSuggestionItem.SuggestionItem(product)
                        }
                    }
                    else {
                        // With no hits, the single CustomWordItem lets the user add the parsed
                        // name with its quantity and unit as a new product.
                        view.setSearchMode(IngredientSearchMode.CUSTOM_ADD)

                        listOf(
                            ShoppingListSearchSuggestionItem.CustomWordItem(
                                parsedQuery.name,
                                parsedQuery.quantity,
                                parsedQuery.unit
                            )
                        )
                    }
                }
                ?: run {
                    // With no parsed name, common mode lists popular products first, then the
                    // model's custom products, each carrying the parsed unit and quantity.
                    view.setSearchMode(IngredientSearchMode.COMMON)

                    val listProductSuggestions =
                        productSuggestions.map { product ->
                            ShoppingListSearchSuggestionItem.SuggestionItem(
                                IngredientSearchProduct(
                                    product,
                                    parsedQuery.unit,
                                    parsedQuery.quantity
                                )
                            )
                        } + defaultSearchSuggestionProducts.map { product ->
                            ShoppingListSearchSuggestionItem.SuggestionItem(
                                IngredientSearchProduct(
                                    product,
                                    parsedQuery.unit,
                                    parsedQuery.quantity
                                )
                            )
                        }
                    // distinctBy keeps the first item for each singularName, so a popular product
                    // wins over a custom product with the same name.
                    listProductSuggestions
                        .distinctBy { productSuggestion ->
                            productSuggestion.ingredientSearchProduct.product.singularName
                        }
                }

        // The cap of ten applies in every mode, including the combined popular and custom list.
        return ingredientSuggestions.apply {
            addAll(ingredientSearchItems.take(10))
        }.toList()
    }

    // The ten products that occur in the most shopping lists
    private fun toPopularProducts(shoppingLists: List<ShoppingList2>): List<ShoppingListProductItem> =
        shoppingLists.asSequence()
            .map { shoppingList -> shoppingList.products.map { product -> product.toShoppingListItem() } }
            .flatten()
            .groupBy { product -> product.singularName }
            .toList()
            .sortedByDescending { (_, products) -> products.size }
            .take(10)
            .map { (_, products) -> products.first() }

    /**
     * With no singularName or pluralName, each falls back to name. lastModified is stamped with
     * the current time on every conversion.
     */
    private fun ShoppingListProduct.toShoppingListItem() =
        ShoppingListProductItem(
            externalId = externalIngredientId,
            isCustom = externalIngredientId == null,
            singularName = singularName ?: name,
            normalizedSingularName = (singularName ?: name).removeDiacritics(),
            pluralName = pluralName ?: name,
            placement = placement,
            lastModified = Instant.now().toEpochMilli(),
        )
}
