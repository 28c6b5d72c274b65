package app.cart6

import app.screen.FirebaseTracker
import app.order.Order2
import app.cart5.CartItemWithProductData
import app.cart5.CartListItem
import catalog.Product
import app.commerce.model.EntityEventData
import commerce.RemoveFromCartEvent
import app.cart4.PickupOption
import domain.ProductGroupType
import domain.StoreSelection
import domain.toProductGroupInfo
import ecommerce.toAnalyticsProduct
import ecommerce.toListBundles
import ecommerce.toSaveBundles
import ecommerce.toSavedCartProducts
import analytics.events.EcommerceEvent
import analytics.events.EcommerceEvent2
import product.interaction.ProductAction
import product.interaction.ProductActionParams
import product.interaction.ProductButton
import product.interaction.ProductSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import mvp.navigatorOrNull
import mvp.toResult
import app.cart.AddProductHelper
import productcart.ProductCartListener
import productcart.ProductCartView
import app.cache.ErrorReporter
import results.isError
import results.isLoading
import rx.toKotlinResult
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import timber.log.Timber

class CartPresenter2(
    model: CheckoutView,
    coopFirebaseAnalytics: FirebaseTracker,
    productCartPresenter: AddProductHelper,
) : NestedPresenter<CartNavigator, CheckoutView, ProductCartView>(
    model,
    productCartPresenter
), CartView, ProductCartListener {

    private val analytics = coopFirebaseAnalytics

    private var timerExpired = false
    private var currentCart: Order2? = null
    private var deliveryOptionsSent = false
    private var pageViewSent = false
    private val productCartPresenter = productCartPresenter
    private val checkoutClickSubject = PublishSubject.create<Unit>()
    private val cartChangedSubject = PublishSubject.create<Unit>()
    private var orderTotal = 0.0
    private val loadingSubject = BehaviorSubject.createDefault(false)

    private val clearingStateSubject = BehaviorSubject.createDefault(ClearingState.NOT_CLEARING)

    private val cartStateStream: Observable<CartResults>

    init {
        // Clearing-state changes go through distinctUntilChanged before the filter, so the cart
        // streams are subscribed again only on a real move back to NOT_CLEARING, such as after a
        // clear completes. CLEARING and CLEARING_FAILED are dropped here, and the streams already
        // running keep emitting.
        val clearingCartSubject = clearingStateSubject
            .distinctUntilChanged()
            .filter { it == ClearingState.NOT_CLEARING }
            .switchMap {
                // Both cart sources are wrapped into results with distinctUntilChanged, so one
                // failing source becomes an error value instead of ending the combined stream, and
                // unchanged values do not cause a recombination.
                Observable.combineLatest(
                    model.observeCart()
                        .toResult { error ->
                            Timber.e(error, "Error observing cart")
                            ErrorReporter.report(error)
                        }
                        .distinctUntilChanged(),
                    model.observeCartItems()
                        .toResult { error ->
                            Timber.e(error, "Error observing cart with product data")
                            ErrorReporter.report(error)
                        }
                        .distinctUntilChanged(),
                    { cartResult, cartItemsWithDataResult ->
                        CartResults(cartResult, cartItemsWithDataResult)
                    })
            }
            .replay(1)
            .refCount()

        cartStateStream = clearingCartSubject
    }

    private fun setupCheckoutObserver() {
        // The 300 ms debounce on the computation scheduler collapses quick repeated checkout taps
        // into one navigation. switchMapCompletable then drops a run that is still in progress if
        // a newer tap arrives.
        checkoutClickSubject
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapCompletable {
                if (model.isLoggedIn()) {
                    val orderCode = currentCart?.getEditedOrderCode()
                    // Both null and "" are treated as having no edited order, and both lead back
                    // to the cart.
                    if (orderCode.isNullOrEmpty()) {
                        navigator.goBackToCart()
                    } else {
                        navigator.showToast(orderCode)
                    }
                    Completable.complete()
                } else {
                    Completable.complete()
                }
            }
            .subscribe(
                {
                },
                { e ->
                    Timber.e(e, "Error observing checkout click")
                    ErrorReporter.report(e)
                })
            .disposeOnStop()
    }

    private fun setupDeliveryObserver(enabled: Observable<Boolean>) {
        cartChangedSubject
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapCompletable {
                // Only the first value of each source is taken, so every debounced refresh reads
                // one snapshot and completes. An error in the shopping-disabled stream becomes
                // false.
                enabled
                    .onErrorReturnItem(false)
                    .firstOrError()
                    .zipWith(
                        model.observeCheckoutAvailable().firstOrError()
                    ) { shoppingDisabled, deliveryModeConfiguration ->
                        val isDelivery = deliveryModeConfiguration.value == PickupOption.HomeDelivery
                        // notEditing is true only when neither edit mode nor cancelling edit mode
                        // is active.
                        val notEditing = !isEditMode() && !isCancellingEditMode()
                        if (!isDelivery && !shoppingDisabled && !notEditing) {
                            navigator.hideEmptyState()
                        } else {
                            navigator.showLoading()
                        }
                    }
                    .doOnError { e ->
                        Timber.e(e, "Error observing shoppingDisabled/selected store")
                        ErrorReporter.report(e)
                    }
                    .ignoreElement()
                    .onErrorComplete()
            }
            .subscribe({ }, { e ->
                Timber.e(e, "Error observing shoppingDisabled/selected store")
                ErrorReporter.report(e) })
            .disposeOnStop()
    }

    private fun setupCartObservers(enabled: Observable<Boolean>) {
        val cartResults = cartStateStream.distinctUntilChanged()
        // The empty-map start value lets combineLatest emit before the first quantity update
        // arrives.
        val localQuantities = model.observeProductQuantities()
            .startWith(emptyMap<ApiProductIdentifier, Int>())
            .distinctUntilChanged()
        val priceObserver = model.observeCartCosts().distinctUntilChanged()
        val checkoutFlag = enabled.onErrorReturnItem(false).distinctUntilChanged()
        val clearing = clearingStateSubject.distinctUntilChanged()
        val loading = loadingSubject.distinctUntilChanged()
        val cartChanges = model.observeProductAvailability().toKotlinResult()
        val editMode = model.observeMembership()

        // combineLatest emits only after all nine sources have emitted at least once. Until then
        // the view gets no state.
        val disposable = Observable.combineLatest(
            cartResults,
            localQuantities,
            priceObserver,
            checkoutFlag,
            clearing,
            loading,
            model.observeCheckoutEvents(),
            editMode,
            cartChanges
        ) {
                cartResultData,
                localProductQuantities,
                storeResult,
                shoppingDisabled,
                clearingState,
                isLoading,
                editPaymentWhitelist,
                isMember,
                compensationVouchers ->

            when {
                // Shopping disabled
                shoppingDisabled -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Spacer)
                )

                // Cart is being cleared
                clearingState == ClearingState.CLEARING -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Loading(true))
                )

                // A failed clear shows only the title, and stays that way until
                // clearingStateSubject changes again.
                clearingState == ClearingState.CLEARING_FAILED -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Title)
                )

                // Cart, items or store still loading
                listOf(cartResultData.cartResult, cartResultData.cartItemsResult, storeResult)
                    .any { it.isLoading() } -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Loading())
                )

                // Cart, items or store failed
                listOf(cartResultData.cartResult, cartResultData.cartItemsResult, storeResult)
                    .any { it.isError() } -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Title),
                    isError = true
                )

                // Selected store without pickup
                (storeResult.value?.value as? StoreSelection.Selected)
                    ?.let { !it.store.hasPickup() } == true -> {
                    CheckoutState.CheckoutDisabled(items = listOf(CartListItem.Spacer))
                }

                // Cart still empty while local quantities are pending
                cartResultData.cartResult.value?.getEntries().isNullOrEmpty() &&
                        localProductQuantities
                            .filterValues { it > 0 }
                            .isNotEmpty() -> CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Loading()),
                )

                else -> {
                    val allItems = cartResultData.cartItemsResult.value.orEmpty()
                    val cartItems = allItems.filter { it.localQuantity > 0 }
                    var requestRefresh = false
                    if (localProductQuantities.isNotEmpty())
                        // requestRefresh is true when any local quantity differs from the server.
                        // Example: local {A=3} with item A at quantity 2 gives true. Local {B=1}
                        // with B not in the cart also gives true. Local {A=0} always counts as a
                        // mismatch when A is listed.
                        requestRefresh = localProductQuantities.any { (id, quantity) ->
                            val localItem = allItems.find { it.identifier == id }
                            // The !! relies on the earlier loading and error branches, which
                            // ensure cartResult holds a value by this point.
                            val isProductInCart = cartResultData.cartResult.value!!.getEntries()
                                .any { it.productId == id }

                            if (localItem != null) {
                                quantity != localItem.quantity || quantity <= 0
                            } else {
                                !isProductInCart && quantity > 0
                            }
                        }

                    val cart = requireNotNull(cartResultData.cartResult.value)
                    currentCart = cart
                    // pageViewSent makes this call run at most once per view attach.
                    // onViewAttached resets the flag.
                    if (!pageViewSent) {
                        pageViewSent = true
                        model
                            .updatePaymentWhitelist(
                                cartResultData.cartItemsResult.value?.toSaveBundles().orEmpty()
                            )
                            .subscribe(
                                { },
                                { e ->
                                    Timber.e(e, "Error sending page view event for cart")
                                    ErrorReporter.report(e)
                                })
                    }
                    if (cartItems.isNotEmpty()) {
                        val items = mutableListOf<CartListItem>()

                        if (!cart.isEditingOrder()) {
                            items += CartListItem.EmptyCart
                        }

                        val totalQuantity = cart.getTotalQuantity()
                        // Discounts that are zero or negative become null, so the checkout item
                        // shows no discount.
                        val totalDiscount = cart.getDiscountValue().takeUnless { it <= 0.0 }

                        // Prepare product categories
                        val productsMap =
                            cartItems.groupBy { it.product.info.categories.firstOrNull()?.name }
                        // Items with no first category come first, without a header. Categorised
                        // items follow, grouped under headers sorted by name.
                        productsMap[null]?.let { products ->
                            items += products.map { CartListItem.ProductItem(it) }
                        }

                        val productsByCategory = productsMap.filterKeys { category -> category != null }

                        productsByCategory.toSortedMap(compareBy { it })
                            .forEach { (category, categoryProducts) ->
                                // Add header
                                items += CartListItem.ProductCategoryHeader(requireNotNull(category))
                                // Add products
                                items += categoryProducts.map { CartListItem.ProductItem(it) }
                            }

                        val allAreReplaceable = cartItems.all { it.productData.isReplaceable() }
                        val noneAreReplaceable = cartItems.none { it.productData.isReplaceable() }

                        // An empty list never reaches this point, because cartItems is non-empty
                        // here, so ALL and NONE cannot both hold.
                        val status = when {
                            allAreReplaceable -> CartListItem.ReplaceableStatus.ALL
                            noneAreReplaceable -> CartListItem.ReplaceableStatus.NONE
                            else -> CartListItem.ReplaceableStatus.SOME
                        }

                        items += CartListItem.ReplaceableItemsHeader(status)

                        items += CartListItem.CompensationVouchers(
                            voucherList = cart.getVouchers(),
                            showMarkMessage = requestRefresh,
                            now = compensationVouchers.getOrNull() ?: emptyList()
                        )

                        orderTotal = cart.getTotalPrice().getAmount()

                        // Each emission while editing starts one more setDriverMessage
                        // subscription, which lives until stop.
                        if (cart.isEditingOrder())
                            cart.getEditedOrderCode()?.let { setDriverMessage(it) }

                        if (cart.isEditingOrder())
                            items += CartListItem.EditModeFooter
                        else
                            items += CartListItem.CartCheckoutItem(
                                items = totalQuantity,
                                price = cart.getTotalPriceValue(),
                                discount = totalDiscount,
                                lockCheckout = requestRefresh,
                            )

                        // ViewCart is logged once per attach. Like pageViewSent, the flag is reset
                        // in onViewAttached.
                        if (!deliveryOptionsSent) {
                            deliveryOptionsSent = true
                            val bundles = cartResultData.cartItemsResult.value?.toListBundles()
                            analytics.logEvent(
                                EcommerceEvent.ViewCart(
                                    items = bundles ?: emptyList(),
                                    value = cart.getTotalPriceWithDiscounts(),
                                    tax = cart.getDiscountValue(),
                                    currency = "SEK",
                                    coupon = cart.getDeliveryMode()?.getCode() ?: "",
                                    paymentType = cart.getDeliveryMode()?.getMethod()?.getName() ?: ""
                                )
                            )
                        }

                        val price = cart.getTotalPriceWithExtraAmount()

                        // Pick the checkout state
                        when {
                            // A pending quantity mismatch takes priority over the price branches,
                            // so checkout stays locked until the local and server quantities
                            // agree.
                            requestRefresh -> CheckoutState.CheckoutOther(
                                items = items,
                                cart = cart,
                                isCancelled = cart.isEditingOrder(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isLoggedIn = isLoading
                            )

                            // Checkout is enabled only when the extra-amount total is zero or
                            // less. A positive value goes to the price-loading state with that
                            // value as orderTotal.
                            price <= 0.0 -> CheckoutState.CheckoutEnabled(
                                items = items,
                                orderDetails = cart,
                                isCancelled = cart.isEditingOrder(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isLoggedIn = isLoading,
                                orderTotal = cart.getTotalPriceValue(),
                                isMissingProductPrices = isMember,
                            )

                            else -> CheckoutState.CheckoutPriceLoading(
                                items = items,
                                orderDetails = cart,
                                isCancelled = cart.isEditingOrder(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isLoggedIn = isLoading,
                                orderTotal = price,
                                basePrice = cart.getTotalPriceValue(),
                                isMissingProductPrices = isMember
                            )
                        }
                    } else {
                        CheckoutState.CheckoutDisabled(
                            items = listOf(
                                CartListItem.EmptyCart,
                                CartListItem.Divider
                            )
                        )
                    }
                }
            }
        }
            .doOnError { Timber.e(it, "Error in cart flow"); ErrorReporter.report(it) }
            .onErrorReturnItem(
                CheckoutState.CheckoutDisabled(
                    items = listOf(CartListItem.Title)
                )
            )
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item -> navigator.showCartState(item) },
                { e -> Timber.e(e, "Error in cart flow"); ErrorReporter.report(e) }
            )

        disposable.disposeOnStop()
    }

    private fun cancelEditOrder() {
        model.cancelEditOrder()
            .flatMapCompletable { Completable.complete() }
            .subscribe(
                { },
                { e -> Timber.e(e, "Error cancelling edit order"); ErrorReporter.report(e) }
            )
    }

    // Tells the view whether the edited order's payment method is in the whitelist
    private fun setDriverMessage(orderCode: String) {
        Observable.combineLatest(
            model.observeProductPrice(orderCode).distinctUntilChanged(),
            model.observeCheckoutEvents().distinctUntilChanged()
        ) { order, paymentWhitelist ->
            if (order.canBeEdited == true) {
                // The whitelist match is a case-insensitive substring test on the payment method.
                // A null payment method never matches.
                val matching = paymentWhitelist.filter { entry ->
                    order.paymentMethod?.contains(entry, ignoreCase = true) == true
                }
                val isWhitelisted = matching.isNotEmpty()
                navigatorOrNull?.showPaymentWarning(isWhitelisted, order)
            }
        }
            .subscribe(
                { },
                { e -> Timber.e(e, "Error getting order"); ErrorReporter.report(e) }
            )
            .disposeOnStop()
    }

    override fun isLoggedIn() = model.isLoggedIn()

    override fun getCartItems() = model.getCartItemsNow()

    override fun showLoading() {
        // The loading flag is raised when the cancel request subscribes. It is cleared on error,
        // or once the cart reports that it is no longer being edited. take(1) then ends the flow
        // after that first cart.
        val flow = model.cancelEditOrder()
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doOnError {
                loadingSubject.onNext(false)
                navigatorOrNull?.showErrorMessage()
            }
            .flatMap { model.observeCart() }
            .filter { !it.isEditingOrder() }
            .take(1)

        flow.subscribe(
            {
                loadingSubject.onNext(false)
                navigatorOrNull?.goBack()
            },
            { e ->
                Timber.e(e, "Error cancelling edit order")
                ErrorReporter.report(e)
            })
    }

    override fun showCartItems() {
        val products =
            (model.getCartItemsNow() ?: emptyList()).toListBundles()

        analytics.logEvent(
            event = EcommerceEvent2.BeginCheckout(
                listBundles = products,
                value = model.getCurrentCart()?.getTotalPriceWithDiscounts() ?: 0.0,
                name = model.getCurrentCart()?.getDeliveryMode()?.getCode().orEmpty(),
                paymentName = model.getCurrentCart()?.getDeliveryMode()?.getMethod()?.getName().orEmpty()
            )
        )
        checkoutClickSubject.onNext(Unit)
    }

    override fun removeItem(product: CartItemWithProductData) {
        val analyticsProduct = product.toAnalyticsProduct()
        val quantity = product.localQuantity
        // The analytics product is repeated once per unit. Example: quantity 3 gives three
        // entries, and value is unitPrice × 3.
        val items = List(size = quantity) { analyticsProduct }

        analytics.logEvent(
            EcommerceEvent.RemoveFromCart(
                items = items,
                value = product.unitPrice?.let { it * quantity } ?: 0.0,
                currency = "SEK",
            )
        )

        // The tracking value prefers the promotion price. Example: promotion 15.0 × 2 gives 30.0,
        // and with no price at all it is 0.0.
        val priceValue = product.promotionPrice ?: product.unitPrice

        val totalPrice = priceValue?.let { it * quantity } ?: 0.0

        val removeEvent = RemoveFromCartEvent(
            value = totalPrice,
            quantity = quantity,
            productName = product.title,
            entity = product.product.entity
                ?: EntityEventData(
                    product.id,
                    "Product",
                    null
                ),
            token = null,
        )

        // promoId gets the negated local quantity, for example -2 when removing two units.
        productCartPresenter.onRemoveFromCart(
            id = product.identifier,
            promoId = -product.localQuantity,
            quantity = product.localQuantity,
            fromGroup = ProductGroupType.CART.toProductGroupInfo(),
            interaction = ProductActionParams(
                action = ProductAction.REMOVE,
                source = ProductSource.CART,
                button = ProductButton.SWIPE
            ),
            trackingData = ProductTrackingData(
                null,
                null,
                null,
                null,
                removeEvent,
                null,
                product.product.trackingToken
            )
        )
    }

    override fun onProductTapped(
        product: Product,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.onProductTapped(product, fromGroup, interaction)
    }

    override fun onProductQuantityChanged(
        apiProductIdentifier: ApiProductIdentifier,
        product: Product,
        quantityDelta: Int,
        quantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.onProductQuantityChanged(
            apiProductIdentifier,
            product,
            quantityDelta,
            quantity,
            fromGroup,
            interaction
        )
    }

    override fun onProductClicked(
        product: Product,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        data: ProductTrackingData?,
        placement: String?
    ) {
        productCartPresenter.onProductClicked(product, fromGroup, interaction, data, placement)
    }

    override fun onVariantSelected(product: Product, variantId: String) {
        productCartPresenter.onVariantSelected(product, variantId)
    }

    override fun clearCart() {
        // CLEARING is set before the request starts, so the loading row shows at once. On success,
        // NOT_CLEARING resubscribes the cart streams.
        clearingStateSubject.onNext(ClearingState.CLEARING)

        model.clearCart()
            .doOnComplete {
                model.onCartCleared()
                clearingStateSubject.onNext(ClearingState.NOT_CLEARING)
            }
            .doOnError { clearingStateSubject.onNext(ClearingState.CLEARING_FAILED) }
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to clear cart"); ErrorReporter.report(e) }
            )
    }

    override fun createSavedCart(savedCartName: String) {
        // This subscribes to the shared cart stream, so the SaveCart event is logged with the
        // current items before the save starts. It also logs again on each later distinct cart
        // change until stop.
        loadCartForSaving()
        model.saveCart(savedCartName)
            .doOnComplete { navigatorOrNull?.onCartSaved() }
            .doOnError { navigatorOrNull?.openLogin() }
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to save cart"); ErrorReporter.report(e) }
            )
    }

    override fun isEditMode(): Boolean = model.isEditMode()

    override fun isCancellingEditMode(): Boolean = model.isCancellingEditMode()

    override fun onViewAttached() {
        super.onViewAttached()

        // The flags are reset so that the page-view and view-cart events fire again on each
        // attach.
        deliveryOptionsSent = false
        pageViewSent = false

        // replay(1).refCount() shares one shopping-disabled subscription between the cart and
        // delivery observers.
        val enabled = model.observeShoppingIsDisabled()
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        productCartPresenter.reload()
        setupTimer()
        resetEditState()
        setupCartObservers(enabled)
        setupDeliveryObserver(enabled)
        setupCheckoutObserver()
        setupStoreObserver()
    }

    // Counts down the time left to edit the order and cancels the edit when it runs out
    private fun setupTimer() {
        val cartEditStream = model.observeCart()
        // startWith(0) makes the first tick happen at once instead of after one second.
        val timerTicker = Observable.interval(1, TimeUnit.SECONDS)
            .startWith(0L)
            .observeOn(AndroidSchedulers.mainThread())

        Observable.combineLatest(cartEditStream, timerTicker) { currentCart, tick ->
            if (currentCart.isEditingOrder()) {
                val now = LocalDateTime.now()
                val endTime = currentCart.getTimeWindow()?.stopDateTime
                // Example: 125 seconds left gives 2 and 5, shown as "2:05". Past the end, both
                // parts are zero or negative, because Kotlin division and remainder keep the sign.
                val timeLeft = ChronoUnit.SECONDS.between(now, endTime)

                val minutesLeft = timeLeft / 60
                val secondsLeft = timeLeft % 60

                val formattedTime = String.format("%d:%02d", minutesLeft, secondsLeft)

                // timerExpired makes the cancel and expiry dialog happen once per edit session. It
                // is cleared only after the cart stops being in edit mode.
                if (minutesLeft <= 0 && secondsLeft <= 0 && !timerExpired) {
                    navigator.showTimeLeft("00:00")
                    timerExpired = true
                    cancelEditOrder()
                    currentCart.getEditedOrderCode()?.let { code ->
                        model.observeProductPrice(code)
                            .take(1)
                            .subscribe(
                                { orderDetails -> navigator.showOrderExpired(orderDetails.id) },
                                { e -> Timber.e(e, "Error getting order"); ErrorReporter.report(e) }
                            )
                    }
                } else if (minutesLeft < 60 && !timerExpired) {
                    navigator.showTimeLeft(formattedTime)
                }
            } else {
                timerExpired = false
            }
            tick
        }
            .subscribe(
                { },
                { e -> Timber.e(e, "Error in storeDeliveryAvailable flow"); ErrorReporter.report(e) }
            )
            .disposeOnStop()
    }

    private fun resetEditState() { }

    private fun setupStoreObserver() {
        model.refreshCart()
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to refresh cart"); ErrorReporter.report(e) }
            )
    }

    override fun onItemsRemoved(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        productCartPresenter.onItemsRemoved(
            removedItemsWithQuantity,
            fromGroup,
            interaction
        )
    }

    override fun refreshCart() {
        // Feeds the debounced delivery observer. Several calls within 300 ms lead to one check.
        cartChangedSubject.onNext(Unit)
    }

    enum class ClearingState { CLEARING, NOT_CLEARING, CLEARING_FAILED }

    private fun loadCartForSaving() {
        cartStateStream
            .distinctUntilChanged()
            .subscribe { cartResults ->
                analytics.logEvent(
                    EcommerceEvent.SaveCart(
                        cartResults.cartItemsResult.value?.toSavedCartProducts() ?: emptyList()
                    )
                )
            }
            .disposeOnStop()
    }
}
