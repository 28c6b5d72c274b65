/*
 * Keeps a logged-in user's orders, order history, order count and the pickup stores of editable
 * orders, using occOrderApiService for server calls and in-memory caches keyed by user, order code
 * or order identifier. Most read streams emit a cached value first, if there is one, through
 * startWithMaybe, and then the server result, which they also write back to the cache. Streams
 * built on Observable.just(Unit).mergeWith(refreshSubject) rerun whenever a clear method emits on
 * refreshSubject, so clearing the caches always comes before that emit. observeQuavaNo builds on
 * the shared history stream and fills orderItemCache, which observeOrder then reads as a fallback.
 */
package app.cart4

import app.cache.Cache2
import app.cache.ErrorReporter
import app.cache.KeyedCache
import app.order.OccCancelEditOrder
import app.order.OccEditOrderItem
import app.order.Order2
import app.order.OrderHistoryItem
import app.order.OrderRecord
import app.retry.toSingle
import app.ixradex.adapt
import app.ixradex.combineLatestToList
import app.ixradex.startWithMaybe
import app.util2.nullIfEmpty
import auth.identity.UserGuid
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.collection.LruCache2
import logging.Logger
import optional.Optional
import io.reactivex.subjects.PublishSubject
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.network.occ.order.OccOrderRepository

class OrderRepository(
    private val occOrderApiService: OccOrderRepository,
    private val userRepository: LoginManager,
    private val storeRepository: Lazy<StoreRepository3>,
) {

    private val userOrderHistoryCache = Cache2<UserGuid, List<OrderHistoryItem>>()
    /**
     * Holds at most 10 orders, the same count that observeQuavaNo takes from the history.
     */
    private val orderItemCache = LruCache2<String, Order2>(10)
    private val orderCountCache = KeyedCache<UserGuid, Int>()
    private val orderCodeCache = KeyedCache<String, Order2>()
    private val pickupStoreCache = KeyedCache<OrderIdentifier, CombinedPickupStore?>(5)

    // Emitting here makes the observables below resubscribe and reload
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Just(Unit) makes the first run start on subscribe, and each refresh restarts it.
     * distinctUntilChanged skips repeat emissions for the same login state, and switchMap drops an
     * in-flight fetch when the user changes. replay(1).refCount() lets every subscriber share one
     * upstream and see the last list; once the last subscriber leaves, the next subscriber starts
     * a new fetch.
     */
    private val orderHistoryObservable = Observable.just(Unit)
        .mergeWith(refreshSubject)
        .switchMap {
            userRepository.observeLoggedInUserGuid()
                .distinctUntilChanged()
                .switchMap { loggedInUserOptional ->
                    val user = loggedInUserOptional.value
                    if (user != null) {
                        // When a list is cached for this user, it is emitted before the network
                        // result: a cached 3-item list and a fetched 4-item list reach subscribers
                        // as 3 items and then 4.
                        fetchOrderHistory(user)
                            .toObservable()
                            .startWithMaybe {
                                userOrderHistoryCache.get(user)
                            }
                    } else {
                        // Logged out gives an empty history, not an error, unlike observeOrder,
                        // editOrder and cancelChangeOrder.
                        Observable.just(emptyList<OrderHistoryItem>())
                    }
                }
        }
        .replay(1)
        .refCount()

    /**
     * defer reads the current user at subscribe time, not when deleteOrder is called. The caches
     * are cleared only after the cancel call completes, so a failed delete leaves them as they
     * were.
     */
    fun deleteOrder(orderId: OrderIdentifier): Completable = Single
        .defer { currentUserGuidSingle() }
        .flatMapCompletable { loggedInUserGuidOptional ->
            val loggedInUserGuid = loggedInUserGuidOptional.value
            if (loggedInUserGuid != null) {
                occOrderApiService.cancelOrder2(loggedInUserGuid, orderId)
                    .adapt()
                    .ignoreElement()
            } else {
                Completable.error(UserNotLoggedInException())
            }
        }
        .doOnComplete { clearCachesOnDelete() }

    /**
     * Takes a snapshot of currentUser, not a stream, so the single completes at once with present
     * or empty.
     */
    private fun currentUserGuidSingle(): Single<Optional<UserGuid>> {
        val user = userRepository.currentUser
        return if (user != null) {
            Optional.PresentOptional(user)
        } else {
            Optional.EmptyOptional
        }.toSingle()
    }

    /**
     * Leaves orderCodeCache and pickupStoreCache in place, unlike clearAllCaches, so observeOrder
     * can still first emit the deleted order's cached copy.
     */
    private fun clearCachesOnDelete() {
        userOrderHistoryCache.clear()
        orderCountCache.clear()
        orderItemCache.clear()
        // Emitted after the clears, so the restarted streams find no stale cached value to emit
        // first.
        refreshSubject.onNext(Unit)
    }

    /**
     * The server call runs again on every refresh and on every login emission, with no
     * distinctUntilChanged. A clear method called while this is subscribed therefore sends the
     * cancel request again.
     */
    fun cancelChangeOrder(orderCode: String): Observable<OccCancelEditOrder> {
        return Observable.just(Unit)
            .mergeWith(refreshSubject)
            .switchMap {
                userRepository.observeLoggedInUserGuid()
                    .switchMap { loggedInUserOptional ->
                        val user = loggedInUserOptional.value
                        if (user != null) {
                            occOrderApiService.cancelChangeOrder2(user, orderCode)
                                .adapt()
                                .toObservable()
                        } else {
                            Observable.error(UserNotLoggedInException())
                        }
                    }
            }
    }

    /**
     * Works like cancelChangeOrder: each refresh or login emission while subscribed calls
     * editOrder2 again.
     */
    fun editOrder(orderId: OrderIdentifier): Observable<OccEditOrderItem> {
        return Observable.just(Unit)
            .mergeWith(refreshSubject)
            .switchMap {
                userRepository.observeLoggedInUserGuid()
                    .switchMap { loggedInUserOptional ->
                        val user = loggedInUserOptional.value
                        if (user != null) {
                            occOrderApiService.editOrder2(user, orderId)
                                .adapt()
                                .toObservable()
                        } else {
                            Observable.error(UserNotLoggedInException())
                        }
                    }
            }
    }

    fun clearAllCaches() {
        orderCodeCache.clear()
        userOrderHistoryCache.clear()
        pickupStoreCache.clear()
        orderItemCache.clear()
        orderCountCache.clear()
        refreshSubject.onNext(Unit)
    }

    /**
     * Clears the same three caches as a delete, and also triggers the refresh.
     */
    fun clearOrderCounts() {
        userOrderHistoryCache.clear()
        orderCountCache.clear()
        orderItemCache.clear()
        refreshSubject.onNext(Unit)
    }

    fun observeOrder(orderCode: String): Observable<Order2> {
        return Observable.just(Unit)
            .mergeWith(refreshSubject)
            .switchMap {
                userRepository.observeLoggedInUserGuid()
                    .switchMap { loggedInUserOptional ->
                        val user = loggedInUserOptional.value
                        if (user != null) {
                            // Network result for the order, preceded by a cached copy if there is
                            // one. A logged-out state errors the stream.
                            occOrderApiService.fetchAuthenticatedOrder2(user, orderCode)
                                .adapt()
                                .toObservable()
                                .startWithMaybe {
                                    // orderCodeCache comes first; orderItemCache, which only
                                    // observeQuavaNo fills, is the fallback.
                                    orderCodeCache.get(orderCode)
                                        ?: orderItemCache.get(orderCode)
                                }
                                .doOnNext {
                                    orderCodeCache.put(orderCode, it)
                                }
                        } else {
                            Observable.error(UserNotLoggedInException())
                        }
                    }
            }
    }

    fun observeOrderById(orderId: OrderIdentifier): Observable<Order2> {
        return observeOrder(orderId.orderCode)
    }

    fun observeOrderHistory(): Observable<List<OrderHistoryItem>> {
        return orderHistoryObservable
    }

    /**
     * The cache is keyed by loggedInUserGuid, the user the request was made for, so a reply that
     * lands after a user switch stays with that user.
     */
    private fun fetchOrderHistory(loggedInUserGuid: UserGuid): Single<List<OrderHistoryItem>> {
        // Keys the cache by the requested user, not by whoever is logged in when the reply
        // arrives.
        return occOrderApiService
            .fetchOrderHistory(loggedInUserGuid, 20)
            .adapt()
            .doOnSuccess { orderHistory ->
                userOrderHistoryCache.put(loggedInUserGuid, orderHistory)
            }
    }

    fun observePickupStoreForOrder(order: OrderRecord): Observable<Optional<CombinedPickupStore>> {
        // Only editable orders whose cart is set have a pickup store; every other order emits one
        // empty Optional and completes.
        if (order.isEditable && order.cart != null) {
            // defer reads the cache when subscribed, so a store cached by an earlier subscription
            // is used.
            return Single.defer {
                        cachedPickupStoreSingle(order)
                    }
                    .flatMapObservable { cachedPickupStoreForOrderIdOptional ->
                        val cachedPickupStore = cachedPickupStoreForOrderIdOptional.value

                        if (cachedPickupStore != null) {
                            // A cache hit emits once and completes, without following later
                            // store-list updates.
                            Observable.just(Optional.PresentOptional(cachedPickupStore))
                        } else {
                            // Each emission of the store list is searched again for the store
                            // whose pickupStoreIdentifier equals the order's cart, and the result
                            // is written to the cache.
                            storeRepository.get()
                                    .observeAllPickupStores()
                                    .map { stores ->
                                        val pickupStore = stores.firstOrNull { it.pickupStoreIdentifier == order.cart!! }
                                        // A missing store is cached too
                                        pickupStoreCache.put(
                                                order.identifier,
                                                pickupStore
                                        )
                                        if (pickupStore != null) {
                                            Optional.PresentOptional(pickupStore)
                                        } else {
                                            Optional.EmptyOptional
                                        }
                                    }
                        }
                    }
        } else {
            return Observable.just(Optional.EmptyOptional)
        }
    }

    private fun cachedPickupStoreSingle(
            order: OrderRecord
    ): Single<Optional<CombinedPickupStore>> {
        val store = pickupStoreCache.get(order.identifier)
        return if (store != null) {
            Optional.PresentOptional(store)
        } else {
            Optional.EmptyOptional
        }.toSingle()
    }

    /**
     * Takes the newest history entries, at most 10, and turns them into a list of full orders. A
     * failed order is logged, reported and dropped, not failing the list, so a list of 10 with one
     * failure emits 9 orders.
     */
    fun observeQuavaNo(): Observable<List<Order2>> {
        return orderHistoryObservable
                .distinctUntilChanged()
                .switchMap { orderHistory: List<OrderHistoryItem> ->
                    val orderIdsToFetch = orderHistory.take(10).nullIfEmpty()
                    // An empty history, where nullIfEmpty gives null, emits an empty list straight
                    // away.
                    if (orderIdsToFetch != null) {
                        val observables = orderIdsToFetch.map { orderItem ->
                            observeOrderById(orderItem.identifier)
                                    .map<Optional<Order2>> { Optional.PresentOptional(it) }
                                    .doOnError { e ->
                                        Logger.e(
                                                e,
                                                "Error fetching recently bought order ${orderItem.identifier}"
                                        )
                                        ErrorReporter.report(e)
                                    }
                                    .onErrorReturnItem(Optional.EmptyOptional)
                        }
                        // combineLatestToList merges the per-order streams into one list, and the
                        // mapNotNull step drops the orders replaced by an empty Optional after an
                        // error.
                        observables.combineLatestToList()
                                .map { orderOptional: List<Optional<Order2>> ->
                                    orderOptional.mapNotNull { it.value }
                                }
                                .doOnNext {
                                    // Each loaded order is cached by its order code, which lets
                                    // observeOrder show it before its own fetch returns.
                                    it.forEach { orderItem ->
                                        orderItemCache.put(
                                                orderItem.identifier.orderCode,
                                                orderItem
                                        )
                                    }
                                }
                                .startWithMaybe {
                                    // Emits the orders already cached for these ids before the
                                    // live list: if 4 of 10 are cached, a 4-item list comes first.
                                    // nullIfEmpty skips this step when none are cached.
                                    orderIdsToFetch.mapNotNull { orderItem ->
                                        orderItemCache.get(orderItem.identifier.orderCode)
                                    }.nullIfEmpty()
                                }
                    } else {
                        Observable.just(emptyList())
                    }
                }
    }

    /**
     * Same refresh and user-switch pattern as the history stream. The cached count comes first,
     * then the fetched one, both wrapped as present, and logged out gives an empty Optional.
     */
    fun observeTotalOrderCount(): Observable<Optional<Int>> {
        return Observable.just(Unit)
            .mergeWith(refreshSubject)
            .switchMap {
                userRepository.observeLoggedInUserGuid()
                    .distinctUntilChanged()
                    .switchMap { loggedInUserOptional ->
                        val user = loggedInUserOptional.value
                        if (user != null) {
                            fetchTotalOrderCount(user)
                                .toObservable()
                                .startWithMaybe {
                                    orderCountCache.get(user)
                                }
                                .map {
                                    Optional.PresentOptional(it)
                                }
                        } else {
                            Observable.just(Optional.EmptyOptional)
                        }
                    }
            }
    }

    private fun fetchTotalOrderCount(loggedInUserGuid: UserGuid): Single<Int> {
        return occOrderApiService
            .fetchTotalOrderCount2(loggedInUserGuid)
            .adapt()
            .map { it.value ?: 0 }
            .doOnSuccess {
                orderCountCache.put(loggedInUserGuid, it)
            }
    }
}
