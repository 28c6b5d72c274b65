package se.ixvalor.coop.feature.scanning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.cart4.CartInteractor
import app.cart4.LocationManager2
import app.cart4.ProductRepository
import app.cart4.ShoppingListRepository
import app.cart4.ArticleRepository
import app.cart4.LoginManager
import app.cart.CartOperation
import analytics.toAnalyticsProduct
import app.commerce.model.ProductData
import app.core.BaseViewModel
import app.core.SingleEventLiveData
import app.scanning.ScanMode
import app.scanning.ScanOptionItem
import app.shoppinglist.ShoppingList2
import app.product.ProductReference
import app.article2.Article
import app.ixradex.ApiCallAdapter
import app.response.ApiResponse
import app.screen.FirebaseTracker
import analytics.events.ScannerEvent
import analytics.events.ShoppingListEvent
import analytics.events.EcommerceEvent2
import occ.model.OccCart
import logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import se.ixvalor.coop.R
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.occ.cart.OccCartModificationException
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct
import java.util.concurrent.TimeUnit
import java.util.HashSet

/**
 * ViewModel behind the barcode scanner.
 *
 * Depending on the scan mode a scanned code is looked up as:
 * - SUS_SEARCH: an article, whose details are shown
 * - SHOP_ONLINE: a product, which is added to the cart with quantity 1
 * - SCAN_TO_SHOPPING_LIST: an article, which is added to the selected shopping list with quantity 1
 */
class Scanner(
    private val productRepository: ProductRepository,
    private val cartRepository: CartInteractor,
    private val articleRepository: ArticleRepository,
    private val sessionRepository: LocationManager2,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val shoppingListRepository: ShoppingListRepository,
    private val userRepository: LoginManager
) : BaseViewModel() {

    /**
     * State machine for the scanner UI.
     */
    sealed class ScannerState {
        object Initial : ScannerState()

        object Added : ScannerState()

        object Searching : ScannerState()

        /** Ready for next scan */
        object Ready : ScannerState()

        /** The cart rejected the product */
        object ProductUnavailable : ScannerState()

        /** Lookup or add failed */
        object ErrorState : ScannerState()

        /**
         * Lookup succeeded.
         *
         * Holds either:
         *  - [article] (SUS_SEARCH, or SCAN_TO_SHOPPING_LIST together with [shoppingListTitle])
         *  - [productData] (SHOP_ONLINE)
         */
        data class SearchedWithSuccess(
            val article: Article? = null,
            val productData: ProductData? = null,
            val shoppingListTitle: String? = null
        ) : ScannerState()

        /** Sign-in needed before the product can be added to the cart */
        object NeedsLogin : ScannerState()

        /** Lookup in progress — further scans are ignored */
        object Scanning : ScannerState()
    }

    private val scannerState = MutableLiveData<ScannerState>()
    private val scanOption = MutableLiveData<ScanOptionItem>()
    private var scanMode: ScanMode? = null
    private var loggedIn = false

    val scanEnabled: LiveData<Boolean> = this.scanOption.map {
        // Reads targetShoppingListId only when scanOption emits, so setting the target later does
        // not re-emit. True only in SCAN_TO_SHOPPING_LIST with no target list (-1).
        it.type == ScanMode.SCAN_TO_SHOPPING_LIST && this.targetShoppingListId == -1
    }

    /** Product IDs seen while scanning; cleared by [pauseScanning] */
    private val seenProductIds = HashSet<Int>()

    private var scanPaused: Boolean = false

    /**
     * Product waiting for sign-in.
     * Re-dispatched to [addProductToCart] by [retryPendingSearch].
     */
    private var pendingSearch: Pair<String, ProductData>? = null

    // ─────────────────────────────────────────────────────────────────────────────
    // Shopping List state (SCAN_TO_SHOPPING_LIST)
    // ─────────────────────────────────────────────────────────────────────────────

    /** Shopping list that scanned articles are added to */
    private val shoppingLists = MutableLiveData<ShoppingList2?>()

    /** ID of the list to pick from the loaded lists (-1 = first list) */
    private var targetShoppingListId: Int = -1

    /** Article waiting for sign-in or shopping list selection */
    private var pendingArticle: Article? = null

    private val messages = SingleEventLiveData<ScannerMessage>()

    /** User needs to select a shopping list; carries the current list ID or -1 */
    private val selectedListId = SingleEventLiveData<Int>()

    /** Fires once the scan delay has passed */
    private val scanDelayEvents = SingleEventLiveData<Unit>()

    /** Login required for SCAN_TO_SHOPPING_LIST */
    val loginRequiredEvents = SingleEventLiveData<Unit>()

    init {
        // Follow the user's shopping lists
        this.shoppingListRepository.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ lists ->
                if (shoppingLists.value == null) {
                    shoppingLists.postValue(findTargetListFor(lists))
                } else if (lists.indexOf(shoppingLists.value) == -1) {
                    shoppingLists.postValue(findTargetListFor(lists))
                }
            }, {
                Logger.debug("no shopping list available")
                shoppingLists.postValue(null)
            })
            .addTo(disposables)
    }

    private fun findTargetListFor(list: List<ShoppingList2>?): ShoppingList2? {
        if (this.targetShoppingListId != -1) {
            // Gives null when no loaded list has targetShoppingListId, and the call below gives
            // null on an empty list; a null list gives null.
            return list?.firstOrNull { it.listId == this.targetShoppingListId }
        }
        return list?.firstOrNull()
    }

    /**
     * Either token counts as signed in, so an expired access token with a refresh token still
     * allows cart adds.
     */
    private fun isSignedIn(): Boolean =
        sessionRepository.accessToken != null || sessionRepository.refreshToken != null

    /** Source tag sent with scanner analytics events. */
    private fun getSourceTag(): String = when (scanMode) {
        ScanMode.SUS_SEARCH -> "hd"
        ScanMode.SHOP_ONLINE -> "cart"
        ScanMode.SCAN_TO_SHOPPING_LIST -> "sl"
        // No mode is tagged the same as SHOP_ONLINE.
        null -> "cart"
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Scan mode transitions
    // ─────────────────────────────────────────────────────────────────────────────

    fun getScannerState(): LiveData<ScannerState> = scannerState

    fun setScannerState(scannerState: ScannerState) {
        // Uses setValue, so it must be called on the main thread; the Rx callbacks that call it
        // observe on the main thread.
        this.scannerState.value = scannerState
    }

    fun getScanOption(): LiveData<ScanOptionItem> = scanOption

    fun getScanMode(): ScanMode? = scanMode

    fun setScanMode(mode: ScanMode?) {
        scanMode = mode
    }

    /**
     * Restore ScanMode from its name; unknown or null names clear it.
     *
     * @param modeName One of: "SHOP_ONLINE" | "SUS_SEARCH" | "SCAN_TO_SHOPPING_LIST"
     */
    fun setScanModeFromName(modeName: String?) {
        scanMode = when (modeName) {
            "SHOP_ONLINE"             -> ScanMode.SHOP_ONLINE
            "SUS_SEARCH"              -> ScanMode.SUS_SEARCH
            "SCAN_TO_SHOPPING_LIST"   -> ScanMode.SCAN_TO_SHOPPING_LIST
            else                      -> null
        }
    }

    /**
     * Post the scan option to the LiveData so fragments can observe it,
     * and take over its scan mode.
     */
    fun setScanOption(scanOptionItem: ScanOptionItem) {
        this.scanOption.postValue(scanOptionItem)
        this.scanMode = scanOptionItem.type
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    fun isScanPaused(): Boolean = scanPaused

    fun pauseScanning() {
        scanPaused = true
        seenProductIds.clear()
    }

    fun resumeScanning() {
        scanPaused = false
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Shopping List LiveData
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * The selected shopping list.
     */
    fun getShoppingLists(): MutableLiveData<ShoppingList2?> = shoppingLists

    /**
     * Single-event messages for Snackbar feedback.
     */
    fun getMessages(): SingleEventLiveData<ScannerMessage> = messages

    /**
     * Shopping list selection requests — see [requestShoppingListSelection].
     */
    fun getSelectedListId(): SingleEventLiveData<Int> = selectedListId

    /**
     * Timer tick events posted by [scheduleScanDelay].
     */
    fun getScanDelayEvents(): SingleEventLiveData<Unit> = scanDelayEvents

    /** ID of the list to pick from the loaded lists (-1 = first list). */
    fun getTargetShoppingListId(): Int = targetShoppingListId

    fun setTargetShoppingListId(listId: Int) {
        targetShoppingListId = listId
    }

    fun retryPendingSearch() {
        // If the user is still not signed in, addProductToCart stores the same pair again and sets
        // NeedsLogin.
        pendingSearch?.let { (ean, product) ->
            addProductToCart(ean, product)
        }
    }

    fun onShoppingListSelected(shoppingList: ShoppingList2) {
        // The list is set before addArticleToList because that method checks shoppingLists.value;
        // with it still null the article would just ask for a list again.
        if (this.shoppingLists.value == null && this.pendingArticle != null) {
            // User selected a new list for a pending article
            this.shoppingLists.value = shoppingList
            this.addArticleToList(pendingArticle!!)
        }
        this.shoppingLists.value = shoppingList
    }

    /** Asks the UI to pick a shopping list, or to sign in first. */
    fun requestShoppingListSelection() {
        if (!userRepository.hasCurrentUser) {
            loginRequiredEvents.postValue(Unit)
            return
        }
        // -1 tells the UI that no list is selected yet.
        selectedListId.postValue(shoppingLists.value?.listId ?: -1)
    }

    /**
     * Loads the shopping lists once, then handles an article that waited for them.
     */
    fun handleNotLoggedInFlow() {
        shoppingListRepository.shoppingLists
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1L)
            .subscribe({ lists ->
                shoppingLists.value = findTargetListFor(lists)
                pendingArticle?.let { addArticleToList(it) }
            }, {
                Logger.debug("no shopping list available")
                shoppingLists.value = null
                // With the list null, addArticleToList stores the article again and asks the user
                // to pick a list.
                pendingArticle?.let { addArticleToList(it) }
            })
            .addTo(disposables)
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // Camera scan result handling
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Called when the camera successfully decodes a barcode.
     *
     * Dispatches to the appropriate handler based on active [scanOption].
     */
    fun onProductScanned(productCode: String) {
        // Drops camera callbacks while a lookup is running. With no scan option set, nothing is
        // looked up and the state stays Scanning until it is set again.
        if (scannerState.value == ScannerState.Scanning) return
        setScannerState(ScannerState.Scanning)

        // Dispatches on scanOption.value, which setScanOption posts asynchronously, while scanMode
        // changes at once; a scan right after setScanOption can still see the previous option.
        when (scanOption.value?.type) {
            ScanMode.SHOP_ONLINE -> searchForProductOnline(productCode)
            ScanMode.SUS_SEARCH -> searchForProductInHd(productCode)
            ScanMode.SCAN_TO_SHOPPING_LIST -> searchForProductInHd(productCode)
            else -> {}
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SHOP_ONLINE: product lookup → cart add
    // ─────────────────────────────────────────────────────────────────────────────

    private fun searchForProductOnline(ean: String) {
        productRepository.observeProductsByEan(java.util.Collections.singletonList(ProductReference.ProductEan(ean)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                val product = products?.firstOrNull()
                if (product != null) {
                    addProductToCart(ean, product)
                } else {
                    onProductNotFound(ean)
                }
            }, {
                coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "network_failure", loggedIn, getSourceTag()))
                messages.postValue(ScannerMessage.ErrorItem(R.string.error_network))
                setScannerState(ScannerState.ErrorState)
            })
            .addTo(disposables)
    }

    private fun onProductNotFound(ean: String) {
        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "not_found", loggedIn, getSourceTag()))
        messages.postValue(ScannerMessage.ErrorItem(R.string.product_not_found))
        setScannerState(ScannerState.ErrorState)
    }

    private fun addProductToCart(ean: String, product: ProductData) {
        // Cart adds need a token, while shopping list adds use userRepository.hasCurrentUser. The
        // loggedIn flag only feeds analytics.
        if (!isSignedIn()) {
            pendingSearch = Pair(ean, product)
            setScannerState(ScannerState.NeedsLogin)
            return
        }

        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "found", loggedIn, getSourceTag()))
        trackProductAdded(product)
        // Success is shown before the cart add completes; a failed add changes it afterwards.
        setScannerState(ScannerState.SearchedWithSuccess(productData = product))

        cartRepository.addAnalyticsProducts(
            listOf(
                CartOperation.Add(
                    product.apiProductIdentifier,
                    1,
                    true,
                    product.toProductTrackingData()
                )
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("Complete")
            }, { e ->
                Logger.error(e)
                if (e is OccCartModificationException) {
                    messages.postValue(ScannerMessage.ErrorItem(R.string.product_add_failed_product_unavailable_description))
                    setScannerState(ScannerState.ProductUnavailable)
                } else {
                    messages.postValue(ScannerMessage.ErrorItem(R.string.error_network))
                    setScannerState(ScannerState.ErrorState)
                }
            })
            .addTo(disposables)
        // Cleared as soon as the add is subscribed, not when it finishes, so a failed add is not
        // retried by retryPendingSearch.
        pendingSearch = null
    }

    private fun trackProductAdded(product: ProductData) {
        val analyticsProduct = toAnalyticsProduct(product)
        coopFirebaseAnalytics.logEvent(
            EcommerceEvent2.AddToCartEvent(listOf(analyticsProduct), product.price ?: 0.0, "SEK")
        )
    }

    /** Expose cart changes so the fragment can render the cart info box. */
    fun observeCartChanges(): Observable<OccCart> {
        return cartRepository.observeCurrentCart()
    }

    /** True while the scanner is ready for the next scan. */
    val isReady: Boolean get() = scannerState.value == ScannerState.Ready

    // ─────────────────────────────────────────────────────────────────────────────
    // SUS_SEARCH / SCAN_TO_SHOPPING_LIST: article lookup
    // ─────────────────────────────────────────────────────────────────────────────

    private fun searchForProductInHd(ean: String) {
        articleRepository.fetchArticle(ean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                when ((response as? ApiResponse.Success)?.code ?: (response as ApiResponse.Failure).error.statusCode) {
                    // 404 means not found and 500 a server error; any other status is reported as
                    // a network failure.
                    200 -> {
                        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "found", loggedIn, getSourceTag()))
                        ApiCallAdapter.adapt(Single.just(response))
                            .subscribe({ article ->
                                if (article != null) {
                                    onArticleFound(article)
                                }
                            }, {
                                messages.postValue(ScannerMessage.NetworkErrorItem(R.string.error_hd_network))
                                setScannerState(ScannerState.ErrorState)
                            })
                            .addTo(disposables)
                    }

                    404 -> {
                        onHdNotFound(ean)
                    }

                    500 -> {
                        onServerError(ean)
                    }

                    else -> {
                        onNetworkFailure(ean)
                    }
                }
            }, {
                onNetworkFailure(ean)
            })
            .addTo(disposables)
    }

    private fun onArticleFound(article: Article) {
        // Branches on scanMode rather than scanOption; setScanMode and setScanModeFromName can
        // make the two differ, in which case neither branch may run.
        if (scanMode == ScanMode.SUS_SEARCH) {
            // Show the article details in SUS mode
            setScannerState(ScannerState.SearchedWithSuccess(article))
        }
        if (scanMode == ScanMode.SCAN_TO_SHOPPING_LIST) {
            addArticleToList(article)
        }
    }

    private fun onHdNotFound(ean: String) {
        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "not_found", loggedIn, getSourceTag()))
        messages.postValue(ScannerMessage.ErrorItem(R.string.error_hd_not_found))
        setScannerState(ScannerState.ErrorState)
    }

    private fun onServerError(ean: String) {
        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "server_error", loggedIn, getSourceTag()))
        messages.postValue(ScannerMessage.ErrorItem(R.string.error_hd_generic))
        setScannerState(ScannerState.ErrorState)
    }

    private fun onNetworkFailure(ean: String) {
        coopFirebaseAnalytics.logEvent(ScannerEvent.ScannerResult(ean, "network_failure", loggedIn, getSourceTag()))
        messages.postValue(ScannerMessage.NetworkErrorItem(R.string.error_hd_network))
        setScannerState(ScannerState.ErrorState)
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SCAN_TO_SHOPPING_LIST: add article to selected list
    // ─────────────────────────────────────────────────────────────────────────────

    private fun addArticleToList(article: Article) {
        // Require login for shopping list actions
        if (!userRepository.hasCurrentUser) {
            pendingArticle = article
            loginRequiredEvents.postValue(Unit)
            return
        }

        if (shoppingLists.value != null) {
            // shoppingLists.value is non-null inside this branch, so listId comes from the
            // selected list.
            val listId = shoppingLists.value?.listId ?: 0
            coopFirebaseAnalytics.logEvent(ShoppingListEvent.AddItemToShoppingList(listId, article.name))
            shoppingListRepository.addProducts(
                listId,
                listOf(
                    ShoppingListSimpleProduct(
                        null,
                        article.name,
                        "1",
                        unit = article.packageSizeUnit,
                        checked = null, recipeId = null,
                        shoppingListID = listId,
                        externalIngredientID = null,
                        placement = article.digitalReceiptCategory,
                        ean = article.ean
                    )
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The title is read when the add completes, so it reflects the list selected
                    // at that moment.
                    setScannerState(
                        ScannerState.SearchedWithSuccess(
                            article,
                            shoppingListTitle = shoppingLists.value?.name
                        )
                    )
                }, { e ->
                    Logger.warn(e)
                    messages.postValue(ScannerMessage.NetworkErrorItem(R.string.error_hd_network))
                    setScannerState(ScannerState.ErrorState)
                })
                .addTo(disposables)
            // Cleared right after subscribing; a failed add does not keep the article pending.
            pendingArticle = null
        } else {
            // Shopping list not yet selected by user — ask for it and wait
            pendingArticle = article
            // Always -1 here since no list is set; setValue requires the main thread, unlike
            // requestShoppingListSelection which posts.
            selectedListId.value = shoppingLists.value?.listId ?: -1
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // State management
    // ─────────────────────────────────────────────────────────────────────────────

    fun resetScanner() {
        setScannerState(ScannerState.Ready)
    }

    /** Start a 500 ms timer that fires [scanDelayEvents]. */
    fun scheduleScanDelay() {
        // Each call starts its own timer, so two calls within 500 ms fire scanDelayEvents twice.
        // The timer is disposed with the ViewModel.
        addDisposable(
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    scanDelayEvents.postValue(Unit)
                }, { Logger.warn(it) })
        )
    }

}
