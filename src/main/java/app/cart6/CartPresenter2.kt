/*
 * Builds the cart and checkout screen state and handles the user's cart actions. Streams from the
 * model are combined into one CheckoutState for the view: cart, item product data, local
 * quantities, store, shopping flag, clearing and loading flags, payment whitelist, membership and
 * vouchers. onStart resets the once-per-start analytics flags and wires the Rx pipelines, all
 * disposed on stop. Per-product actions go to CartOperations, while clear, save and edit-cancel go
 * through the model and report back through clearingStateSubject and loadingSubject. A one-second
 * ticker counts down an edited order's time window and cancels the edit when it ends.
 */
package app.cart6

import app.screen.FirebaseTracker
import app.order.Order2
import app.cart5.CartItemWithProductData
import app.cart5.CartListItem
import app.product.CartItem2
import app.commerce.model.EntityEventData
import app.commerce.model.RemoveFromCartEventData
import app.cart4.CartState
import app.cart4.PickupOption
import occ.model.CartEntry
import occ.model.OccCart
import app.cart4.EntryPoint
import app.cart4.StoreSelection
import app.cart4.toProductGroupInfo
import app.analytics.toProduct
import app.analytics.toProductIds
import app.analytics.toProducts
import app.analytics.toSaveProducts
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
import app.ixradex.materializeCrossingStart
import app.cart.CartOperations
import app.cache.ErrorReporter
import app.cache.isError
import app.cache.isLoading
import kotlinx.coroutines.rx2.asObservable
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.coop.ui.NestedPresenter
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData
import timber.log.Timber

/**
 * model supplies every cart stream and cart action; productCartPresenter is both the nested
 * presenter handed to NestedPresenter and the target of every per-product call below.
 */
class CartPresenter2(
    model: CheckoutView,
    coopFirebaseAnalytics: FirebaseTracker,
    productCartPresenter: CartOperations,
) : NestedPresenter<CartNavigator, CheckoutView, app.cart.CartView>(
    model,
    productCartPresenter
), CartView {

    private val analytics = coopFirebaseAnalytics

    /**
     * Set when the edit countdown reaches zero, so the 00:00 toast and the cancellation run once;
     * cleared only when a cart without an edited order code is seen.
     */
    private var timerExpired = false
    /**
     * Last cart seen by the full cart build; the checkout-click handler reads its editedOrderCode,
     * so a click before the first full build sees null.
     */
    private var currentCart: OccCart? = null
    /**
     * Reset in onStart so the view-cart analytics event fires once per start.
     */
    private var deliveryOptionsSent = false
    /**
     * Reset in onStart so postProductChoose is sent once per start.
     */
    private var pageViewSent = false
    /**
     * Order code for which a whitelist subscription was started; a repeated cart emission with the
     * same code starts no second one.
     */
    private var driverMessageOrderCode: String? = null
    private val productCartPresenter = productCartPresenter
    /**
     * Fed by logBeginCheckout and consumed, debounced, by setupCheckoutObserver.
     */
    private val checkoutClickSubject = PublishSubject.create<Unit>()
    /**
     * Fed by onDeliveryModeClicked and consumed, debounced, by setupDeliveryObserver.
     */
    private val cartChangedSubject = PublishSubject.create<Unit>()
    private var orderTotal = 0.0
    /**
     * True while an edit cancel runs; passed into checkout states as isCancellingEditMode.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)

    /**
     * Starts at NOT_CLEARING so the cart stream opens at once; clearCart moves it through CLEARING
     * to NOT_CLEARING or CLEARING_FAILED.
     */
    private val clearingStateSubject = BehaviorSubject.createDefault(ClearingState.NOT_CLEARING)

    /**
     * Shared stream of the latest cart and item results, read by setupCartObservers and
     * loadCartForSaving.
     */
    private val cartStateStream: Observable<CartResults>

    init {
        // Only a change back to NOT_CLEARING reaches switchMap, which then resubscribes to the
        // cart streams. CLEARING and CLEARING_FAILED are filtered out, so the previous inner
        // stream keeps running. replay(1).refCount() shares one upstream among subscribers, hands
        // late subscribers the latest CartResults, and drops upstream when the last one disposes.
        val clearingCartSubject = clearingStateSubject
            .distinctUntilChanged()
            .filter { it == ClearingState.NOT_CLEARING }
            .switchMap {
                // combineLatest waits until both the cart and the item stream have emitted, then
                // emits again on each change of either.
                Observable.combineLatest(
                    model.observeCart()
                        .materializeCrossingStart { error ->
                            Timber.e(error, "Error observing cart")
                            // The error callback only logs and reports; results stay wrapped so
                            // later code can test isLoading and isError and read value.
                            ErrorReporter.report(error)
                        }
                        .distinctUntilChanged(),
                    model.observeCartItems()
                        .materializeCrossingStart { error ->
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
        // The 300 ms debounce folds rapid taps into one; a logged-out user gets no navigation, and
        // each branch completes at once.
        checkoutClickSubject
            .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .switchMapCompletable {
                if (model.isLoggedIn) {
                    val orderCode = currentCart?.editedOrderCode
                    // A null or empty edited order code opens order edit; any other code is passed
                    // to openLink.
                    if (orderCode.isNullOrEmpty()) {
                        view.openOrderEdit()
                    } else {
                        view.openLink(orderCode)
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
                // Per debounced click, only the first value of enabled (errors read as false) and
                // the first delivery mode are taken, so one click leads to one navigation.
                enabled
                    .onErrorReturnItem(false)
                    .firstOrError()
                    .zipWith(
                        model.observeDeliveryMode().firstOrError()
                    ) { shoppingDisabled, deliveryModeConfiguration ->
                        val isDelivery = deliveryModeConfiguration.value is CartState.ZipcodeState
                        // noStoreOrZipcode is true only when neither a pickup store nor a zipcode
                        // is set.
                        val noStoreOrZipcode = !hasPickupStore() && !hasZipcode()
                        // Compensation vouchers open only when the mode is not zipcode delivery,
                        // shopping is not disabled and a store or zipcode is set; any other mix
                        // opens home.
                        if (!isDelivery && !shoppingDisabled && !noStoreOrZipcode) {
                            view.openCompensationVouchers()
                        } else {
                            view.openHome()
                        }
                    }
                    .doOnError { e ->
                        Timber.e(e, "Error observing shoppingDisabled/selected store")
                        // Errors are logged here and then swallowed by onErrorComplete, so the
                        // outer click stream stays alive for later clicks.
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
        // localQuantities starts with an empty map, so it never holds back the first combined
        // emission; the other eight streams must each emit first.
        val cartResults = cartStateStream.distinctUntilChanged()
        val localQuantities = model.observeProductQuantities()
            .startWith(emptyMap<ApiProductIdentifier, Int>())
            .distinctUntilChanged()
        val selectedStores = model.observeSelectedStore().distinctUntilChanged()
        val checkoutFlag = enabled.onErrorReturnItem(false).distinctUntilChanged()
        val clearing = clearingStateSubject.distinctUntilChanged()
        val loading = loadingSubject.distinctUntilChanged()
        val compensationVoucherResults = model.observeCompensationVouchers().asObservable()
        val memberships = model.observeIsMember()

        // Cases in the when are checked in order and the first match wins. Shopping disabled beats
        // clearing, which beats loading and errors, then a store without pickup, then an empty
        // cart with pending local quantities, and only then the full build.
        val disposable = Observable.combineLatest(
            cartResults,
            localQuantities,
            selectedStores,
            checkoutFlag,
            clearing,
            loading,
            model.observePaymentWhitelist().map { it.orEmpty() },
            memberships,
            compensationVoucherResults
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
                shoppingDisabled -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Spacer)
                )

                // Cart is being cleared
                clearingState == ClearingState.CLEARING -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Loading(true))
                )

                // This title-only state stays until the clearing state changes again, for example
                // through another clearCart that succeeds.
                clearingState == ClearingState.CLEARING_FAILED -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Title)
                )

                // Cart, items or store still loading
                listOf(cartResultData.getCartResult(), cartResultData.getCartItemsResult(), storeResult)
                    .any { it.isLoading() } -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Loading())
                )

                // Cart, items or store failed
                listOf(cartResultData.getCartResult(), cartResultData.getCartItemsResult(), storeResult)
                    .any { it.isError() } -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Title)
                )

                // Selected store without pickup
                (storeResult.value?.value as? PickupOption.ZipcodeStoreOption)
                    ?.let { it.store.hasPickup() == false } == true -> {
                    // The `== false` compare means a store whose hasPickup is null does not take
                    // this branch.
                    CheckoutState.Other(cartItems = listOf(CartListItem.Spacer))
                }

                // Cart still empty while local quantities are pending
                cartResultData.getCartResult().value?.entries.isNullOrEmpty() &&
                        localProductQuantities
                            .filterValues { it > 0 }
                            .isNotEmpty() -> CheckoutState.Other(
                    cartItems = listOf(CartListItem.Loading()),
                )

                else -> {
                    // allItems keeps every item with product data; only items with a positive
                    // local quantity are shown.
                    val allItems = cartResultData.getCartItemsResult().value.orEmpty()
                    val cartItems = allItems.filter { it.localQuantity > 0 }
                    var requestRefresh = false
                    if (localProductQuantities.isNotEmpty())
                        // requestRefresh is true when any local quantity disagrees with the
                        // server. Local {A:2} with item A at quantity 1 gives true; {A:0} with
                        // item A present gives true via quantity <= 0; {B:0} with no item B and B
                        // not in the cart gives false.
                        requestRefresh = localProductQuantities.any { (id, quantity) ->
                            val localItem = allItems.find { it.productIdentifier == id }
                            val isProductInCart = cartResultData.getCartResult().value!!.entries
                                .any { it.productIdentifier == id }

                            if (localItem != null) {
                                quantity != localItem.quantity || quantity <= 0
                            } else {
                                !isProductInCart && quantity > 0
                            }
                        }

                    val cart = requireNotNull(cartResultData.getCartResult().value)
                    // currentCart is refreshed on every full build, including one that ends in the
                    // empty view.
                    currentCart = cart
                    if (!pageViewSent) {
                        pageViewSent = true
                        // The page view uses ids from all items, including those with a zero local
                        // quantity.
                        model
                            .postProductChoose(
                                cartResultData.getCartItemsResult().value?.toProductIds().orEmpty()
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

                        // Without an edited order code EmptyCart is the first row and CartCheckout
                        // the last; with one, EmptyCart moves to the end and no CartCheckout row
                        // is added.
                        if (!cart.hasEditedOrderCode()) {
                            items += CartListItem.EmptyCart
                        }

                        val totalQuantity = cart.totalQuantity
                        // Zero or negative discounts become null, so 0.0 gives null and 12.5 stays
                        // 12.5.
                        val totalDiscount = cart.getProductDiscountValue().takeUnless { it <= 0.0 }

                        // Prepare product categories
                        val productsMap =
                            cartItems.groupBy { it.productData.productInfo.sectionList.firstOrNull()?.name }
                        // Items without a section come first, with no header.
                        productsMap[null]?.let { products ->
                            items += products.map { CartListItem.ProductItem(it) }
                        }

                        val productsByCategory = productsMap.filterKeys { category -> category != null }

                        // Named sections follow in natural string order, each with a header.
                        // {null:[x], "Dairy":[a], "Bread":[b]} gives x, Bread header, b, Dairy
                        // header, a.
                        productsByCategory.toSortedMap(compareBy { it })
                            .forEach { (category, categoryProducts) ->
                                // Add header
                                items += CartListItem.ProductCategoryHeader(requireNotNull(category))
                                // Add products
                                items += categoryProducts.map { CartListItem.ProductItem(it) }
                            }

                        // Items whose cartItem is not a CartEntry count as not replaceable.
                        // cartItems is non-empty here, so ALL and NONE can't both hold.
                        val allAreReplaceable = cartItems.all { (it.cartItem as? CartEntry)?.replace == true }
                        val noneAreReplaceable = cartItems.none { (it.cartItem as? CartEntry)?.replace == true }

                        val status = when {
                            allAreReplaceable -> CartListItem.ReplaceableStatus.ALL
                            noneAreReplaceable -> CartListItem.ReplaceableStatus.NONE
                            else -> CartListItem.ReplaceableStatus.SOME
                        }

                        items += CartListItem.ReplaceableItemsHeader(status)

                        // A failed or absent voucher result gives an empty voucher list.
                        items += CartListItem.CompensationVouchers(
                            appliedVouchers = cart.appliedVouchers,
                            isLoading = requestRefresh,
                            compensationVouchers = compensationVouchers.getOrNull() ?: emptyList()
                        )

                        orderTotal = cart.getTotalPriceValue()

                        // A setDriverMessage subscription starts once per edited order code
                        // and lives until stop.
                        if (cart.hasEditedOrderCode())
                            // takeIf passes only a code that differs from the last one, so each
                            // new edited order starts exactly one subscription.
                            cart.editedOrderCode?.takeIf { it != driverMessageOrderCode }?.let {
                                driverMessageOrderCode = it
                                setDriverMessage(it)
                            }

                        if (cart.hasEditedOrderCode())
                            items += CartListItem.EmptyCart
                        else
                            items += CartListItem.CartCheckout(
                                quantity = totalQuantity,
                                price = cart.getTotalPriceValue(),
                                discounts = totalDiscount,
                                isLoading = requestRefresh,
                            )

                        // Once per start; the store fields are filled from the delivery mode's
                        // code and name exactly as mapped here.
                        if (!deliveryOptionsSent) {
                            deliveryOptionsSent = true
                            val bundles = cartResultData.getCartItemsResult().value?.toProducts()
                            analytics.logEvent(
                                EcommerceEvent2.ViewCartEvent(
                                    items = bundles ?: emptyList(),
                                    value = cart.getTotalProductPriceWithDiscountsValue(),
                                    discount = cart.getProductDiscountValue(),
                                    currency = "SEK",
                                    storeName = cart.deliveryMode?.code ?: "",
                                    storeId = cart.deliveryMode?.name ?: ""
                                )
                            )
                        }

                        // A null missing amount counts as 0.0, which enables checkout.
                        val price = cart.getAmountMissingValue() ?: 0.0

                        // Pick the checkout state
                        when {
                            // A pending refresh wins, so checkout is neither enabled nor disabled
                            // while local and server quantities differ. Otherwise a missing amount
                            // of 50.0 gives CheckoutDisabled with 50.0 left, and 0.0 or less gives
                            // CheckoutEnabled.
                            requestRefresh -> CheckoutState.Other(
                                cartItems = items,
                                cart = cart,
                                isEditMode = cart.hasEditedOrderCode(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isCancellingEditMode = isLoading
                            )

                            // Checkout is enabled only when no amount is missing up to the
                            // minimum order value; otherwise the missing amount is shown.
                            price <= 0.0 -> CheckoutState.CheckoutEnabled(
                                cartItems = items,
                                cart = cart,
                                isEditMode = cart.hasEditedOrderCode(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isCancellingEditMode = isLoading,
                                totalSum = cart.getTotalPriceValue(),
                                isUserMember = isMember,
                            )

                            else -> CheckoutState.CheckoutDisabled(
                                cartItems = items,
                                cart = cart,
                                isEditMode = cart.hasEditedOrderCode(),
                                editPaymentWhitelist = editPaymentWhitelist,
                                isCancellingEditMode = isLoading,
                                amountLeftUntilCheckoutAvailable = price,
                                totalSum = cart.getTotalPriceValue(),
                                isUserMember = isMember
                            )
                        }
                    } else {
                        // Reached when every item has a local quantity of zero.
                        CheckoutState.Other(
                            cartItems = listOf(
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
                CheckoutState.Other(
                    cartItems = listOf(CartListItem.Title)
                )
            )
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { item -> view.showCartState(item) },
                { e -> Timber.e(e, "Error in cart flow"); ErrorReporter.report(e) }
            )

        // After an error the stream emits the title state and completes, so no updates come until
        // the next onStart wires it again.
        disposable.disposeOnStop()
    }

    private fun cancelEditOrder() {
        // Called from the timer when the edit window ends; the result is ignored and only failures
        // are logged.
        model.cancelEditOrder()
            .flatMapCompletable { Completable.complete() }
            .subscribe(
                { },
                { e -> Timber.e(e, "Error cancelling edit order"); ErrorReporter.report(e) }
            )
    }

    // Tells the view whether the edited order's payment method is in the whitelist
    private fun setDriverMessage(orderCode: String) {
        // Only editable orders reach the view. A whitelist entry matches when the payment mode
        // contains it, ignoring case: mode "CreditCard" and entry "card" give true. It emits again
        // on each change of the order or the whitelist, and nothing is sent while no view is
        // attached.
        Observable.combineLatest(
            model.observeOrder(orderCode).distinctUntilChanged(),
            model.observePaymentWhitelist().map { it.orEmpty() }.distinctUntilChanged()
        ) { order, paymentWhitelist ->
            if (order.getEditable() == true) {
                val matching = paymentWhitelist.filter { entry ->
                    order.getPaymentMode()?.contains(entry, ignoreCase = true) == true
                }
                val isWhitelisted = matching.isNotEmpty()
                attachedView?.openOrderResult(isWhitelisted, order)
            }
        }
            .subscribe(
                { },
                { e -> Timber.e(e, "Error getting order"); ErrorReporter.report(e) }
            )
            .disposeOnStop()
    }

    override fun isLoggedIn() = model.isLoggedIn

    override fun getCartItems() = model.getCartItemsNow()

    /**
     * loadingSubject turns true on subscribe. On failure it turns false and the view returns to
     * the cart. On success the presenter waits for the first cart with no edited order code, then
     * clears loading and goes back.
     */
    override fun onEditCancelConfirmed() {
        val flow = model.cancelEditOrder()
            .doOnSubscribe { loadingSubject.onNext(true) }
            .doOnError {
                loadingSubject.onNext(false)
                attachedView?.goBackToCart()
            }
            .flatMap { model.observeCart() }
            .filter { !it.hasEditedOrderCode() }
            .take(1)

        flow.subscribe(
            {
                loadingSubject.onNext(false)
                attachedView?.goBack()
            },
            { e ->
                Timber.e(e, "Error cancelling edit order")
                ErrorReporter.report(e)
            })
    }

    /**
     * The event is logged at once; navigation runs later, through the debounced
     * checkoutClickSubject.
     */
    override fun logBeginCheckout() {
        val products =
            (model.getCartItemsNow() ?: emptyList()).toProducts()

        analytics.logEvent(
            EcommerceEvent.BeginCheckout(
                items = products,
                value = model.cart.getTotalProductPriceWithDiscountsValue(),
                storeName = model.cart.deliveryMode?.code.orEmpty(),
                storeId = model.cart.deliveryMode?.name.orEmpty()
            )
        )
        checkoutClickSubject.onNext(Unit)
    }

    /**
     * The analytics list holds one copy of the product per unit, so a local quantity of 3 gives 3
     * copies and a value of unitPrice times 3, or 0.0 without a unit price.
     */
    override fun removeItem(product: CartItemWithProductData) {
        val analyticsProduct = product.toProduct()
        val quantity = product.localQuantity
        val items = List(size = quantity) { analyticsProduct }

        analytics.logEvent(
            EcommerceEvent2.RemoveFromCartEvent(
                items = items,
                value = product.unitPrice?.let { it * quantity } ?: 0.0,
                currency = "SEK",
            )
        )

        // The remove event prefers the member price: memberPrice 20, unitPrice 25 and quantity 2
        // give 40.
        val priceValue = product.memberPrice ?: product.unitPrice

        val totalPrice = priceValue?.let { it * quantity } ?: 0.0

        val removeEvent = RemoveFromCartEventData(
            value = totalPrice,
            quantity = quantity,
            currency = "SEK",
            entity = product.productData.entityEventData
                ?: EntityEventData(
                    product.productId,
                    "Product",
                    null
                ),
            cart = null,
        )

        // The delta is minus the whole local quantity with oldQuantity set to it, so the item is
        // removed in full.
        productCartPresenter.updateProductQuantity(
            apiProductIdentifier = product.productIdentifier,
            quantity = -product.localQuantity,
            oldQuantity = product.localQuantity,
            productGroupInfo = EntryPoint.CART.toProductGroupInfo(),
            params = ProductActionParams(
                type = ProductAction.REMOVE,
                from = ProductSource.CART,
                method = ProductButton.SWIPE
            ),
            trackingData = ProductTrackingData(
                null,
                null,
                null,
                null,
                removeEvent,
                null,
                product.productData.toProductTrackingData()?.campaignName
            )
        )
    }

    override fun removeProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        // Forwarded unchanged to CartOperations.
        productCartPresenter.removeProduct(product, fromGroup, interaction)
    }

    override fun changeQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantityDelta: Int,
        quantity: Int,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        // Forwarded unchanged; both the delta and the resulting quantity are passed.
        productCartPresenter.changeQuantity(
            apiProductIdentifier,
            product,
            quantityDelta,
            quantity,
            fromGroup,
            interaction
        )
    }

    override fun addProduct(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams,
        data: ProductTrackingData?,
        placement: String?
    ) {
        // Forwarded unchanged, including the optional tracking data and placement.
        productCartPresenter.addProduct(product, fromGroup, interaction, data, placement)
    }

    override fun selectVariant(product: CartItem2, variantId: String) {
        // Forwarded unchanged to CartOperations.
        productCartPresenter.selectVariant(product, variantId)
    }

    override fun clearCart() {
        // CLEARING is set first so the view shows the loading row at once.
        clearingStateSubject.onNext(ClearingState.CLEARING)

        model.clearCart()
            .doOnComplete {
                // Local quantities are cleared before NOT_CLEARING reopens the cart streams;
                // otherwise an empty server cart with positive local quantities would keep the
                // loading row.
                model.clearLocalQuantities()
                clearingStateSubject.onNext(ClearingState.NOT_CLEARING)
            }
            .doOnError { clearingStateSubject.onNext(ClearingState.CLEARING_FAILED) }
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to clear cart"); ErrorReporter.report(e) }
            )
    }

    override fun saveCart(savedCartName: String) {
        // The wishlist event is logged from the shared cart stream before the save starts; success
        // opens store selection and any failure opens login.
        loadCartForSaving()
        model.saveCurrentCart(savedCartName)
            .doOnComplete { attachedView?.openStoreSelection() }
            .doOnError { attachedView?.openLogin() }
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to save cart"); ErrorReporter.report(e) }
            )
    }

    override fun hasPickupStore(): Boolean = model.hasPickupStore

    override fun hasZipcode(): Boolean = model.hasZipcode

    override fun onStart() {
        super.onStart()

        // Resetting these makes the once-per-start analytics fire again and lets the whitelist
        // subscription, disposed on stop, be created anew.
        deliveryOptionsSent = false
        pageViewSent = false
        driverMessageOrderCode = null

        // Shared through replay(1).refCount(), so the cart and delivery observers use one upstream
        // and a delivery click reads the latest value with firstOrError.
        val enabled = model.observeShoppingDisabled()
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        // A cart refresh is requested from CartOperations and, through setupStoreObserver, from
        // the model.
        productCartPresenter.refreshCart()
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
        // startWith(0) makes the first check run at once instead of after one second.
        val timerTicker = Observable.interval(1, TimeUnit.SECONDS)
            .startWith(0L)
            .observeOn(AndroidSchedulers.mainThread())

        Observable.combineLatest(cartEditStream, timerTicker) { currentCart, tick ->
            if (currentCart.hasEditedOrderCode()) {
                val now = LocalDateTime.now()
                // A cart with no time window end skips the countdown for this tick.
                val endTime = currentCart.timeWindow?.stopDateTime ?: return@combineLatest tick
                // 125 seconds left gives 2 minutes and 5 seconds, shown as "2:05"; a negative
                // count such as -5 makes both parts zero or less.
                val timeLeft = ChronoUnit.SECONDS.between(now, endTime)

                val minutesLeft = timeLeft / 60
                val secondsLeft = timeLeft % 60

                val formattedTime = String.format("%d:%02d", minutesLeft, secondsLeft)

                // 30 seconds left gives 0 and 30, so this branch is skipped and "0:30" is shown; 0
                // seconds or less ends the edit once.
                if (minutesLeft <= 0 && secondsLeft <= 0 && !timerExpired) {
                    view.showToast("00:00")
                    timerExpired = true
                    cancelEditOrder()
                    currentCart.editedOrderCode?.let { code ->
                        model.observeOrder(code)
                            .take(1)
                            .subscribe(
                                { orderDetails -> view.openOrderDetails(orderDetails.identifier) },
                                { e -> Timber.e(e, "Error getting order"); ErrorReporter.report(e) }
                            )
                    }
                } else if (minutesLeft < 60 && !timerExpired) {
                    view.showToast(formattedTime)
                }
            } else {
                // Clearing the flag lets a later edit expire again.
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
        // Errors from the model's cart refresh are logged and reported; nothing else depends on
        // the result.
        model.refreshCart()
            .subscribe(
                { },
                { e -> Timber.e(e, "Failed to refresh cart"); ErrorReporter.report(e) }
            )
    }

    override fun removeItems(
        removedItemsWithQuantity: Map<ApiProductIdentifier, Int>,
        fromGroup: ProductGroupInfo,
        interaction: ProductActionParams
    ) {
        // Passes the map of product ids to quantities unchanged to CartOperations.
        productCartPresenter.removeItems(
            removedItemsWithQuantity,
            fromGroup,
            interaction
        )
    }

    override fun onDeliveryModeClicked() {
        // The delivery navigation itself happens in setupDeliveryObserver after the debounce.
        cartChangedSubject.onNext(Unit)
    }

    /**
     * Only NOT_CLEARING reopens the cart streams; the other two map to fixed single-row states.
     */
    enum class ClearingState { CLEARING, NOT_CLEARING, CLEARING_FAILED }

    private fun loadCartForSaving() {
        // The shared stream replays its latest result, so the event is logged at once and again
        // for each later distinct result until stop.
        cartStateStream
            .distinctUntilChanged()
            .subscribe { cartResults ->
                analytics.logEvent(
                    EcommerceEvent2.AddToWishList(
                        cartResults.getCartItemsResult().value?.toSaveProducts() ?: emptyList()
                    )
                )
            }
            .disposeOnStop()
    }
}
