/*
 * Presents a saved cart as an editable list: the user changes quantities and selection locally,
 * then either adds the selected products to the live cart or writes the edited quantities back to
 * the saved cart. Edited quantities live in localProductQuantities. That subject is passed to the
 * model to decorate cart items, and it is seeded from the saved quantities as items arrive. The
 * shared cartItemsStream replays its latest list to every consumer. onStart combines that stream,
 * the selection, the unavailable-item count and the add-in-progress flag into one stream that
 * builds a CartViewState and renders it; quantity and selection actions push new values into the
 * subjects, while saving, adding and deleting call the model directly. The selection and the
 * first-load flag survive recreation through saveState and restoreState.
 */
package app.cart.viewstate

import app.screen.FirebaseTracker
import android.os.Parcelable
import app.cart5.CartItemWithProductData
import occ.model.OccCart as SavedCart
import app.savedcart.CartItem2 as CartItem
import app.cache.ErrorReporter
import app.cache.Result2 as Result
import analytics.events.EcommerceEvent2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import logging.Logger
import mvp.BasePresenter
import app.ixradex.materializeWithStart
import mvp.viewOrNull
import se.ixvalor.data.ApiProductIdentifier
import app.analytics.toProduct
import app.product.CartItem2.CartItemHelpers.computeTotalPrice
import app.core.VibratorHelper

/**
 * Per-screen state lives in subjects and cached fields. The caches cartItems, savedCartCount and
 * selectedCount are written as side effects of the streams built in onStart, so they hold old
 * values until those streams emit.
 */
class SavedCartPresenter2(
        private val coopFirebaseAnalytics: FirebaseTracker,
        model: SavedCartManager,
        private val vibratorHelper: VibratorHelper
) : BasePresenter<SavedCartView, SavedCartManager>(model), SavedCartPresenter {

    /**
     * Set once the first non-empty product list has selected every product, or restored from
     * State; while true, onStart leaves the selection alone.
     */
    private var hasInitializedProducts = false

    /**
     * Last list seen by the render stream; it is handed to materializeWithStart as its starting
     * value when onStart runs again.
     */
    private var cartItems: List<CartItemWithProductData>? = null
    /**
     * Last unavailable-item count; a restart starts from it before the saved cart emits, and null
     * means 0.
     */
    private var savedCartCount: Int? = null
    /**
     * Sum of edited quantities over the selected products, written while building each success
     * state and read by getSelectedItemCount; it is 0 until the first success state.
     */
    private var selectedCount = 0

    /**
     * Edited quantity per product. Entries are added for saved products, overwritten by edits and
     * set to 0 on removal rather than deleted, so a removed product still counts toward the map
     * size used for the unavailable count. Every change publishes a new copy of the whole map.
     */
    private val localProductQuantities = BehaviorSubject.createDefault<Map<ApiProductIdentifier, Int>>(emptyMap())
    /**
     * Identifiers selected for adding to the cart; it starts empty and is filled with every
     * product on first load.
     */
    private val selectedProducts = BehaviorSubject.createDefault<Set<ApiProductIdentifier>>(setOf())
    /**
     * Fires once per save tap; onStart debounces it before running the add flow.
     */
    private val saveRequests: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * True while addCartItems is subscribed and not finished; it reaches the view state as
     * isAddingProductsToCart.
     */
    private val hasUnsavedChanges = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * After seeding, items whose quantity is 0 or less are filtered out. replay(1).refCount()
     * shares one upstream subscription among all current subscribers and hands each new subscriber
     * the latest list.
     */
    private val cartItemsStream: Observable<List<CartItemWithProductData>> =
            model.observeDecoratedCartItems(localProductQuantities)
                    .doOnNext { cartItems ->
                        val localQuantities = localProductQuantities.value
                        // Copies the current map so saved quantities can be added without mutating
                        // the map the subject already holds.
                        val localQuantitiesMap: MutableMap<ApiProductIdentifier, Int> = localQuantities?.toMutableMap()
                                ?: mutableMapOf()

                        // Only products with no local entry get their saved quantity, so a later
                        // emission never overwrites an edit, including a 0 from removal. Example:
                        // local {A=3} with saved A=1 and B=2 gives {A=3, B=2}.
                        cartItems.filter { it.productIdentifier !in localQuantitiesMap }
                                .forEach { localQuantitiesMap[it.productIdentifier] = it.cartItem.quantity }

                        // Pushes the map on every emission, even when nothing was added, so
                        // subscribers of localProductQuantities see a new value each time.
                        localProductQuantities.onNext(localQuantitiesMap)
                    }
                    .map { items -> items.filter { it.quantity > 0 } }
                    .replay(1)
                    .refCount()

    /**
     * Builds the subscriptions for one visible session; each is registered with disposeOnStop, so
     * they are rebuilt on every start.
     */
    override fun onStart() {
        super.onStart()

        // Resets the add-in-progress flag at each start, so the first rendered state does not show
        // an add as running.
        hasUnsavedChanges.onNext(false)

        // Only fetch the cart items from saved cart the first time.
        // After that the selection is restored through restoreState.
        if (!hasInitializedProducts) {
            // Runs once per presenter instance; once the first products arrive every shown product
            // starts out selected, and the flag stops a later restart from overwriting a selection
            // the user has already changed. The very first list is empty (its quantities are not
            // seeded yet), so it is skipped.
            cartItemsStream.filter { it.isNotEmpty() }.firstOrError()
                    .subscribe(
                            {
                                // Takes the identifiers of that first non-empty list only;
                                // products that arrive later are not selected automatically.
                                selectedProducts.onNext(it.map(CartItemWithProductData::productIdentifier).toSet())
                                hasInitializedProducts = true
                            },
                            {
                                Logger.e(it, "Error in fetching products for cart")
                                ErrorReporter.report(it)
                            }
                    ).disposeOnStop()
        }

        // Equal consecutive saved carts are dropped before the count is computed.
        val savedCartCountStream = model.observeSavedCartById().distinctUntilChanged()
        // Counts saved-cart items that have no local quantity entry: totalItems minus the number
        // of map keys, or 0 when totalItems is null. Example: totalItems 5 with local entries for
        // 3 products gives 2, which is shown as an unavailable-products row.
        val itemCount: Observable<Int> = Observable.combineLatest(
                savedCartCountStream,
                localProductQuantities,
                BiFunction<SavedCart, Map<ApiProductIdentifier, Int>, Int> { savedCartInfo, localProducts ->
                    savedCartInfo.totalItems?.let { it.toInt() - localProducts.size } ?: 0
                }
        )

        // Equal consecutive lists are skipped, and each new list is cached in cartItems before it
        // is rendered.
        val updateCartItemStream = cartItemsStream.distinctUntilChanged().doOnNext { cartItems = it }
        // Turns the list stream into the Result values handled by the when below; errors are
        // logged and reported here.
        val cartItemsResultStream = updateCartItemStream.materializeWithStart({ cartItems }, {
            Logger.e(it, "Error observing cart items with product data")
            ErrorReporter.report(it)
        })
        val selectedProductsStream = selectedProducts.distinctUntilChanged()
        // startWith lets combineLatest emit before the saved cart arrives, using the last count or
        // 0. distinctUntilChanged drops the repeat when the real count equals that start value.
        val itemCountStream = itemCount.doOnNext { savedCartCount = it }.startWith(savedCartCount ?: 0).distinctUntilChanged()
        // This flag is what fills isAddingProductsToCart in the state.
        val selectAllStream = hasUnsavedChanges

        // combineLatest rebuilds the whole state whenever any of the four inputs changes, and it
        // emits nothing until each input has emitted once.
        Observable.combineLatest(
                cartItemsResultStream,
                selectedProductsStream,
                itemCountStream,
                selectAllStream,
                Function4<Result<List<CartItemWithProductData>>, Set<ApiProductIdentifier>, Int, Boolean, CartViewState> { result, selectedProducts, quantity, selectAll ->
                    when (result) {
                        is Result.Success -> {
                            val cartList = mutableListOf<CartItem>()
                            val cartItems = result.value

                            // The unavailable row comes first, and only when at least one saved
                            // item has no local entry.
                            if (quantity > 0) {
                                cartList.add(CartItem.ProductsUnavailableItem(quantity))
                            }

                            // Only products in the current selection contribute to the count and
                            // the price below.
                            val selectedItemCount = cartItems.filter {
                                it.productIdentifier in selectedProducts
                            }

                            // selectedCount sums quantity, so it counts the edited quantities
                            // of the selected products; getSelectedItemCount returns this value.
                            selectedCount = selectedItemCount.sumBy {
                                it.quantity
                            }

                            // An empty list renders a single Empty row instead of the header,
                            // products and footer.
                            if (cartItems.isNotEmpty()) {
                                // Passed to the header; true only when every shown product is
                                // selected.
                                val allSelected = cartItems.all {
                                    it.productIdentifier in selectedProducts
                                }

                                cartList.add(CartItem.SavedCartHeader(allSelected))

                                // Groups products by the name of their first section; products
                                // with no section go under the null key.
                                val cartItemMap: MutableMap<String?, MutableList<CartItemWithProductData>> = mutableMapOf()
                                cartItems.forEach {
                                    val name = it.productData.productInfo.sectionList.firstOrNull()?.name
                                    cartItemMap.getOrPut(name) { mutableListOf() }.add(it)
                                }

                                // Within each group, products are sorted by name.
                                val sortedMap: MutableMap<String?, List<CartItemWithProductData>> = cartItemMap.mapValues {
                                    it.value.sortedWith(compareBy { item -> item.name })
                                }.toMutableMap()

                                // Unsectioned products come first, without a category header, each
                                // flagged with whether it is selected.
                                sortedMap[null]?.forEach { data ->
                                    val product = CartItem.ProductItem(data, data.productIdentifier in selectedProducts)
                                    cartList.add(product)
                                }

                                // Named sections follow in ascending name order, each with a
                                // header followed by its products. Example: A in "Dairy", B
                                // unsectioned and C in "Bread" give B, the Bread header, C, the
                                // Dairy header, A.
                                sortedMap.filterKeys { it != null }.toSortedMap(compareBy { section -> section }).forEach { (section, cartItems) ->
                                    cartList.add(CartItem.ProductCategoryHeader("$section"))
                                    cartItems.forEach { cartItems ->
                                        val product = CartItem.ProductItem(cartItems, cartItems.productIdentifier in selectedProducts)
                                        cartList.add(product)
                                    }
                                }

                                // The price uses quantity, the edited amount, as does the
                                // count above, so the two refer to the same amounts.
                                val price = selectedItemCount.sumByDouble { item ->
                                    // The unit price of the cart item's price variant; a missing price counts as 0.0.
                                    (item.unitPrice ?: 0.0) * item.quantity
                                }
                                // Example: selected items at 10.0 × 3 and at a missing price × 2
                                // give a footer with count 5 and price 30.0.
                                cartList.add(CartItem.SavedCartFooter(selectedCount, price))
                            } else {
                                cartList.add(CartItem.Empty)
                            }

                            // hasProducts reflects every shown product, selected or not, and the
                            // add flag passes straight through.
                            CartViewState(
                                    cartItems = cartList,
                                    hasProducts = cartItems.isNotEmpty(),
                                    numTotalSelectedProducts = selectedCount,
                                    isAddingProductsToCart = selectAll
                            )
                        }
                        is Result.Loading -> {
                            // Loading and failure states carry no count and are never shown as
                            // adding.
                            CartViewState(
                                    cartItems = listOf(CartItem.Loading),
                                    hasProducts = false,
                                    numTotalSelectedProducts = null,
                                    isAddingProductsToCart = false
                            )
                        }
                        is Result.Failure -> {
                            CartViewState(
                                    cartItems = listOf(CartItem.Error),
                                    hasProducts = false,
                                    numTotalSelectedProducts = null,
                                    isAddingProductsToCart = false
                            )
                        }
                    }
                }
        )
                .doOnError {
                    // An error in any input ends the combined stream. It is logged and replaced
                    // with one error state, after which this subscription gets no more values
                    // until the next onStart.
                    Logger.e(it, "Error fetching saved cart")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(
                        CartViewState(
                                cartItems = listOf(CartItem.Error),
                                hasProducts = false,
                                numTotalSelectedProducts = null,
                                isAddingProductsToCart = false
                        )
                )
                .distinctUntilChanged()
                .subscribe({
                    // Because of distinctUntilChanged above, equal consecutive states are not
                    // rendered twice.
                    view.render(it)
                }, {
                    Logger.e(it, "Error fetching saved cart")
                    ErrorReporter.report(it)
                }).disposeOnStop()


        // The debounce collapses taps less than 500 ms apart into one add, fired 500 ms after the
        // last tap; taps at 0, 300 and 600 ms run one add at 1100 ms. observeOn moves the work to
        // the main thread for the view calls, and switchMapCompletable disposes any add still
        // running when a new request arrives.
        saveRequests.debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMapCompletable {
                    // Without a saved cart, the zip code screen opens instead and nothing is
                    // added.
                    if (model.hasSavedCart()) {
                        // Takes one snapshot of the current list and selection; only the selected
                        // products are passed on.
                        val itemAdded = cartItemsStream.firstOrError()
                        val selectedProductsSingle = selectedProducts.firstOrError()

                        Single.zip(itemAdded, selectedProductsSingle, { cartItems, selectedProductIdentifiers ->
                            cartItems.filter { cartItem -> cartItem.productIdentifier in selectedProductIdentifiers }
                        }).flatMapCompletable { selectedCartItems ->
                            addToCartFlow(selectedCartItems)
                        }
                    } else {
                        view.openZipcodeScreen()
                        Completable.complete()
                    }
                }.subscribe({
                    // Intentionally left empty
                }, {
                    Logger.e(it, "Error adding saved cart items to cart")
                    ErrorReporter.report(it)
                }).disposeOnStop()
    }

    /**
     * The analytics event is logged before subscription and uses the saved cartItem.quantity, while
     * the success count uses quantity.
     */
    private fun addToCartFlow(cartItems: List<CartItemWithProductData>): Completable {
        // Logs the add event once per flow, before addCartItems is subscribed, so it is recorded
        // even when the add fails.
        setCartItemsFromView(cartItems)
        return model.addCartItems(cartItems)
                .doOnSubscribe {
                    // Raises the flag shown as isAddingProductsToCart for as long as the add runs.
                    hasUnsavedChanges.onNext(true)
                }
                .doOnComplete {
                    // Example: selected quantities 2 and 3 report 5 products added.
                    val cartCount = cartItems.map { it.quantity }.sum()
                    viewOrNull()?.showProductsAdded(cartCount)

                    Logger.log("Successfully added saved cart items to cart")
                }
                .doOnError {
                    // The view is told about the failure, then onErrorComplete turns the error
                    // into completion, so the save-request subscription in onStart stays alive for
                    // later taps.
                    viewOrNull()?.showAddFailed()
                    Logger.e(it, "Error adding saved cart items to cart")
                    ErrorReporter.report(it)
                }
                .onErrorComplete()
                .doFinally {
                    // doFinally sits after onErrorComplete, so the flag is cleared on success, on
                    // failure and when the flow is disposed.
                    hasUnsavedChanges.onNext(false)
                }
    }

    override fun onDeleteSavedCart() {
        // doFinally deletes the cart after the first value or on error, so the delete runs even
        // when the analytics total fails. take(1) ends the stream after the first value.
        cartItemsStream
                .take(1)
                .doFinally {
                    deleteSavedCart()
                }
                .map {
                    // Total price of the first list, with a missing item total counted as 0.0; the
                    // event reports it in SEK.
                    it.sumOf { item -> item.computeTotalPrice() ?: 0.0 }
                }
                .subscribe(
                        {
                            coopFirebaseAnalytics.logEvent(EcommerceEvent2.DeleteSavedCartEvent(it, "SEK"))
                        }, {
                    Logger.d(it)
                }
                ).disposeOnStop()
    }

    /**
     * Deletes the saved cart through the model; success and failure go only to the view and the
     * logs, and the presenter's subjects are left unchanged.
     */
    private fun deleteSavedCart() {
        model.deleteSavedCart()
                .subscribe(
                        {
                            view.onRemoveLastItemOrDummy()
                            Logger.log("Successfully deleted saved cart")
                        },
                        {
                            Logger.e(it, "Error deleting saved cart")
                            ErrorReporter.report(it)
                        }
                )
                .disposeOnStop()
    }

    /**
     * Sets the exact quantity; a value of 0 or less also runs the removal path.
     */
    override fun setProductQuantity(apiProductIdentifier: ApiProductIdentifier, quantity: Int) {
        setLocalQuantity(apiProductIdentifier, quantity)
    }

    override fun onIncrementProduct(apiProductIdentifier: ApiProductIdentifier, quantity: Int) {
        val quantityLocal = localProductQuantities.value?.get(apiProductIdentifier) ?: 0
        // The new quantity is the largest of the given quantity, the local quantity and 1, so it
        // never drops and is at least 1. Example: local 3 with quantity 2 stays 3; no local entry
        // with quantity 0 becomes 1.
        setLocalQuantity(apiProductIdentifier, Math.max(quantity, Math.max(quantityLocal, 1)))
        vibratorHelper.vibrate()
    }

    /**
     * Publishing a new map updates the unavailable count directly and reaches
     * observeDecoratedCartItems, which received this subject.
     */
    private fun setLocalQuantity(apiProductIdentifier: ApiProductIdentifier, quantity: Int) {
        val localQuantities = localProductQuantities.value?.toMutableMap() ?: mutableMapOf()
        localQuantities[apiProductIdentifier] = quantity

        localProductQuantities.onNext(localQuantities)

        // A quantity of 0 or below counts as removal and is reported with quantity 0;
        // removeProductFromCart then stores 0 in place of any negative value.
        if (quantity <= 0) {
            removeProductFromCart(apiProductIdentifier, 0)
        }
    }

    override fun onDecrementProduct(apiProductIdentifier: ApiProductIdentifier) {
        vibratorHelper.vibrate()
        // A product with no local entry goes from 0 to -1, which also takes the removal path.
        // Example: local 1 becomes 0 and the product is removed.
        val quantityLocal = localProductQuantities.value?.get(apiProductIdentifier) ?: 0
        setLocalQuantity(apiProductIdentifier, quantityLocal - 1)
    }

    /**
     * Toggles based on the current selection: when every shown product is selected, the selection
     * is cleared; otherwise every shown product is selected. An empty list clears it.
     */
    override fun onSelectAll(selected: Boolean) {
        Single.zip(cartItemsStream.firstOrError(), selectedProducts.firstOrError(), { cartItems, selectedProductIdentifiers ->
            if (cartItems.all { cartItem -> cartItem.productIdentifier in selectedProductIdentifiers }) {
                emptySet()
            } else {
                cartItems.map { cartItem -> cartItem.productIdentifier }.toSet()
            }
        }).subscribe({
            selectedProducts.onNext(it)
        }, {
            Logger.e(it, "Error selecting all items")
            ErrorReporter.report(it)
        })
                .disposeOnStop()
    }

    override fun onRemoveProduct(apiProductIdentifier: ApiProductIdentifier) {
        // The current local quantity, or 0 with no entry, is what showRemovedSnackbar receives.
        val quantity = localProductQuantities.value?.get(apiProductIdentifier) ?: 0
        removeProductFromCart(apiProductIdentifier, quantity)
    }

    override fun onBackPressed() {
        // Only products present in the cart are compared, local quantity against packSize;
        // products found only locally never count as a change.
        val savedCartChanged = model.observeSavedCart().firstOrError()
                .map { cart ->
                    val localQuantities = localProductQuantities.value ?: emptyMap()

                    // Example: packSize 2 in the saved cart with local quantity 3 marks a change;
                    // the loop stops at the first difference.
                    var hasChanged = false

                    if (localQuantities.isNotEmpty()) {
                        for ((productId, quantity) in localQuantities) {
                            val product = cart.products.firstOrNull { product -> product.productIdentifier == productId }
                            if (product != null && product.packSize != quantity) {
                                hasChanged = true
                                break
                            }
                        }
                    }

                    hasChanged
                }

        // A change asks the user to confirm discarding it; otherwise, and on any error, the screen
        // is dismissed.
        savedCartChanged.subscribe({
            if (it) {
                view.confirmDiscardChanges()
            } else {
                view.notifyDismissed()
            }
        }, {
            view.notifyDismissed()
            Logger.e(it, "Error observing saved cart")
            ErrorReporter.report(it)
        })
                .disposeOnStop()
    }

    override fun onSaveRequested() {
        saveRequests.onNext(Unit)
    }

    /**
     * With no current set, the product is added, even on a deselect. Otherwise it is added or
     * removed, and adding a product already in the set leaves it unchanged.
     */
    override fun onSelectProduct(apiProductIdentifier: ApiProductIdentifier, selected: Boolean) {
        val currentProducts = selectedProducts.value
        val newProductList = currentProducts?.let {
            if (selected) it + apiProductIdentifier else it - apiProductIdentifier
        } ?: setOf(apiProductIdentifier)

        selectedProducts.onNext(newProductList)
    }

    private fun setCartItemsFromView(cartItems: List<CartItemWithProductData>) {
        val list = cartItems.map { it.toProduct() }
        // Example: unit price 12.5 with saved quantity 2 adds 25.0 to the total; the currency sent
        // is SEK.
        val total = cartItems.map { (it.unitPrice ?: 0.0) * it.cartItem.quantity }.sum()
        coopFirebaseAnalytics.logEvent(EcommerceEvent2.AddToCartEvent(list, total, "SEK"))
    }

    override fun onSaveSavedCart() {
        // Writes the whole local map, including products set to 0, and returns without a call when
        // the subject holds no value.
        val updatedProducts: Map<ApiProductIdentifier, Int> = localProductQuantities.value ?: return

        model.updateSavedCartQuantities(updatedProducts)
                .doOnSubscribe { view.showSaving() }
                .subscribe({
                    view.showUpdated()
                    Logger.log("Successfully updated saved cart")
                }, {
                    view.showError()
                    Logger.e(it, "Error updating saved cart")
                    ErrorReporter.report(it)
                }).disposeOnStop()
    }

    /**
     * The subject is read at call time, so it sees the 0 that removeProductFromCart has just
     * stored. A missing entry counts as not removed, and an empty list gives true.
     */
    private fun checkLocalQuantities(quantity: BehaviorSubject<Map<ApiProductIdentifier, Int>>, cartItems: List<CartItemWithProductData>): Boolean {
        // True when every item has been removed locally
        val requeryCart = cartItems.all {
            val localQuantity = (quantity.value ?: emptyMap())[it.productIdentifier]
            localQuantity != null && localQuantity <= 0
        }
        return requeryCart
    }

    private fun removeProductFromCart(identifier: ApiProductIdentifier, quantity: Int) {
        // Uses the latest shared list as a snapshot. The identifier is set to 0 before the check
        // so it counts as removed. Example: with A already at 0 and B being removed, both are at
        // or below 0, so the last-item confirmation is shown instead of the snackbar.
        cartItemsStream.firstOrError()
                .subscribe({ cartItems ->
                    val localQuantities = localProductQuantities.value
                    localQuantities?.toMutableMap()?.apply {
                        this[identifier] = 0
                    }?.also { mutableMap ->
                        localProductQuantities.onNext(mutableMap)
                    }

                    val requeryCart = checkLocalQuantities(localProductQuantities, cartItems)

                    if (requeryCart) {
                        view.confirmRemoveLastItem()
                    } else {
                        view.showRemovedSnackbar(identifier, quantity)
                    }
                }, {
                    Logger.e(it, "Error removing product from cart")
                    ErrorReporter.report(it)
                })
                .disposeOnStop()
    }

    /**
     * Returns the value cached by the last success state, not a fresh count.
     */
    override fun getSelectedItemCount() = selectedCount

    /**
     * Only the selection and the first-load flag are saved; local quantities are not.
     */
    override fun saveState(): Parcelable {
        val selectedProducts = selectedProducts.value ?: setOf()
        return State(selectedProducts, hasInitializedProducts)
    }

    /**
     * A parcelable that is not a State is ignored. When this runs before onStart, the restored
     * flag stops the first-load selection from replacing the restored one.
     */
    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)

        (parcelable as? State)?.let {
            selectedProducts.onNext(it.selectedProductIdentifiers)
            hasInitializedProducts = it.hasInitializedProducts
        }
    }

    /**
     * Screen state written by saveState and read by restoreState.
     */
    @Parcelize
    data class State(
            val selectedProductIdentifiers: Set<ApiProductIdentifier>,
            val hasInitializedProducts: Boolean
    ) : Parcelable
}
