/*
 * Keeps the user's current cart as shared Rx streams, with the backend reached through
 * CartApiService and ApiCallAdapter. The cart id stream resolves an id from the signed-in user and
 * from reset signals: a signed-in user gets a new cart, into which any stored anonymous cart is
 * migrated, and a signed-out user gets the stored anonymous cart or a newly created one. The
 * current cart stream pairs that id with reload signals, shows a cached cart before each fetch,
 * and writes the cart's delivery mode into the session. Mutating methods take the first current
 * id, call the service, and then emit on forceCartReloadSubject so the cart is fetched again.
 * Caches of carts, saved-cart lists and ids, the anonymous guid and time windows kept in
 * AppPreferences, and the last analytics cart are shared by all of these chains, and small
 * function classes implement the individual steps.
 */
package app.cart4

import app.cache.Cache2
import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.cart5.CartItemWithProductData
import app.cart.CartOperation
import app.cart.CartOperation.Add as CartItemAdd
import app.cart.CartOperation.Update as CartItemOperation
import app.commerce.model.ProductData
import app.product.ProductMatcher
import app.product.ProductReference
import app.response.ApiResponse
import app.ixradex.ApiCallAdapter
import app.retry.FixedBackoff
import app.retry.retryWhenError
import app.retry.toSingle
import auth.identity.UserGuid
import app.checkout.model.CompensationVoucher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.subjects.PublishSubject
import logging.Logger
import occ.model.CartIdentifier
import occ.model.CartItemData
import occ.model.OccCart
import optional.Optional
import optional.Optional.PresentOptional
import se.ixvalor.coop.repositories.CartItemNotAvailableException
import se.ixvalor.coop.util.IllegalApiException
import se.ixvalor.network.occ.cart.OccAddToCartRequestDto
import se.ixvalor.network.occ.cart.OccCartReplacementRequestDto
import app.cache.Result2
import app.checkout.model.TimeWindow
import app.retry.toSingleOrNull
import app.di.context.AppPreferences
import io.reactivex.subjects.BehaviorSubject
import occ.model.FinishEditResponse
import occ.model.PickupStoreIdentifier
import optional.toOptional
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.occ.cart.CartApiService
import app.ixradex.startWithMaybe
import io.reactivex.ObservableSource

/**
 * One instance owns every subject and cache below, so a reload, reset or cache clear made through
 * any method is seen by all subscribers of its streams.
 */
class OccCartRepository(
    private val occCartApiService: CartApiService,
    internal val userRepository: LoginManager,
    private val anonymousCartStore: AppPreferences,
    private val productRepository: ProductRepository,
    private val sessionRepository: LocationManager2,
) {
    /**
     * Success is the only subtype, which makes the when in CartResultToFetchResult exhaustive
     * without an else branch.
     */
    private sealed class CartResult {
        /**
         * CartStateMapper always sets isFromCache to false.
         */
        data class Success(val data: OccCart, val isFromCache: Boolean) : CartResult()
    }

    // Carts keyed by (user, cart id); the user is null for the anonymous cart.
    private val cartCache = Cache2<Pair<UserGuid?, CartIdentifier>, OccCart>()
    /**
     * Holds saved-cart lists per signed-in user, filled by CartListCacher; the save, rename and
     * delete calls clear it so the next list read does not start with an outdated cached list.
     */
    private val cartsCache = KeyedCache<UserGuid, List<OccCart>>()
    /**
     * Each emission makes currentCart and observeSavedCart2 fetch again; switchMap and
     * switchMapSingle drop a fetch still in flight. Being a PublishSubject, it keeps nothing for
     * later subscribers.
     */
    private val forceCartReloadSubject = PublishSubject.create<Unit>()
    /**
     * Emitted by onCartLoaded after every successful fetchCart, and by CartChangeEmitter.
     */
    private val cartModifiedSubject = PublishSubject.create<Unit>()

    // A reset (an order edit started or cancelled, an order placed) makes the current cart id resolve again.
    private val cartResetSubject = PublishSubject.create<Unit>()

    /** The cart service, for helpers that change a cart directly. */
    internal val cartService: CartApiService get() = occCartApiService

    /** Emitting here makes the current cart load again. */
    internal val cartUpdatedSubject: PublishSubject<Unit> get() = forceCartReloadSubject

    /** The current cart id of each user (null: anonymous), as last resolved. */
    val cartIdCache = Cache2<UserGuid?, CartIdentifier>()

    /**
     * A BehaviorSubject, so a new subscriber of cartStatusObservable gets the latest alert at
     * once. It is fed only while cartStatus or cartStatusOfExpired is subscribed.
     */
    private val timeSlotAlertSubject = BehaviorSubject.create<TimeSlotAlert>()

    /**
     * Last value emitted by cartEntries, read by cachedAnalyticsCart and set to null by
     * clearCartState.
     */
    private var analyticsCart: AnalyticsCartWithCartItemsProductData? = null

    /**
     * The id of the current cart: for a signed-in user the user's cart (the anonymous cart is
     * migrated into it), otherwise the stored anonymous cart, created when there is none.
     */
    private val cartIdObservable: Observable<CartIdentifier> = Observable.combineLatest(
        userRepository.observeLoggedInUserGuid().distinctUntilChanged(),
        Observable.just(Unit).mergeWith(cartResetSubject),
        { userGuidOptional, _ -> userGuidOptional },
    )
        .switchMap { userGuidOptional ->
            resolveCartId(userGuidOptional.orNull()).toObservable()
                .doOnError { CartErrorLogger2(it) }
                .retryWhenError(backoff = FixedBackoff(2, java.util.concurrent.TimeUnit.SECONDS))
        }
        .replay(1)
        .refCount()

    /**
     * A signed-in user goes through CartForUserFunction; a signed-out user goes through the stored
     * anonymous guid and AnonymousCartGuidResolver. Each resolved id is stored in cartIdCache
     * under the user, with null as the key for the anonymous cart.
     */
    private fun resolveCartId(userGuid: UserGuid?): Single<CartIdentifier> =
        if (userGuid != null) {
            // defer builds the chain at subscription time, so each retry of cartIdObservable runs
            // the creation and migration calls again.
            Single.defer<CartIdentifier> { CartForUserFunction(this).invoke(userGuid) }
        } else {
            // The preference is read at subscription time, so a retry sees a guid that an earlier
            // attempt has saved through AnonymousCartSaveEmitter, and it reuses that cart instead
            // of creating another one.
            Single.defer { Single.just(anonymousCartStore.getOccAnonymousCartGuid().toOptional()) }
                .flatMap { AnonymousCartGuidResolver(this).invoke(it) }
        }.doOnSuccess { cartIdCache.put(userGuid, it) }

    /** The current cart, loaded again on every reload request; the cached cart comes first. */
    private val currentCart: Observable<OccCart> = Observable.combineLatest(
        cartIdObservable,
        Observable.just(Unit).mergeWith(forceCartReloadSubject),
        { cartGuid, unit -> CartGuidSelector(cartGuid, unit) },
    )
        .switchMap { cartGuid ->
            fetchCart(cartGuid).toObservable()
                .startWithMaybe { CachedCartLoader(this, cartGuid).invoke() }
                .doOnError { CartErrorLogger2(it) }
                .onErrorResumeNext(Observable.empty())
        }
        // The session's delivery mode is the current cart's (home delivery to its postcode or pickup at its store).
        .doOnNext { sessionRepository.setDeliveryMode(CartState.create(it)) }
        .replay(1)
        .refCount()

    /**
     * cartIdObservable is shared through replay(1).refCount(): subscribers share one resolution
     * and get the latest id at once. When the last subscriber leaves, the upstream is disposed and
     * the next subscription resolves the id again. Failures are logged by CartErrorLogger2 and
     * retried by retryWhenError with a FixedBackoff of 2 seconds.
     */
    fun observeCartId(): Observable<CartIdentifier> = cartIdObservable

    /**
     * A fetch error is logged and replaced by an empty stream, so currentCart never terminates;
     * for that id the cached cart may be its only emission. setDeliveryMode sits before replay, so
     * it runs once per cart emitted, however many subscribers there are.
     */
    fun observeCurrentCart2(): Observable<OccCart> = currentCart

    /**
     * Returns the same shared stream as observeCurrentCart2.
     */
    fun observeCart(): Observable<OccCart> = currentCart

    /** Loads the cart [cartId] from the backend. */
    fun fetchCart(cartId: CartIdentifier): Single<OccCart> =
        ApiCallAdapter.adapt(occCartApiService.getCart(userRepository.currentUser, cartId))
            .map { LoadedCartMapper(this).invoke(it) }
            .doOnSuccess { PersistCartSelection(this, cartId).invoke(it) }

    /** Creates a new anonymous cart on the backend, not remembered as the current one. */
    fun fetchCartFromServer(): Single<OccCart> =
        ApiCallAdapter.adapt(occCartApiService.createNewCart(null))

    /** Deletes the anonymous cart [cartId]. */
    fun deleteCart(cartId: CartIdentifier): Completable =
        ApiCallAdapter.adapt(occCartApiService.deleteAnonymousCart2(cartId)).ignoreElement()

    /** Loads the current cart again and tells its observers. */
    fun refreshCurrentCart(): Single<Unit> =
        cartIdObservable.firstOrError()
            .flatMap { fetchCart(it) }
            .doOnSuccess { forceCartReloadSubject.onNext(Unit) }
            .map { Unit }

    /** Loads the cart [cartId] again. */
    fun refreshCart(cartId: String): Single<OccCart> =
        fetchCart(CartIdentifier(cartId)).doOnSuccess { forceCartReloadSubject.onNext(Unit) }

    /**
     * Takes effect only while currentCart or observeSavedCart2 has subscribers, because the
     * subject keeps nothing.
     */
    fun reloadCurrentCart() {
        // currentCart fetches again for the same id, emitting a cached cart first when one exists.
        forceCartReloadSubject.onNext(Unit)
    }

    /**
     * Has the same effect as reloadCurrentCart.
     */
    fun notifyCartUpdated() {
        forceCartReloadSubject.onNext(Unit)
    }

    /**
     * Makes cartIdObservable resolve the id again and cancels a resolution still in flight. For a
     * signed-in user this creates a cart again and migrates any stored anonymous cart.
     */
    fun notifyCartReset() {
        // currentCart then switches to whatever id the new resolution produces.
        cartResetSubject.onNext(Unit)
    }

    /**
     * Emits nothing on cartIdObservable, so the cart id stays as it is; only the cart is fetched
     * again.
     */
    fun resetCartState() {
        // The cache is cleared before the reload, so CachedCartLoader finds nothing and observers
        // get only the freshly fetched cart.
        cartCache.clear()
        forceCartReloadSubject.onNext(Unit)
    }

    /** Forgets every cached cart and cart id (another user or environment). */
    fun clearCartState() {
        // None of these clears emits anything, so the streams keep their old values until a reset
        // or a reload happens.
        cartCache.clear()
        cartsCache.clear()
        cartIdCache.clear()
        // After this, cachedAnalyticsCart yields an empty Optional until cartEntries emits again.
        analyticsCart = null
    }

    /**
     * Clears everything first, so the id resolved after the reset is not mixed with cached state
     * from before.
     */
    fun resetCartSubject() {
        clearCartState()
        cartResetSubject.onNext(Unit)
    }

    /** The saved carts of the signed-in user (empty when signed out); cached ones first. */
    internal val refreshCartObservable: Single<List<OccCart>>
        get() = Single.defer {
            // The getter builds a new Single on every access, and defer reads the current user at
            // subscription time. A signed-out user gets an empty list, and CartListCacher then
            // stores nothing because there is no user.
            userRepository.currentUser?.let { ApiCallAdapter.adapt(occCartApiService.fetchSeldaVik(it)) }
                ?: Single.just(emptyList())
        }.doOnSuccess { CartListCacher(this).invoke(it) }

    /**
     * switchMap drops a fetch still pending for the previous user when the signed-in user changes.
     * A signed-out user gives an empty Optional.
     */
    val seldaVik: Observable<Optional<List<OccCart>>>
        get() = userRepository.observeLoggedInUserGuid().switchMap { FetchSeldaVikForUser(this).invoke(it) }

    /**
     * Differs from seldaVik in that a signed-out user gives an empty list.
     */
    val seldaVikObservable: Observable<List<OccCart>>
        get() = userRepository.observeLoggedInUserGuid().switchMap { ListSeldaVik(this).invoke(it) }

    /**
     * Fetches once at subscription and again on each reload emission, with switchMapSingle
     * cancelling the previous fetch. A failed fetch ends the stream, since nothing here recovers
     * from errors.
     */
    fun observeSavedCart2(cartId: CartIdentifier): Observable<OccCart> =
        Observable.just(Unit).mergeWith(forceCartReloadSubject).switchMapSingle { fetchCart(cartId) }

    /** Saves the current cart as a saved cart named [name]. */
    fun saveCurrentCart2(name: String): Single<OccCart> =
        cartIdObservable.firstOrError().flatMap { cartId ->
            userRepository.currentUser?.let { ApiCallAdapter.adapt(occCartApiService.createSavedCart2(it, cartId, name)) }
                ?: Single.error(UserNotLoggedInException())
        }.doOnSuccess { cartsCache.clear() }

    /** The compensation vouchers of [user]; a failed call is a failed Result. */
    suspend fun getCompensationVouchers(user: UserGuid): Result<List<CompensationVoucher>> =
        occCartApiService.getCompensationVouchers(user.value)

    /** Saves the order [orderId] as a saved cart named [name]. */
    fun renameOrder(orderId: OrderIdentifier, name: String): Completable =
        Single.defer {
            // The user is read at subscription time. When signed out, no call is made and the
            // Completable fails with UserNotLoggedInException.
            userRepository.currentUser?.let { ApiCallAdapter.adapt(occCartApiService.saveCartFromOrder2(it, orderId, name)) }
                ?: Single.error(UserNotLoggedInException())
        }.doOnSuccess { cartsCache.clear() }.ignoreElement()

    /** Marks the saved cart [cartId] for deletion. */
    fun deleteCartDefer(cartId: CartIdentifier): Completable =
        Single.defer {
            // Clearing cartsCache on success keeps the next list read from emitting the flagged
            // cart from the cache first.
            userRepository.currentUser?.let { ApiCallAdapter.adapt(occCartApiService.flagSavedCartForDeletion2(it, cartId)) }
                ?: Single.error(UserNotLoggedInException())
        }.doOnSuccess { cartsCache.clear() }.ignoreElement()

    /**
     * Null operations are dropped. The request is built inside flatMapCompletable, so an
     * IllegalApiException thrown by AddToCartFunction becomes an error of the Completable. The
     * reload is emitted only when the add succeeds.
     */
    fun addCurrentCartItems3(productOperations: List<CartOperation.Add?>): Completable =
        cartIdObservable.firstOrError()
            .flatMapCompletable { AddToCartFunction(productOperations.filterNotNull(), this).invoke(it) }
            .doOnComplete { forceCartReloadSubject.onNext(Unit) }

    /**
     * A fresh copy of the cart is fetched first, so the entry ids and replace flags compared in
     * ReplaceCartItemsFunction match the backend. replaceAll is false, so changes to
     * replaceability are also sent.
     */
    fun updateCurrentCartItems(productOperations: List<CartOperation.Update>): Completable =
        cartIdObservable.firstOrError()
            .flatMap { fetchCart(it) }
            .flatMapCompletable { ReplaceCartItemsFunction(productOperations, false, this).invoke(it) }
            .doOnComplete { forceCartReloadSubject.onNext(Unit) }

    /**
     * Performs the same update on a given cart but emits no reload, so currentCart is not fetched
     * again.
     */
    fun updateCartItems2(cartId: CartIdentifier, productOperations: List<CartOperation.Update>): Completable =
        fetchCart(cartId)
            .flatMapCompletable { ReplaceCartItemsFunction(productOperations, false, this).invoke(it) }

    /**
     * Operations for products not in the freshly fetched cart are skipped without an error.
     */
    fun removeCurrentCartItems(productOperations: List<CartOperation.Remove>): Completable =
        cartIdObservable.firstOrError()
            .flatMap { fetchCart(it) }
            .flatMapCompletable { cart -> removeItems(cart, productOperations) }
            .doOnComplete { forceCartReloadSubject.onNext(Unit) }

    /**
     * Removes a single item from a given cart and emits no reload.
     */
    fun removeCartItem(cartId: CartIdentifier, deleteOperation: CartOperation.Remove): Completable =
        fetchCart(cartId).flatMapCompletable { cart -> removeItems(cart, listOf(deleteOperation)) }

    /**
     * Maps each operation to the entry id of the first cart entry with the same product; for
     * example, entries A (id 1) and B (id 2) with removals of B and C give one call, for id 2. The
     * entries are removed one after another, and the first error is reported only after all
     * removals have been tried.
     */
    private fun removeItems(cart: OccCart, productOperations: List<CartOperation.Remove>): Completable =
        Observable.fromIterable(productOperations.mapNotNull { operation ->
            cart.entries.firstOrNull { it.productIdentifier == operation.productIdentifier }?.cartItemId
        }).concatMapCompletableDelayError { cartItemId ->
            ApiCallAdapter.adapt(occCartApiService.removeCartItem2(userRepository.currentUser, cart.cartId, cartItemId)).ignoreElement()
        }

    /** Empties the current cart. */
    fun clearCurrentCart2(): Completable =
        cartIdObservable.firstOrError()
            .flatMapCompletable { ApiCallAdapter.adapt(occCartApiService.clearCart(userRepository.currentUser, it)).ignoreElement() }
            .doOnComplete { forceCartReloadSubject.onNext(Unit) }

    /** Sends the payment of an edited order again (ends the edit). */
    fun updatePaymentAfterEdit(): Single<FinishEditResponse> =
        cartIdObservable.firstOrError().flatMap { occCartApiService.updatePaymentAfterEdit2(userRepository.currentUser, it) }

    /** Picks up the current cart in the pickup store [pickupStoreId]. */
    fun setPickupStore2(pickupStoreId: PickupStoreIdentifier, confirmed: Boolean): Completable =
        cartIdObservable.firstOrError()
            .flatMapCompletable {
                // No reload is emitted, so currentCart and the session's delivery mode keep the
                // old cart until something else reloads it.
                ApiCallAdapter.adapt(occCartApiService.setPointOfService2(userRepository.currentUser, it, pickupStoreId, confirmed)).ignoreElement()
            }

    /** Delivers the current cart to [zipcode]. */
    fun setZipcode3(zipcode: String, confirmed: Boolean): Completable =
        cartIdObservable.firstOrError()
            .flatMapCompletable {
                // Like setPickupStore2, this emits no reload after the change.
                ApiCallAdapter.adapt(occCartApiService.setZipcode2(userRepository.currentUser, it, zipcode, confirmed)).ignoreElement()
            }

    /** The current cart with the product data of its lines, for analytics; kept for [cachedAnalyticsCart]. */
    val cartEntries: Observable<AnalyticsCartWithCartItemsProductData>
        get() = currentCart.switchMap { cart ->
            productRepository.getProductsForReferences(cart.entries.map { it.product })
                .map { ProductDataMapper(cart.entries).invoke(it) }
                .map { AnalyticsCartWithCartItemsProductData(cart, it) }
                .doOnError { CartErrorLogger(it) }
        }.doOnNext { analyticsCart = it }

    /**
     * Reads the field when subscribed. The Optional is empty until cartEntries has emitted, and
     * again after clearCartState.
     */
    val cachedAnalyticsCart: Single<Optional<AnalyticsCartWithCartItemsProductData>>
        get() = Single.fromCallable { analyticsCart.toOptional() }

    /** The time window of the current cart: saved, and an alert of its state. */
    val cartStatus: Observable<Pair<String, TimeSlotAlertType>>
        get() = cartIdObservable.distinctUntilChanged().switchMapSingle { cartId ->
            ApiCallAdapter.adapt(occCartApiService.fetchTimeWindows(userRepository.currentUser, cartId))
                .flatMap { Single.wrap(SaveAnonymousGuidResult(this, cartId.cartId).invoke(it)) }
                .onErrorResumeNext { error: Throwable ->
                    Single.wrap(RecoverPairOnError(this, cartId.cartId, cartId.cartId to TimeSlotAlertType.NONE).invoke(error))
                }
        }.distinctUntilChanged { first, second -> KeyedPairEquality(first, second) }
            .doOnNext { timeSlotAlertSubject.onNext(PairToResult(it)) }

    /** An alert when the saved time window of the current cart has run out. */
    val cartStatusOfExpired: Observable<TimeSlotAlert>
        get() = Observable.interval(0, 1, java.util.concurrent.TimeUnit.MINUTES)
            .switchMap { cartIdObservable.take(1) }
            .filter { cartId ->
                anonymousCartStore.getCartStopTimeWindow(cartId.cartId)
                    ?.let { runCatching { java.time.LocalDateTime.parse(it) }.getOrNull() }
                    ?.isBefore(java.time.LocalDateTime.now()) == true
            }
            .map { cartId -> TimeSlotAlert(cartId.cartId, TimeSlotAlertType.EXPIRED) }
            .doOnNext { timeSlotAlertSubject.onNext(it) }

    /**
     * Exposes the subject that cartStatus and cartStatusOfExpired write to. Alerts arrive here
     * only while one of those two streams is subscribed elsewhere.
     */
    val cartStatusObservable: Observable<TimeSlotAlert>
        get() = timeSlotAlertSubject

    /** Remembers the time window (its expiry and stop time) of the cart [cartGuid]. */
    fun saveCartDetails(cartGuid: String, expirationTime: String?, stopTime: String?) {
        // RecoverPairOnError passes null for both values.
        anonymousCartStore.setCartTimeWindow(cartGuid, expirationTime)
        // cartStatusOfExpired reads this value each minute and parses it with LocalDateTime.parse.
        // A missing or unparsable value gives no alert, and a stop time before now gives an
        // EXPIRED alert on every tick until the value changes.
        anonymousCartStore.setCartStopTimeWindow(cartGuid, stopTime)
    }

    /** Caches a newly created cart of the signed-in user. */
    private class CartPersister(private val repo: OccCartRepository) : (OccCart) -> OccCart {
        /**
         * Registered with map before retry(1), so it runs only for the attempt that succeeds.
         */
        override fun invoke(cart: OccCart): OccCart {
            // The key uses the user signed in at the moment the cart arrives.
            repo.cartCache.put(Pair(repo.userRepository.currentUser, cart.cartId), cart)
            return cart
        }
    }

    /**
     * Wraps a cart as a Success that did not come from the cache.
     */
    private object CartStateMapper : (OccCart) -> CartResult {
        override fun invoke(it: OccCart): CartResult = CartResult.Success(it, false)
    }

    private object SuccessfulCartFilter : (CartResult) -> Boolean {
        /**
         * True for every CartResult, since Success is the only subtype.
         */
        override fun invoke(it: CartResult): Boolean = it is CartResult.Success
    }

    private object SuccessfulCartMapper : (CartResult) -> OccCart {
        /**
         * The cast cannot fail, for the same reason.
         */
        override fun invoke(it: CartResult): OccCart = (it as CartResult.Success).data
    }

    private class ProductUpdateEmitter(private val repo: OccCartRepository) : (Unit) -> Unit {
        /**
         * Ignores its argument and requests a reload of the current cart.
         */
        override fun invoke(unit: Unit) {
            repo.forceCartReloadSubject.onNext(Unit)
        }
    }

    private class CartUpdateEmitter(private val repo: OccCartRepository) : (Unit) -> Unit {
        /**
         * Does the same as ProductUpdateEmitter.
         */
        override fun invoke(unit: Unit) {
            repo.forceCartReloadSubject.onNext(Unit)
        }
    }

    private class CartChangeEmitter(private val repo: OccCartRepository) : (OccCart) -> Unit {
        /**
         * Ignores the cart and signals only that a cart changed.
         */
        override fun invoke(cart: OccCart) {
            repo.cartModifiedSubject.onNext(Unit)
        }
    }

    private object CartGuidSelector : (CartIdentifier, Unit) -> CartIdentifier {
        /**
         * The reload tick is dropped, so each tick emits the same id again and switchMap in
         * currentCart fetches the cart again.
         */
        override fun invoke(cartGuid: CartIdentifier, unit: Unit): CartIdentifier = cartGuid
    }

    /**
     * Pairs cart entries with their product data for analytics.
     */
    private class ProductDataMapper(private val items: List<CartItemData>) :
        (List<ProductData>) -> List<CartItemWithProductData> {
        override fun invoke(productDataList: List<ProductData>): List<CartItemWithProductData> {
            // An entry with no matching product data is dropped, and the first match wins. For
            // example, entries x and y with data matching only x give one item, whose
            // localQuantity is x's cart quantity.
            return items.mapNotNull { item ->
                productDataList
                    .firstOrNull { productData ->
                        ProductMatcher.matchesProduct(productData, item.product)
                    }
                    ?.let { productData ->
                        CartItemWithProductData(
                            cartItem = item,
                            localQuantity = item.quantity,
                            productData,
                        )
                    }
            }
        }
    }

    private object CartErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // doOnError only logs and reports; the error still reaches cartEntries and ends that
            // stream.
            Logger.e(e, "Error fetching cart items with product data")
            ErrorReporter.report(e)
        }
    }

    private class CartListCacher(private val repo: OccCartRepository) : (List<OccCart>) -> Unit {
        override fun invoke(carts: List<OccCart>) {
            // The list is stored under the user signed in when it arrives.
            val userGuid = repo.userRepository.currentUser
            // When signed out, nothing is cached.
            if (userGuid != null) {
                repo.cartsCache.put(userGuid, carts)
            }
        }
    }

    /**
     * Sends every add operation to the given cart in a single request.
     */
    private class AddToCartFunction(
        private val items: List<CartItemAdd>,
        private val repo: OccCartRepository,
    ) : (CartIdentifier) -> Completable {
        override fun invoke(cartGuid: CartIdentifier): Completable {

            // The EAN is used when the reference has one, and the product id otherwise. Any other
            // reference throws while the list is being built, so no request is sent for any of the
            // items.
            val ops = items.map { item ->
                OccAddToCartRequestDto(
                    (item.productIdentifier.productReference as? ProductReference.ProductEan)?.ean
                        ?: (item.productIdentifier.productReference as? ProductReference.ProductId)?.id
                        ?: throw IllegalApiException("Can't add to cart without Ean product reference"),
                    item.productIdentifier.variantId,
                    item.quantity,
                    item.replaceable,
                )
            }

            val addToCart = ApiCallAdapter
                .adapt(
                    repo.occCartApiService.addCurrentCartItems2(
                        repo.userRepository.currentUser,
                        cartGuid,
                        ops,
                    ),
                )
                .ignoreElement()
            // addToCartResult returns the Completable unchanged.
            return repo.addToCartResult(addToCart)
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private fun addToCartResult(addToCart: Completable): Completable {
        return addToCart
    }

    /**
     * Updates quantities one operation at a time in list order, then sends replaceability changes
     * unless replaceAll is true.
     */
    private class ReplaceCartItemsFunction(
        private val operations: List<CartItemOperation>,
        private val replaceAll: Boolean,
        private val repo: OccCartRepository,
    ) : (OccCart) -> Completable {
        /**
         * Because the errors are delayed, every quantity update is tried. andThen subscribes to
         * the replaceability step only when all of those updates succeed.
         */
        override fun invoke(cart: OccCart): Completable {
            return Observable.fromIterable(operations)
                .concatMapCompletableDelayError(ReplaceItemOperation(cart, repo))
                .andThen(
                    if (replaceAll) {
                        // With replaceAll true, no replaceability request is sent.
                        Completable.complete()
                    } else {
                        // defer builds the request after the quantity updates, but it compares
                        // against the cart snapshot taken before them.
                        Completable.defer { replaceCartItems(operations, repo, cart) }
                    },
                )
        }

        private companion object {
            // Sends the quantities of all entries that differ from the requested ones in one call.
            private fun replaceCartItems(
                productOperations: List<CartItemOperation>,
                repo: OccCartRepository,
                cart: OccCart,
            ): Completable {
                // For example, an operation with replaceable true for product P, whose entry has
                // replace false, gives a request with that entry's id and true. An equal flag or a
                // product missing from the cart gives nothing.
                val cartEntryModifications = productOperations.mapNotNull { productOperation ->
                    cart.entries.firstOrNull {
                        it.productIdentifier == productOperation.productIdentifier
                    }?.let { existingItem ->
                        existingItem.takeIf { it.replace != productOperation.replaceable }
                            ?.let { cartItem ->
                                OccCartReplacementRequestDto(
                                    cartItem.cartItemId.cartItemId,
                                    productOperation.replaceable,
                                )
                            }
                    }
                }

                // When nothing differs, no request is made.
                return if (cartEntryModifications.isNotEmpty()) {
                    ApiCallAdapter
                        .adapt(
                            repo.occCartApiService.updateCartItemsReplaceability2(
                                repo.userRepository.currentUser,
                                cart.cartId,
                                cartEntryModifications,
                            ),
                        )
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
        }
    }

    private class ReplaceItemOperation(
        private val cart: OccCart,
        private val repo: OccCartRepository,
    ) : (CartItemOperation) -> Completable {
        override fun invoke(operation: CartItemOperation): Completable {
            // For example, old 2 and new 2 makes no call, while old 2 and new 3 sends the absolute
            // quantity 3.
            if (operation.newQuantity == operation.oldQuantity) {
                return Completable.complete()
            }

            val productIdentifier = operation.productIdentifier
            // Matches the first cart entry with the same product identifier.
            val cartEntryNumber =
                cart.entries.firstOrNull { existingItem -> existingItem.productIdentifier == productIdentifier }?.cartItemId

            return when {
                cartEntryNumber != null -> {
                    ApiCallAdapter.adapt(
                        repo.occCartApiService.updateCartItem(
                            repo.userRepository.currentUser,
                            cart.cartId,
                            cartEntryNumber,
                            productIdentifier,
                            operation.newQuantity,
                        ),
                    ).ignoreElement()
                }

                else -> {
                    // A product with no entry in the cart fails this operation; with the delayed
                    // errors in ReplaceCartItemsFunction, the other operations still run.
                    Completable.error(CartItemNotAvailableException())
                }
            }
        }
    }

    private class CachedCartLoader(
        private val repo: OccCartRepository,
        private val cartGuid: CartIdentifier,
    ) : () -> OccCart? {
        override fun invoke(): OccCart? {
            // Uses the user signed in now, so a signed-out lookup finds carts stored under null by
            // AnonymousCartSaveEmitter. Returns null when nothing is cached.
            return repo.cartCache.get(Pair(repo.userRepository.currentUser, cartGuid))
        }
    }

    private class CartGuidPairMapper(private val cartGuid: CartIdentifier) :
        (OccCart) -> Pair<CartIdentifier, OccCart> {
        override fun invoke(simpleCart: OccCart): Pair<CartIdentifier, OccCart> {
            // Pairs the given id with the cart, whatever the cart's own id is.
            return Pair(cartGuid, simpleCart)
        }
    }

    // Remembers a newly created cart as the anonymous cart and caches it without a user.
    private class AnonymousCartSaveEmitter(private val repo: OccCartRepository) : (OccCart) -> Unit {
        override fun invoke(cart: OccCart) {
            // resolveCartId reads this guid on its next run, so later resolutions reuse this cart
            // instead of creating a new one.
            repo.anonymousCartStore.setOccAnonymousCartGuid(cart.cartId)
            // The null user key matches what CachedCartLoader looks up while signed out.
            repo.cartCache.put(Pair(null, cart.cartId), cart)
        }
    }

    // A failed lookup of the anonymous cart falls back to creating a new one.
    private class CartResponseHandler(
        private val cartId: String,
        private val repo: OccCartRepository,
    ) : (ApiResponse<OccCart>) -> SingleSource<out OccCart> {
        override fun invoke(apiResponse: ApiResponse<OccCart>): SingleSource<out OccCart> {
            // A Success gives its data directly.
            return when (apiResponse) {
                is ApiResponse.Success -> Single.just(apiResponse.data!!)
                is ApiResponse.Failure -> if (cartId == "anonymous") {
                    // retry(1) allows one more attempt, so at most two create calls are made.
                    ApiCallAdapter.adapt(repo.occCartApiService.createNewCart(null))
                        .retry(1)
                        .doOnSuccess(AnonymousCartSaveEmitter(repo))
                } else {
                    // Any id other than "anonymous" passes the failure on unchanged.
                    Single.error(apiResponse.error)
                }
            }
        }
    }

    private object AnonymousCartGuidPresentFilter : (Optional<CartIdentifier>) -> Boolean {
        /**
         * True only for a present id.
         */
        override fun invoke(it: Optional<CartIdentifier>): Boolean = it is PresentOptional
    }

    private object AnonymousCartGuidMapper : (Optional<CartIdentifier>) -> CartIdentifier {
        /**
         * The !! holds only after AnonymousCartGuidPresentFilter has passed the value.
         */
        override fun invoke(it: Optional<CartIdentifier>): CartIdentifier = it.value!!
    }

    /**
     * Used by resolveCartId for a signed-out user.
     */
    private class AnonymousCartGuidResolver(private val repo: OccCartRepository) :
        (Optional<CartIdentifier>) -> SingleSource<out CartIdentifier> {

        private object CartFromResultMapper : (OccCart) -> CartIdentifier {
            override fun invoke(it: OccCart): CartIdentifier {
                // Keeps only the id of the created cart.
                return it.cartId
            }
        }

        override fun invoke(anonymousCartGuidOptional: Optional<CartIdentifier>): SingleSource<out CartIdentifier> {
            // A stored guid is used as it is, without asking the backend. Without one, a cart is
            // created (with one retry), saved as the anonymous cart, and mapped to its id.
            return anonymousCartGuidOptional.value?.toSingle()
                ?: ApiCallAdapter.adapt(repo.occCartApiService.createNewCart(null))
                    .retry(1)
                    .doOnSuccess(AnonymousCartSaveEmitter(repo))
                    .map(CartFromResultMapper)
        }
    }

    private object UserGuidPresentFilter : (Optional<UserGuid>) -> Boolean {
        /**
         * True only for a present user.
         */
        override fun invoke(it: Optional<UserGuid>): Boolean = it is PresentOptional
    }

    private object UserGuidMapper : (Optional<UserGuid>) -> UserGuid {
        /**
         * The !! holds only after UserGuidPresentFilter has passed the value.
         */
        override fun invoke(it: Optional<UserGuid>): UserGuid = it.value!!
    }

    private class LoadedCartMapper(private val repo: OccCartRepository) : (OccCart) -> OccCart {
        override fun invoke(cart: OccCart): OccCart {
            // The side effect runs inside map, once for each successful fetchCart, before
            // PersistCartSelection.
            repo.onCartLoaded(cart)
            // Returns the same cart instance.
            return cart
        }
    }

    // Caches the cart for the logged-in user and forgets the anonymous cart.
    private class UserCartSaveEmitter(
        private val repo: OccCartRepository,
        private val userGuid: UserGuid,
    ) : (OccCart) -> Unit {
        override fun invoke(cart: OccCart) {
            // Caches the cart under the user's key.
            repo.cartCache.put(Pair(userGuid, cart.cartId), cart)
            // With the guid cleared, the next signed-out resolution creates a new anonymous cart.
            repo.anonymousCartStore.setOccAnonymousCartGuid(null)
        }
    }

    private fun onCartLoaded(cart: OccCart) {
        // The cart itself is not used; only the signal is emitted.
        cartModifiedSubject.onNext(Unit)
    }


    class SaveAnonymousGuidResult(private val cart: OccCartRepository, private val cartGuid: String) : (TimeWindow) -> SingleSource<Pair<String, TimeSlotAlertType>> {
        /**
         * Used by cartStatus after a successful time window fetch.
         */
        override fun invoke(result: TimeWindow): SingleSource<Pair<String, TimeSlotAlertType>> {
            // The stored stop time is what cartStatusOfExpired later parses.
            cart.saveCartDetails(cartGuid, result.expirationTime, result.stopDateTime.toString())
            // A successful fetch always reports NONE.
            return Single.just(cartGuid to TimeSlotAlertType.NONE)
        }
    }

    class FetchSeldaVikForUser(private val cart: OccCartRepository) : (Optional<UserGuid>) -> ObservableSource<Optional<List<OccCart>>> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): ObservableSource<Optional<List<OccCart>>> {
            // A change of user in seldaVik arrives here through switchMap.
            return when (val userGuid = userGuidOptional.orNull()) {
                // A signed-out user gives a single empty Optional and makes no call.
                null -> Observable.just(Optional.EmptyOptional)
                else -> cart.refreshCartObservable.map<Optional<List<OccCart>>> { Optional.PresentOptional(it) }.toObservable().startWithMaybe {
                    // For example, with two cached carts this emits them first and then the
                    // fetched list.
                    cart.cartsCache.get(userGuid).let { lookup ->
                        if (null == lookup) {
                            // The lambda never returns null: a missing cache entry becomes
                            // EmptyOptional.
                            Optional.EmptyOptional
                        } else {
                            Optional.PresentOptional(lookup)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as FetchSeldaVikForUser, but an absent user yields an empty list instead of an
     * empty Optional.
     */
    class ListSeldaVik(private val cart: OccCartRepository) : (Optional<UserGuid>) -> ObservableSource<List<OccCart>> {
        override fun invoke(userGuidOptional: Optional<UserGuid>): ObservableSource<List<OccCart>> {
            // A signed-out user gives a single empty list and makes no call.
            return when (val userGuid = userGuidOptional.orNull()) {
                null -> Observable.just(emptyList())
                else -> {
                    return cart.refreshCartObservable.toObservable().startWithMaybe {
                        // Returns null when no list is cached for this user.
                        cart.cartsCache.get(userGuid)
                    }
                }
            }
        }
    }

    /**
     * Resolves the cart id of a signed-in user from a newly created cart and any stored anonymous
     * cart.
     */
    class CartForUserFunction(private val cart: OccCartRepository) : (UserGuid) -> SingleSource<out CartIdentifier> {

        /**
         * A new cart is created on every run, whether or not a migration follows.
         */
        override fun invoke(userGuid: UserGuid): SingleSource<out CartIdentifier> {

            /**
             * Returns a [Single] with the stored anonymous cart guid,
             * or an empty optional when none is stored.
             */
            fun anonymousCartGuid(): Single<Optional<CartIdentifier>> {
                return Single.defer {
                    // Reads the preference at subscription time, so every retry sees the current
                    // value.
                    val guid = cart.anonymousCartStore.getOccAnonymousCartGuid()
                    // With no guid stored, the Optional is empty and no migration is made.
                    Optional.ofNullable(guid).toSingle()
                }
            }

            // The created cart is cached by CartPersister. With retry(1), at most two create calls
            // are made.
            fun currentCart(): Single<OccCart> {
                return ApiCallAdapter.adapt(cart.occCartApiService.createNewCart(userGuid))
                        .map(CartPersister(cart))
                        .retry(1)
            }

            // zip waits for both sources. The zipper returns a Single, which flatMap({ it }) then
            // subscribes to, so a migration starts only after the new cart exists. A failed
            // migration clears the stored guid and passes on the error; the retry in
            // cartIdObservable then resolves without any migration. With no anonymous cart, the
            // new cart's id is used through toSingleOrNull, and createCart2 is called only when
            // that gives null.
            return Single
                    .zip(anonymousCartGuid(), currentCart()) { anonymousCartGuidOptional, currentCart ->
                        val currentCartId = currentCart.cartId

                        // Migrate the anonymous cart to the user if there is one
                        anonymousCartGuidOptional.orNull()?.let { anonymousCartGuid ->
                            ApiCallAdapter.adapt(cart.occCartApiService.migrateAnonymousCart(
                                    userGuid,
                                    anonymousCartGuid,
                                    currentCart.cartId,
                                    currentCart.pointOfService?.coopStore
                                            ?: currentCart.coopStore?.storeIdentifier
                            ))
                                    .retry(3)
                                    .doOnSuccess(CartSaveAndClearEmitter(cart, userGuid))
                                    .doOnError { cart.anonymousCartStore.setOccAnonymousCartGuid(null) }
                                    .map { it.cartId }
                        }
                                ?: currentCartId.toSingleOrNull()
                                ?: ApiCallAdapter.adapt(cart.occCartApiService.createCart2(userGuid))
                                        .doOnSuccess { cart.cartCache.put(Pair(userGuid, it.cartId), it) }
                                        .map { it.cartId }
                    }
                    .flatMap({ it })
        }

    }

    class CartSaveAndClearEmitter(private val cart: OccCartRepository, private val userGuid: UserGuid) : (OccCart) -> Unit {

        /**
         * Runs when a migration succeeds.
         */
        override fun invoke(occCart: OccCart) {
            // Clearing the guid keeps a later resolution from migrating the same anonymous cart
            // again.
            cart.anonymousCartStore.setOccAnonymousCartGuid(null)
            // Caches the migrated cart under the user.
            cart.cartCache.put(Pair(userGuid, occCart.cartId), occCart)
        }
    }

    object CartErrorLogger2 : (Throwable) -> Unit {
        /**
         * Used by both the cart id stream and the current cart stream.
         */
        override fun invoke(error: Throwable) {
            Logger.e(error, "Error observing occ cart")
            ErrorReporter.report(error)
        }
    }

    private object CartResultToFetchResult : (CartResult) -> Result2<OccCart> {
        /**
         * Carries the isFromCache flag over into the result.
         */
        override fun invoke(cartResult: CartResult): Result2<OccCart> {
            return when (cartResult) {
                is CartResult.Success -> Result2.Success(cartResult.data, cartResult.isFromCache)
            }
        }
    }

    object ErrorToFetchResult : (Throwable) -> Result2<OccCart> {
        override fun invoke(it: Throwable): Result2<OccCart> {
            // Wraps any error as a failed result.
            return Result2.Failure(it)
        }
    }

    object CartNoOpConsumer : (OccCart) -> Unit {
       /**
        * Does nothing with the cart.
        */
       override fun invoke(cart: OccCart) {
        }
    }

    class PersistCartSelection(private val cart: OccCartRepository, private val cartId: CartIdentifier): (OccCart) -> Unit {
        /**
         * The cart is cached under the id it was requested with.
         */
        override fun invoke(occCart: OccCart) {
            // Carts are cached only when a user is signed in, so an anonymous cart in the cache
            // stays the one stored when it was created.
            cart.userRepository.currentUser?.let { userGuid ->
                cart.cartCache.put(Pair(userGuid, cartId), occCart)
            }
        }
    }


    /**
     * cartStatus builds this with the cart id paired with NONE, so a failed time window fetch
     * still reports NONE for that cart.
     */
    class RecoverPairOnError(
            private val cart: OccCartRepository,
            private val cartGuid: String,
            private val pair: Pair<String, TimeSlotAlertType>
    ) : (Throwable) -> SingleSource<Pair<String, TimeSlotAlertType>> {
        /**
         * The error is logged at debug level and the saved details are reset to null; the stream
         * then recovers with the given pair after a refresh of the current cart is attempted, so
         * callers never see the original error.
         */
        override fun invoke(throwable: Throwable): SingleSource<Pair<String, TimeSlotAlertType>> {
            Logger.d(throwable)
            cart.saveCartDetails(cartGuid, null, null)
            // When refreshCurrentCart succeeds it also emits a reload, so currentCart fetches the
            // cart again.
            return cart.refreshCurrentCart().map { pair }.onErrorReturnItem(pair)
        }
    }

    object WrapPairInObservable : (Pair<String, TimeSlotAlertType>) -> ObservableSource<Pair<String, TimeSlotAlertType>> {
        override fun invoke(it: Pair<String, TimeSlotAlertType>): ObservableSource<Pair<String, TimeSlotAlertType>> {
            // Wraps a single pair in a one-item Observable.
            return Observable.just(it)
        }
    }

    object PairToResult : (Pair<String, TimeSlotAlertType>) -> TimeSlotAlert {
        override fun invoke(pairResult: Pair<String, TimeSlotAlertType>): TimeSlotAlert {
            // Copies the cart id and alert type into the alert.
            return TimeSlotAlert(
                    cartId = pairResult.first,
                    type = pairResult.second,
            )
        }
    }

    object KeyedPairEquality : (Pair<String, TimeSlotAlertType>, Pair<String, TimeSlotAlertType>) -> Boolean {
        override fun invoke(first: Pair<String, TimeSlotAlertType>, second: Pair<String, TimeSlotAlertType>): Boolean {
            // Equal only when both the id and the type match. For example, a second ("c1", NONE)
            // is dropped, while ("c1", EXPIRED) passes.
            return first.first == second.first && first.second == second.second
        }
    }
}
